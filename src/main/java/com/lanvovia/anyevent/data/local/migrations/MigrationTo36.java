/*
 * Removes web links modules from local storage and queues them for resync. Each such module gets
 * SyncInfo rows for both WebLinksModule and WebLink, then the modules are deleted and the WebLink
 * and WebLinksModule tables dropped. Last, a post-migration flag is set on the data manager
 * reached through the application component.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.ModuleType;

public final class MigrationTo36 {
    public static void upgrade(@NonNull Context context, @NonNull SQLiteDatabase database) {
        database.beginTransaction();
        try {
            String[] columns = {"mId", "mConference"};
            String selection = "mType=?";
            String[] selectionArgs = {ModuleType.WEBLINKS.name()};
            try (Cursor cursor = database.query("Module", columns, selection, selectionArgs, null, null, null)) {
                while (cursor.moveToNext()) {
                    long moduleId = cursor.getLong(0);
                    long conferenceId = cursor.getLong(1);

                    insertSyncInfo(database, moduleId, conferenceId, "WebLinksModule");
                    insertSyncInfo(database, moduleId, conferenceId, "WebLink");
                }
            }

            // Runs after the cursor is closed and reuses the same type filter, so the modules
            // queued above are the ones deleted within this transaction.
            database.delete("Module", selection, selectionArgs);

            database.execSQL("DROP TABLE IF EXISTS WebLink");
            database.execSQL("DROP TABLE IF EXISTS WebLinksModule");

            database.setTransactionSuccessful();

            // The flag is set after the success mark but before endTransaction; if this call
            // throws, endTransaction still commits the changes already marked successful.
            AnyEventApplication.get(context).getComponent().dataManager().setNeedPostMigrationQuizModules(true);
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
