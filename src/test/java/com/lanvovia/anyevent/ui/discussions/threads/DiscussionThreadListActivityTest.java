/*
 * Checks that the thread list screen, started with the discussions module read from the local
 * store after a signed-in sync, shows the module title, the seeded thread and the text of its
 * latest post. The backend is started once before the class and stopped once after it.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discussions module as the dashboard opens it: its threads with their latest post. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionThreadListActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class, before the test signs in and syncs.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void showsTheSyncedThreadWithItsLatestPost() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        // getStartIntent takes the stored module entity, so it is looked up by id only after the
        // sync has filled the store.
        Module module = component.dataStore().findByKey(Module.class, SignedInConference.DISCUSSIONS_MODULE_ID);

        Activity screen = AppStarter.follow(DiscussionThreadListActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));

        String shown = AppStarter.describe(screen);
        // The described text doubles as the failure message, so a failed contains check prints
        // everything the screen showed.
        assertTrue(shown, shown.contains("Title: Discussions"));
        assertTrue(shown, shown.contains("Ask the speakers"));
        assertTrue(shown, shown.contains("Will the slides be shared afterwards?"));
    }
}
