/*
 * Queues a resync of list modules and removes their local data. The join returns each lists module
 * that has at least one ListModuleAsset row, and GROUP BY makes it appear once. Each gets SyncInfo
 * rows for ListModule, ListItem and ListAsset, then the module, its items and its assets are
 * deleted. Lists modules without any asset row are left untouched.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo37 {
    public static void upgrade(@NonNull SQLiteDatabase database) {
        database.beginTransaction();
        try {
            String sql = "SELECT Module.mId, Module.mConference"
                    + " FROM Module INNER JOIN ListModuleAsset"
                    + " ON ListModuleAsset.mModule = Module.mId"
                    + " WHERE Module.mType = ?"
                    + " GROUP BY Module.mId";
            String type = ModuleType.LISTS.name();
            try (Cursor cursor = database.rawQuery(sql, new String[]{type})) {
                while (cursor.moveToNext()) {
                    long moduleId = cursor.getLong(0);
                    long conferenceId = cursor.getLong(1);

                    insertSyncInfo(database, moduleId, conferenceId, "ListModule");
                    insertSyncInfo(database, moduleId, conferenceId, "ListItem");
                    insertSyncInfo(database, moduleId, conferenceId, "ListAsset");

                    String[] whereArgs;
                    whereArgs = new String[]{String.valueOf(moduleId)};
                    // These deletes run while the cursor is still open and inside the same
                    // transaction, so they commit or roll back together with the SyncInfo rows.
                    database.delete("Module", "mId=?", whereArgs);

                    whereArgs = new String[]{String.valueOf(moduleId)};
                    database.delete("ListItem", "mModule=?", whereArgs);
                    database.delete("ListModuleAsset", "mModule=?", whereArgs);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Adds one SyncInfo row marked updated for the given module, conference and data type.
     */
    private static void insertSyncInfo(@NonNull SQLiteDatabase database, long moduleId, long conferenceId, @NonNull String dataType) {
        ContentValues contentValues;
        contentValues = new ContentValues();
        contentValues.put("mConferenceId", conferenceId);
        contentValues.put("mModuleId", moduleId);
        contentValues.put("mDataType", dataType);
        contentValues.put("mActionType", "updated");
        database.insert("SyncInfo", null, contentValues);
    }
}
