/*
 * Upgrades version 6 to 7 by adding one column to the quiz table.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Add to the `quiz` table new field `display_leader_board`.
 */

public class Migration6To7 {
    public static Migration migrate() {
        return new Migration(6, 7) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // Because of DEFAULT 1, every existing quiz gets 1, and so does any later insert
                // that leaves the column out.
                database.execSQL("ALTER TABLE `quiz` ADD COLUMN `display_leader_board` INTEGER NOT NULL DEFAULT 1");
            }
        };
    }
}
