/*
 * Queues an "updated" SyncInfo entry for every Module row whose mType is ModuleType.SCHEDULE's
 * name. upgrade reads each matching module id and conference id and passes the pair to
 * insertSyncInfo. All inserts happen inside one transaction, which is marked successful only after
 * the cursor loop finishes.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo44 {

    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            try (Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT Module.mId, Module.mConference FROM Module WHERE Module.mType = ?",
                    new String[]{ModuleType.SCHEDULE.name()}
            )) {
                while (cursor.moveToNext()) {
                    insertSyncInfo(sqLiteDatabase, cursor.getLong(0), cursor.getLong(1));
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private static void insertSyncInfo(@NonNull SQLiteDatabase sqLiteDatabase, long moduleId, long conferenceId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mConferenceId", conferenceId);
        contentValues.put("mModuleId", moduleId);
        // The fixed data type tags each entry as schedule data. If no schedule modules exist, the
        // loop body never runs and nothing is inserted.
        contentValues.put("mDataType", "ScheduleModule");
        contentValues.put("mActionType", "updated");
        sqLiteDatabase.insert("SyncInfo", null, contentValues);
    }
}
