/*
 * Runs BeaconBackgroundService for a conference, fires its proximity zones' enter and exit actions
 * by reflection, and checks the check-in notifications and their buttons. startScan() calls the
 * service's static start method, then hands the intent that call started to onStartCommand, so the
 * service sets itself up. act() finds zones by tag in the service's private mZones list. It
 * invokes each matching zone's stored SDK callback with a context whose "eventIDs" attachment
 * lists session ids. posted() returns every notification the manager holds.
 */
package com.lanvovia.anyevent.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.estimote.proximity_sdk.api.ProximityZone;
import com.estimote.proximity_sdk.api.ProximityZoneContext;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.util.Beacons;

import kotlin.jvm.functions.Function1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The beacon scan that the dashboard starts for the entered conference: its zones' check-in prompts and buttons. */
@RunWith(RobolectricTestRunner.class)
public class BeaconBackgroundServiceTest {
    /**
     * Session ids passed, comma-joined, as the event zone's eventIDs; only the first is expected
     * to get a check-in.
     */
    private static final UUID FIRST_SESSION = UUID.fromString("6f1c2a4e-0b7d-4c53-9a51-1d2e3f405102");
    private static final UUID SECOND_SESSION = UUID.fromString("6f1c2a4e-0b7d-4c53-9a51-1d2e3f405103");

    /**
     * Starts the backend once for the whole class, before the first test runs.
     */
    @BeforeClass
    public static void startBackend() {
        AppStarter.startBackend();
    }

    /** Starts the scan of the entered conference, as the dashboard does. */
    private static BeaconBackgroundService startScan() {
        return startScan(SignedInConference.CONFERENCE_ID);
    }

    private static BeaconBackgroundService startScan(long conferenceId) {
        // Under Robolectric, startService only records the intent; passing that intent to
        // onStartCommand runs the start on this service object.
        BeaconBackgroundService service = Robolectric.setupService(BeaconBackgroundService.class);
        BeaconBackgroundService.startService(SignedInConference.context(), conferenceId);
        // Start id 1; the check-in test later delivers its button's intent with start id 2.
        service.onStartCommand(shadowOf(SignedInConference.context()).getNextStartedService(), 0, 1);
        return service;
    }

    /** Runs the service's enter action of the zone with this tag, as the beacon SDK does when its beacon shows. */
    private static void enter(BeaconBackgroundService service, String tag, String eventIds) throws ReflectiveOperationException {
        act(service, tag, eventIds, "mOnEnter");
    }

    /** Runs the zone's enter ("mOnEnter") or exit ("mOnExit") action, as the beacon SDK does. */
    @SuppressWarnings("unchecked")
    private static void act(BeaconBackgroundService service, String tag, String eventIds, String action) throws ReflectiveOperationException {
        // mZones is private to the service, and mOnEnter and mOnExit are private to the SDK's
        // zone. Reflection reaches them, and a renamed field makes getDeclaredField throw.
        Field zones = BeaconBackgroundService.class.getDeclaredField("mZones");
        Field run = ProximityZone.class.getDeclaredField(action);
        zones.setAccessible(true);
        run.setAccessible(true);
        // Every zone with a matching tag gets the action. If none matches, nothing runs, and the
        // caller finds no new notification.
        for (ProximityZone zone : (List<ProximityZone>) zones.get(service)) {
            if (zone.getTag().equals(tag)) {
                ((Function1<ProximityZoneContext, ?>) run.get(zone))
                        .invoke(new ProximityZoneContext(tag, Collections.singletonMap("eventIDs", eventIds)));
            }
        }
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) SignedInConference.context().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void enteringTheConferenceZonePostsItsCheckInNotification() throws Exception {
        SignedInConference.enterAndSync();
        // The conference zone is entered with an empty eventIDs value; its prompt needs no
        // sessions.
        enter(startScan(), Beacons.getConferenceBeaconsTag(SignedInConference.CONFERENCE_ID), "");

        List<String> posted = new ArrayList<>();
        for (Notification notification : posted()) {
            // Joins title and text as "title: text", the form the assertion below compares.
            posted.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        }
        // On failure, the message lists every posted notification.
        assertTrue(posted.toString(), posted.contains("Check in to the event: You are at Harbour Tech Summit. Check in now?"));
    }

    @Test
    public void checkInOnTheFirstOfTwoSessionPromptsChecksInToTheFirst() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        DataManager dataManager = component.dataManager();
        Conference conference = dataManager.getConference(SignedInConference.CONFERENCE_ID).blockingGet();
        // Event check-in is switched on in local data before startScan() runs.
        conference.setAllowCheckInEvent(true);
        component.dataStore().update(conference);

        BeaconBackgroundService service = startScan();
        // Two sessions in one zone's attachment, each expected to get its own prompt.
        enter(service, Beacons.getEventBeaconsTag(SignedInConference.CONFERENCE_ID), FIRST_SESSION + "," + SECOND_SESSION);

        // The first session's prompt is picked by its text prefix; if several match, the last one
        // wins. If none matches, first stays null and the next line throws.
        Notification first = null;
        for (Notification shown : posted()) {
            if (shadowOf(shown).getContentText().toString().startsWith("Check in to Offline-first mobile apps")) {
                first = shown;
            }
        }
        assertEquals("Check in", first.actions[0].title.toString());
        // Sending the button's PendingIntent only records the service start; the next lines
        // deliver it to the running service.
        first.actions[0].actionIntent.send();
        Intent checkIn = shadowOf(SignedInConference.context()).getNextStartedService();
        service.onStartCommand(checkIn, 0, 2);

        // Check-in is read back as an event attendee for this attendee: present for the first
        // session, absent for the second.
        long attendeeId = dataManager.getAttendeeProfileByConference(SignedInConference.CONFERENCE_ID).blockingGet().getId();
        assertNotNull(dataManager.getEventAttendee(dataManager.getEvent(FIRST_SESSION).blockingGet(), attendeeId));
        assertNull(dataManager.getEventAttendee(dataManager.getEvent(SECOND_SESSION).blockingGet(), attendeeId));
    }

    @Test
    public void aConferenceWithAFiveDigitIdPromptsInItsZoneAndClearsThePromptOnLeaving() throws Exception {
        // Only signIn here: the conference and profile below are inserted straight into local
        // data, not fetched from the backend.
        ApplicationComponent component = SignedInConference.signIn();
        Conference conference = new Conference();
        // A five-digit id, unlike the seeded conference's six-digit one.
        conference.setId(41820L);
        conference.setName("Fjord Data Days");
        conference.setAllowCheckIn(true);
        conference.setAttendeeFieldsSchema(new FieldsSchema());
        component.dataStore().insert(conference);
        AttendeeProfile profile = new AttendeeProfile();
        profile.setId(1L);
        profile.setConference(conference);
        component.dataStore().insert(profile);

        BeaconBackgroundService service = startScan(41820L);
        enter(service, Beacons.getConferenceBeaconsTag(41820L), "");
        Notification prompt = null;
        for (Notification shown : posted()) {
            // String.valueOf turns a missing title into "null", so notifications without one are
            // skipped instead of failing.
            if ("Check in to the event".equals(String.valueOf(shadowOf(shown).getContentTitle()))) {
                prompt = shown;
            }
        }
        assertEquals("You are at Fjord Data Days. Check in now?", shadowOf(prompt).getContentText().toString());

        // The same zone's exit action is expected to cancel the prompt, so it is no longer among
        // the posted notifications.
        act(service, Beacons.getConferenceBeaconsTag(41820L), "", "mOnExit");
        assertFalse(posted().contains(prompt));
    }
}
