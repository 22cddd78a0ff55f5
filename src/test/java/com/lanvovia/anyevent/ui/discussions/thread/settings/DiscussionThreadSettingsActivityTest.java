/*
 * Creates discussion threads through the settings screen of the seeded discussions module, with
 * the backend started and stopped around the class. Accept saves a thread, the scheduled sync
 * sends it to the server, and the test then checks it both on the server and in local storage. For
 * a thread limited to chosen participants, the people are picked on the manage screen. That
 * screen's result is handed back to the settings screen with receiveResult. A blank name keeps the
 * screen open with a required-field error and stores nothing.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.discussions.participants.manage.AddParticipantsFragment;
import com.lanvovia.anyevent.ui.discussions.participants.manage.ManageParticipantsActivity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import com.lanvovia.anyevent.ui.views.CustomSwitcherPreference;
import com.syrerel.api.DiscussionModulesApi;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

/** Creating a thread from the thread list's add button: name, colour and who may take part. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionThreadSettingsActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    private static Activity openNewThreadSettings() {
        // Starts the settings screen with only the module id, the form these tests use to create a
        // thread.
        return AppStarter.follow(DiscussionThreadSettingsActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), SignedInConference.DISCUSSIONS_MODULE_ID));
    }

    private static com.syrerel.api.models.DiscussionThread serverThread(ApplicationComponent component, String name) throws Exception {
        // Scans the server's thread list for an exact name match and returns the first one. When
        // none matches it throws an AssertionError naming the thread, so a thread that never
        // synced fails with a clear message.
        for (com.syrerel.api.models.DiscussionThread thread : component.apiClient().createService(DiscussionModulesApi.class)
                .getDiscussionThreadList(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID, null, 999L)
                .execute().body().getResults()) {
            if (name.equals(thread.getName())) {
                return thread;
            }
        }
        throw new AssertionError("no thread " + name + " on the server");
    }

    @Test
    public void aNewThreadWithItsColourIsCreatedOnTheServerAndSyncedBack() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Activity screen = openNewThreadSettings();

        ((EditText) screen.findViewById(R.id.etGroupName)).setText("Lunch meetups");
        ((DiscussionColorPreference) screen.findViewById(R.id.prefGroupColor)).setValue(0xFF43A047);
        // The colour set above is opaque green in ARGB form.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        AppStarter.settle(screen);
        // With a valid name, Accept finishes the screen; the server sees the thread only after the
        // sync below.
        assertTrue(screen.isFinishing());

        SignedInConference.runScheduledSync();

        com.syrerel.api.models.DiscussionThread onServer = serverThread(component, "Lunch meetups");
        // The server keeps the colour as hex RGB without the alpha byte, compared here
        // upper-cased. The synced local copy holds the full opaque ARGB int again.
        assertEquals("#43A047", onServer.getColor().toUpperCase());
        DiscussionThread stored = component.dataManager().getDiscussionThread(UUID.fromString(onServer.getId())).blockingGet();
        assertEquals(0xFF43A047, stored.getColor());
        // The availability switch was left alone, so the new thread is open to everyone.
        assertTrue(stored.isAllowEveryone());
    }

    @Test
    public void aThreadForChosenParticipantsGetsThePeopleAddedOnTheManageScreen() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Activity screen = openNewThreadSettings();
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("Speakers only");
        ((CustomSwitcherPreference) screen.findViewById(R.id.prefDiscussionAvailable)).setValue(false);

        // With the availability switch turned off above, the participants link starts the manage
        // screen for a result.
        screen.findViewById(R.id.tvParticipantsManage).performClick();
        // The request intent is kept and handed back to receiveResult below, so the result is
        // matched to this request.
        Intent manageIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity manage = Robolectric.buildActivity(ManageParticipantsActivity.class, manageIntent).setup().get();
        AppStarter.settle(manage);
        String shown = AppStarter.describe(manage);
        assertTrue(shown, shown.contains("Okafor Ben"));
        assertFalse("the current user is never offered", shown.contains("Lindqvist Ada"));

        // The manage screen keeps its tabs as fragments, and the list of people to add lives in
        // the AddParticipantsFragment. If no such fragment is found, addList stays null and the
        // click throws.
        RecyclerView addList = null;
        for (Fragment tab : ((AppCompatActivity) manage).getSupportFragmentManager().getFragments()) {
            if (tab instanceof AddParticipantsFragment) {
                addList = tab.getView().findViewById(R.id.rvParticipants);
            }
        }
        // Selects the first person offered, then adds the selection from the menu.
        addList.getChildAt(0).performClick();
        shadowOf(manage).clickMenuItem(R.id.actionAddParticipants);
        AppStarter.settle(manage);
        // The result intent is read only after the back press.
        manage.onBackPressed();
        // Delivers the manage screen's result to the settings screen with RESULT_OK, after which
        // the chosen person shows there.
        shadowOf(screen).receiveResult(manageIntent, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        AppStarter.settle(screen);
        assertTrue(AppStarter.describe(screen), AppStarter.describe(screen).contains("Okafor Ben"));

        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        AppStarter.settle(screen);
        SignedInConference.runScheduledSync();

        com.syrerel.api.models.DiscussionThread onServer = serverThread(component, "Speakers only");
        List<Long> participants = component.apiClient().createService(DiscussionModulesApi.class)
                .getDiscussionThreadParticipantList(SignedInConference.CONFERENCE_ID, SignedInConference.DISCUSSIONS_MODULE_ID,
                        onServer.getId(), null, 999L, null)
                .execute().body().getResults();
        // The results are Long ids, so the literal must be 2L for contains to match.
        assertTrue(participants.toString(), participants.contains(2L));
    }

    @Test
    public void aBlankNameIsRefusedAndNothingIsSaved() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        // The thread count is taken first, to show that the refused form stores nothing.
        int threads = component.dataManager().getDiscussionThreads(SignedInConference.DISCUSSIONS_MODULE_ID).blockingGet().size();
        Activity screen = openNewThreadSettings();

        ((EditText) screen.findViewById(R.id.etGroupName)).setText("   ");
        // A name of only spaces counts as blank.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        AppStarter.settle(screen);

        // The refused form leaves the screen open and shows the required-field error.
        assertFalse(screen.isFinishing());
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains(screen.getString(R.string.error_validation_required_field)));
        assertEquals(threads, component.dataManager().getDiscussionThreads(SignedInConference.DISCUSSIONS_MODULE_ID).blockingGet().size());
    }
}
