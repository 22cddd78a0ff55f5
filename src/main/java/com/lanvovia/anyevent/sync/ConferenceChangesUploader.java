/*
 * Pushes one conference's local changes to the server by calling eight upload helpers one after
 * another on the calling thread: notification token, discussions, update posts, events, notes,
 * attendee profile, quiz and resource feedback. Nothing is caught here, so an exception from one
 * step skips every later step.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.quiz.data.QuizSync;

import timber.log.Timber;

class ConferenceChangesUploader implements Runnable {

    @NonNull
    private final Context mContext;

    @NonNull
    private final UploadSyncParameter mSyncContext;

    /**
     * The context is passed only to the helpers that take one; the others get just the upload
     * parameters.
     */
    ConferenceChangesUploader(@NonNull final Context context, @NonNull final UploadSyncParameter syncContext) {
        mContext = context;
        mSyncContext = syncContext;
    }

    @Override
    public void run() {
        Timber.v("uploadChanges: conference (%d) %s", mSyncContext.getConference().getId(), mSyncContext.getConference().getName());

        ConferenceSync.uploadNotificationToken(mContext, mSyncContext);

        Timber.v("uploadDiscussionChanges");
        DiscussionSync.uploadChanges(mContext, mSyncContext);

        Timber.v("uploadUpdatePosts");
        UpdatesSync.uploadChanges(mSyncContext);

        Timber.v("uploadEventsChanges");
        ScheduleSync.uploadChanges(mSyncContext);

        Timber.v("uploadNotes");
        NoteSync.uploadChanges(mSyncContext);

        Timber.v("uploadProfile");
        AttendeeProfileSync.uploadChanges(mSyncContext);

        Timber.v("uploadQuiz");
        QuizSync.uploadChanges(mContext, mSyncContext);

        Timber.v("uploadResourceFeedback");
        ResourcesSync.uploadChanges(mSyncContext);
    }

}
