/*
 * Builds the intent Play Services delivers on a geofence transition and hands it to
 * GeofenceTransitionsIntentService. It checks the service start that follows for the conference
 * named by the geofence's request id. Enter starts BeaconBackgroundService with that conference
 * id, exit stops it, and dwell starts nothing.
 */
package com.lanvovia.anyevent.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A geofence transition from Play Services starts or stops the beacon scan of its conference. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTransitionsIntentServiceTest {
    private static final String CONFERENCE = String.valueOf(SignedInConference.CONFERENCE_ID);

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    /** The intent as Play Services sends it: the transition and the triggering geofences. */
    private static Intent transition(int type, String conferenceId) {
        // The request id carries the conference id; the region and timing values only make a valid
        // Geofence.
        Geofence geofence = new Geofence.Builder().setRequestId(conferenceId)
                .setCircularRegion(53.5461, 9.9661, 2000f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(type).setLoiteringDelay(5000).build();
        // The geofence is marshalled to bytes because the intent carries its triggering geofences
        // as a list of byte arrays under the location API's extra key.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list);
    }

    private static Intent handle(Intent intent) {
        GeofenceTransitionsIntentService service = Robolectric.setupService(GeofenceTransitionsIntentService.class);
        service.onHandleIntent(intent);
        // Returns null when the service started nothing, which the dwell check relies on.
        return shadowOf(service).getNextStartedService();
    }

    @Test
    public void enteringAndLeavingTheVenueStartsAndStopsItsBeaconScan() {
        Intent start = handle(transition(Geofence.GEOFENCE_TRANSITION_ENTER, CONFERENCE));
        assertEquals(BeaconBackgroundService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.tipmedcom.cony.mobile.ACTION_START_FOREGROUND_SERVICE", start.getAction());
        // -1 is returned when the extra is missing, so a lost id fails this check.
        assertEquals(SignedInConference.CONFERENCE_ID, start.getLongExtra("com.tipmedcom.cony.mobile.EXTRA_CONFERENCE_ID", -1));

        Intent stop = handle(transition(Geofence.GEOFENCE_TRANSITION_EXIT, CONFERENCE));
        assertEquals("com.tipmedcom.cony.mobile.ACTION_STOP_FOREGROUND_SERVICE", stop.getAction());

        // A dwell transition is expected to start no service at all.
        assertNull(handle(transition(Geofence.GEOFENCE_TRANSITION_DWELL, CONFERENCE)));
    }
}
