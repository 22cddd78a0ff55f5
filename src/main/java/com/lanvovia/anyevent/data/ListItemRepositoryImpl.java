/*
 * Reads the text and filter values of a list item from a LocalDynamicFieldsManager and offers no
 * writes. Each lookup is keyed by the item id's decimal string plus the module and conference ids.
 * An item and an attendee with the same numeric id hand the manager the same owner string, so the
 * module and conference ids are what keep their values apart.
 */
package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Read-only counterpart of AttendeeRepositoryImpl. It uses the same manager and the same key
 * format, the item id as a decimal string.
 */
public class ListItemRepositoryImpl implements ListItemRepository {

    /**
     * Only assigned in the constructor; all three reads use it.
     */
    private LocalDynamicFieldsManager mLocalDynamicFieldsManager;

    ListItemRepositoryImpl(LocalDynamicFieldsManager localDynamicFieldsManager) {
        this.mLocalDynamicFieldsManager = localDynamicFieldsManager;
    }

    @NonNull
    @Override
    public Single<List<TextFieldValue>> getTextFields(@NonNull Long itemId, @NonNull Long moduleId, long conferenceId) {
        // For item 42, module 3 and conference 7, the manager receives "42", 3 and 7.
        return mLocalDynamicFieldsManager.getTextFieldsValuesOfModule(String.valueOf(itemId), moduleId, conferenceId);
    }

    @NonNull
    @Override
    public Single<List<FilterValue>> getFilters(@NonNull Long itemId, @NonNull Long moduleId, long conferenceId) {
        // toList emits every filter value as one list after the manager's stream completes, or an
        // empty list when none match.
        return mLocalDynamicFieldsManager.getFiltersValues(String.valueOf(itemId), moduleId, conferenceId)
                .toList();
    }

    @NonNull
    @Override
    public Observable<FilterValue> getFilterSelectedChoices(@NonNull Long itemId,
                                                            @NonNull Long moduleId,
                                                            @NonNull Long conferenceId,
                                                            @NonNull FieldFilter fieldFilter) {
        // The stream is passed through without collecting, so chosen values arrive one at a time.
        return mLocalDynamicFieldsManager.getOneFilterValues(String.valueOf(itemId),
                moduleId,
                conferenceId,
                fieldFilter);
    }
}
