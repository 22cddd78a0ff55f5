/*
 * Rebuilds the schedule filter groups from scratch. upgrade first empties FilterGroup and
 * FilterGroup_Event and adds an index on Event.mParentUuid in one transaction.
 * upgradeEventFilterGroups then walks every schedule module: obtainFilterValues indexes the
 * module's FilterValue rows by choice and by event, createEventGroupsByFilter turns each selected
 * filter choice into groups split by start date, and createOtherGroupsAndGroupsByDateAndLocation
 * adds groups for filters an event lacks plus location and date groups. All groups collect in one
 * in-memory map keyed by FilterGroup, which saveGroups writes out in a second transaction with one
 * link row per event.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterGroupEventStatusInfo;
import com.galderen.utils.Maps;
import com.galderen.utils.Uuids;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;

public final class MigrationTo27 {
    /**
     * If CREATE INDEX throws, for example because parent_index already exists, endTransaction runs
     * without the success mark, so both deletes roll back and the exception leaves upgrade before
     * any group is rebuilt.
     */
    public static void upgrade(@NonNull SQLiteDatabase database) {
        database.beginTransaction();
        try {
            String tableName;
            tableName = "FilterGroup";
            database.delete(tableName, null, null);
            tableName = "FilterGroup_Event";
            database.delete(tableName, null, null);

            String sql = "CREATE INDEX parent_index ON Event (mParentUuid);";
            database.execSQL(sql);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        // Runs after the first transaction has committed, so the emptied tables stay empty if the
        // rebuild throws; the rebuild itself writes only through saveGroups' own transaction.
        upgradeEventFilterGroups(database);
    }

    private static void upgradeEventFilterGroups(@NonNull SQLiteDatabase database) {
        Map<FilterGroup, List<Event>> filterGroupsMap = new HashMap<>();
        String sql = "SELECT ScheduleModule.mId, ScheduleModule.mEventFields, Module.mConference"
                + " FROM ScheduleModule JOIN Module ON ScheduleModule.mId=Module.mId";
        try (Cursor cursor = database.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                long moduleId = cursor.getLong(0);
                long eventSchemaId = cursor.getLong(1);
                long conferenceId = cursor.getLong(2);

                Map<Long, List<UUID>> eventsMap = new HashMap<>();  // Map <filter choice id, list of event ids>
                Map<UUID, List<Long>> filterValuesMap = new HashMap<>();  // Map <event id, list of filter ids>
                // Both maps are created per module, so filter values of one module never reach
                // another module's groups.
                obtainFilterValues(database, conferenceId, moduleId, eventsMap, filterValuesMap);

                // createEventGroupsByFilter fills filterIds with every FieldFilter id of the
                // module's schema and the next call reads it, so these two calls must stay in this
                // order.
                List<Long> filterIds = new ArrayList<>();
                createEventGroupsByFilter(database, filterGroupsMap, conferenceId, moduleId, eventSchemaId, eventsMap, filterIds);
                createOtherGroupsAndGroupsByDateAndLocation(database, filterGroupsMap, conferenceId, moduleId, filterValuesMap, filterIds);
            }
        }
        // Nothing is written until every module has been processed; an exception in any module
        // means no group is saved.
        saveGroups(database, filterGroupsMap);
    }

    /**
     * Reads each event of the module once and files it into three kinds of groups, all carrying
     * the event's start date: one for each schema filter the event has no FilterValue for, one for
     * its location name and one for its date. The groups go into a temporary map first so their
     * status info is computed from the complete event list before they are merged into
     * filterGroupsMap.
     */
    private static void createOtherGroupsAndGroupsByDateAndLocation(@NonNull SQLiteDatabase database, @NonNull Map<FilterGroup, List<Event>> filterGroupsMap,
                                                                    long conferenceId, long moduleId, @NonNull Map<UUID, List<Long>> filterValuesMap, @NonNull List<Long> filterIds) {
        Map<FilterGroup, List<Event>> otherFilterGroupsMapTemp = new HashMap<>();
        // The LEFT JOIN keeps events without a location link; their location comes back null and
        // ends up as the name of their location group.
        String sql = "SELECT e.mId, e.mStartDate, e.mReservationStatus, l.mName"
                + " FROM Event e LEFT JOIN EventLocationLink l ON e.mLocationLink = l.mId"
                + " WHERE e.mModule = ?";
        String[] args = new String[]{String.valueOf(moduleId)};
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Event ids are stored as blobs here, unlike the text UUIDs in FilterValue.
                UUID eventId = Uuids.convertByteArrayToUuid(cursor.getBlob(0));

                LocalDate date;
                if (cursor.isNull(1)) {
                    date = null;
                } else {
                    // LocalDate.parse throws on text it cannot read as an ISO date, which ends the
                    // whole rebuild.
                    date = LocalDate.parse(cursor.getString(1));
                }

                // valueOf throws if the stored status is null or not the name of an enum constant,
                // and the exception propagates out of upgrade.
                EventReservationStatus status = EventReservationStatus.valueOf(cursor.getString(2));
                String location = cursor.getString(3);

                List<Long> eventFilterIds = filterValuesMap.get(eventId);
                Collection<Long> filterIdsToAdd;
                if (eventFilterIds != null) {
                    // subtract keeps the filters the event has no value for: filterIds [10, 11,
                    // 12] and event values [11] give [10, 12]. An event with no values at all gets
                    // every filter.
                    filterIdsToAdd = CollectionUtils.subtract(filterIds, eventFilterIds);
                } else {
                    filterIdsToAdd = new ArrayList<>(filterIds);
                }

                Event event = new Event();
                event.setId(eventId);
                event.setReservationStatus(status);
                for (long filterId : filterIdsToAdd) {
                    // These groups carry no name, unlike choice groups, which are named by their
                    // choice id.
                    FilterGroup otherFilterGroup = new FilterGroup(conferenceId, moduleId, filterId, 0, null, date);
                    Maps.put(otherFilterGroupsMapTemp, otherFilterGroup, event);
                }

                // -777 marks the group by location
                FilterGroup filterGroupLocation = new FilterGroup(conferenceId, moduleId, -777L, 0, location, date);
                Maps.put(otherFilterGroupsMapTemp, filterGroupLocation, event);

                // -666 marks the group by date
                String dateName = date == null ? null : date.toString();
                FilterGroup filterGroupDate = new FilterGroup(conferenceId, moduleId, -666L, 0, dateName, date);
                Maps.put(otherFilterGroupsMapTemp, filterGroupDate, event);
            }
        }

        for (Map.Entry<FilterGroup, List<Event>> entry : otherFilterGroupsMapTemp.entrySet()) {
            List<Event> filterGroupEvents = entry.getValue();
            FilterGroup filterGroup = entry.getKey();

            // Status info is set only here, after the loop has seen every event of the module, so
            // it covers the full event list of each group.
            setupEventsStatusInfo(filterGroup, filterGroupEvents);
            Maps.putAll(filterGroupsMap, filterGroup, filterGroupEvents);
        }
    }

    /**
     * Collects the distinct reservation statuses of the events into a set and stores it on the
     * group as JSON; an empty list gives an empty status set.
     */
    private static void setupEventsStatusInfo(FilterGroup filterGroup, List<Event> filterGroupEvents) {
        HashSet<EventReservationStatus> statuses = new HashSet<>();
        CollectionUtils.collect(filterGroupEvents, Event::getReservationStatus, statuses);

        FilterGroupEventStatusInfo info = new FilterGroupEventStatusInfo();
        info.setStatusList(statuses);
        filterGroup.setEventsStatusInfo(info.toJson());
    }

    /**
     * For every FieldFilter of the module's event schema, records the filter id in filterIds and
     * builds date-split groups named by choice id for each FieldsChoice row that at least one
     * event selected. Choices with no FilterValue rows produce no group.
     */
    private static void createEventGroupsByFilter(@NonNull SQLiteDatabase database, @NonNull Map<FilterGroup, List<Event>> filterGroupsMap,
                                                  long conferenceId, long moduleId, long eventSchemaId, @NonNull Map<Long, List<UUID>> eventsMap,
                                                  @NonNull List<Long> filterIds) {
        String tableName = "FieldFilter";
        String[] columns = new String[]{"mId"};
        String whereClause = "mSchema=?";
        String[] whereArgs = new String[]{String.valueOf(eventSchemaId)};
        try (Cursor cursor = database.query(tableName, columns, whereClause, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                Long filterId = cursor.getLong(0);
                filterIds.add(filterId);

                // Reassigning these variables does not affect the outer query, whose cursor was
                // already opened with the original values.
                tableName = "FieldsChoice";
                columns = new String[]{"mId"};
                whereClause = "mFilter=?";
                whereArgs = new String[]{String.valueOf(filterId)};
                try (Cursor choiceCursor = database.query(tableName, columns, whereClause, whereArgs, null, null, null)) {
                    while (choiceCursor.moveToNext()) {
                        Long choiceId = choiceCursor.getLong(0);

                        List<UUID> eventIds = eventsMap.get(choiceId);
                        if (eventIds != null) {
                            createGroupAndAddEventsToGroup(database, filterGroupsMap, conferenceId,
                                    moduleId, filterId, choiceId.toString(), eventIds);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the module's FilterValue rows into two indexes: choice id to event ids, used to build
     * choice groups, and event id to filter ids, used to find the filters an event lacks. An event
     * with two values for one filter lists that filter id twice.
     */
    private static void obtainFilterValues(@NonNull SQLiteDatabase database, long conferenceId, long moduleId,
                                           @NonNull Map<Long, List<UUID>> eventsMap, @NonNull Map<UUID, List<Long>> filterValuesMap) {
        String tableName = "FilterValue";
        String[] columns = new String[]{"mEntityId", "mChoiceId", "mFilterId"};
        String whereClause = "mConferenceId=? AND mModuleId=?";
        String[] whereArgs = new String[]{String.valueOf(conferenceId), String.valueOf(moduleId)};
        try (Cursor cursor = database.query(tableName, columns, whereClause, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                // mEntityId holds the UUID as text; UUID.fromString throws on a malformed value.
                UUID eventId = UUID.fromString(cursor.getString(0));
                long choiceId = cursor.getLong(1);
                long filterId = cursor.getLong(2);

                Maps.put(eventsMap, choiceId, eventId);
                Maps.put(filterValuesMap, eventId, filterId);
            }
        }
    }

    /**
     * Inserts each group, then one FilterGroup_Event row per event using the new group's row id,
     * all in one transaction so an exception leaves neither groups nor links behind.
     */
    private static void saveGroups(@NonNull SQLiteDatabase database, @NonNull Map<FilterGroup, List<Event>> filterGroupsMap) {
        database.beginTransaction();
        try {
            for (Map.Entry<FilterGroup, List<Event>> entry : filterGroupsMap.entrySet()) {
                FilterGroup group = entry.getKey();
                List<Event> events = entry.getValue();

                ContentValues contentValues = new ContentValues();
                contentValues.put("mConferenceId", group.getConferenceId());
                contentValues.put("mModuleId", group.getModuleId());
                contentValues.put("mFilterId", group.getFilterId());
                contentValues.put("mName", group.getName());
                // Dates are stored as LocalDate.toString text, the same ISO form the reads above
                // parse.
                contentValues.put("mDate", group.getDate() == null ? null : group.getDate().toString());
                contentValues.put("mEventsStatusInfo", group.getEventsStatusInfo());
                long groupId = database.insert("FilterGroup", null, contentValues);

                for (Event event : events) {
                    ContentValues values = new ContentValues();
                    values.put("FilterGroupId", groupId);
                    // Link rows store the event id in the blob form used by Event.mId.
                    values.put("EventId", Uuids.convertUuidToByteArray(event.getId()));
                    database.insert("FilterGroup_Event", null, values);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up each selected event's start date and status and splits the events of one choice by
     * start date, giving one group per distinct date, with null as its own key. For example,
     * choice 42 with events A and B on one date and C undated yields two groups named 42: a dated
     * one holding A and B and an undated one holding C.
     */
    private static void createGroupAndAddEventsToGroup(@NonNull SQLiteDatabase database, @NonNull Map<FilterGroup, List<Event>> filterGroupsMap,
                            long conferenceId, long moduleId, long filterId, @Nullable String name, @NonNull List<UUID> eventIds) {

        Map<LocalDate, List<Event>> eventsByDateMap = new HashMap<>();

        String[] columns = {"mStartDate", "mReservationStatus"};
        for (UUID eventId : eventIds) {
            String tableName = "Event";
            // quote() renders a blob as a hex literal, so the argument must be the id in that same
            // text form for the row to match.
            String whereClause = "quote(mId)=?";
            String[] whereArgs = new String[]{Uuids.convertUuidToString(eventId.toString())};
            try (Cursor cursor = database.query(tableName, columns, whereClause, whereArgs, null, null, null)) {
                // An id with no Event row adds nothing, so that event is left out of every choice
                // group.
                while (cursor.moveToNext()) {
                    LocalDate startDate;
                    if (cursor.isNull(0)) {
                        startDate = null;
                    } else {
                        startDate = LocalDate.parse(cursor.getString(0));
                    }

                    EventReservationStatus status = EventReservationStatus.valueOf(cursor.getString(1));

                    Event event = new Event();
                    event.setId(eventId);
                    event.setReservationStatus(status);

                    Maps.put(eventsByDateMap, startDate, event);
                }
            }
        }

        for (Map.Entry<LocalDate, List<Event>> entry : eventsByDateMap.entrySet()) {
            FilterGroup group = new FilterGroup(conferenceId, moduleId, filterId, 0, name, entry.getKey());

            List<Event> events = entry.getValue();

            setupEventsStatusInfo(group, events);
            Maps.putAll(filterGroupsMap, group, events);
        }
    }
}
