/*
 * Brings a module's stored field schema in line with a newly fetched one, matching fields, filters
 * and choices by id through the three equators. The new-content path grafts unmatched new fields
 * and filters onto the old schema object and saves it. For each added filter it also builds filter
 * groups from the module's stored events, list items or attendees, through FilterGroupSync,
 * ListItemFilterGroupSync or AttendeesFilterGroupSync. The deleted-content path works on id sets:
 * it deletes rows for fields, filters and choices the new schema lacks, together with their stored
 * values and filter groups. Group handling depends on the ModuleType; types other than schedule,
 * lists and attendees get none.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.FieldValueUtil;

import io.requery.sql.EntityDataStore;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

/**
 * Reconciles a module's field schemas. processNewSchemaContent carries entries of the new schema
 * over into the old one. processDeletedSchemaContent deletes stored rows for entries the new
 * schema no longer has.
 */
final class FieldSchemaSync {

    /**
     * Fields match by id, and in equate two null ids count as equal. removeAll groups entries by
     * hash before calling equate, so both methods read the same id.
     */
    static final Equator<FieldText> FIELDS_EQUATOR = new Equator<FieldText>() {
        @Override
        public boolean equate(FieldText o1, FieldText o2) {
            return Objects.equals(o1.getId(), o2.getId());
        }

        @Override
        public int hash(FieldText object) {
            return object.getId().hashCode();
        }
    };
    /**
     * The same id rule for filters. Both paths use it to split filters into new-only, old-only and
     * shared.
     */
    static final Equator<FieldFilter> FILTER_EQUATOR = new Equator<FieldFilter>() {
        @Override
        public boolean equate(FieldFilter o1, FieldFilter o2) {
            return Objects.equals(o1.getId(), o2.getId());
        }

        @Override
        public int hash(FieldFilter object) {
            return object.getId().hashCode();
        }
    };
    /**
     * Choices match by id. Only the delete path passes this equator; the add path's choice
     * removeAll uses the default equality of FieldsChoice.
     */
    static final Equator<FieldsChoice> CHOICE_EQUATOR = new Equator<FieldsChoice>() {
        @Override
        public boolean equate(FieldsChoice o1, FieldsChoice o2) {
            return o1.getId().equals(o2.getId());
        }

        @Override
        public int hash(FieldsChoice object) {
            return object.getId().hashCode();
        }
    };

