/*
 * Removes expired resource files: it reads the mLocalFile path of each ResourceFile row with
 * mStatus EXPIRED, deletes each such file that still exists on disk, then deletes all EXPIRED rows
 * inside one transaction.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.io.File;

import timber.log.Timber;

public final class MigrationTo15 {

    public static void upgrade(@NonNull SQLiteDatabase db) {
        String[] resourceFileColumns = new String[]{
                "mLocalFile"
        };
        String status = "EXPIRED";
        String sel = "mStatus=? AND mLocalFile IS NOT NULL";
        String[] selArgs = new String[]{status};

        db.beginTransaction();
        try {
            try (Cursor resourceFileCur = db.query("ResourceFile", resourceFileColumns, sel, selArgs, null, null, null)) {
                while (resourceFileCur.moveToNext()) {
                    String localFilePath = resourceFileCur.getString(0);
                    File localFile = new File(localFilePath);
                    if (localFile.exists()) {
                        localFile.delete();
                    }
                }
            }
            String sel2 = "mStatus=?";
            String[] selArgs2 = new String[]{status};
            // Matches on status alone, so EXPIRED rows whose mLocalFile is null are deleted too,
            // though they had no file to remove.
            int affectedRows = db.delete("ResourceFile", sel2, selArgs2);
            Timber.d("Deleted %d expired resource files", affectedRows);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e, "Migration to v15 failed");
        } finally {
            db.endTransaction();
        }
    }

}
