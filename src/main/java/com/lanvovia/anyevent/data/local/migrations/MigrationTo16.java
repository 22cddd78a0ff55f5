/*
 * Moves list-module filter data into a new shape. For each ListModule, joined to its Module for
 * the conference id, it reads that module's FilterValue rows, writes each item's combined values
 * into ListItem.mFilterValues, and builds filter groups. For each filter there is one group per
 * choice, holding the items that have that choice, and one unnamed group holding the items with no
 * value for that filter. Groups from all modules collect in one shared map and are written to
 * ListItemsFilterGroup and its ListItem link table only after every module is processed.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.galderen.utils.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public final class MigrationTo16 {

    public static void upgrade(@NonNull SQLiteDatabase db) {
        // Shared across every module in the loop below; nothing is written to the group tables
        // until saveGroups runs after the cursor closes.
        Map<ListItemsFilterGroup, List<Long>> groups = new HashMap<>();

        String sql = "SELECT ListModule.mId, ListModule.mListFields, Module.mConference FROM ListModule " +
                "JOIN Module ON ListModule.mId=Module.mId";
        long moduleId, listFieldsSchemaId, conferenceId;
        try (Cursor listModuleCursor = db.rawQuery(sql, null)) {
            while (listModuleCursor.moveToNext()) {
                moduleId = listModuleCursor.getLong(0);
                listFieldsSchemaId = listModuleCursor.getLong(1);
                conferenceId = listModuleCursor.getLong(2);

                // choiceId -> list[itemId]
                Map<Long, List<Long>> choiceEntityIds = new HashMap<>();
                // itemId -> list[filterId]
                Map<String, List<Long>> entityFilterIds = new HashMap<>();
                // itemId -> list[filterValue]
                // in fact this will incorporate all filterValues for one item
                Map<String, List<FilterValue>> entityFilterValues = new HashMap<>();
                // Fills the three per-module maps from FilterValue rows; they are created fresh
                // for each module, so values from one module never reach another.
                obtainFilterValues(db, conferenceId, moduleId, choiceEntityIds, entityFilterIds, entityFilterValues);
                updateListItems(db, entityFilterValues);

                // createItemGroupsByFilter fills filterIds with every FieldFilter id of the
                // module's schema and createOtherGroups reads it, so this order must hold;
                // swapping the calls would leave filterIds empty and create no unnamed groups.
                List<Long> filterIds = new ArrayList<>();
                createItemGroupsByFilter(db, groups, conferenceId, moduleId, listFieldsSchemaId, choiceEntityIds, filterIds);
                createOtherGroups(db, groups, conferenceId, moduleId, entityFilterIds, filterIds);
            }
        }

        saveGroups(db, groups);
    }

    /**
     * For every ListItem of the module, finds the filters in filterIds that the item has no value
     * for and gathers the item under each such filter, then makes one group with a null name for
     * each filter that gathered at least one item.
     */
    private static void createOtherGroups(@NonNull SQLiteDatabase db,
                                          @NonNull Map<ListItemsFilterGroup, List<Long>> groups,
                                          long conferenceId, long moduleId,
                                          @NonNull Map<String, List<Long>> entityFilterIds,
                                          @NonNull List<Long> filterIds) {

        long listItemId;

        String[] columns = new String[]{
                "mId"
        };
        String sel = "mModule=?";
        String[] selArgs = new String[]{String.valueOf(moduleId)};

        Map<Long, List<Long>> filterItems = new HashMap<>();
        try (Cursor groupItemsCursor = db.query("ListItem", columns, sel, selArgs, null, null, null)) {
            while (groupItemsCursor.moveToNext()) {
                listItemId = groupItemsCursor.getLong(0);
                // entityFilterIds is keyed by the mEntityId text read from FilterValue, so the
                // numeric id is turned into its string form to look it up, e.g. 42 becomes "42".
                List<Long> itemFilterIds = entityFilterIds.get(String.valueOf(listItemId));
                Collection<Long> itemNotFilterIds;
                if (itemFilterIds != null) {
                    // subtract removes one occurrence of each of the item's filter ids from
                    // filterIds, e.g. filterIds [7, 9] with item values under [7, 7] leaves [9],
                    // so the item joins filter 9's unnamed group.
                    itemNotFilterIds = CollectionUtils.subtract(filterIds, itemFilterIds);
                } else {
                    // An item with no filter values at all lacks every filter, so it is listed
                    // under each of them.
                    itemNotFilterIds = new ArrayList<>(filterIds);
                }
                for (Long id : itemNotFilterIds) {
                    Maps.put(filterItems, id, listItemId);
                }
            }
        }

        for (Map.Entry<Long, List<Long>> filterItem : filterItems.entrySet()) {
            createGroupAndAddItemsToGroup(groups, conferenceId, moduleId, filterItem.getKey(), null, filterItem.getValue());
        }
    }

    /**
     * Walks each FieldFilter of the list-fields schema and records its id in filterIds. For each
     * FieldsChoice of that filter, it makes a group named by the choice id that holds the items
     * collected for that choice in choiceEntityIds.
     */
    private static void createItemGroupsByFilter(@NonNull SQLiteDatabase db,
                                                 @NonNull Map<ListItemsFilterGroup, List<Long>> groups,
                                                 long conferenceId, long moduleId, long listFieldsSchemaId,
                                                 @NonNull Map<Long, List<Long>> choiceEntityIds,
                                                 @NonNull List<Long> filterIds) {

        long filterId, choiceId;

        String[] filterColumns = new String[]{
                "mId"
        };
        String sel = "mSchema=?";
        String[] selArgs = new String[]{String.valueOf(listFieldsSchemaId)};

        try (Cursor filterCursor = db.query("FieldFilter", filterColumns, sel, selArgs, null, null, null)) {
            while (filterCursor.moveToNext()) {
                filterId = filterCursor.getLong(0);
                filterIds.add(filterId);

                String[] choiceColumns = new String[]{
                        "mId"
                };
                String sel2 = "mFilter=?";
                String[] selArgs2 = new String[]{String.valueOf(filterId)};
                try (Cursor choiceCursor = db.query("FieldsChoice", choiceColumns, sel2, selArgs2, null, null, null)) {
                    while (choiceCursor.moveToNext()) {
                        choiceId = choiceCursor.getLong(0);
                        List<Long> entityIds = choiceEntityIds.get(choiceId);
                        // A choice that no item uses gets no group, since there is nothing to list
                        // in it.
                        if (entityIds != null) {
                            createGroupAndAddItemsToGroup(groups, conferenceId, moduleId, filterId, String.valueOf(choiceId), entityIds);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads every FilterValue row scoped to this conference and module and indexes it three ways:
     * item ids by choice id, filter ids by item id, and the built FilterValue objects by item id.
     */
    private static void obtainFilterValues(@NonNull SQLiteDatabase db,
                                           long conferenceId, long moduleId,
                                           @NonNull Map<Long, List<Long>> choiceEntityIds,
                                           @NonNull Map<String, List<Long>> entityFilterIds,
                                           @NonNull Map<String, List<FilterValue>> entityFilterValues) {
        String[] filterValueColumns = new String[]{
                "mEntityId",
                "mChoiceId",
                "mValue",
                "mColor",
                "mChoiceSortOrder",
                "mFilterId",
                "mFilterType"
        };

        String sel = "mConferenceId=? AND mModuleId=?";
        String[] selArgs = new String[]{String.valueOf(conferenceId), String.valueOf(moduleId)};
        try (Cursor filterValueCursor = db.query("FilterValue", filterValueColumns, sel, selArgs, null, null, null)) {
            while (filterValueCursor.moveToNext()) {
                String itemIdString = filterValueCursor.getString(0);
                long choiceId = filterValueCursor.getLong(1);
                String filterValue = filterValueCursor.getString(2);
                int color = filterValueCursor.getInt(3);
                int choiceSortOrder = filterValueCursor.getInt(4);
                long filterId = filterValueCursor.getLong(5);
                // Enum valueOf throws on null or on a name that is not a FilterType constant, and
                // nothing in upgrade catches it, so one such row makes the exception leave the
                // migration.
                FilterType filterType = FilterType.valueOf(filterValueCursor.getString(6));

                FilterValue fv = new FilterValue();
                fv.setChoiceId(choiceId);
                fv.setValue(filterValue);
                fv.setColor(color);
                fv.setChoiceSortOrder(choiceSortOrder);
                fv.setFilterType(filterType);
                fv.setEntityId(itemIdString);

                // mEntityId is read as text but parsed to a long here, so a non-numeric entity id
                // throws NumberFormatException.
                Maps.put(choiceEntityIds, choiceId, Long.valueOf(itemIdString));
                Maps.put(entityFilterIds, itemIdString, filterId);
                Maps.put(entityFilterValues, itemIdString, fv);
            }
        }
    }

    /**
     * Overwrites mFilterValues of each ListItem that has at least one FilterValue with the
     * serialized list of all its values, in one transaction; items without values are left
     * untouched.
     */
    private static void updateListItems(@NonNull SQLiteDatabase db, @NonNull Map<String, List<FilterValue>> entityFilterValues) {
        db.beginTransaction();
        try {
            for (Map.Entry<String, List<FilterValue>> entityFilterValue : entityFilterValues.entrySet()) {
                ContentValues cv = new ContentValues();
                cv.put("mFilterValues", FieldValueUtil.createStringRepresentationOfFilterValues(entityFilterValue.getValue()));
                String listItemId = entityFilterValue.getKey();
                String where = "mId=?";
                String[] whereArgs = new String[]{listItemId};
                db.update("ListItem", cv, where, whereArgs);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one ListItemsFilterGroup row per map key and one link row per item id, using the id
     * returned by the group insert as the link's group id. If an exception skips
     * setTransactionSuccessful, endTransaction rolls every insert back.
     */
    private static void saveGroups(@NonNull SQLiteDatabase db,
                                   @NonNull Map<ListItemsFilterGroup, List<Long>> groups) {
        db.beginTransaction();
        try {
            for (Map.Entry<ListItemsFilterGroup, List<Long>> groupEntry : groups.entrySet()) {
                ListItemsFilterGroup group = groupEntry.getKey();
                List<Long> listItemIds = groupEntry.getValue();

                ContentValues cv = new ContentValues();
                cv.put("mConferenceId", group.getConferenceId());
                cv.put("mModuleId", group.getModuleId());
                cv.put("mFilterId", group.getFilterId());
                cv.put("mName", group.getName());
                long groupId = db.insert("ListItemsFilterGroup", null, cv);

                for (Long listItemId : listItemIds) {
                    cv = new ContentValues();
                    cv.put("ListItemsFilterGroupId", groupId);
                    cv.put("ListItemId", listItemId);
                    db.insert("ListItemsFilterGroup_ListItem", null, cv);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the group key from conference, module, filter and name, where name is the choice id
     * text for choice groups and null for the unnamed groups, and adds itemIds under that key in
     * groups.
     */
    private static void createGroupAndAddItemsToGroup(@NonNull Map<ListItemsFilterGroup, List<Long>> groups,
                                                      long conferenceId, long moduleId, long filterId,
                                                      @Nullable String name,
                                                      @NonNull List<Long> itemIds) {
        ListItemsFilterGroup group = new ListItemsFilterGroup(conferenceId, moduleId, filterId, name);
        Maps.putAll(groups, group, itemIds);
    }

}
