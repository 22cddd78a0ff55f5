/*
 * Upgrades the database from version 4 to 5 by adding group_id and deep_link to quiz_result and
 * module_name to quiz_modules. It then rebuilds quiz_question_answer so that result_id becomes NOT
 * NULL and its foreign key deletes answers along with their result. SQLite's ALTER TABLE can add
 * columns but cannot change an existing column's constraints or foreign keys, so the table is
 * renamed, recreated, refilled and the old copy dropped.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public final class Migration4To5 {

    public static Migration migrate() {
        return new Migration(4, 5) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // A NOT NULL column added by ALTER needs a non-null default, so every existing
                // result gets DEFAULT_GROUP; deep_link and module_name are nullable and stay NULL
                // on existing rows.
                database.execSQL("ALTER TABLE `quiz_result` ADD COLUMN `group_id` TEXT NOT NULL DEFAULT \"DEFAULT_GROUP\"");
                database.execSQL("ALTER TABLE `quiz_result` ADD COLUMN `deep_link` TEXT");
                database.execSQL("ALTER TABLE `quiz_modules` ADD COLUMN `module_name` TEXT");

                // After the rename the old rows and their indexes belong to the temporary table.
                database.execSQL("ALTER TABLE `quiz_question_answer` RENAME TO tmp_quiz_question_answer");

                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question_answer` (`id` TEXT NOT NULL, `result_id` TEXT NOT NULL DEFAULT \"\", `question_id` TEXT NOT NULL, "
                        + "`answer` TEXT, `choice_id` TEXT, `choice_ids` TEXT NOT NULL, "
                        + "PRIMARY KEY(`id`), FOREIGN KEY(`question_id`) REFERENCES `quiz_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , "
                        + "FOREIGN KEY(`result_id`) REFERENCES `quiz_result`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE ,"
                        + "FOREIGN KEY(`choice_id`) REFERENCES `quiz_question_choice`(`id`) "
                        + "ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Columns are copied by name; a null result_id takes the column's empty default.
                database.execSQL("INSERT INTO `quiz_question_answer` (`id`, `result_id`, `question_id`, `answer`, `choice_id`, `choice_ids`) "
                        + "SELECT `id`, IFNULL(`result_id`, \"\"), `question_id`, `answer`, `choice_id`, `choice_ids` FROM tmp_quiz_question_answer");
                // Dropping the temporary table also drops the indexes that moved with it, which
                // frees their names for the CREATE INDEX statements below; creating them before
                // this drop would fail on the duplicate names.
                database.execSQL("DROP TABLE tmp_quiz_question_answer");

                database.execSQL("CREATE  INDEX `index_quiz_question_answer_result_id` ON `quiz_question_answer` (`result_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_answer_question_id` ON `quiz_question_answer` (`question_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_answer_choice_id` ON `quiz_question_answer` (`choice_id`)");
            }
        };
}

}
