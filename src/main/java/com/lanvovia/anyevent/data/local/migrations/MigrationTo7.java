/*
 * Within one transaction, sets each discussion thread's mStatus from its mClosed flag. It then
 * copies author first name, last name, avatar and attendee id from the Attendee table onto each
 * DiscussionPost.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.galderen.utils.Uuids;

import java.util.UUID;

import timber.log.Timber;

public final class MigrationTo7 {

    /**
     * A failure in either step is logged and rethrown. Because setTransactionSuccessful is
     * then skipped, both steps roll back together and the upgrade fails.
     */
    public static void upgrade(@NonNull SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            migrateDiscussionThreadStatuses(sqLiteDatabase);
            migrateDiscussionPostsAttendees(sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception exception) {
            Timber.e(exception, "Migration to v7 failed");
            throw exception;
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    private static void migrateDiscussionPostsAttendees(@NonNull SQLiteDatabase sqLiteDatabase) {
        // The column array holds a single string naming two columns. The strings are joined into
        // the SELECT list, so mId still sits at index 0 and mPostCreator at index 1.
        try (Cursor postCursor = sqLiteDatabase.query(
                true, "DiscussionPost", new String[]{"mId, mPostCreator"}, null, null,
                null, null, "mId", null)
        ) {
            // One ContentValues object is reused for every post. clear() before each fill keeps a
            // previous post's values from carrying over.
            ContentValues contentValues = new ContentValues();
            while (postCursor.moveToNext()) {
                long postCreatorId = postCursor.getLong(1);
                try (Cursor attendeeCursor = sqLiteDatabase.query(true,
                        "Attendee", new String[]{"mId", "mFirstName", "mLastName", "mAvatarUrl"},
                        "mId=?", new String[]{Long.toString(postCreatorId)},
                        null, null, null, null)) {
                    // A post whose creator has no Attendee row is left unchanged.
                    if (attendeeCursor.moveToFirst()) {
                        String firstName = attendeeCursor.getString((1));
                        String lastName = attendeeCursor.getString((2));
                        String avatarUrl = attendeeCursor.getString((3));
                        UUID postId = Uuids.convertByteArrayToUuid(postCursor.getBlob(0));
                        contentValues.clear();
                        contentValues.put("mAuthorAvatar", avatarUrl);
                        contentValues.put("mAuthorLastName", lastName);
                        contentValues.put("mAuthorFirstName", firstName);
                        contentValues.put("mAuthorAttendeeId", postCreatorId);
                        // Posts are matched by the quoted text of their blob id, built from the
                        // post's UUID string.
                        sqLiteDatabase.update("DiscussionPost", contentValues, "quote(mId)=?",
                                new String[]{Uuids.convertUuidToString(postId.toString())}
                        );
                    }
                }
            }
        }
    }

    private static void migrateDiscussionThreadStatuses(@NonNull SQLiteDatabase sqLiteDatabase) {
        // Rows whose mClosed is neither 0 nor 1, such as NULL, keep the mStatus they already had.
        sqLiteDatabase.execSQL("update DiscussionThread set mStatus = 'ACTIVE' where mClosed = 0");
        sqLiteDatabase.execSQL("update DiscussionThread set mStatus = 'CLOSED' where mClosed = 1");
    }

}
