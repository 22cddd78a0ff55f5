/*
 * Upgrades version 2 to 3 by adding the cache_images table and a unique index over the columns
 * that identify a cached image.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public final class MigrationTo3 {
    public static Migration migrate() {
            return new Migration(2, 3) {
                @Override
                public void migrate(@NonNull final SupportSQLiteDatabase database) {
                    // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; only
                    // local_uri, module_id and entity_id may be NULL.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `cache_images` ("
                            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                            + "`local_uri` TEXT, "
                            + "`remote_uri` TEXT NOT NULL, "
                            + "`status` TEXT NOT NULL, "
                            + "`conference_id` INTEGER NOT NULL, "
                            + "`module_id` INTEGER, "
                            + "`data_type` TEXT NOT NULL, "
                            + "`entity_id` TEXT"
                            + ")");
                    // A second row with the same remote_uri, conference_id, module_id, data_type
                    // and entity_id is rejected. SQLite treats NULLs as distinct in a unique
                    // index, so rows with a NULL module_id or entity_id never collide.
                    database.execSQL("CREATE UNIQUE INDEX `index_cache_images_remote_uri_conference_id_module_id_data_type_entity_id` ON `cache_images` (`remote_uri`, "
                            + "`conference_id`, `module_id`, `data_type`, `entity_id`)");
                }
            };
    }
}
