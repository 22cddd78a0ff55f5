/*
 * Runs Bluetooth beacon proximity scanning as a foreground service and turns zone entries into
 * check-in notifications whose buttons send intents back into the same service. Every request
 * arrives as an intent through onStartCommand. Start and stop intents add or remove a conference's
 * zones, and notification buttons check in or cancel for a conference or an event. The observed
 * zones live in mZones and are watched through one lazily built ProximityObserver. Each change
 * stops the current observation handle, then restarts observing with the whole list or stops the
 * service when the list is empty. Data comes from the app's DataManager, mostly through blocking
 * calls on the calling thread.
 */
package com.lanvovia.anyevent.geofence;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.util.Beacons;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.Notifications;
import com.estimote.proximity_sdk.api.EstimoteCloudCredentials;
import com.estimote.proximity_sdk.api.ProximityObserver;
import com.estimote.proximity_sdk.api.ProximityObserverBuilder;
import com.estimote.proximity_sdk.api.ProximityZone;
import com.estimote.proximity_sdk.api.ProximityZoneBuilder;
import com.estimote.proximity_sdk.api.ProximityZoneContext;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;

import timber.log.Timber;

public class BeaconBackgroundService extends Service {

    private static final String ACTION_START_FOREGROUND_SERVICE = "com.tipmedcom.cony.mobile.ACTION_START_FOREGROUND_SERVICE";
    private static final String ACTION_STOP_FOREGROUND_SERVICE = "com.tipmedcom.cony.mobile.ACTION_STOP_FOREGROUND_SERVICE";

    private static final String ACTION_CHECK_IN_CONFERENCE = "com.tipmedcom.cony.mobile.ACTION_CHECK_IN_CONFERENCE";
    private static final String ACTION_CANCEL_CONFERENCE = "com.tipmedcom.cony.mobile.ACTION_CANCEL_CONFERENCE";

    private static final String ACTION_CHECK_IN_EVENT = "com.tipmedcom.cony.mobile.ACTION_CHECK_IN_EVENT";
    private static final String ACTION_CANCEL_EVENT = "com.tipmedcom.cony.mobile.ACTION_CANCEL_EVENT";

    private static final String EXTRA_CONFERENCE_ID = "com.tipmedcom.cony.mobile.EXTRA_CONFERENCE_ID";
    private static final String EXTRA_EVENT_ID = "com.tipmedcom.cony.mobile.EXTRA_EVENT_ID";

    private static final String CHECK_IN_CHANNEL = "CHECK_IN_CHANNEL";
    private static final String FOREGROUND_BEACON_SCAN_CHANNEL = "FOREGROUND_BEACON_SCAN_CHANNEL";

    /**
     * Fixed id for the scanning notification; conference and event notifications get ids offset
     * from NOTIFICATION_ID_BASE instead.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 456;
    /**
     * Offset added to a conference id or an event UUID hash code to form a notification id;
     * conference 42 gets id 1000042.
     */
    private static final int NOTIFICATION_ID_BASE = 1000000;

    /**
     * Range handed to inCustomRange for the conference zone; event zones use the next constant,
     * which has the same value.
     */
    private static final double DISTANCE_TO_CONFERENCE_BEACON_ZONE = 20;
    private static final double DISTANCE_TO_EVENT_BEACON_ZONE = 20;

    /**
     * Built on first use by getBeaconsObserver and reused for every later restart of observation.
     */
    @Nullable
    private ProximityObserver mProximityObserver;

    /**
     * Zones currently observed, each identified by its tag. startForegroundService checks tags
     * before adding, so a conference has at most one conference zone and one event zone here.
     */
    private List<ProximityZone> mZones = new ArrayList<>();

    /**
     * Handle of the running observation, null until the first one starts. It is stopped before
     * every restart because startObserving is always given the full mZones list.
     */
    private ProximityObserver.Handler mHandler;

