/*
 * Opens the attendee list of the seeded attendees module and checks that both seeded names appear.
 * It then opens one attendee's profile and checks that the surname appears.
 */
package com.lanvovia.anyevent.ui.attendees;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttendeeListActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void listsTheAttendeesOfTheModule() {
        ApplicationComponent component = ScheduleStore.seed();
        // The list screen is started with this module's stored row.
        Module attendees = component.dataStore().findByKey(Module.class, ScheduleStore.ATTENDEES_ID);

        Activity screen = AppStarter.follow(AttendeeListActivity.getStartIntent(RuntimeEnvironment.getApplication(), attendees));

        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Ben"));
        assertTrue(shown, shown.contains("Ada"));
    }

    @Test
    public void profileShowsTheAttendee() {
        // Only the seeded data is needed; the returned component is not used.
        ScheduleStore.seed();

        // Opens attendee 2, passing the id array {1, 2} with it.
        Activity screen = AppStarter.follow(AttendeeProfileActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                ScheduleStore.ATTENDEES_ID, 2L, new long[]{1L, 2L}));

        String shown = AppStarter.describe(screen);
        // The surname shown is expected to be that of attendee 2.
        assertTrue(shown, shown.contains("Okafor"));
    }
}