    /**
     * Fields and filters that exist in newSchema but have no id match in oldSchema are appended to
     * oldSchema and saved, so oldSchema keeps them. For filters both schemas share, new choices
     * missing from the old filter are appended to it.
     */
    public static void processNewSchemaContent(
            @NonNull final Long conferenceId,
            @NonNull final Long moduleId,
            @NonNull final ModuleType moduleType,
            @NonNull final EntityDataStore<Object> data,
            @NonNull final DataManager dataManager,
            @NonNull final FieldsSchema newSchema,
            @NonNull final FieldsSchema oldSchema) {
        // Old fields and filters are taken before anything is appended, and the new-only sets
        // below are computed against them.
        List<FieldFilter> oldFilters = oldSchema.getFilters();
        List<FieldText> oldFields = oldSchema.getFields();
        List<FieldFilter> newFilters = newSchema.getFilters();
        // removeAll returns a new collection, so adding to oldSchema.getFields() inside the loop does
        // not disturb the iteration.
        Collection<FieldText> fields = CollectionUtils.removeAll(
                /* from collection */ newSchema.getFields(),
                /* containing collection */ oldFields,
                FIELDS_EQUATOR);
        // When every new field already exists, nothing is written. Otherwise each field is pointed
        // at oldSchema, and the schema is upserted once after all of them are attached.
        if (!fields.isEmpty()) {
            for (FieldText field : fields) {
                field.setSchema(oldSchema);
                oldSchema.getFields().add(field);
            }
            data.upsert(oldSchema);
        }

        // Example: old filters with ids 1 and 2 and new filters 2 and 3 leave only filter 3 here;
        // filter 2 is handled in the shared-filter loop below.
        Collection<FieldFilter> filters = CollectionUtils.removeAll(
                /* from collection */ newFilters,
                /* containing collection */ oldFilters,
                FILTER_EQUATOR);
        if (!filters.isEmpty()) {
            for (FieldFilter filter : filters) {
                // Filter groups are built before the filter is attached to oldSchema. Module types
                // not listed here get no groups, but the filter is still attached.
                switch (moduleType) {
                    case SCHEDULE:
                        handleScheduleGroups(conferenceId, moduleId, data, dataManager, filter);
                        break;
                    case LISTS:
                        handleListsGroups(conferenceId, moduleId, data, filter);
                        break;
                    case ATTENDEES:
                        handleAttendeesGroups(conferenceId, moduleId, data, filter);
                        break;
                }

                filter.setSchema(oldSchema);
                oldSchema.getFilters().add(filter);
            }
            data.upsert(oldSchema);
        }

        // The retained entries come from oldFilters, so missing choices are added to the filter
        // objects that belong to the old schema.
        Collection<FieldFilter> commonFilters = CollectionUtils.retainAll(
                /* collection */ oldFilters,
                /* retaining */ newFilters,
                /* equater */ FILTER_EQUATOR);
        for (FieldFilter filter : commonFilters) {
            // This never returns null, because commonFilters holds only filters whose id is also
            // in newFilters.
            final FieldFilter newFilter = IterableUtils.find(newFilters, o -> o.getId().equals(filter.getId()));
            Collection<FieldsChoice> choices = CollectionUtils.removeAll(
                    /* from collection */newFilter.getChoices(),
                    /* containing collection */ filter.getChoices());
            // Choices that are in the new filter but not the old one are added. Choices only in
            // the old filter are left here, since removing them is done by
            // processDeletedSchemaContent.
            if (!choices.isEmpty()) {
                for (FieldsChoice choice : choices) {
                    // Each added choice gets the old filter as its parent before the filter, with
                    // its enlarged choice list, is upserted.
                    choice.setFilter(filter);
                }
                filter.getChoices().addAll(choices);
                data.upsert(filter);
            }
        }
    }

