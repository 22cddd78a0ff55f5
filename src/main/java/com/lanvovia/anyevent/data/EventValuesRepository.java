/*
 * Declares the read, insert, update and delete calls for text and filter values owned by a UUID
 * within one module of one conference. Reads take a single owner. The two deletes take a
 * collection of owners and emit one count, so several owners can be cleared in one call.
 */
package com.lanvovia.anyevent.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface EventValuesRepository {

    /**
     * The conference id is primitive and cannot be null. The owner and module must be non-null.
     */
    @NonNull
    Single<List<TextFieldValue>> getTextFields(@NonNull UUID valuesOwnerUUID,
                                               @NonNull Long moduleId,
                                               long conferenceId);

    @NonNull
    Single<List<FilterValue>> getFilters(@NonNull UUID valuesOwnerUUID,
                                          @NonNull Long moduleId,
                                          long conferenceId);

    /**
     * Returns a stream of one filter field's chosen values instead of a list, so a caller that
     * needs all of them must collect the stream itself.
     */
    @NonNull
    Observable<FilterValue> getFilterSelectedChoices(@NonNull UUID valuesOwnerUUID,
                                                     @NonNull Long moduleId,
                                                     @NonNull Long conferenceId,
                                                     @NonNull FieldFilter fieldFilter);

    @NonNull
    Single<Iterable<TextFieldValue>> insertTextValues(@NonNull List<TextFieldValue> data);

    /**
     * Text values have both insert and update here, while filter values have only insert.
     */
    @NonNull
    Single<Iterable<TextFieldValue>> update(@NonNull List<TextFieldValue> data);

    /**
     * The conference id is a boxed Long here, unlike the primitive in the getters, which is why it
     * carries a non-null annotation.
     */
    @NonNull
    Single<Integer> deleteTextValues(@NonNull Long conferenceId,
                                        @NonNull Long moduleId,
                                        @NonNull Collection<UUID> eventIds);

    @NonNull
    Single<Iterable<FilterValue>> insertFilterValues(@NonNull List<FilterValue> data);

    @NonNull
    Single<Integer> deleteFilterValues(@NonNull Long conferenceId,
                                       @NonNull Long moduleId,
                                       @NonNull Collection<UUID> itemIds);
}
