/*
 * Creates an "updated" SyncInfo entry for every resources module, meaning each Module row whose
 * mType equals ModuleType.RESOURCES's name. Each row carries the module and conference ids read by
 * the query. The whole loop is wrapped in one transaction that is flagged successful after the
 * last row.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo47 {

    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            try (Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT Module.mId, Module.mConference FROM Module WHERE Module.mType = ?",
                    new String[]{ModuleType.RESOURCES.name()}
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
        // All rows inserted here use the data type "Resource". When no resources modules exist,
        // nothing is written.
        contentValues.put("mDataType", "Resource");
        contentValues.put("mActionType", "updated");
        sqLiteDatabase.insert("SyncInfo", null, contentValues);
    }
}