    /**
     * Works in the opposite direction to processNewSchemaContent. Whatever oldSchema has and
     * newSchema lacks is deleted from the store by id, in three steps: fields, whole filters, and
     * choices of shared filters. The schema objects themselves are not modified.
     */
    public static void processDeletedSchemaContent(
            @NonNull final Long conferenceId,
            @NonNull Long syncModuleId,
            @NonNull final ModuleType moduleType,
            @NonNull final EntityDataStore<Object> data,
            @NonNull final FieldsSchema newSchema,
            @NonNull final FieldsSchema oldSchema) {
        Collection<FieldText> newFields = newSchema.getFields();
        Collection<FieldText> fields = CollectionUtils.removeAll(
                /* from collection */ oldSchema.getFields(),
                /* containing collection */ newFields,
                FIELDS_EQUATOR);
        if (!fields.isEmpty()) {
            // The ids are collected once, so the field rows and their text values are deleted for
            // the same id set.
            final Collection<Long> deletedFieldsIds = CollectionUtils.collect(fields, o -> o.getId());
            Timber.v("Deleted %s textFields from scheme of module %s",
                    data.delete(FieldText.class)
                            .where(FieldText.ID.in(deletedFieldsIds))
                            .get()
                            .value(),
                    syncModuleId);

            // Text values are limited to this conference and module, while the FieldText delete
            // above matches by id alone.
            Timber.d("Deleted %s textFieldValues for module %d",
                    data.delete(TextFieldValue.class)
                            .where(TextFieldValue.MODULE_ID.eq(syncModuleId))
                            .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                            .and(TextFieldValue.FIELD_ID.in(deletedFieldsIds))
                            .get()
                            .value(),
                    syncModuleId);
        }

        List<FieldFilter> oldFilters = oldSchema.getFilters();
        List<FieldFilter> newFilters = newSchema.getFilters();
        Collection<FieldFilter> filters = CollectionUtils.removeAll(
                /* from collection */ oldFilters,
                /* containing collection */ newFilters,
                FILTER_EQUATOR);
        if (!filters.isEmpty()) {
            final Collection<Long> deletedFilterIds = CollectionUtils.collect(filters, FieldFilter::getId);
            // For every filter that was removed, its choice rows go first, then its filter values,
            // then its groups.
            Timber.v("Deleted %s choices of module %s",
                    data.delete(FieldsChoice.class)
                            .where(FieldsChoice.FILTER_ID.in(deletedFilterIds))
                            .get()
                            .value(),
                    syncModuleId);

            Timber.d("Clean up %s filter values of module %s",
                    data.delete(FilterValue.class)
                            .where(FilterValue.MODULE_ID.eq(syncModuleId))
                            .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                            .and(FilterValue.FILTER_ID.in(deletedFilterIds))
                            .get()
                            .value(),
                    syncModuleId);

            // The only thing that matters is whether any removed filter is a color filter. If one
            // is, the group cleanup also resets the filter values of every item in the module.
            final FieldFilter colorFilter = IterableUtils.find(filters,
                    object -> FieldFilterType.COLOR_FILTER.equals(object.getType()));
            deleteFilterGroups(conferenceId, syncModuleId, moduleType, data, deletedFilterIds, colorFilter != null);
        }

        // retainAll returns the old filter objects whose id also occurs in newFilters.
        Collection<FieldFilter> commonFilters = CollectionUtils.retainAll(
                /* collection */ oldFilters,
                /* retaining */ newFilters,
                FILTER_EQUATOR);
        // For each filter kept in both schemas, choices the new version dropped are deleted, along
        // with the filter values and groups that point to them.
        for (final FieldFilter commonFilter : commonFilters) {

            Predicate<FieldFilter> filterById = (FieldFilter object) ->
                    Objects.equals(object.getId(), commonFilter.getId());

            // Both lookups go by the shared id. oldFilter is found because commonFilter comes from
            // oldFilters, and newFilter because retainAll kept only ids present in newFilters.
            final FieldFilter oldFilter = IterableUtils.find(oldFilters, filterById);
            final FieldFilter newFilter = IterableUtils.find(newFilters, filterById);

            Collection<FieldsChoice> choices = CollectionUtils.removeAll(
                    /* from collection */ oldFilter.getChoices(),
                    /* containing collection */ newFilter.getChoices(),
                    CHOICE_EQUATOR);
            if (!choices.isEmpty()) {
                final Collection<Long> choiceIds = CollectionUtils.collect(choices, FieldsChoice::getId);
                Timber.v("Deleted %s choices from filter schema %s of module %s",
                        data.delete(FieldsChoice.class)
                                .where(FieldsChoice.ID.in(choiceIds))
                                .get()
                                .value(),
                        commonFilter.getId(), syncModuleId);
                // A filter value is removed only when both its filter id and its choice id match,
                // and only within this conference and module.
                Timber.v("Deleted %s choices from filterValue %s of module %s",
                        data.delete(FilterValue.class)
                                .where(FilterValue.CONFERENCE_ID.eq(conferenceId))
                                .and(FilterValue.MODULE_ID.eq(syncModuleId))
                                .and(FilterValue.FILTER_ID.eq(commonFilter.getId()))
                                .and(FilterValue.CHOICE_ID.in(choiceIds))
                                .get()
                                .value(),
                        commonFilter.getId(), syncModuleId);

                // Calls the per-choice overload, which turns each choice id into a group name.
                deleteFilterGroups(conferenceId, syncModuleId, moduleType, data, commonFilter, choiceIds);
            }
        }
    }

    /**
     * Builds groups for a newly added filter from every attendee of the module.
     * createGroupAndAddAttendeesToGroup fills the map for this filter id, and saveGroups then
     * stores the whole map in one call.
     */
    private static void handleAttendeesGroups(@NonNull Long conferenceId,
                                              @NonNull Long syncModuleId,
                                              @NonNull EntityDataStore<Object> data,
                                              FieldFilter filter) {
        List<Attendee> attendees = data
                .select(Attendee.class)
                .where(Attendee.ATTENDEES_MODULE_ID.eq(syncModuleId))
                .get()
                .toList();
        HashMap<AttendeesFilterGroup, List<Attendee>> attendeesMap = new HashMap<>();
        AttendeesFilterGroupSync.createGroupAndAddAttendeesToGroup(attendeesMap,
                conferenceId,
                syncModuleId,
                filter.getId(),
                null,
                attendees);

        AttendeesFilterGroupSync
                .saveGroups(data, attendeesMap);
    }

