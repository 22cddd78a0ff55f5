/*
 * Keeps an EventReminder's scheduled job in step with its reminder value. Updating first cancels
 * any existing job, then schedules a new one only if a reminder is set, and stores the new job id
 * on the reminder. Cancelling clears the stored id, so a second cancel does nothing, and a
 * reminder without a value ends with no job.
 */
package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.ui.schedule.EventReminderJob;
import com.evernote.android.job.JobManager;

public final class EventReminderModelUtil {

    public static void updateReminderJob(@NonNull EventReminder reminder) {
        cancelReminderJob(reminder);
        if (reminder.getReminder() != null) {
            int jobId = EventReminderJob.schedule(reminder);
            reminder.setJobId(jobId);
        }
    }

    public static void cancelReminderJob(@NonNull EventReminder reminder) {
        Integer jobId = reminder.getJobId();
        if (jobId != null) {
            JobManager.instance().cancel(jobId);
            reminder.setJobId(null);
        }
    }
}
