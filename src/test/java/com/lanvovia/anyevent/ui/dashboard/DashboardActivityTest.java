package com.lanvovia.anyevent.ui.dashboard;

import static org.junit.Assert.assertTrue;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After entry the dashboard syncs the conference and shows its modules, update widget and welcome. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void enteredConferenceShowsItsModulesAfterTheFirstSync() throws Exception {
        DataManager dataManager = SignedInConference.signIn().dataManager();
        dataManager.getClone(true).blockingGet();
        dataManager.getOrCreateDisclaimers(SignedInConference.CONFERENCE_ID).blockingGet();
        dataManager.acceptDisclaimers(SignedInConference.CONFERENCE_ID)
                .andThen(dataManager.enterToConference(SignedInConference.CONFERENCE_ID, false)).blockingGet();

        DashboardActivity dashboard = SignedInConference.buildPaused(DashboardActivity.class,
                DashboardActivity.getStartIntent(SignedInConference.context(), true));
        SignedInConference.runScheduledJobs();
        String shown = SignedInConference.awaitText(dashboard, "Schedule");

        assertTrue(shown, shown.contains("Schedule") && shown.contains("Attendees") && shown.contains("Resources"));
        assertTrue(shown, shown.contains("Registration is open"));
        assertTrue(shown, shown.contains("Welcome to the Harbour Tech Summit!"));
    }
}
