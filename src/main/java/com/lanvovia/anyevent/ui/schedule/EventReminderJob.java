/*
 * Schedules and delivers a reminder notification for a schedule event. The static schedule method
 * turns an event's start time, taken in the conference time zone and moved earlier by the
 * reminder's minutes, into an exact one-shot job delay, and stores the conference id, module id
 * and reminder UUID in the job extras. When the job fires, onRunJob reads those extras back,
 * checks that the app is in the background and reminders are enabled, and reloads the reminder. It
 * then stores a ModuleNotification record and posts a high-priority notification whose tap and
 * dismiss intents both use that record's notification id.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.ModuleNotificationCleaner;
import com.lanvovia.anyevent.util.ModuleNotificationHandler;
import com.lanvovia.anyevent.util.Notifications;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import timber.log.Timber;

public class EventReminderJob extends Job {

    public static final String TAG = EventReminderJob.class.getName();

    /**
     * Returns the id of the scheduled job, or null when the reminder moment has already passed and
     * nothing is scheduled.
     */
    @Nullable
    public static Integer schedule(@NonNull EventReminder reminder) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        Conference conference = reminder.getConference();
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", conference.getId());
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", reminder.getModule().getId());
        extras.putString("com.lanvovia.anyevent.extras.EXTRA_EVENT_REMINDER_ID", reminder.getId().toString());

        Event event = reminder.getEvent();
        LocalDate startDate = event.getStartDate();
        LocalTime startTime = event.getStartTime();

        // withZone keeps the same instant and only changes the zone, so the millis depend on the
        // conference time zone alone. Example: a 10:00 start with a 15-minute reminder gives a
        // 09:45 local instant.
        DateTime dateTime = new DateTime(startDate.getYear(), startDate.getMonthOfYear(), startDate.getDayOfMonth(),
                startTime.getHourOfDay(), startTime.getMinuteOfHour(), conference.getTimeZone()).withZone(DateTimeZone.UTC)
                .minus(TimeUnit.MINUTES.toMillis(reminder.getReminder()));

        // Delay from now until the reminder moment; for the 09:45 example, running at 09:40 gives
        // 300000 ms.
        long startMillis = dateTime.getMillis() - System.currentTimeMillis();

        if (startMillis <= 0) {
            return null;
        }

        // setUpdateCurrent(false) keeps earlier pending jobs under the same tag, so each reminder
        // gets its own job.
        return new JobRequest.Builder(TAG)
                .setExact(startMillis)
                .setExtras(extras)
                .setUpdateCurrent(false)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        PersistableBundleCompat extras = params.getExtras();
        long conferenceId = extras.getLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", 0);
        long moduleId = extras.getLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", 0);
        String uuidString = extras.getString("com.lanvovia.anyevent.extras.EXTRA_EVENT_REMINDER_ID", "");
        UUID eventReminderId = UUID.fromString(uuidString);

        // Failing here stops before any ModuleNotification is stored, so nothing is saved for a
        // suppressed reminder.
        if (!canShowNotification(conferenceId)) {
            Timber.v("Notification for event reminders is disabled");
            return Result.FAILURE;
        }

        ApplicationComponent applicationComponent = AnyEventApplication.get(getContext()).getComponent();

        EventReminder eventReminder = applicationComponent.dataStore().findByKey(EventReminder.class, eventReminderId);
        // A reminder deleted or cleared after scheduling ends the job without posting anything.
        if (eventReminder == null || eventReminder.getReminder() == null) {
            return Result.FAILURE;
        }

        DataManager dataManager = applicationComponent.dataManager();
        // The record must be saved first because its notification id is the request code for both
        // pending intents and the id passed to notify.
        ModuleNotification moduleNotification = createModuleNotification(conferenceId, moduleId, eventReminderId.toString(), dataManager);
        showNotification(eventReminder, moduleNotification);
        return Result.SUCCESS;
    }

    private void showNotification(@NonNull EventReminder eventReminder, @NonNull ModuleNotification moduleNotification) {
        Context context = getContext();
        Intent handleIntent = ModuleNotificationHandler.getIntent(getContext(), moduleNotification);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, and each notification gets its own id from the data manager.
        PendingIntent contentIntent = PendingIntent.getBroadcast(getContext(), moduleNotification.getNotificationId(), handleIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = Notifications.getDefaultNotification(context)
                .setDeleteIntent(createDeletePendingIntent(moduleNotification))
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(getStyle(eventReminder.getEvent()))
                .setGroupSummary(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE);

        Notifications.notify(context, moduleNotification.getNotificationId(), notification);
    }

    private boolean canShowNotification(long conferenceId) {
        AnyEventApplication application = AnyEventApplication.get(getContext());
        // No notification is posted while the app is in the foreground; onRunJob then reports
        // failure.
        if (application.isForeground()) {
            return false;
        }

        ApplicationComponent applicationComponent = application.getComponent();
        try {
            return applicationComponent.dataManager()
                    .getSettingsDataManager().isEventRemindersNotificationEnabled(conferenceId);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @NonNull
    private NotificationCompat.Style getStyle(@NonNull Event event) {
        Context context = getContext();
        String eventStartTimeText = EventDateTimeFormatter.formatTime(context, event.getStartTime());
        EventLocationLink locationLink = event.getLocationLink();
        // Uses the template with the location name only when the event has a location link; both
        // templates take the formatted start time first.
        String text = (locationLink == null)
                ? context.getString(R.string.event_reminder_notification_text, eventStartTimeText)
                : context.getString(R.string.event_reminder_notification_text_with_location, eventStartTimeText, locationLink.getName());

        return new NotificationCompat.BigTextStyle()
                .setBigContentTitle(event.getName())
                .bigText(text);
    }

    @NonNull
    private PendingIntent createDeletePendingIntent(@NonNull ModuleNotification notification) {
        Context context = getContext();
        return PendingIntent.getBroadcast(context, notification.getNotificationId(),
                ModuleNotificationCleaner.getDeleteIntent(context, notification),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @NonNull
    private ModuleNotification createModuleNotification(long conferenceId, long moduleId, @NonNull String eventReminderId, DataManager dataManager) {
        // blockingGet waits on the job thread for the next free notification id, then saving
        // blocks too, so the record exists before the notification can be tapped or dismissed.
        Integer notificationId = dataManager.getNextModuleNotificationId().blockingGet();
        ModuleNotification moduleNotification = new ModuleNotification();
        moduleNotification.setConferenceId(conferenceId);
        moduleNotification.setModuleId(moduleId);
        moduleNotification.setModuleType(ModuleType.SCHEDULE);
        moduleNotification.setNotificationId(notificationId);
        // The reminder UUID string is the entity id, tying the stored record to this reminder
        // under the SCHEDULE module type.
        moduleNotification.setEntityId(eventReminderId);

        dataManager.saveNotification(moduleNotification).blockingGet();
        return moduleNotification;
    }

}
