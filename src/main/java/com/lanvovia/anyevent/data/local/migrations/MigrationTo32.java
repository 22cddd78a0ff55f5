/*
 * Queues a resync of every discussions module: each Module row of that type gets one SyncInfo row
 * marked updated with data type DiscussionModule, carrying its module and conference ids.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo32 {
    public static void upgrade(@NonNull SQLiteDatabase database) {
        // All inserts share one transaction, so either every discussions module is queued or none
        // is; with no such modules the transaction commits nothing.
        database.beginTransaction();
        try {
            String[] columns = {"mId", "mConference"};
            String selection = "mType=?";
            String[] selectionArgs = {ModuleType.DISCUSSIONS.name()};
            try (Cursor cursor = database.query("Module", columns, selection, selectionArgs, null, null, null)) {
                while (cursor.moveToNext()) {
                    long moduleId = cursor.getLong(0);
                    long conferenceId = cursor.getLong(1);

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("mConferenceId", conferenceId);
                    contentValues.put("mModuleId", moduleId);
                    contentValues.put("mDataType", "DiscussionModule");
                    contentValues.put("mActionType", "updated");
                    database.insert("SyncInfo", null, contentValues);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