    /**
     * Sends a start request for the conference through onStartCommand; the service re-reads the
     * conference and adds only the zones it still lacks, so repeated calls add no duplicates.
     */
    public static void startService(@NonNull Context context, long conferenceId) {
        Intent intentStart = new Intent(context, BeaconBackgroundService.class);
        intentStart.setAction(ACTION_START_FOREGROUND_SERVICE);
        intentStart.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        context.startService(intentStart);
    }

    /**
     * Removes only the zones tagged for this conference; zones of other conferences keep being
     * observed.
     */
    public static void stopService(@NonNull Context context, long conferenceId) {
        Intent intentStop = new Intent(context, BeaconBackgroundService.class);
        intentStop.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        intentStop.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        context.startService(intentStop);
    }

    /**
     * With no id extra the service reads -1 and drops every zone, which ends the service.
     */
    public static void stopService(@NonNull Context context) {
        Intent intentStop = new Intent(context, BeaconBackgroundService.class);
        intentStop.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        context.startService(intentStop);
    }

    /**
     * Uses the same id formula as the posting side, so it dismisses the notification posted for
     * this conference.
     */
    public static void clearCheckInConferenceNotification(@NonNull Context context, long conferenceId) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(getConferenceNotificationId(conferenceId));
    }

    /**
     * A null id is ignored, so callers may pass the result of getEventId unchecked.
     */
    public static void clearCheckInEventNotification(@NonNull Context context, @Nullable UUID eventId) {
        if (eventId != null) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancel(getEventNotificationId(eventId));
        }
    }

    /**
     * A null intent, which the system may pass when it restarts a service, is ignored. A missing
     * id extra reaches the handlers as -1 or null, and they treat that as a no-op, except the stop
     * handler, where -1 means all zones.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getAction()) {
                case ACTION_START_FOREGROUND_SERVICE:
                    startForegroundService(getConferenceId(intent));
                    break;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    stopForegroundService(getConferenceId(intent));
                    break;
                case ACTION_CHECK_IN_CONFERENCE:
                    checkInConference(getConferenceId(intent));
                    break;
                case ACTION_CANCEL_CONFERENCE:
                    cancelCheckInConference(getConferenceId(intent));
                    break;
                case ACTION_CHECK_IN_EVENT:
                    checkInEvent(getEventId(intent));
                    break;
                case ACTION_CANCEL_EVENT:
                    cancelCheckInEvent(getEventId(intent));
                    break;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //region Util

    private static int getConferenceNotificationId(@NonNull Long conferenceId) {
        // intValue keeps the low 32 bits of the id before the offset is added; for example, 42
        // gives 1000042.
        return NOTIFICATION_ID_BASE + conferenceId.intValue();
    }

    private static int getEventNotificationId(@NonNull UUID eventId) {
        // This is int arithmetic, so a large hash code wraps around, and UUIDs with equal hash
        // codes map to the same notification id.
        return NOTIFICATION_ID_BASE + eventId.hashCode();
    }

    private long getConferenceId(@NonNull Intent intent) {
        // -1 marks a missing extra, and every conference handler checks for it.
        return intent.getLongExtra(EXTRA_CONFERENCE_ID, -1);
    }

    @Nullable
    private UUID getEventId(@NonNull Intent intent) {
        // showEventNotification stores the UUID as a Serializable extra, so this cast matches what
        // was put.
        return (UUID) intent.getSerializableExtra(EXTRA_EVENT_ID);
    }

    //endregion

    //region Check in conference

    private void checkInConference(long conferenceId) {
        // -1 means the intent carried no conference id.
        if (conferenceId == -1) {
            return;
        }
        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        // The conference is made current before the server call starts.
        dataManager.changeCurrentConference(conferenceId);
        // The server call runs on an io thread and its success is handled back on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Completes asynchronously: on success the conference zone and its notification are
        // removed before the dashboard opens, and errors are only logged.
        dataManager.checkInConference(conferenceId)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> mainHandler.post(() -> {
                    removeConferenceZone(conferenceId);
                    startActivity(DashboardActivity.getStartIntent(this, true));
                }), error -> Timber.e(error));
    }

    /**
     * Returns at once when the intent carried no conference id.
     */
    private void cancelCheckInConference(long conferenceId) {
        if (conferenceId == -1) {
            return;
        }
        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        // blockingGet on this call yields the error or null and blocks the calling thread until
        // the server call ends. Only success removes the zone.
        Throwable error = dataManager.cancelCheckInConference(conferenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet();
        if (error != null) {
            Timber.e(error);
        } else {
            removeConferenceZone(conferenceId);
        }
    }

    private void cancelCheckInEvent(@Nullable UUID eventId) {
        if (eventId == null) {
            return;
        }
        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        // Same blocking pattern, but success only dismisses the event notification; the event zone
        // stays observed.
        Throwable error = dataManager.cancelCheckInEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet();
        if (error != null) {
            Timber.e(error);
        } else {
            clearCheckInEventNotification(this, eventId);
        }
    }

    /**
     * Stops observation, drops the zone whose tag is this conference's conference tag, and then
     * sends itself a start request. That request re-reads the conference and the attendee profile
     * and restarts observing the remaining zones, adding the conference zone back only if the
     * conference and profile flags still call for it.
     */
    private void removeConferenceZone(long conferenceId) {
        if (mHandler != null) {
            mHandler.stop();
        }
        String conferenceBeaconTag = Beacons.getConferenceBeaconsTag(conferenceId);
        final int index = IterableUtils.indexOf(mZones, zone -> zone.getTag().equals(conferenceBeaconTag));
        if (index != -1) {
            mZones.remove(index);
        }
        // Restarting goes through onStartCommand rather than startObserving directly, so the start
        // logic decides what is observed.
        startService(this, conferenceId);
        clearCheckInConferenceNotification(this, conferenceId);
    }

    private void checkInEvent(@Nullable UUID eventId) {
        if (eventId == null) {
            return;
        }
        ApplicationComponent component = AnyEventApplication.get(this).getComponent();
        DataManager dataManager = component.dataManager();
        // Walks event, then schedule module, then its module, then conference, to find the
        // conference id and the attendee profile for it.
        Event event = dataManager.getEvent(eventId).blockingGet();
        ScheduleModule schedule = event.getModule();
        long scheduleId = schedule.getId();
        long conferenceId = schedule.getModule().getConference().getId();
        AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conferenceId).blockingGet();

        // Private attendees are not joined; tapping check-in is handled like tapping cancel.
        if (attendeeProfile.isPrivateAttendee()) {
            cancelCheckInEvent(eventId);
            return;
        }

        dataManager.changeCurrentConference(conferenceId);

        Intent intent;
        // A full event is not joined: the attempt is logged to analytics and the details screen
        // opens with the full-capacity message.
        if (Event.isFull(event)) {
            component.analytics().logCheckInToFullEvent(scheduleId, eventId);

            clearCheckInEventNotification(this, eventId);

            String message = getString(R.string.event_details_message_full_capacity);
            intent = EventDetailsActivity.getStartIntent(this, eventId, message);
        } else {
            // Blocking join. A null result leaves the notification in place and opens nothing.
            Event result = dataManager.joinEvent(scheduleId, eventId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingGet();
            if (result != null) {

                SyncActions.syncNow();

                clearCheckInEventNotification(this, eventId);

                EventAttendee eventAttendee = dataManager.getEventAttendee(result, attendeeProfile.getId());
                // If the join left the attendee in REQUESTED status, the details screen gets the
                // requested message; otherwise it gets no message.
                String message = eventAttendee != null && EventAttendeeStatus.REQUESTED.equals(eventAttendee.getStatus())
                        ? getString(R.string.event_details_message_requested_attendee)
                        : null;
                intent = EventDetailsActivity.getStartIntent(this, eventId, message);
            } else {
                return;
            }
        }
        // Needed because the activity is started from a service context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //endregion

    //region Start foreground

    private void startForegroundService(long conferenceId) {
        Timber.d("Start foreground service for conference %d", conferenceId);

        // -1 means the intent carried no conference id.
        if (conferenceId == -1) {
            return;
        }

        // The scanning notification goes up before the blocking loads, so the service is in the
        // foreground even when no zone turns out to be needed; the empty-list branch below takes
        // it down again.
        showForegroundNotification();

        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        Conference conference = dataManager.getConference(conferenceId).blockingGet();
        AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conferenceId).blockingGet();

        String conferenceBeaconsTag = Beacons.getConferenceBeaconsTag(conferenceId);
        String eventBeaconsTag = Beacons.getEventBeaconsTag(conferenceId);

        // The conference zone is wanted while conference check-in is allowed, the attendee has not
        // checked in and check-in was not cancelled. The event zone is wanted while event check-in
        // is allowed and the attendee is not private. For example, a checked-in, non-private
        // attendee with both conference flags on gets only the event zone.
        boolean needAddConferenceZone = conference.isAllowCheckIn()
                && !attendeeProfile.isCheckIn()
                && !conference.isCheckInCancelled();
        boolean needAddEventZone = conference.isAllowCheckInEvent()
                && !attendeeProfile.isPrivateAttendee();

        // A zone already in the list cancels re-adding its kind, so repeated start requests never
        // duplicate zones.
        for (ProximityZone zone : mZones) {
            String tag = zone.getTag();
            if (conferenceBeaconsTag.equals(tag)) {
                needAddConferenceZone = false;
            } else if (eventBeaconsTag.equals(tag)) {
                needAddEventZone = false;
            }
        }

        if (needAddConferenceZone) {
            ProximityZone conferenceZone = new ProximityZoneBuilder()
                    .forTag(conferenceBeaconsTag)
                    .inCustomRange(DISTANCE_TO_CONFERENCE_BEACON_ZONE)
                    .onEnter(context -> {
                        onEnterToConferenceBeaconZone(context);
                        return null;
                    })
                    .onExit(context -> {
                        // The conference id for the notification is recovered from the zone tag.
                        String tag = context.getTag();
                        BeaconBackgroundService.clearCheckInConferenceNotification(this, Beacons.getConferenceByTag(tag));
                        Timber.d("Exit from zone with beacons %s", tag);
                        return null;
                    })
                    .build();
            mZones.add(conferenceZone);
        }

        if (needAddEventZone) {
            ProximityZone eventZone = new ProximityZoneBuilder()
                    .forTag(eventBeaconsTag)
                    .inCustomRange(DISTANCE_TO_EVENT_BEACON_ZONE)
                    .onEnter(context -> {
                        onEnterToEventBeaconZone(context);
                        return null;
                    })
                    .onExit(context -> {
                        onExitFromEventBeaconZone(context);
                        return null;
                    })
                    .build();
            mZones.add(eventZone);
        }

        // The earlier observation is stopped first, so only one handle observes mZones at a time.
        if (mHandler != null) {
            mHandler.stop();
        }
        // With nothing to observe, the service leaves the foreground and stops.
        if (mZones.isEmpty()) {
            stopForegroundService();
        } else {
            mHandler = getBeaconsObserver().startObserving(mZones);
        }
    }

    /**
     * The SDK reports errors to the onError callback, where they are only logged. Balanced power
     * mode is used, and secure monitoring and telemetry reporting are turned off.
     */
    private ProximityObserver getBeaconsObserver() {
        if (mProximityObserver == null) {
            final EstimoteCloudCredentials cloudCredentials =
                    new EstimoteCloudCredentials("YOUR_ESTIMOTE_APP_ID", "YOUR_ESTIMOTE_APP_TOKEN");

            mProximityObserver =
                    new ProximityObserverBuilder(this, cloudCredentials)
                            .onError(error -> {
                                Timber.e(error);
                                return null;
                            })
                            .withBalancedPowerMode()
                            .withEstimoteSecureMonitoringDisabled()
                            .withTelemetryReportingDisabled()
                            .build();
        }

        return mProximityObserver;
    }

    private void showForegroundNotification() {
        Notification notification = createForegroundNotification();
        startForeground(FOREGROUND_NOTIFICATION_ID, notification);
    }

    /**
     * Both buttons route back into this service. Their PendingIntents take the notification id as
     * request code, so each notification's buttons keep their own id extra.
     */
    private void showNotification(@NonNull String title, @NonNull String content,
                                  @NonNull Intent actionIntent, @NonNull Intent cancelIntent,
                                  int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHECK_IN_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        Notifications.setSound(this, builder);

        // Both PendingIntents share the request code but stay distinct because their intents carry
        // different actions; FLAG_UPDATE_CURRENT replaces the extras of a matching earlier
        // PendingIntent.
        PendingIntent actionPendingIntent = PendingIntent.getService(this, notificationId,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_check_in_black_24dp,
                getString(R.string.action_check_in),
                actionPendingIntent));

        PendingIntent cancelPendingIntent = PendingIntent.getService(this, notificationId,
                cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_cancel_black_24dp,
                getString(R.string.action_cancel),
                cancelPendingIntent));

        Notifications.notify(getApplicationContext(), notificationId, builder);
    }

    /**
     * Recovers the conference id from the zone tag and loads the conference, blocking, only for
     * its name. The notification's buttons then carry that id back as check-in or cancel intents.
     */
    private void onEnterToConferenceBeaconZone(@NonNull ProximityZoneContext context) {
        String tag = context.getTag();
        Timber.d("Enter to zone with beacons %s", tag);
        long conferenceId = Beacons.getConferenceByTag(tag);

        Conference conference = AnyEventApplication.get(this).getComponent().dataManager()
                .getConference(conferenceId).blockingGet();
        String title = getString(R.string.conference_check_in_title);
        String content = getString(R.string.conference_check_in_message, conference.getName());

        Intent actionIntent = new Intent(this, BeaconBackgroundService.class);
        actionIntent.setAction(ACTION_CHECK_IN_CONFERENCE);
        actionIntent.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        Intent cancelIntent = new Intent(this, BeaconBackgroundService.class);
        cancelIntent.setAction(ACTION_CANCEL_CONFERENCE);
        cancelIntent.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        showNotification(title, content, actionIntent, cancelIntent, getConferenceNotificationId(conferenceId));
    }

    private void onEnterToEventBeaconZone(@NonNull ProximityZoneContext zoneContext) {
        Timber.d("Enter to zone with beacons %s", zoneContext.getTag());

        Collection<UUID> eventIds = getEventIdsFromAttachment(zoneContext);

        ArrayList<UUID> eventIdsList = new ArrayList<>(eventIds);
        // Each listed event is offered separately; showEventNotification decides whether a
        // notification is actually posted.
        for (UUID eventId : eventIdsList) {
            showEventNotification(eventId);
        }
    }

    @NonNull
    private Collection<UUID> getEventIdsFromAttachment(@NonNull ProximityZoneContext zoneContext) {
        // The attachment is a comma-separated list of UUIDs, so "a,b" gives two ids. Each entry
        // goes straight to UUID.fromString, so an entry with spaces or in a bad format throws
        // IllegalArgumentException.
        String attachmentEventIds = zoneContext.getAttachments().get("eventIDs");
        String[] eventIds = attachmentEventIds.split(",");
        Collection<UUID> eventIdsList = new ArrayList<>(eventIds.length);
        for (String eventId : eventIds) {
            eventIdsList.add(UUID.fromString(eventId));
        }

        return eventIdsList;
    }

    private void showEventNotification(@NonNull UUID eventId) {
        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        Event event = dataManager.getEvent(eventId).blockingGet();
        ScheduleModule module = event.getModule();
        long conferenceId = module.getModule().getConference().getId();
        AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conferenceId).blockingGet();
        EventAttendee eventAttendee = dataManager.getEventAttendee(event, attendeeProfile.getId());
        boolean eventSettingActionRequired = module.isAllowAttendEvents();

        // No notification is posted when check-in for the event was cancelled, the attendee
        // already has an attendee record for it, the module does not allow attending events, or
        // Event.isTbd is true.
        if (event.isCheckInCancelled() || eventAttendee != null
                || !eventSettingActionRequired || Event.isTbd(event)) {
            return;
        }

        String title = getString(R.string.event_check_in_title);
        String date = EventDateTimeFormatter.formatDateTime(this, event);
        String content = getString(R.string.event_check_in_message, event.getName(), date);

        Intent actionIntent = new Intent(this, BeaconBackgroundService.class);
        actionIntent.setAction(ACTION_CHECK_IN_EVENT);
        // The UUID is stored as a Serializable extra and read back by getEventId.
        actionIntent.putExtra(EXTRA_EVENT_ID, eventId);
        Intent cancelIntent = new Intent(this, BeaconBackgroundService.class);
        cancelIntent.setAction(ACTION_CANCEL_EVENT);
        cancelIntent.putExtra(EXTRA_EVENT_ID, eventId);
        showNotification(title, content, actionIntent, cancelIntent, getEventNotificationId(eventId));
    }

    private void onExitFromEventBeaconZone(@NonNull ProximityZoneContext context) {
        Timber.d("Exit from zone with beacons %s", context.getTag());

        // Dismisses the notification of every event listed on the beacon, whether or not one was
        // posted.
        Collection<UUID> eventIds = getEventIdsFromAttachment(context);
        ArrayList<UUID> eventsIdsList = new ArrayList<>(eventIds);
        for (UUID eventId : eventsIdsList) {
            clearCheckInEventNotification(this, eventId);
        }
    }

    private Notification createForegroundNotification() {
        String title = getString(R.string.conference_check_in_scan_title);
        String content = getString(R.string.conference_check_in_scan_message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
                FOREGROUND_BEACON_SCAN_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSound(null);

        // The stop button's intent carries no conference id, so the service reads -1, drops every
        // zone and stops.
        Intent actionIntent = new Intent(this, BeaconBackgroundService.class);
        actionIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        PendingIntent cancelPendingIntent = PendingIntent.getService(this, 0,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(new NotificationCompat.Action(R.drawable.ic_cancel_black_24dp,
                getString(R.string.action_stop_scan),
                cancelPendingIntent));

        return builder.build();
    }

    //endregion

    //region Stop foreground

    private void stopForegroundService(long conferenceId) {
        Timber.d("Stop foreground service for conference %d", conferenceId);

        // Observation is stopped before the list changes and is restarted below with whatever
        // remains.
        if (mHandler != null) {
            mHandler.stop();
        }
        if (conferenceId == -1) {
            mZones.clear();
        } else {
            // A zone matches when its tag equals this conference's conference tag or event tag.
            CollectionUtils.filter(mZones, zone -> !zone.getTag().equals(Beacons.getConferenceBeaconsTag(conferenceId))
                    && !zone.getTag().equals(Beacons.getEventBeaconsTag(conferenceId)));
        }
        if (mZones.isEmpty()) {
            stopForegroundService();
        } else {
            mHandler = getBeaconsObserver().startObserving(mZones);
        }
    }

    private void stopForegroundService() {
        Timber.d("Stop foreground service.");
        // stopForeground(true) also removes the scanning notification before stopSelf ends the
        // service.
        stopForeground(true);
        stopSelf();
    }

    //endregion
}
