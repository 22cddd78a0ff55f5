package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Read-only access to the text and filter values of a list item, keyed by item id, module id and
 * conference id.
 */
public interface ListItemRepository {

    /**
     * The conference id is a primitive, so it cannot be null.
     */
    @NonNull
    Single<List<TextFieldValue>> getTextFields(@NonNull Long itemId, @NonNull Long moduleId, long conferenceId);

    @NonNull
    Single<List<FilterValue>> getFilters(@NonNull Long itemId, @NonNull Long moduleId, long conferenceId);

    @NonNull
    Observable<FilterValue> getFilterSelectedChoices(@NonNull Long itemId,
                                                 @NonNull Long moduleId,
                                                 @NonNull Long conferenceId,
                                                 @NonNull FieldFilter fieldFilter);
}
