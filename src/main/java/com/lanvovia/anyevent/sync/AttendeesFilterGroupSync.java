/*
 * Sorts a conference's attendees into filter groups and keeps those groups in a requery store.
 * There is one group for each filter choice that at least one attendee picked, and one for each
 * filter that some attendees left unset. groupAttendees builds a caller-owned in-memory map from
 * group entity to attendees. saveGroups then finds or inserts each group row and adds its attendee
 * links with an upsert. The delete methods remove attendee links in batches of up to 500 ids and
 * drop a conference module's groups that have no links left.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup_Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.galderen.utils.Maps;

import io.requery.BlockingEntityStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;

/**
 * Stateless package-private static helpers; every database access goes through the store passed in
 * by the caller.
 */
final class AttendeesFilterGroupSync {

    /**
     * Instead of iterating on sources and comparing it to all attendees, iterates on all attendees
     * and compare it with attendee filter field value in source. This approach is better suited for
     * large amount of data.
     */
    static void groupAttendees(
            @NonNull Map<AttendeesFilterGroup, List<Attendee>> groups,
            @NonNull Conference conference,
            long moduleId,
            @NonNull Iterable<Attendee> attendees,
            @NonNull List<FilterValue> filterValues
    ) {
        // Keys are the string form of attendee ids because FilterValue refers to its entity by a
        // String id, so each filter value finds its attendee with one lookup instead of a scan
        // over all attendees.
        Map<String, Attendee> idToAttendeeMap = new HashMap<>();
        for (Attendee attendee : attendees) {
            idToAttendeeMap.put(attendee.getId().toString(), attendee);
        }
        Map<Long, List<Attendee>> choiceIdWithAttendees = new HashMap<>();
        Map<String, List<Long>> entityIdWithFilterIds = new HashMap<>();
        // A single pass over the filter values builds two indexes: the attendees for each chosen
        // choice id, and the filter ids each attendee has a value for, which the second pass uses
        // to find the filters they skipped.
        for (FilterValue filterValue : filterValues) {
            long choiceId = filterValue.getChoiceId();
            String entityId = filterValue.getEntityId();
            Attendee attendee = idToAttendeeMap.get(entityId);
            Maps.put(choiceIdWithAttendees, choiceId, attendee);
            Maps.put(entityIdWithFilterIds, entityId, filterValue.getFilterId());
        }
        long conferenceId = conference.getId();
        // Only filters in the conference's attendee schema produce groups; a filter value whose
        // choice is not among these filters' choices is indexed but never grouped.
        List<FieldFilter> filters = conference.getAttendeeFieldsSchema().getFilters();
        List<Long> allFilterIds = new ArrayList<>();
        for (FieldFilter filter : filters) {
            long filterId = filter.getId();
            allFilterIds.add(filterId);
            for (FieldsChoice choice : filter.getChoices()) {
                Long choiceId = choice.getId();
                final List<Attendee> attendeesInCurrentChoice = choiceIdWithAttendees.get(choiceId);
                // Choices that no attendee picked are skipped, so no empty group is made for them.
                if (attendeesInCurrentChoice == null) {
                    continue;
                }
                createGroupAndAddAttendeesToGroup(
                        groups,
                        conferenceId,
                        moduleId,
                        filterId,
                        choiceId.toString(),
                        attendeesInCurrentChoice
                );
            }
        }
        // Second pass, over the filters each attendee has no value for. With schema filters [1, 2,
        // 3] and values only for filter 2, subtract gives [1, 3], so the attendee goes into the
        // unselected buckets of filters 1 and 3; an attendee with no filter values at all goes
        // into every bucket.
        Map<Long, List<Attendee>> filterIdWithUnselectedAttendees = new HashMap<>();
        for (Attendee attendee : attendees) {
            String entityId = attendee.getId().toString();
            List<Long> filterIds = entityIdWithFilterIds.get(entityId);
            Collection<Long> unmatchedFilterIds = (filterIds != null)
                    ? CollectionUtils.subtract(allFilterIds, filterIds)
                    : new ArrayList<>(allFilterIds);
            for (Long filterId : unmatchedFilterIds) {
                Maps.put(filterIdWithUnselectedAttendees, filterId, attendee);
            }
        }
        // Unselected buckets become groups with a null choice id, which keeps them apart from the
        // per-choice groups of the same filter.
        for (Map.Entry<Long, List<Attendee>> entry : filterIdWithUnselectedAttendees.entrySet()) {
            createGroupAndAddAttendeesToGroup(
                    groups,
                    conferenceId,
                    moduleId,
                    entry.getKey(),
                    null,
                    entry.getValue()
            );
        }
    }

