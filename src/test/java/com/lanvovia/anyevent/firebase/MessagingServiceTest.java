/*
 * Feeds RemoteMessages straight to MessagingService and checks the notification it posts and where
 * its tap leads. One test shows that a second clone notification replaces the first, and that its
 * tap opens NotificationDialogActivity with the newer title and message. The other shows that a
 * data message of an unhandled type posts nothing. A message with a notification payload, by
 * contrast, posts one that opens the dashboard.
 */
package com.lanvovia.anyevent.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.notificationdialog.presentation.NotificationDialogActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.tipmedcom.cony.mobile.R;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push from the backend becomes a notification; tapping it shows the message. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * Starts the backend once for the whole class, before the first test runs.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void cloneNotificationIsPostedAndOpensTheMessageDialog() {
        // setupService creates the service through Robolectric, so onMessageReceived runs on the
        // test thread.
        MessagingService service = Robolectric.setupService(MessagingService.class);

        // An earlier message left untapped: the newer one replaces it, and its tap opens the newer one.
        service.onMessageReceived(new RemoteMessage.Builder("cony@fcm")
                .addData("type", "clones.CloneNotification")
                .addData("title", "Parking")
                .addData("message", "Car park P2 is full")
                .build());
        // A second message of the same type. Both are expected under one notification id, so only
        // this later one should remain.
        service.onMessageReceived(new RemoteMessage.Builder("cony@fcm")
                .addData("type", "clones.CloneNotification")
                .addData("title", "Venue change")
                .addData("message", "Keynote moves to Hall B")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both pushes are read back under id 65535; finding the later title there shows the second
        // replaced the first.
        Notification notification = shadowOf(manager).getNotification(65535);
        assertEquals("Venue change", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent gives the Intent wrapped in the PendingIntent, so its target can be
        // checked without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationDialogActivity.class.getName(), tap.getComponent().getClassName());

        // Building the dialog from that same intent checks that it carries the title and message
        // the screen shows.
        Activity dialog = Robolectric.buildActivity(NotificationDialogActivity.class, tap).setup().get();
        assertEquals("Venue change", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Keynote moves to Hall B", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void notificationPayloadOpensTheDashboardAndUnknownDataIsIgnored() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // A data message whose type is not handled posts nothing.
        service.onMessageReceived(new RemoteMessage.Builder("cony@fcm").addData("type", "polls.NewPoll").build());
        assertEquals(0, shadowOf(manager).size());

        Bundle push = new Bundle();
        // Keys in the form Firebase uses for a notification payload, from which RemoteMessage
        // reads the notification's title and body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Doors open");
        push.putString("gcm.n.body", "Registration desk is open");
        service.onMessageReceived(new RemoteMessage(push));

        // The payload's notification is expected under the same id as clone notifications, with a
        // tap that opens the dashboard.
        Notification notification = shadowOf(manager).getNotification(65535);
        assertEquals("Registration desk is open", shadowOf(notification).getContentText().toString());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
