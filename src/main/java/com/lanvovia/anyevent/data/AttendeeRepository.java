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
 * Reads and replaces the text and filter values stored for one attendee, keyed by attendee id,
 * module id and conference id.
 */
public interface AttendeeRepository {

    /**
     * The conference id is a primitive here, so it can never be null.
     */
    Single<List<TextFieldValue>> getTextFields(@NonNull Long attendeeId, @NonNull Long moduleId, long conferenceId);

    /**
     * A Maybe can complete without emitting, so callers must handle the no-value case.
     */
    @NonNull
    Maybe<TextFieldValue> getOneTextFieldValue(@NonNull Long attendeeId, @NonNull Long moduleId,
                                               @NonNull Long conferenceId, @NonNull Long fieldId);

    Single<Iterable<TextFieldValue>> updateTextFields(@NonNull List<TextFieldValue> data);

    @NonNull
    Single<Integer> deleteTextValues(@NonNull Long conferenceId, @NonNull Long moduleId, @NonNull Long attendeeId);

    Single<List<FilterValue>> getFilters(@NonNull Long attendeeId, @NonNull Long moduleId, long conferenceId);

    Single<Iterable<FilterValue>> updateFilterValues(@NonNull List<FilterValue> data);

    @NonNull
    Single<Integer> deleteFilterValues(@NonNull Long conferenceId, @NonNull Long moduleId, @NonNull Long attendeeId);

    @NonNull
    Observable<FilterValue> getFilterSelectedChoices(@NonNull Long attendeeId, @NonNull Long moduleId,
                                                     @NonNull Long conferenceId, @NonNull FieldFilter field);
}
