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
 * Thin adapter over LocalDynamicFieldsManager. The numeric event id is turned into the string
 * owner key the manager is called with.
 */
class AttendeeRepositoryImpl implements AttendeeRepository {

    private LocalDynamicFieldsManager mLocalDynamicFieldsManager;

    AttendeeRepositoryImpl(LocalDynamicFieldsManager localDynamicFieldsManager) {
        this.mLocalDynamicFieldsManager = localDynamicFieldsManager;
    }

    @Override
    public Single<List<TextFieldValue>> getTextFields(@NonNull Long eventId,
                                                      @NonNull Long moduleId,
                                                      long attendeeId) {
        // String.valueOf on the boxed id gives its decimal form, so 42 becomes "42". Stored rows
        // must use the same form, or reads will not find them.
        return mLocalDynamicFieldsManager.getTextFieldsValuesOfModule(String.valueOf(eventId), moduleId, attendeeId);
    }

    @NonNull
    @Override
    public Maybe<TextFieldValue> getOneTextFieldValue(@NonNull Long eventId,
                                                      @NonNull Long moduleId,
                                                      @NonNull Long attendeeId,
                                                      @NonNull Long valueId) {
        return mLocalDynamicFieldsManager.getOneTextFieldValue(String.valueOf(eventId),
                moduleId,
                attendeeId,
                valueId);
    }

    @Override
    public Single<Iterable<TextFieldValue>> updateTextFields(@NonNull List<TextFieldValue> data) {
        return mLocalDynamicFieldsManager.updateTextFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteTextValues(@NonNull Long eventId,
                                              @NonNull Long moduleId,
                                              @NonNull Long attendeeId) {
        // first delete the values stored under group -1, then those of the given module
        Single<Integer> updateEventLevelValuesStub = mLocalDynamicFieldsManager.deleteTextFields(eventId,
                -1L, Collections.singletonList(attendeeId.toString()));

        // flatMap starts the module delete only after the group -1 delete succeeds. If the first
        // delete fails, the error ends the chain and the module rows stay. The first count is
        // dropped, so the result counts only the module step.
        return updateEventLevelValuesStub
                .flatMap(integer -> mLocalDynamicFieldsManager.deleteTextFields(eventId,
                        moduleId,
                        Collections.singletonList(attendeeId.toString())));
    }

    @Override
    public Single<List<FilterValue>> getFilters(@NonNull Long eventId,
                                                @NonNull Long moduleId,
                                                long attendeeId) {
        // toList gathers the stream into one list when it completes. An empty stream gives an
        // empty list, and an error reaches the Single.
        return mLocalDynamicFieldsManager.getFiltersValues(String.valueOf(eventId), moduleId, attendeeId)
                .toList();
    }

    @Override
    public Single<Iterable<FilterValue>> updateFilterValues(@NonNull List<FilterValue> data) {
        return mLocalDynamicFieldsManager.updateFilterFields(data);
    }

    @NonNull
    @Override
    public Single<Integer> deleteFilterValues(@NonNull Long eventId,
                                              @NonNull Long moduleId,
                                              @NonNull Long attendeeId) {
        // first delete the values stored under group -1, then those of the given module
        Single<Integer> updateEventLevelValuesStub = mLocalDynamicFieldsManager.deleteFilterFields(eventId,
                -1L, Collections.singletonList(attendeeId.toString()));

        // Same order and error behaviour as deleteTextValues. The attendee id goes in as its
        // decimal string, so 7 becomes "7", wrapped in a one-element list.
        return updateEventLevelValuesStub
                .flatMap(integer -> mLocalDynamicFieldsManager.deleteFilterFields(eventId,
                        moduleId,
                        Collections.singletonList(attendeeId.toString())));
    }

    @NonNull
    @Override
    public Observable<FilterValue> getFilterSelectedChoices(@NonNull Long eventId,
                                                            @NonNull Long moduleId,
                                                            @NonNull Long attendeeId,
                                                            @NonNull FieldFilter field) {
        return mLocalDynamicFieldsManager.getOneFilterValues(String.valueOf(eventId),
                moduleId,
                attendeeId,
                field);
    }
}
