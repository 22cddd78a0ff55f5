/*
 * Upgrades version 1 to 2 by creating the quiz schema: modules, quizzes, questions, choices,
 * results and answers, with each child table pointing at its parent through a foreign key. The
 * tables are created first and the indexes after, one for each foreign-key column, so lookups and
 * cascading deletes by parent id avoid scanning the child table. No existing table is altered.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public final class MigrationTo2 {

    public static Migration migrate() {
        return new Migration(1, 2) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {

                // quiz.module_id references this table's id; the separate module_id column gets
                // its own index below.
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_modules` (`id` INTEGER NOT NULL, "
                        + "`module_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // With ON DELETE CASCADE, once SQLite enforces foreign keys, deleting a
                // quiz_modules row deletes its quizzes, and the cascades below carry on to
                // questions, choices and results. created, modified and deleted are nullable
                // INTEGER columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`id` TEXT NOT NULL, `module_id` INTEGER NOT NULL, `title` TEXT, "
                        + "`description` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `quiz_progress_status` TEXT NOT NULL, "
                        + "`tablet_banner_url` TEXT, `phone_banner_url` TEXT, `leader_board_size` INTEGER NOT NULL, `created` INTEGER, "
                        + "`modified` INTEGER, `deleted` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`module_id`) REFERENCES `quiz_modules`(`id`) "
                        + "ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question` (`id` TEXT NOT NULL, `quiz_id` TEXT NOT NULL, `type` TEXT NOT NULL, "
                        + "`question` TEXT, `points` INTEGER NOT NULL, `order` INTEGER, `scale_max_value` INTEGER, `created` INTEGER, "
                        + "`modified` INTEGER, `deleted` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`quiz_id`) REFERENCES `quiz`(`id`) "
                        + "ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question_choice` (`id` TEXT NOT NULL, `question_id` TEXT NOT NULL, "
                        + "`answer` TEXT, `is_correct` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), "
                        + "FOREIGN KEY(`question_id`) REFERENCES `quiz_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_result` (`id` TEXT NOT NULL, "
                        + "`quiz_id` TEXT NOT NULL, `status` TEXT NOT NULL, `conference_attendee_id` INTEGER NOT NULL,"
                        + " `score` INTEGER NOT NULL, `order` INTEGER NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`id`), "
                        + "FOREIGN KEY(`quiz_id`) REFERENCES `quiz`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // result_id is nullable with ON DELETE NO ACTION, so an answer may have no result,
                // and deleting a result that still has answers raises a constraint error when
                // foreign keys are enforced. Migration4To5 later changes this column to NOT NULL
                // and CASCADE.
                database.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question_answer` (`id` TEXT NOT NULL, `result_id` TEXT, "
                        + "`question_id` TEXT NOT NULL, `answer` TEXT, `choice_id` TEXT, PRIMARY KEY(`id`), "
                        + "FOREIGN KEY(`question_id`) REFERENCES `quiz_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , "
                        + "FOREIGN KEY(`result_id`) REFERENCES `quiz_result`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "
                        + "FOREIGN KEY(`choice_id`) REFERENCES `quiz_question_choice`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

                // Migration4To5 recreates the three quiz_question_answer indexes below under these
                // same names.
                database.execSQL("CREATE  INDEX `index_quiz_modules_module_id` ON `quiz_modules` (`module_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_module_id` ON `quiz` (`module_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_quiz_id` ON `quiz_question` (`quiz_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_choice_question_id` ON `quiz_question_choice` (`question_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_result_quiz_id` ON `quiz_result` (`quiz_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_answer_question_id` ON `quiz_question_answer` (`question_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_answer_result_id` ON `quiz_question_answer` (`result_id`)");
                database.execSQL("CREATE  INDEX `index_quiz_question_answer_choice_id` ON `quiz_question_answer` (`choice_id`)");
            }
        };
    }
}
