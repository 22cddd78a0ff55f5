/*
 * Drives the discussion thread screen after the conference has been entered and synced, with a
 * backend started and stopped around the class. A post is trimmed, shown at once and sent in the
 * next scheduled sync. The stored copy then carries the server's id and no device-creation time.
 * The moderator's close is confirmed in a dialog and pushed by a sync, after which the thread list
 * files the thread under closed. A blank message is not stored, and a closed thread shows its
 * closed notice instead of a message box.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.discussions.threads.DiscussionThreadListActivity;

import org.robolectric.shadows.ShadowDialog;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.syrerel.api.DiscussionModulesApi;
import com.syrerel.api.models.Post;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

/** A thread opened from the thread list: its posts are read, and a new post goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionThreadActivityTest {
    private static final UUID THREAD_ID = UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01");
    /** Moderated by the signed-in user. */
    private static final UUID OWN_THREAD_ID = UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f02");

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void showsThePostsAndSendsANewOneThatComesBackOnTheNextSync() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        DiscussionThread thread = component.dataManager().getDiscussionThread(THREAD_ID).blockingGet();

        Activity screen = AppStarter.follow(DiscussionThreadActivity.getStartIntent(RuntimeEnvironment.getApplication(), thread));
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Title: Ask the speakers"));
        assertTrue(shown, shown.contains("Ben Okafor"));
        assertTrue(shown, shown.contains("Will the slides be shared afterwards?"));

        ((EditText) screen.findViewById(R.id.etMessage)).setText("  See you at the harbour  ");
        // The typed text has spaces at both ends; on screen, on the server and in storage it is
        // expected trimmed.
        screen.findViewById(R.id.btnSendMessage).performClick();
        // Settling lets the send finish on the main looper, so the post is shown before any sync
        // runs.
        AppStarter.settle(screen);
        shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("See you at the harbour"));

        // The post reaches the server only in the scheduled sync, which this runs.
        SignedInConference.runScheduledSync();

        List<Post> onServer = component.apiClient().createService(DiscussionModulesApi.class)
                .getModulePostList(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID,
                        null, null, 999L, null)
                .execute().body().getResults();
        // Takes the last result as the post just sent, so this relies on the server listing a
        // thread's posts with the newest last.
        Post sent = onServer.get(onServer.size() - 1);
        assertEquals("See you at the harbour", sent.getMessage());
        // Looked up by the server's id: after the sync the local post is keyed by the id the
        // server assigned, and its createdOnDevice is null.
        DiscussionPost stored = component.dataStore().findByKey(DiscussionPost.class, UUID.fromString(sent.getId()));
        assertEquals("See you at the harbour", stored.getMessage());
        assertNull(stored.getCreatedOnDevice());
    }

    @Test
    public void itsModeratorClosesTheThreadWhichTheListThenShowsUnderClosed() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        DiscussionThread thread = component.dataManager().getDiscussionThread(OWN_THREAD_ID).blockingGet();
        Activity screen = AppStarter.follow(DiscussionThreadActivity.getStartIntent(RuntimeEnvironment.getApplication(), thread));

        // Closing asks for confirmation. Pressing the latest dialog's positive button confirms it,
        // after which the screen finishes.
        shadowOf(screen).clickMenuItem(R.id.actionCloseDiscussion);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle(screen);
        assertTrue(screen.isFinishing());

        // The close is pushed by an immediate sync request followed by running the scheduled sync.
        SyncActions.syncNow(SignedInConference.CONFERENCE_ID);
        SignedInConference.runScheduledSync();

        com.syrerel.api.models.DiscussionThread onServer = component.apiClient().createService(DiscussionModulesApi.class)
                .getDiscussionThreadList(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID, null, 999L)
                .execute().body().getResults().get(1);
        // get(1) takes the second thread the server lists; this id check guards that it is the
        // thread just closed.
        assertEquals(OWN_THREAD_ID.toString(), onServer.getId());
        // The server's status renders as "statusClosed", while the local model holds the CLOSED
        // enum value.
        assertEquals("statusClosed", onServer.getStatus().toString());
        assertEquals(DiscussionThreadStatus.CLOSED, component.dataManager().getDiscussionThread(OWN_THREAD_ID).blockingGet().getStatus());

        Module module = component.dataStore().findByKey(Module.class, SignedInConference.DISCUSSIONS_MODULE_ID);
        String list = AppStarter.describe(AppStarter.follow(DiscussionThreadListActivity.getStartIntent(RuntimeEnvironment.getApplication(), module)));
        // "Ask the speakers" must come before the "Closed discussions (1)" header, and
        // "Organisers' desk" after it. indexOf gives -1 when text is missing. A missing header or
        // a missing "Organisers' desk" therefore fails the check, but a missing "Ask the speakers"
        // alone would pass it.
        int header = list.indexOf("Closed discussions (1)");
        assertTrue(list, list.indexOf("Ask the speakers") < header && header < list.indexOf("Organisers' desk"));
    }

    @Test
    public void aBlankMessageIsNotSentAndAClosedThreadTakesNoMessages() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        DiscussionThread thread = component.dataManager().getDiscussionThread(THREAD_ID).blockingGet();
        // The post count is taken first, to show that the blank send adds nothing.
        int posts = component.dataManager().getDiscussionPosts(THREAD_ID).blockingGet().size();
        Activity screen = AppStarter.follow(DiscussionThreadActivity.getStartIntent(RuntimeEnvironment.getApplication(), thread));

        ((EditText) screen.findViewById(R.id.etMessage)).setText("   ");
        // Only spaces: trimmed to empty, so nothing is stored and the send button stays enabled.
        screen.findViewById(R.id.btnSendMessage).performClick();
        AppStarter.settle(screen);
        assertEquals(posts, component.dataManager().getDiscussionPosts(THREAD_ID).blockingGet().size());
        assertTrue(screen.findViewById(R.id.btnSendMessage).isEnabled());

        // Closes the thread directly through the data manager, without the dialog. A fresh screen
        // is then opened with the thread object loaded before the close.
        component.dataManager().closeDiscussionThread(thread).blockingGet();
        Activity closed = AppStarter.follow(DiscussionThreadActivity.getStartIntent(RuntimeEnvironment.getApplication(), thread));
        String shown = AppStarter.describe(closed);
        assertTrue(shown, shown.contains(closed.getString(R.string.discussion_msg_closed)));
        // The message box's hint must be missing from the screen's text.
        assertFalse(shown, shown.contains("[Type a message]"));
    }
}
