/*
 * Creates the aws_credentials table for version 6 and leaves every existing table unchanged.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Add table `aws_credentials`
 */

public class Migration5To6 {

    public static Migration migrate() {
        return new Migration(5, 6) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // The primary key covers all four columns, so two rows conflict only when
                // access_key_id, secret_access_key, session_token and expiration all match.
                database.execSQL("CREATE TABLE IF NOT EXISTS `aws_credentials` (`access_key_id` TEXT NOT NULL, "
                        + "`secret_access_key` TEXT NOT NULL, `session_token` TEXT NOT NULL, "
                        + "`expiration` INTEGER NOT NULL, PRIMARY KEY(`access_key_id`, `secret_access_key`, `session_token`, `expiration`))");
            }
        };
    }
}
