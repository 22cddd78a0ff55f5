/*
 * Checks the org chart screen for a seeded attendee. ScheduleStore.seed signs in and fills the
 * local store, where attendee 1 reports to attendee 2. The screen is started for attendee 1, and
 * the text that AppStarter.describe returns for it must hold the first names of both the attendee
 * and the supervisor.
 */
package com.lanvovia.anyevent.ui.orgchart;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrgChartActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        // Runs once before any test of the class, so the seeding in the test runs with the backend
        // already started.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        // Pairs with start, so the backend is stopped once after the last test of the class.
        AppStarter.stopBackend();
    }

    @Test
    public void showsTheAttendeeUnderTheSupervisor() {
        ApplicationComponent component = ScheduleStore.seed();
        // Reads attendee 1 back through the data manager, so the intent carries the stored entity
        // with its supervisor link.
        Attendee ada = component.dataManager().getAttendee(1L).blockingGet();

        // The third argument is passed as null, so the only input the screen gets is the attendee.
        Activity screen = AppStarter.follow(OrgChartActivity.getStartIntent(RuntimeEnvironment.getApplication(), ada, null));

        String shown = AppStarter.describe(screen);
        // The whole description is the failure message, so a failing run shows everything the
        // screen held.
        assertTrue(shown, shown.contains("Ada"));
        assertTrue(shown, shown.contains("Ben"));
    }
}
