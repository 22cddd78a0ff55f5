/*
 * Enters and syncs the seeded conference, opens a seeded discussion thread and picks Participants
 * from its menu. It then checks the screen that follows. The backend is started before the class
 * and stopped after it. The participants screen must show the thread's title and both seeded
 * people, whose names are written family name first.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** A participant (not the moderator) opens the thread's participants from its menu. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionThreadParticipantsActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void listsTheThreadsParticipantsWithItsModerator() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        DiscussionThread thread = component.dataManager()
                .getDiscussionThread(UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01")).blockingGet();
        // The Robolectric application serves as the context for the start intent.
        Activity threadScreen = AppStarter.follow(DiscussionThreadActivity.getStartIntent(RuntimeEnvironment.getApplication(), thread));

        shadowOf(threadScreen).clickMenuItem(R.id.actionParticipants);
        // peekNextStartedActivity reads the intent without removing it. settle can then still
        // follow it to the screen in front, and the intent remains for the failure message.
        Intent started = shadowOf(threadScreen).peekNextStartedActivity();
        Activity screen = AppStarter.settle(threadScreen);

        // The screen that settle returns must be the participants screen, not the thread screen it
        // was given.
        assertTrue(started.toString(), screen instanceof DiscussionThreadParticipantsActivity);
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Ask the speakers"));
        assertTrue(shown, shown.contains("Lindqvist Ada"));
        assertTrue(shown, shown.contains("Okafor Ben"));
    }
}
