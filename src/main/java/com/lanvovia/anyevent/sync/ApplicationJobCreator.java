/*
 * Builds a new job instance for a scheduler tag. The one-time and periodic conference sync tags
 * both map to ConferenceSyncJob, and each call returns a fresh object.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.firebase.DiscussionJob;
import com.lanvovia.anyevent.firebase.UpdatesJob;
import com.lanvovia.anyevent.modules.aws.data.AwsUploadJob;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImagesJob;
import com.lanvovia.anyevent.sync.agenda.SyncAgendaJob;
import com.lanvovia.anyevent.ui.schedule.EventReminderJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ApplicationJobCreator implements JobCreator {

    @Override
    public Job create(@NonNull String tag) {
        // Tags are compared with equals in order. Any unknown tag falls through to null, which
        // android-job treats as having no job for that tag.
        if (tag.equals(SyncAgendaJob.TAG)) {
            return new SyncAgendaJob();
        } else if (tag.equals("ConferenceSync.OneTime") ||
                tag.equals("ConferenceSync.Periodic")) {
            return new ConferenceSyncJob();
        } else if (tag.equals(DiscussionJob.TAG)) {
            return new DiscussionJob();
        } else if (tag.equals(UpdatesJob.TAG)) {
            return new UpdatesJob();
        } else if (tag.equals(EventReminderJob.TAG)) {
            return new EventReminderJob();
        } else if (tag.equals(CacheImagesJob.TAG)) {
            return new CacheImagesJob();
        } else if (tag.equals(AwsUploadJob.TAG)) {
            return new AwsUploadJob();
        }
        return null;
    }
}
