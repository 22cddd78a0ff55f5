/*
 * Drives discussion-post pushes through MessagingService and the DiscussionJob that each one
 * schedules. It then checks the notifications posted per thread, replies sent from them, and what
 * opening a thread or tapping a stale notification does. push() delivers a message and runs the
 * job on a worker through runScheduledAside. shown() filters the active notifications by group,
 * the thread id string. reply() fills a notification's remote input and fires its action. Every
 * test first calls enterAndSyncAfresh(), so the app is signed in, in the conference and synced
 * before any push.
 */
package com.lanvovia.anyevent.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import com.evernote.android.job.Job;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadActivity;
import com.syrerel.api.DiscussionModulesApi;
import com.syrerel.api.models.DiscussionThread;
import com.syrerel.api.models.IntegerIDList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** New posts pushed while the app is in the background: their notifications, replies and summary. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionJobTest {
    /**
     * Two thread ids that differ only in the last digit. shown() matches a notification by its
     * group equalling this id's string, so each thread's notifications are told apart exactly.
     */
    private static final UUID THREAD_ID = UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01");
    private static final UUID OTHER_THREAD_ID = UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f02");
    /** Ben's and Ada's posts in THREAD_ID. */
    private static final String BEN_POST = "7b6a5f4e-3d2c-4b1a-9f8e-7d6c5b4a3f01";
    /**
     * A second seeded post in THREAD_ID; pushing both gives one thread more than one notification.
     */
    private static final String ADA_POST = "7b6a5f4e-3d2c-4b1a-9f8e-7d6c5b4a3f02";

    @BeforeClass
    public static void startBackend() {
        AppStarter.startBackend();
    }

    /** A push of the post as Firebase delivers it, and the DiscussionJob it schedules, run as the job service runs it. */
    private static void push(UUID thread, String post) throws Exception {
        // The "type" value selects how MessagingService handles the message; the other keys name
        // the conference, module, thread and post.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage.Builder("cony@fcm")
                .addData("type", "discussions.newPost")
                .addData("conference_id", String.valueOf(SignedInConference.CONFERENCE_ID))
                .addData("module_id", String.valueOf(SignedInConference.DISCUSSIONS_MODULE_ID))
                .addData("thread_id", thread.toString())
                .addData("post_id", post)
                .build());
        // Only the first scheduled DiscussionJob's result is checked; get(0) throws if no job was
        // scheduled.
        assertEquals(Job.Result.SUCCESS, SignedInConference.runScheduledAside(DiscussionJob.TAG).get(0));
    }

    /** The thread's notifications in the shade. */
    private static List<Notification> shown(UUID thread) {
        NotificationManager manager = (NotificationManager) SignedInConference.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = new ArrayList<>();
        // getActiveNotifications lists only what is still in the shade, so cancelled notifications
        // drop out. A notification with another group, or none, is skipped.
        for (StatusBarNotification active : manager.getActiveNotifications()) {
            if (thread.toString().equals(active.getNotification().getGroup())) {
                shown.add(active.getNotification());
            }
        }
        return shown;
    }

    /** Types the text into the notification's reply field and sends it, as the system does. */
    private static void reply(Notification notification, String text) throws Exception {
        // The reply is expected to be the notification's first action; its remote inputs define
        // what the typed text fills.
        NotificationCompat.Action action = NotificationCompat.getAction(notification, 0);
        Bundle typed = new Bundle();
        // The text goes under "key_text_reply", the key the test expects the action's RemoteInput
        // to use.
        typed.putCharSequence("key_text_reply", text);
        Intent results = new Intent();
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), results, typed);
        // Fires the action's PendingIntent with the results added. The idle that follows runs the
        // main-thread work it posts before the caller reads the thread.
        action.getActionIntent().send(SignedInConference.context(), 0, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the thread's posts from local data, blocking until loaded, and keeps only their texts
     * for contains() checks.
     */
    private static List<String> messages(ApplicationComponent component, UUID thread) {
        List<String> messages = new ArrayList<>();
        for (DiscussionPost post : component.dataManager().getDiscussionPosts(thread).blockingGet()) {
            messages.add(post.getMessage());
        }
        return messages;
    }

    /** Pushes Ben's post in one thread and a post from Ada's other device in the other. */
    private static void pushAPostInEachThread(ApplicationComponent component) throws Exception {
        // Posted from Ada's other device.
        String otherPost = component.apiClient().createService(DiscussionModulesApi.class)
                .createPost(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID,
                        OTHER_THREAD_ID.toString(), UUID.randomUUID().toString(), "Badges are at the desk", null)
                .execute().body().getId();
        // The seeded post is pushed for THREAD_ID and the just-created one for OTHER_THREAD_ID,
        // one job run per push.
        push(THREAD_ID, BEN_POST);
        push(OTHER_THREAD_ID, otherPost);
    }

    @Test
    public void aReplyUnderEachThreadsNotificationLandsInThatThread() throws Exception {
        // Besides signing in and syncing, this resets FileProvider and Glide from earlier tests
        // and starts counting Rx work.
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        pushAPostInEachThread(component);

        // Each reply goes under its own thread's first notification, so a reply landing in the
        // wrong thread shows up as a missing message.
        reply(shown(THREAD_ID).get(0), "Slides go up tonight");
        assertTrue(messages(component, THREAD_ID).contains("Slides go up tonight"));
        reply(shown(OTHER_THREAD_ID).get(0), "Thanks, on my way");
        assertTrue(messages(component, OTHER_THREAD_ID).contains("Thanks, on my way"));
    }

    @Test
    public void aReplyUnderOneThreadsNotificationLeavesTheOtherThreadsNotificationToItsThread() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        pushAPostInEachThread(component);

        reply(shown(THREAD_ID).get(0), "Slides go up tonight");
        // Replying clears every notification of the replied thread, while the other thread keeps
        // its single one.
        assertEquals(0, shown(THREAD_ID).size());
        assertEquals(1, shown(OTHER_THREAD_ID).size());

        // Opening the other thread's screen from its start intent must then clear that thread's
        // notification as well.
        AppStarter.follow(DiscussionThreadActivity.getStartIntent(SignedInConference.context(),
                component.dataManager().getDiscussionThread(OTHER_THREAD_ID).blockingGet()));
        assertEquals(0, shown(OTHER_THREAD_ID).size());
    }

    @Test
    public void openingTheThreadRemovesItsNotificationsAndTheirSummary() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        push(THREAD_ID, BEN_POST);
        push(THREAD_ID, ADA_POST);
        // Two posts in one thread give three grouped notifications: one per post plus their
        // summary.
        assertEquals(3, shown(THREAD_ID).size());

        AppStarter.follow(DiscussionThreadActivity.getStartIntent(SignedInConference.context(),
                component.dataManager().getDiscussionThread(THREAD_ID).blockingGet()));
        // Opening the thread removes the posts' notifications and the summary alike.
        assertEquals(0, shown(THREAD_ID).size());
    }

    @Test
    public void aPostsNotificationTappedAfterItsThreadLeftTheDeviceOpensNothing() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        DiscussionModulesApi api = component.apiClient().createService(DiscussionModulesApi.class);
        // From her other device Ada opens a thread closed to its participants and posts in it.
        DiscussionThread thread = new DiscussionThread();
        // allowEveryone false makes the thread closed. The same object is reused below with it set
        // to true.
        thread.setName("Volunteers");
        thread.setColor("#43A047");
        thread.setAllowEveryone(false);
        String closed = api.createDiscussionThread(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID, thread)
                .execute().body().getId();
        // This sync brings the closed thread onto the device before its post's push arrives.
        SignedInConference.syncNow();
        String post = api.createPost(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID,
                closed, UUID.randomUUID().toString(), "Briefing at 8:00", null).execute().body().getId();
        push(UUID.fromString(closed), post);
        // Then she leaves it and opens one for everyone in its place: the next sync removes the closed
        // thread, with its posts, from this device.
        IntegerIDList ada = new IntegerIDList();
        // The id list holds only the current attendee, so only the signed-in user is removed from
        // the closed thread.
        ada.setIds(Collections.singletonList(component.dataManager().getCurrentAttendeeId()));
        api.removeDiscussionThreadParticipants(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID,
                closed, ada).execute();
        thread.setAllowEveryone(true);
        // Creates a second thread, open to everyone, with the same name and colour as the closed
        // one.
        api.createDiscussionThread(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID, thread).execute();
        // This sync removes the closed thread and its posts from the device; its notification is
        // still in the shade afterwards.
        SignedInConference.syncNow();

        // The stale notification is found by the closed thread's id. Its tap, once the looper has
        // run, must start no activity.
        shown(UUID.fromString(closed)).get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(SignedInConference.context()).getNextStartedActivity());
    }
}
