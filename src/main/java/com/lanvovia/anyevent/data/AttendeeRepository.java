package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Reads and replaces the text and filter values stored for one attendee, keyed by event id, module
 * id and attendee id.
 */
public interface AttendeeRepository {

    /**
     * The attendee id is a primitive here, so it can never be null.
     */
    Single<List<TextFieldValue>> getTextFields(@NonNull Long eventId, @NonNull Long moduleId, long attendeeId);

    /**
     * A Maybe can complete without emitting, so callers must handle the no-value case.
     */
    @NonNull
    Maybe<TextFieldValue> getOneTextFieldValue(@NonNull Long eventId, @NonNull Long moduleId,
                                               @NonNull Long attendeeId, @NonNull Long valueId);

    Single<Iterable<TextFieldValue>> updateTextFields(@NonNull List<TextFieldValue> data);

    @NonNull
    Single<Integer> deleteTextValues(@NonNull Long eventId, @NonNull Long moduleId, @NonNull Long attendeeId);

    Single<List<FilterValue>> getFilters(@NonNull Long eventId, @NonNull Long attendeeId, long itemId);

    Single<Iterable<FilterValue>> updateFilterValues(@NonNull List<FilterValue> data);

    @NonNull
    Single<Integer> deleteFilterValues(@NonNull Long eventId, @NonNull Long moduleId, @NonNull Long attendeeId);

    @NonNull
    Observable<FilterValue> getFilterSelectedChoices(@NonNull Long eventId, @NonNull Long moduleId,
                                                     @NonNull Long attendeeId, @NonNull FieldFilter field);
}