    /**
     * Follows the same flow for list items. Unlike the schedule case, no group-by position is
     * passed.
     */
    private static void handleListsGroups(@NonNull Long conferenceId,
                                          @NonNull Long syncModuleId,
                                          @NonNull EntityDataStore<Object> data,
                                          FieldFilter filter) {
        List<ListItem> items = data
                .select(ListItem.class)
                .where(ListItem.MODULE_ID.eq(syncModuleId))
                .get()
                .toList();
        HashMap<ListItemsFilterGroup, List<ListItem>> itemsMap = new HashMap<>();
        ListItemFilterGroupSync
                .createGroupAndAddItemsToGroup(itemsMap, conferenceId, syncModuleId, filter.getId(), null, items);

        ListItemFilterGroupSync
                .saveGroups(data, itemsMap);
    }

    private static void handleScheduleGroups(@NonNull Long conferenceId,
                                             @NonNull Long syncModuleId,
                                             @NonNull EntityDataStore<Object> data,
                                             @NonNull DataManager dataManager,
                                             FieldFilter filter) {
        List<Event> events = data
                .select(Event.class)
                .where(Event.MODULE_ID.eq(syncModuleId))
                .get()
                .toList();
        HashMap<FilterGroup, List<Event>> eventsMap = new HashMap<>();
        Long filterId = filter.getId();
        // Finds where the new filter sits in the stored ScheduleModule's default group-by order.
        // ArrayUtils.indexOf returns -1 when the filter id is absent. Example: order 5, 9, 12 and
        // filter 9 give position 1.
        final int groupByPosition = ArrayUtils.indexOf(
                data.findByKey(ScheduleModule.class, syncModuleId).getDefaultGroupByOrder(),
                filterId);

        FilterGroupSync.createGroupAndAddEventsToGroup(eventsMap,
                conferenceId,
                syncModuleId,
                filterId,
                groupByPosition,
                null,
                events);

        // Unlike the list and attendee paths, this one also passes dataManager to saveGroups.
        FilterGroupSync
                .saveGroups(data, eventsMap, dataManager);
    }

    /**
     * Removes the filter groups named after the deleted choices of the given filter.
     */
    private static void deleteFilterGroups(@NonNull Long conferenceId,
                                           @NonNull Long syncModuleId,
                                           @NonNull ModuleType moduleType,
                                           @NonNull EntityDataStore<Object> data,
                                           @NonNull FieldFilter filter,
                                           @NonNull Collection<Long> deletedChoiceIds) {
        // Group names are the decimal form of the choice id: choice 42 removes this filter's
        // groups named "42". Module types other than the three listed skip the deletion.
        for (Long deletedChoiceId : deletedChoiceIds) {
            final String filterGroupName = deletedChoiceId.toString();
            switch (moduleType) {
                case SCHEDULE:
                    deleteScheduleFilterGroups(conferenceId, syncModuleId, data, filter, filterGroupName);
                    break;
                case LISTS:
                    deleteListsFilterGroups(conferenceId, syncModuleId, data, filter, filterGroupName);
                    break;
                case ATTENDEES:
                    deleteAttendeesFilterGroups(conferenceId, syncModuleId, data, filter, filterGroupName);
                    break;
            }
        }
    }

    private static void deleteAttendeesFilterGroups(@NonNull Long conferenceId,
                                                    @NonNull Long syncModuleId,
                                                    @NonNull EntityDataStore<Object> data,
                                                    @NonNull FieldFilter filter,
                                                    @NonNull String filterGroupName) {
        // Attendee groups are only deleted; no color filter values are recomputed here, unlike the
        // list and schedule variants.
        Timber.v("Deleted %s filter groups of attendees module %s",
                data.delete(AttendeesFilterGroup.class)
                        .where(AttendeesFilterGroup.CONFERENCE_ID.eq(conferenceId))
                        .and(AttendeesFilterGroup.MODULE_ID.eq(syncModuleId))
                        .and(AttendeesFilterGroup.FILTER_ID.eq(filter.getId()))
                        .and(AttendeesFilterGroup.NAME.eq(filterGroupName))
                        .get()
                        .value(),
                syncModuleId);
    }

