/*
 * Serves the text and filter values of one attendee by forwarding every call to a single
 * LocalDynamicFieldsManager given at construction. Reads and deletes pass the attendee id to the
 * manager as its decimal string, so attendee 42 is stored and looked up under "42". Writes hand
 * the caller's lists through unchanged. The two delete methods chain two manager deletes with
 * flatMap, so the second starts only after the first succeeds, and the count they emit comes from
 * the second call only.
 */
package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

/**
 * Thin adapter over LocalDynamicFieldsManager. The numeric attendee id is turned into the string
 * owner key the manager is called with.
 */
class AttendeeRepositoryImpl implements AttendeeRepository {

    /**
     * Only assigned in the constructor; all eight methods go through this one manager.
     */
    private LocalDynamicFieldsManager mLocalDynamicFieldsManager;

    AttendeeRepositoryImpl(LocalDynamicFieldsManager localDynamicFieldsManager) {
        this.mLocalDynamicFieldsManager = localDynamicFieldsManager;
    }

    @Override
    public Single<List<TextFieldValue>> getTextFields(@NonNull Long attendeeId,
                                                      @NonNull Long moduleId,
                                                      long conferenceId) {
        // String.valueOf takes the Object overload for a Long, so a null id would reach the
        // manager as the text "null" instead of throwing here.
        return mLocalDynamicFieldsManager.getTextFieldsValuesOfModule(String.valueOf(attendeeId), moduleId, conferenceId);
    }

    @NonNull
    @Override
    public Maybe<TextFieldValue> getOneTextFieldValue(@NonNull Long attendeeId,
                                                      @NonNull Long moduleId,
                                                      @NonNull Long conferenceId,
                                                      @NonNull Long fieldId) {
        return mLocalDynamicFieldsManager.getOneTextFieldValue(String.valueOf(attendeeId),
                moduleId,
                conferenceId,
                fieldId);
    }

    @Override
    public Single<Iterable<TextFieldValue>> updateTextFields(@NonNull List<TextFieldValue> data) {
        // The list goes to the manager as is; this class adds no check for empty or duplicate
        // entries.
        return mLocalDynamicFieldsManager.updateTextFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteTextValues(@NonNull Long conferenceId,
                                              @NonNull Long moduleId,
                                              @NonNull Long attendeeId) {
        // first delete the values stored under group -1, then those of the given module
        Single<Integer> deleteProfileValues = mLocalDynamicFieldsManager.deleteTextFields(conferenceId,
                -1L, Collections.singletonList(attendeeId.toString()));

        // flatMap ignores the first count and subscribes to the module delete only after the first
        // Single succeeds. If the first delete fails, the error goes straight to the subscriber
        // and the module's values are left alone. For example, if the first call emits 2 and the
        // second emits 3, the caller sees 3. attendeeId.toString() runs when this method is
        // called, so a null id throws before any Single exists.
        return deleteProfileValues
                .flatMap(integer -> mLocalDynamicFieldsManager.deleteTextFields(conferenceId,
                        moduleId,
                        Collections.singletonList(attendeeId.toString())));
    }

    @Override
    public Single<List<FilterValue>> getFilters(@NonNull Long attendeeId,
                                                @NonNull Long moduleId,
                                                long conferenceId) {
        // toList waits for the manager's stream to complete and emits all filter values as one
        // list, which is empty when nothing matches.
        return mLocalDynamicFieldsManager.getFiltersValues(String.valueOf(attendeeId), moduleId, conferenceId)
                .toList();
    }

    @Override
    public Single<Iterable<FilterValue>> updateFilterValues(@NonNull List<FilterValue> data) {
        return mLocalDynamicFieldsManager.updateFilterFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteFilterValues(@NonNull Long conferenceId,
                                              @NonNull Long moduleId,
                                              @NonNull Long attendeeId) {
        // first delete the values stored under group -1, then those of the given module
        Single<Integer> deleteProfileValues = mLocalDynamicFieldsManager.deleteFilterFields(conferenceId,
                -1L, Collections.singletonList(attendeeId.toString()));

        // This uses the same chaining as deleteTextValues, on the filter values: the module delete
        // runs only after the first one succeeds, and only its count is emitted.
        return deleteProfileValues
                .flatMap(integer -> mLocalDynamicFieldsManager.deleteFilterFields(conferenceId,
                        moduleId,
                        Collections.singletonList(attendeeId.toString())));
    }

    @NonNull
    @Override
    public Observable<FilterValue> getFilterSelectedChoices(@NonNull Long attendeeId,
                                                            @NonNull Long moduleId,
                                                            @NonNull Long conferenceId,
                                                            @NonNull FieldFilter field) {
        // Unlike getFilters, the stream is returned as is, so values arrive one by one and are not
        // gathered into a list.
        return mLocalDynamicFieldsManager.getOneFilterValues(String.valueOf(attendeeId),
                moduleId,
                conferenceId,
                field);
    }
}
