/*
 * Adds one SyncInfo row for every row already in the Conference table. Each row carries that
 * conference id, a null module id, the data type "Conference" and the action "updated". upgrade
 * reads the ids and calls insertSyncInfo for each one, all inside a single transaction.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

public final class MigrationsTo40 {

    public static void upgrade(@NonNull SQLiteDatabase database) {
        // If anything throws before setTransactionSuccessful, endTransaction rolls back every
        // SyncInfo row written so far in this pass.
        database.beginTransaction();
        try {
            try (Cursor cursor = database.rawQuery("SELECT mId FROM Conference", null)) {
                while (cursor.moveToNext()) {
                    long conferenceId = cursor.getLong(0);
                    insertSyncInfo(database, null, conferenceId, "Conference");
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static void insertSyncInfo(@NonNull SQLiteDatabase database, Long moduleId, long conferenceId,
                                @NonNull String dataType) {
        ContentValues values = new ContentValues();
        values.put("mConferenceId", conferenceId);
        // A null moduleId is stored as SQL NULL, and upgrade always passes null here.
        values.put("mModuleId", moduleId);
        values.put("mDataType", dataType);
        values.put("mActionType", "updated");

        database.insert("SyncInfo", null, values);
    }
}
