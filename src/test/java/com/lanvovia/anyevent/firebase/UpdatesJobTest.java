package com.lanvovia.anyevent.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.evernote.android.job.Job;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Update posts pushed while the app is in the background: their notifications, tapped. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesJobTest {
    /** The seeded posts "Cloakroom moves" and "Coffee cart". */
    private static final String CLOAKROOM_POST = "2";
    private static final String COFFEE_POST = "3";

    @BeforeClass
    public static void startBackend() {
        AppStarter.startBackend();
    }

    /** A push of the post as Firebase delivers it, and the UpdatesJob it schedules, run as the job service runs it. */
    private static void push(String post) throws Exception {
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage.Builder("cony@fcm")
                .addData("type", "updates.newUpdatePost")
                .addData("conference_id", String.valueOf(SignedInConference.CONFERENCE_ID))
                .addData("module_id", String.valueOf(SignedInConference.UPDATES_MODULE_ID))
                .addData("post_id", post)
                .build());
        assertEquals(Job.Result.SUCCESS, SignedInConference.runScheduledAside(UpdatesJob.TAG).get(0));
    }

    /** Taps the notification as the shade does; returns the page of the post screen that comes on top. */
    private static String tap(Notification notification) throws Exception {
        Activity screen = SignedInConference.tap(notification);
        assertEquals(UpdatePostDetailActivity.class, screen.getClass());
        for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return shadowOf((WebView) page.getView().findViewById(R.id.wvUpdatePostContent)).getLastLoadDataWithBaseURL().data;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void eachPostsNotificationOpensThatPost() throws Exception {
        SignedInConference.enterAndSyncAfresh();
        push(CLOAKROOM_POST);
        push(COFFEE_POST);
        Notification cloakroom = SignedInConference.shownNotification("Cloakroom moves");
        Notification coffee = SignedInConference.shownNotification("Coffee cart");

        String page = tap(cloakroom);
        assertTrue(page, page.contains("Cloakroom moves"));
        page = tap(coffee);
        assertTrue(page, page.contains("Coffee cart"));
    }
}
