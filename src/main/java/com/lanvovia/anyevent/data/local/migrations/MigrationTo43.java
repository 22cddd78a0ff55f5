/*
 * Queues a resync of every schedule module: each Module row of that type gets one SyncInfo row
 * marked updated with data type ScheduleModule and its module and conference ids.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo43 {
    public static void upgrade(@NonNull SQLiteDatabase database) {
        // All inserts share one transaction, so either every schedule module is queued or none is;
        // with no schedule modules the transaction commits nothing.
        database.beginTransaction();
        try {
            String sql = "SELECT Module.mId, Module.mConference"
                    + " FROM Module"
                    + " WHERE Module.mType = ?";

            String type = ModuleType.SCHEDULE.name();
            try (Cursor cursor = database.rawQuery(sql, new String[]{type})) {
                while (cursor.moveToNext()) {
                    long moduleId = cursor.getLong(0);
                    long conferenceId = cursor.getLong(1);

                    insertSyncInfo(database, moduleId, conferenceId);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    /**
     * Inserts a new SyncInfo row on every call, with the data type fixed to ScheduleModule.
     */
    private static void insertSyncInfo(@NonNull SQLiteDatabase database, long moduleId, long conferenceId) {
        ContentValues contentValues;
        contentValues = new ContentValues();
        contentValues.put("mConferenceId", conferenceId);
        contentValues.put("mModuleId", moduleId);
        contentValues.put("mDataType", "ScheduleModule");
        contentValues.put("mActionType", "updated");
        database.insert("SyncInfo", null, contentValues);
    }
}