    @SuppressWarnings("unchecked")
    static void deleteAttendeesFromGroups(
            @NonNull BlockingEntityStore<Object> dataStore,
            @NonNull Iterable<Attendee> attendees
    ) {
        // Splits the ids into lists of at most 500 so that each delete's IN clause stays bounded;
        // 1,200 attendees become three deletes of 500, 500 and 200 ids.
        final List<List<Attendee>> deletePartitions = ListUtils.partition(
                IterableUtils.toList(attendees),
                500
        );
        for (List<Attendee> attendeesPartition : deletePartitions) {
            deleteAttendeesFromGroups(
                    dataStore,
                    CollectionUtils.collect(attendeesPartition, Attendee::getId)
            );
        }
    }

    static void deleteEmptyGroups(
            @NonNull BlockingEntityStore<Object> dataStore,
            long conferenceId,
            long moduleId
    ) {
        // Loads every group of this conference and module, then counts each group's links with a
        // separate query.
        Collection<AttendeesFilterGroup> deleteGroupList = dataStore
                .select(AttendeesFilterGroup.class)
                .where(AttendeesFilterGroup.CONFERENCE_ID.equal(conferenceId))
                .and(AttendeesFilterGroup.MODULE_ID.equal(moduleId))
                .get()
                .toList();
        Collection<Long> deleteGroupIds = new ArrayList<>();
        for (AttendeesFilterGroup attendeesFilterGroup : deleteGroupList) {
            long groupId = attendeesFilterGroup.getId();
            int groupCount = dataStore.count(AttendeesFilterGroup_Attendee.class)
                    .where(AttendeesFilterGroup_Attendee.ATTENDEES_FILTER_GROUP_ID.equal(groupId))
                    .get()
                    .value();
            if (groupCount == 0) {
                deleteGroupIds.add(groupId);
            }
        }
        // One statement removes all the groups whose link count was zero.
        dataStore.delete(AttendeesFilterGroup.class)
                .where(AttendeesFilterGroup.ID.in(deleteGroupIds))
                .get()
                .value();
    }

    static void deleteAttendeesFromGroups(
            @NonNull BlockingEntityStore<Object> dataStore,
            @NonNull Collection<Long> attendeeIds
    ) {
        // Removes only the join rows linking these attendees to groups; the group rows remain and
        // are dropped later by deleteEmptyGroups once they have no links.
        dataStore.delete(AttendeesFilterGroup_Attendee.class)
                .where(AttendeesFilterGroup_Attendee.ATTENDEE_ID.in(attendeeIds))
                .get()
                .value();
    }

    /**
     * Stores all AttendeesFilterGroup entities, that were created during synchronization.
     * Stored entities will be later used when loading attendees.
     **/
    static void saveGroups(
            @NonNull BlockingEntityStore<Object> dataStore,
            @NonNull Map<AttendeesFilterGroup, List<Attendee>> groups
    ) {
        for (Map.Entry<AttendeesFilterGroup, List<Attendee>> entry : groups.entrySet()) {
            // The map key is matched against stored rows, so a group saved by an earlier sync is
            // reused rather than duplicated.
            AttendeesFilterGroup group = getOrCreateFilterGroup(dataStore, entry.getKey());
            List<Attendee> attendees = entry.getValue();
            // Attendees are added to the group's existing links rather than replacing them, and
            // upsert then stores the group with its updated attendee collection.
            group.getAttendees().addAll(attendees);
            dataStore.upsert(group);
        }
    }

    static void createGroupAndAddAttendeesToGroup(
            @NonNull Map<AttendeesFilterGroup, List<Attendee>> groups,
            long conferenceId,
            long moduleId,
            long filterId,
            @Nullable String choiceId,
            @NonNull List<Attendee> attendeesList
    ) {
        // Builds a new, unsaved group entity as the map key; it is matched to or inserted as a
        // stored row only in saveGroups.
        Maps.putAll(
                groups,
                new AttendeesFilterGroup(conferenceId, moduleId, filterId, choiceId),
                attendeesList
        );
    }

    private static AttendeesFilterGroup getOrCreateFilterGroup(
            @NonNull BlockingEntityStore<Object> dataStore,
            @NonNull AttendeesFilterGroup filterGroup
    ) {
        // An existing row must match on conference, module, filter and name together. firstOrNull
        // yields null when none does, and the passed entity is then inserted and returned.
        AttendeesFilterGroup result = dataStore.select(AttendeesFilterGroup.class)
                .where(AttendeesFilterGroup.CONFERENCE_ID.eq(filterGroup.getConferenceId()))
                .and(AttendeesFilterGroup.MODULE_ID.eq(filterGroup.getModuleId()))
                .and(AttendeesFilterGroup.FILTER_ID.eq(filterGroup.getFilterId()))
                .and(AttendeesFilterGroup.NAME.eq(filterGroup.getName()))
                .get()
                .firstOrNull();
        if (result == null) {
            result = dataStore.insert(filterGroup);
        }
        return result;
    }
}