    private static void deleteListsFilterGroups(@NonNull Long conferenceId,
                                                @NonNull Long syncModuleId,
                                                @NonNull EntityDataStore<Object> data,
                                                @NonNull FieldFilter filter,
                                                @NonNull String filterGroupName) {
        Timber.v("Deleted %s filter groups of list items module %s",
                data.delete(ListItemsFilterGroup.class)
                        .where(ListItemsFilterGroup.CONFERENCE_ID.eq(conferenceId))
                        .and(ListItemsFilterGroup.MODULE_ID.eq(syncModuleId))
                        .and(ListItemsFilterGroup.FILTER_ID.eq(filter.getId()))
                        .and(ListItemsFilterGroup.NAME.eq(filterGroupName))
                        .get()
                        .value(),
                syncModuleId);

        // Runs after each group delete, so for a filter it runs once per deleted choice.
        FieldValueUtil.updateListItemsColorFilterValues(conferenceId, syncModuleId, data, filter);
    }

    private static void deleteScheduleFilterGroups(@NonNull Long conferenceId,
                                                   @NonNull Long syncModuleId,
                                                   @NonNull EntityDataStore<Object> data,
                                                   @NonNull FieldFilter filter,
                                                   @NonNull String filterGroupName) {
        Timber.v("Deleted %s filter groups of schedule module %s",
                data.delete(FilterGroup.class)
                        .where(FilterGroup.CONFERENCE_ID.eq(conferenceId))
                        .and(FilterGroup.MODULE_ID.eq(syncModuleId))
                        .and(FilterGroup.FILTER_ID.eq(filter.getId()))
                        .and(FilterGroup.NAME.eq(filterGroupName))
                        .get()
                        .value(),
                syncModuleId);

        // Like the list variant, this runs once per deleted choice, after that choice's groups are
        // gone.
        FieldValueUtil.updateEventsColorFilterValues(conferenceId, syncModuleId, data, filter);
    }

    /**
     * Removes the filter groups of the deleted filters and, if a color filter was among them,
     * clears the filter values of the module items.
     */
    private static void deleteFilterGroups(@NonNull Long conferenceId,
                                           @NonNull Long syncModuleId,
                                           @NonNull ModuleType moduleType,
                                           @NonNull EntityDataStore<Object> data,
                                           @NonNull Collection<Long> filterIds,
                                           boolean colorFilter) {

        // Only schedule and list modules are handled. For any other module type, attendees
        // included, this method deletes nothing.
        if (ModuleType.SCHEDULE.equals(moduleType)) {
            Timber.v("Deleted %s filter groups of schedule module %s",
                    data.delete(FilterGroup.class)
                            .where(FilterGroup.CONFERENCE_ID.eq(conferenceId))
                            .and(FilterGroup.MODULE_ID.eq(syncModuleId))
                            .and(FilterGroup.FILTER_ID.in(filterIds))
                            .get()
                            .value(),
                    syncModuleId);

            // Clears FILTER_VALUES on every event of the module, not only on events tied to the
            // removed filters.
            if (colorFilter) {
                Timber.v("Clear color filter values for %s events of module %s",
                        data.update(Event.class)
                                .set(Event.FILTER_VALUES, null)
                                .where(Event.MODULE_ID.eq(syncModuleId))
                                .get()
                                .value(),
                        syncModuleId);
            }
        }

        if (ModuleType.LISTS.equals(moduleType)) {
            Timber.v("Deleted %s filter groups of list items module %s",
                    data.delete(ListItemsFilterGroup.class)
                            .where(ListItemsFilterGroup.CONFERENCE_ID.eq(conferenceId))
                            .and(ListItemsFilterGroup.MODULE_ID.eq(syncModuleId))
                            .and(ListItemsFilterGroup.FILTER_ID.in(filterIds))
                            .get()
                            .value(),
                    syncModuleId);

            // Clears FILTER_VALUES on every list item of the module, in the same way as for
            // events.
            if (colorFilter) {
                Timber.v("Clear color filter values for %s list items of module %s",
                        data.update(ListItem.class)
                                .set(ListItem.FILTER_VALUES, null)
                                .where(ListItem.MODULE_ID.eq(syncModuleId))
                                .get()
                                .value(),
                        syncModuleId);
            }
        }
    }
}
