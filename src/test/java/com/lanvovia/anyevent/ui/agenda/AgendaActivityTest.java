/*
 * Checks that the agenda screen shows only the events the signed-in attendee attends. It seeds the
 * schedule store and opens the agenda module. The seeded keynote must appear and the workshop on
 * offline-first apps must not.
 */
package com.lanvovia.anyevent.ui.agenda;

import static org.junit.Assert.assertFalse;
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
public class AgendaActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        // One backend serves the class and is stopped after its test.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void showsOnlyTheEventsTheAttendeeAttends() {
        ApplicationComponent component = ScheduleStore.seed();
        Module agenda = component.dataStore().findByKey(Module.class, ScheduleStore.AGENDA_ID);

        // Builds the agenda screen from its start intent and returns the running activity.
        Activity screen = AppStarter.follow(AgendaActivity.getStartIntent(RuntimeEnvironment.getApplication(), agenda));

        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Opening keynote"));
        // This event is in the seeded schedule but is expected to be absent from this attendee's
        // agenda.
        assertFalse(shown, shown.contains("Offline-first mobile apps"));
    }
}
