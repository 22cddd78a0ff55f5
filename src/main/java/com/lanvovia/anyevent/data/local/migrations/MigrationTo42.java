/*
 * Queues a resync of every stored conference: each Conference row gets one SyncInfo row with data
 * type Conference and no module id, all in one transaction.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

public final class MigrationTo42 {
    public static void upgrade(@NonNull SQLiteDatabase database) {
        database.beginTransaction();
        try {
            try (Cursor cursor = database.rawQuery("SELECT mId FROM Conference", null)) {
                while (cursor.moveToNext()) {
                    long conferenceId = cursor.getLong(0);
                    insertSyncInfo(database, conferenceId);
                }
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    private static void insertSyncInfo(@NonNull SQLiteDatabase database, long conferenceId) {
        ContentValues contentValues;
        contentValues = new ContentValues();
        contentValues.put("mConferenceId", conferenceId);
        // The cast picks the put(String, Long) overload, since a bare null would match several put
        // overloads, and stores SQL NULL as the module id.
        contentValues.put("mModuleId", (Long) null);
        contentValues.put("mDataType", "Conference");
        contentValues.put("mActionType", "updated");
        database.insert("SyncInfo", null, contentValues);
    }
}
