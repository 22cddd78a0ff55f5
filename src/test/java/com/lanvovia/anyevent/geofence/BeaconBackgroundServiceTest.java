package com.lanvovia.anyevent.geofence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.estimote.proximity_sdk.api.ProximityZone;
import com.estimote.proximity_sdk.api.ProximityZoneContext;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.util.Beacons;

import org.apache.commons.collections4.IterableUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The beacon scan that the dashboard starts for the entered conference, and its zones. */
@RunWith(RobolectricTestRunner.class)
public class BeaconBackgroundServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    /** What the beacon SDK does when the device comes near a zone's beacons: runs its enter action. */
    @SuppressWarnings("unchecked")
    private static void enter(ProximityZone zone) throws ReflectiveOperationException {
        Field onEnter = ProximityZone.class.getDeclaredField("mOnEnter");
        onEnter.setAccessible(true);
        ((Function1<ProximityZoneContext, Unit>) onEnter.get(zone))
                .invoke(new ProximityZoneContext(zone.getTag(), Collections.emptyMap()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void enteringTheConferenceZonePostsItsCheckInNotification() throws Exception {
        Context context = SignedInConference.enterAndSync().context();
        // As the dashboard starts the scan of the entered conference.
        BeaconBackgroundService.startService(context, SignedInConference.CONFERENCE_ID);
        Intent start = shadowOf(SignedInConference.context()).getNextStartedService();
        BeaconBackgroundService service = Robolectric.buildService(BeaconBackgroundService.class, start)
                .create().startCommand(0, 1).get();
        Field zones = BeaconBackgroundService.class.getDeclaredField("mZones");
        zones.setAccessible(true);
        String tag = Beacons.getConferenceBeaconsTag(SignedInConference.CONFERENCE_ID);

        enter(IterableUtils.find((List<ProximityZone>) zones.get(service), zone -> zone.getTag().equals(tag)));

        List<String> posted = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            posted.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
        }
        assertTrue(posted.toString(), posted.contains("Check in to the event: You are at Harbour Tech Summit. Check in now?"));
    }
}
