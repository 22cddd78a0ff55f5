/*
 * Reads and writes the per-entity values of dynamic text fields and filters through a reactive
 * requery store. Every lookup narrows rows by conference, module and entity id, and some also
 * narrow by a field id or filter id. A query runs only when its returned stream is subscribed.
 * Inserts, upserts and deletes go to the same store, and the deletes take a batch of entity ids
 * within one conference and module.
 */
package com.lanvovia.anyevent.data.local;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.Collection;
import java.util.List;

public class LocalDynamicFieldsManager {

	private final ReactiveEntityStore<Object> mEntityStore;

	LocalDynamicFieldsManager(@NonNull ReactiveEntityStore<Object> entityStore) {
		mEntityStore = entityStore;
	}

	/**
	 * entityId is matched against the ENTITY_ID column. When nothing matches, the result is an
	 * empty list.
	 */
	@NonNull
	public Single<List<TextFieldValue>> getTextFieldsValuesOfModule(@NonNull String entityId,
			@NonNull Long moduleId, @NonNull Long conferenceId) {
		return mEntityStore.select(TextFieldValue.class)
				.where(TextFieldValue.ENTITY_ID.eq(entityId))
				.and(TextFieldValue.MODULE_ID.eq(moduleId))
				.and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
				.get().observable().toList();
	}

	@NonNull
	public Observable<FilterValue> getFiltersValues(@NonNull String entityId,
			@NonNull Long moduleId, @NonNull Long conferenceId) {
		// Emits each matching row and then completes; with no match it completes without items and
		// does not fail.
		return mEntityStore.select(FilterValue.class)
				.where(FilterValue.CONFERENCE_ID.eq(conferenceId))
				.and(FilterValue.MODULE_ID.eq(moduleId))
				.and(FilterValue.ENTITY_ID.eq(entityId))
				.get().observable();
	}

	@NonNull
	public Observable<FilterValue> getOneFilterValues(@NonNull String entityId,
			@NonNull Long moduleId, @NonNull Long conferenceId, @NonNull FieldFilter fieldFilter) {
		// The result stays an Observable because nothing here limits it to one row for the filter
		// id.
		return mEntityStore.select(FilterValue.class)
				.where(FilterValue.CONFERENCE_ID.eq(conferenceId))
				.and(FilterValue.MODULE_ID.eq(moduleId))
				.and(FilterValue.ENTITY_ID.eq(entityId))
				.and(FilterValue.FILTER_ID.eq(fieldFilter.getId()))
				.get().observable();
	}

	@NonNull
	public Maybe<TextFieldValue> getOneTextFieldValue(@NonNull String entityId,
			@NonNull Long moduleId, @NonNull Long conferenceId, @NonNull Long textFieldId) {
		// singleElement completes empty when no row matches and signals an
		// IllegalArgumentException when more than one does. The four columns are therefore
		// expected to pick out at most one value.
		return mEntityStore.select(TextFieldValue.class).where(TextFieldValue.ENTITY_ID.eq(entityId))
				.and(TextFieldValue.MODULE_ID.eq(moduleId))
				.and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
				.and(TextFieldValue.FIELD_ID.eq(textFieldId))
				.get().observable().singleElement();
	}

	@NonNull
	public Single<Iterable<TextFieldValue>> insertTextFields(@NonNull List<TextFieldValue> textFieldValues) {
		return mEntityStore.insert(textFieldValues);
	}

	@NonNull
	public Single<Iterable<TextFieldValue>> updateTextFields(@NonNull List<TextFieldValue> textFieldValues) {
		// Upsert updates rows that exist and inserts the rest; on SQLite requery runs an UPDATE
		// and, when no row matched, an INSERT.
		return mEntityStore.upsert(textFieldValues);
	}

	@NonNull
	public Single<Integer> deleteTextFields(long conferenceId, @NonNull Long moduleId,
			@NonNull Collection<String> uuids) {
		// The Single emits the number of deleted rows, which is 0 when no entity id in the
		// collection matched.
		return mEntityStore.delete(TextFieldValue.class)
				.where(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
				.and(TextFieldValue.MODULE_ID.eq(moduleId))
				.and(TextFieldValue.ENTITY_ID.in(uuids)).get().single();
	}

	@NonNull
	public Single<Iterable<FilterValue>> insertFilterFields(@NonNull List<FilterValue> filterFields) {
		return mEntityStore.insert(filterFields);
	}

	@NonNull
	public Single<Iterable<FilterValue>> updateFilterFields(@NonNull List<FilterValue> filterFields) {
		return mEntityStore.upsert(filterFields);
	}

	@NonNull
	public Single<Integer> deleteFilterFields(long conferenceId, @NonNull Long moduleId,
			@NonNull Collection<String> uuids) {
		return mEntityStore.delete(FilterValue.class)
				.where(FilterValue.CONFERENCE_ID.eq(conferenceId))
				.and(FilterValue.MODULE_ID.eq(moduleId))
				.and(FilterValue.ENTITY_ID.in(uuids)).get().single();
	}
}
