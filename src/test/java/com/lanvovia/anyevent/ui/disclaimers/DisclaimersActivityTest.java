/*
 * Drives the disclaimers screen for the seeded conference after the clone has been fetched.
 * Agreeing from the menu must record acceptance on the server and start the dashboard. In the
 * second test the backend's HTTP server answers 503 for the conference's banners, which entry
 * downloads. Agreeing must then end the loading dialog without starting any screen and leave the
 * current conference and attendee ids unchanged. The failing route is removed in a finally block,
 * because the backend runs for the whole class.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.sun.net.httpserver.HttpServer;
import com.syrerel.api.ConferencesApi;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The user reads the conference's disclaimer, agrees, and the server records it before entry. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimersActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void agreeingToTheDisclaimerRecordsItAndEntersTheConference() throws Exception {
        ApplicationComponent component = SignedInConference.signIn();
        DataManager dataManager = component.dataManager();
        dataManager.getClone(true).blockingGet();
        Activity screen = Robolectric.buildActivity(DisclaimersActivity.class, DisclaimersActivity.getStartIntent(
                SignedInConference.context(), dataManager.getOrCreateDisclaimers(SignedInConference.CONFERENCE_ID).blockingGet(),
                SignedInConference.CONFERENCE_ID)).setup().get();
        // The title comes from the seeded disclaimer.
        assertEquals("House rules", screen.getTitle().toString());

        shadowOf(screen).clickMenuItem(R.id.actionAgreeWithDisclaimer);
        Intent next = SignedInConference.awaitNextActivity(screen);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // Asks the server itself, through the app's API client, whether the acceptance was stored,
        // rather than relying on local state.
        assertTrue(component.apiClient().createService(ConferencesApi.class).getConference(SignedInConference.CONFERENCE_ID).execute()
                .body().isDisclaimersAccepted());
    }

    @Test
    public void agreeingWhenTheBannersFailLeavesTheCurrentAttendeeAsItWas() throws Exception {
        ApplicationComponent component = SignedInConference.signIn();
        DataManager dataManager = component.dataManager();
        dataManager.getClone(true).blockingGet();
        // Read before agreeing, to compare once the entry has failed.
        long attendeeId = dataManager.getCurrentAttendeeId();
        long conferenceId = dataManager.getCurrentConferenceId();
        Activity screen = Robolectric.buildActivity(DisclaimersActivity.class, DisclaimersActivity.getStartIntent(
                SignedInConference.context(), dataManager.getOrCreateDisclaimers(SignedInConference.CONFERENCE_ID).blockingGet(),
                SignedInConference.CONFERENCE_ID)).setup().get();
        // The server fails the banners, which the first entry into the conference downloads.
        Field field = BackendStandIn.class.getDeclaredField("server");
        // The backend keeps its HttpServer in a private field named "server", so reflection is
        // needed to add a route to it.
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(AppStarter.backend());
        // HttpServer picks the context with the longest matching path prefix. This route therefore
        // takes every banners request for the conference ahead of the normal handler.
        String banners = "/api/v1/conferences/" + SignedInConference.CONFERENCE_ID + "/banners/";
        server.createContext(banners, exchange -> {
            // A length of -1 sends the 503 with no body, and closing the exchange ends the
            // response.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        try {
            shadowOf(screen).clickMenuItem(R.id.actionAgreeWithDisclaimer);
            // The dialog is captured as soon as agreeing shows it, so its closing can be watched.
            Dialog loading = ShadowDialog.getLatestDialog();
            // Polls up to 200 times, idling the main looper with a 50 ms sleep in between, which
            // gives the failed entry about 10 s to dismiss the dialog.
            for (int i = 0; i < 200 && loading.isShowing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Both conditions are needed: the dialog also closes on success, and only the lack of
            // a started screen shows that entry failed.
            assertTrue(!loading.isShowing() && shadowOf(screen).getNextStartedActivity() == null);
        } finally {
            server.removeContext(banners);
        }

        // A failed entry must not switch the current conference or attendee.
        assertEquals(conferenceId, dataManager.getCurrentConferenceId());
        assertEquals(attendeeId, dataManager.getCurrentAttendeeId());
    }
}
