package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Read-only access to the text and filter values of a list item, keyed by event id, module id and
 * item id.
 */
public interface ListItemRepository {

    /**
     * The item id is a primitive, so it cannot be null.
     */
    @NonNull
    Single<List<TextFieldValue>> getTextFields(@NonNull Long eventId, @NonNull Long moduleId, long itemId);

    @NonNull
    Single<List<FilterValue>> getFilters(@NonNull Long eventId, @NonNull Long moduleId, long itemId);

    @NonNull
    Observable<FilterValue> getFilterSelectedChoices(@NonNull Long eventId,
                                                 @NonNull Long moduleId,
                                                 @NonNull Long attendeeId,
                                                 @NonNull FieldFilter fieldFilter);
}
