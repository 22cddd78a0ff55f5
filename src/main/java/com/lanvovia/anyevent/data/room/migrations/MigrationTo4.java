/*
 * Upgrades version 3 to 4 by adding a choice_ids list column to quiz_question_answer and filling
 * it from each row's single choice_id. The column is added first, then every answer is read and
 * updated one row at a time through the cursor.
 */
package com.lanvovia.anyevent.data.room.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.Converters;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Migration to let a quiz answer save multiple choices.
 */

public final class MigrationTo4 {
    public static Migration migrate() {
        return new Migration(3, 4) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                // DEFAULT "[]" satisfies NOT NULL for existing rows, and rows whose choice_id is
                // NULL keep that value.
                database.execSQL("ALTER TABLE `quiz_question_answer` "
                        + "ADD COLUMN `choice_ids` TEXT NOT NULL DEFAULT \"[]\"");

                Cursor cursor = database.query("SELECT * FROM "
                        + " `quiz_question_answer`");
                try {
                int choiceIdIndex = cursor.getColumnIndexOrThrow("choice_id");
                int idIndex = cursor.getColumnIndexOrThrow("id");
                while (cursor.moveToNext()) {
                    String choiceId = cursor.getString(choiceIdIndex);
                    String id = cursor.getString(idIndex);
                    // A non-null choice_id, for example "c1", becomes the converter's string for
                    // the one-element list [c1] and is written back to the row with the same id.
                    if (choiceId != null) {
                        ContentValues values = new ContentValues();
                        values.put("choice_ids",
                                Converters.convertArrayListToString(new ArrayList<>(Collections.singletonList(choiceId))));
                        database.update("quiz_question_answer", SQLiteDatabase.CONFLICT_REPLACE,
                                values,
                                "id = ?", new Object[]{id});
                    }
                }
                } finally {
                    // Closed in finally, so an exception inside the loop still releases the cursor
                    // before the migration fails.
                    cursor.close();
                }

            }
        };
    }
}
