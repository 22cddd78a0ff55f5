/*
 * Stores text and filter values whose owner is a UUID, forwarding every call to one
 * LocalDynamicFieldsManager. Owners are turned into their UUID text before they reach the manager:
 * reads use String.valueOf, and deletes map the whole collection with UUID::toString. Unlike the
 * attendee repository, each delete is a single manager call for the given module only, and inserts
 * and updates go through separate manager calls.
 */
package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

public class EventValuesRepositoryImpl implements EventValuesRepository {

    private LocalDynamicFieldsManager mFieldsManager;

    EventValuesRepositoryImpl(@NonNull LocalDynamicFieldsManager fieldsManager) {
        this.mFieldsManager = fieldsManager;
    }

    @NonNull
    @Override
    public Single<List<TextFieldValue>> getTextFields(@NonNull UUID valueOwner,
                                                      @NonNull Long moduleId,
                                                      long conferenceId) {
        // For owner 123e4567-e89b-12d3-a456-426614174000, the manager receives that same
        // 36-character hyphenated string as the key.
        return mFieldsManager.getTextFieldsValuesOfModule(String.valueOf(valueOwner), moduleId, conferenceId);
    }

    @NonNull
    @Override
    public Single<List<FilterValue>> getFilters(@NonNull UUID valueOwner, @NonNull Long moduleId, long conferenceId) {
        // toList gathers the manager's filter values into one list once the stream completes; no
        // match yields an empty list.
        return mFieldsManager.getFiltersValues(String.valueOf(valueOwner), moduleId, conferenceId)
                .toList();
    }

    @NonNull
    @Override
    public Observable<FilterValue> getFilterSelectedChoices(@NonNull UUID valueOwner,
                                                            @NonNull Long moduleId,
                                                            @NonNull Long conferenceId,
                                                            @NonNull FieldFilter fieldFilter) {
        return mFieldsManager.getOneFilterValues(String.valueOf(valueOwner),
                moduleId,
                conferenceId,
                fieldFilter);
    }

    @NonNull
    @Override
    public Single<Iterable<TextFieldValue>> insertTextValues(@NonNull List<TextFieldValue> data) {
        // Takes the manager's insert path; update below takes its update path for the same element
        // type.
        return mFieldsManager.insertTextFields(data);
    }

    @NonNull
    @Override
    public Single<Iterable<TextFieldValue>> update(@NonNull List<TextFieldValue> data) {
        return mFieldsManager.updateTextFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteTextValues(@NonNull Long conferenceId,
                                                        @NonNull Long moduleId,
                                                        @NonNull Collection<UUID> itemIds) {
        // CollectionUtils.collect builds a new collection of the UUID strings in the iteration
        // order of itemIds. An empty input becomes an empty collection, and the manager's count is
        // returned unchanged.
        return mFieldsManager.deleteTextFields(conferenceId,
                moduleId,
                CollectionUtils.collect(itemIds, UUID::toString));
    }

    @NonNull
    @Override
    public Single<Iterable<FilterValue>> insertFilterValues(@NonNull List<FilterValue> data) {
        return mFieldsManager.insertFilterFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteFilterValues(@NonNull Long conferenceId,
                                              @NonNull Long moduleId,
                                              @NonNull Collection<UUID> itemIds) {
        // This is the same mapping as deleteTextValues, applied to filter values; there is no
        // extra delete step.
        return mFieldsManager.deleteFilterFields(conferenceId,
                moduleId,
                CollectionUtils.collect(itemIds, UUID::toString));
    }
}
