/*
 * Turns each schedule module's stored filter values into filter groups and links from groups to
 * events. upgrade walks every ScheduleModule joined to its Module. For each module,
 * obtainFilterValues indexes the module's FilterValue rows three ways, and updateEvents writes the
 * values back onto each Event. createEventGroupsByFilter then builds one group per filter choice
 * that has events, and createOtherGroupsAndGroupsByDate adds groups for events lacking a filter
 * value plus one group per start date. Groups from all modules build up in one map that saveGroups
 * writes after the cursor closes.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.galderen.utils.Maps;
import com.galderen.utils.Uuids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

public final class MigrationTo6 {

    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        // This map is shared by every module iteration, so saveGroups receives the groups of all
        // modules at once.
        final Map<FilterGroup, List<UUID>> filterGroups = new HashMap<>();
        try (Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT ScheduleModule.mId, ScheduleModule.mEventFields, Module.mConference " +
                        "FROM ScheduleModule JOIN Module ON ScheduleModule.mId=Module.mId", null
        )) {
            while (cursor.moveToNext()) {
                long moduleId = cursor.getLong(0);
                // mEventFields serves as the schema id that FieldFilter rows reference through
                // mSchema.
                long scheduleFiltersSchemaId = cursor.getLong(1);
                long conferenceId = cursor.getLong(2);
                final Map<Long, List<UUID>> choiceUuids = new HashMap<>();
                final Map<String, List<Long>> filterIdsToDrop = new HashMap<>();
                final Map<String, List<FilterValue>> fixedFilterValues = new HashMap<>();

                obtainFilterValues(sqLiteDatabase, conferenceId, moduleId, choiceUuids, filterIdsToDrop, fixedFilterValues);

                // This step runs before grouping. The grouping steps read only the in-memory maps,
                // not the updated Event column.
                updateEvents(sqLiteDatabase, fixedFilterValues);

                List<Long> usedFilterIds = new ArrayList<>();
                // Filling usedFilterIds is a side effect of this call: it receives every filter of
                // the module's schema. The next step reads it to decide which "other" groups each
                // event joins.
                createEventGroupsByFilter(sqLiteDatabase, filterGroups, conferenceId, moduleId, scheduleFiltersSchemaId, choiceUuids, usedFilterIds);

                createOtherGroupsAndGroupsByDate(sqLiteDatabase, filterGroups, conferenceId, moduleId, filterIdsToDrop, usedFilterIds);
            }
        }
        // Runs once, after the module cursor is closed, and inserts every accumulated group in a
        // single transaction.
        saveGroups(sqLiteDatabase, filterGroups);
    }

    private static void createOtherGroupsAndGroupsByDate(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull Map<FilterGroup, List<UUID>> filterGroups, long conferenceId, long moduleId, @NonNull Map<String, List<Long>> filterIdsToDrop, @NonNull List<Long> usedFilterIds) {
        String[] columns = {"mId", "mStartDate"};
        String[] selectionArgs = new String[]{String.valueOf(moduleId)};
        Map<String, List<UUID>> byDate = new HashMap<>();
        Map<Long, List<UUID>> otherFilterByEventUuid = new HashMap<>();
        Cursor cursor = sqLiteDatabase.query("Event", columns, "mModule=?", selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                UUID eventUuid = Uuids.convertByteArrayToUuid(cursor.getBlob(0));
                // Events without a value for a filter go into that filter's "other" group
                List<Long> filtersToAdd;
                List<Long> filtersToDrop = filterIdsToDrop.get(eventUuid.toString());
                if (filtersToDrop != null) {
                    // CollectionUtils.subtract yields usedFilterIds minus the filters this event
                    // already has a value for. For example, with used filters [3, 5, 8] and a
                    // value only for filter 5, the event joins the other groups of 3 and 8.
                    filtersToAdd = new ArrayList<>(CollectionUtils.subtract(usedFilterIds, filtersToDrop));
                } else {
                    // An event with no FilterValue rows at all joins the other group of every used
                    // filter.
                    filtersToAdd = new ArrayList<>(usedFilterIds);
                }
                for (Long filterToAdd : filtersToAdd) {
                    Maps.put(otherFilterByEventUuid, filterToAdd, eventUuid);
                }
                String startDate = cursor.getString(1);
                // The key is the raw mStartDate text, so events share a date group only when their
                // stored start strings are identical.
                Maps.put(byDate, startDate, eventUuid);
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<Long, List<UUID>> longListEntry : otherFilterByEventUuid.entrySet()) {
            // Other groups get a null name, which sets them apart from the choice groups of the
            // same filter.
            createGroupAndAddEventsToGroup(filterGroups, conferenceId, moduleId, longListEntry.getKey(), null, longListEntry.getValue());
        }
        // Date groups use the special filter id -666
        for (Map.Entry<String, List<UUID>> entry : byDate.entrySet()) {
            createGroupAndAddEventsToGroup(filterGroups, conferenceId, moduleId, -666L, entry.getKey(), entry.getValue());
        }
    }

    private static void createEventGroupsByFilter(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull Map<FilterGroup, List<UUID>> filterGroups, long conferenceId, long moduleId, long scheduleFiltersSchemaId, @NonNull Map<Long, List<UUID>> choiceUuids, @NonNull List<Long> usedFilterIds) {
        // Filters come from the schema, not from FilterValue. A filter that no event has a value
        // for still counts as used, so every event of the module joins its other group.
        Cursor cursor = sqLiteDatabase.query("FieldFilter", new String[]{"mId"}, "mSchema=?", new String[]{String.valueOf(scheduleFiltersSchemaId)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Long filterId = cursor.getLong(0);
                usedFilterIds.add(filterId);
                Cursor filterValuesCursor = sqLiteDatabase.query("FieldsChoice", new String[]{"mId"}, "mFilter=?", new String[]{String.valueOf(filterId)}, null, null, null);
                try {
                    while (filterValuesCursor.moveToNext()) {
                        Long choiceId = filterValuesCursor.getLong(0);
                        List<UUID> uuids = choiceUuids.get(choiceId);
                        if (uuids == null) {
                            // A choice that no event of this module selected produces no group, so
                            // no empty choice groups are created.
                            continue;
                        }
                        // The group name is the choice id as decimal text; for example, choice 42
                        // becomes the name "42".
                        createGroupAndAddEventsToGroup(filterGroups, conferenceId, moduleId, filterId, choiceId.toString(), uuids);
                    }
                } finally {
                    filterValuesCursor.close();
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the three maps the caller owns from the module's FilterValue rows. They map choice id
     * to event UUIDs, event id string to the filter ids that event has values for, and event id
     * string to the rebuilt FilterValue objects.
     */
    private static void obtainFilterValues(@NonNull SQLiteDatabase sqLiteDatabase, long conferenceId, long moduleId, @NonNull Map<Long, List<UUID>> choiceUuids, @NonNull Map<String, List<Long>> filterIdsToDrop, @NonNull Map<String, List<FilterValue>> fixedFilterValues) {
        Cursor cursor = sqLiteDatabase.query("FilterValue",
                new String[]{"mEntityId", "mChoiceId", "mValue", "mColor", "mChoiceSortOrder", "mFilterId", "mFilterType"},
                "mConferenceId=? AND mModuleId=?",
                new String[]{String.valueOf(conferenceId), String.valueOf(moduleId)},
                null,
                null,
                null);
        try {
            while (cursor.moveToNext()) {
                String entityId = cursor.getString(0);
                long choiceId = cursor.getLong(1);
                String choiceValue = cursor.getString(2);
                int color = cursor.getInt(3);
                int choiceSortOrder = cursor.getInt(4);
                long filterId = cursor.getLong(5);
                // FilterType.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null column, which ends upgrade with that exception.
                FilterType filterType = FilterType.valueOf(cursor.getString(6));
                FilterValue filterValue = new FilterValue();
                filterValue.setChoiceId(choiceId);
                filterValue.setValue(choiceValue);
                filterValue.setColor(color);
                filterValue.setChoiceSortOrder(choiceSortOrder);
                filterValue.setFilterType(filterType);
                filterValue.setEntityId(entityId);
                // mEntityId must hold a UUID in textual form, because UUID.fromString throws on
                // anything else.
                Maps.put(choiceUuids, choiceId, UUID.fromString(entityId));
                Maps.put(filterIdsToDrop, entityId, filterId);
                Maps.put(fixedFilterValues, entityId, filterValue);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Serializes each event's full FilterValue list with FieldValueUtil into mFilterValues, all
     * within one transaction per module.
     */
    private static void updateEvents(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull Map<String, List<FilterValue>> fixedFilterValues) {
        sqLiteDatabase.beginTransaction();
        try {
            for (Map.Entry<String, List<FilterValue>> eventFilterValues : fixedFilterValues.entrySet()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("mFilterValues", FieldValueUtil.createStringRepresentationOfFilterValues(eventFilterValues.getValue()));
                // The match compares SQLite's quote() rendering of the blob id with text built by
                // Uuids.convertUuidToString, because the key here is the UUID string rather than
                // its bytes.
                sqLiteDatabase.update("Event", contentValues, "quote(mId)=?", new String[]{Uuids.convertUuidToString(eventFilterValues.getKey())});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private static void saveGroups(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull Map<FilterGroup, List<UUID>> filterGroups) {
        sqLiteDatabase.beginTransaction();
        try {
            for (Map.Entry<FilterGroup, List<UUID>> entry : filterGroups.entrySet()) {
                FilterGroup group = entry.getKey();
                List<UUID> uuids = entry.getValue();
                ContentValues groupValues = new ContentValues();
                groupValues.put("mConferenceId", group.getConferenceId());
                groupValues.put("mModuleId", group.getModuleId());
                groupValues.put("mFilterId", group.getFilterId());
                groupValues.put("mName", group.getName());
                // The returned row id is what links this group's events in FilterGroup_Event, so
                // the group row must be inserted before its join rows.
                long groupId = sqLiteDatabase.insert("FilterGroup", null, groupValues);
                for (UUID uuid : uuids) {
                    ContentValues groupEventValues = new ContentValues();
                    groupEventValues.put("FilterGroupId", groupId);
                    groupEventValues.put("EventId", Uuids.convertUuidToByteArray(uuid));
                    sqLiteDatabase.insert("FilterGroup_Event", null, groupEventValues);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * filterGroups is keyed by FilterGroup. Whether two calls with the same module, filter and
     * name add to one entry or create separate ones therefore depends on FilterGroup's equals and
     * hashCode.
     */
    private static void createGroupAndAddEventsToGroup(@NonNull Map<FilterGroup, List<UUID>> filterGroups, long conferenceId, long moduleId, long filterId, @Nullable String name, @NonNull List<UUID> uuids) {
        FilterGroup filterGroup = new FilterGroup(conferenceId, moduleId, filterId, 0, name, null);
        Maps.putAll(filterGroups, filterGroup, uuids);
    }
}
