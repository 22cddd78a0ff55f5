/*
 * Adds one "updated" SyncInfo row for each Module whose mType matches ModuleType.QUIZ's name,
 * using that module's id and conference id. The select-and-insert loop runs inside a single
 * transaction, and the commit is flagged only once the cursor has been fully read.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo45 {

    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            try (Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT Module.mId, Module.mConference FROM Module WHERE Module.mType = ?",
                    new String[]{ModuleType.QUIZ.name()}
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
        // Every row this migration writes is tagged with the data type "Quiz". An empty Module
        // result simply inserts nothing.
        contentValues.put("mDataType", "Quiz");
        contentValues.put("mActionType", "updated");
        sqLiteDatabase.insert("SyncInfo", null, contentValues);
    }
}
