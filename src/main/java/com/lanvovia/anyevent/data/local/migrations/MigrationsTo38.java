/*
 * Adds an "updated" SyncInfo row with data type "Attendee" for each attendees module that has
 * attendees. The select-and-insert loop runs in one transaction, which is flagged successful only
 * after the loop completes.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationsTo38 {

    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            // The inner join drops attendees modules that have no Attendee rows, and GROUP BY
            // Module.mId collapses the rest to one row each. A module with three attendees yields
            // one SyncInfo row; a module with none yields nothing.
            try (Cursor cursor = sqLiteDatabase.rawQuery("SELECT Module.mId, Module.mConference " +
                            "FROM Module INNER JOIN Attendee " +
                            "ON Attendee.mAttendeesModule = Module.mId " +
                            "WHERE Module.mType = ? GROUP BY Module.mId",
                    new String[]{ModuleType.ATTENDEES.name()}
            )) {
                while (cursor.moveToNext()) {
                    insertSyncInfo(sqLiteDatabase, cursor.getLong(0), cursor.getLong(1), "Attendee");

                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Unlike the single-type migrations, this helper takes the data type from its caller.
     */
    private static void insertSyncInfo(@NonNull SQLiteDatabase sqLiteDatabase, long moduleId, long conferenceId, @NonNull String dataType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mConferenceId", conferenceId);
        contentValues.put("mModuleId", moduleId);
        contentValues.put("mDataType", dataType);
        contentValues.put("mActionType", "updated");
        sqLiteDatabase.insert("SyncInfo", null, contentValues);
    }
}
