/*
 * Checks the schedule screen's day switcher, which events it leaves out, and its empty list under
 * search, all against seeded data. The first test adds two events on the day after
 * ScheduleStore.DAY and regroups them through the DataManager. It then opens the schedule module
 * and pages forward one day. The second test inserts a schedule module with no events at all and
 * submits a search. Both read the UI state straight from the activity's views after
 * AppStarter.settle.
 */
package com.lanvovia.anyevent.ui.schedule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.tipmedcom.cony.mobile.R;

import org.joda.time.LocalTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

/** Paging through the days of a schedule, and the events that room reservations leave out. */
@RunWith(RobolectricTestRunner.class)
public class BaseModuleWithEventsPresenterTest {
    /**
     * Started once for the whole class; each test seeds its own data.
     */
    @BeforeClass
    public static void start() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void theDateSwitcherStopsAtTheFirstAndLastDayAndSkipsFreeRoomSlots() {
        ApplicationComponent component = ScheduleStore.seed();
        ScheduleModule schedule = component.dataManager().getScheduleModule(ScheduleStore.SCHEDULE_ID).blockingGet();
        // Both extra events sit on DAY plus one, from 16:00 to 17:00, so they only show once the
        // switcher moves to the second day; they differ only in reservation status.
        addEvent(component, schedule, "Closing panel", EventReservationStatus.EMPTY);
        addEvent(component, schedule, "Free slot", EventReservationStatus.AVAILABLE);
        // The activity is started from the Module row, which shares SCHEDULE_ID with the schedule
        // module read above.
        Module module = component.dataStore().findByKey(Module.class, ScheduleStore.SCHEDULE_ID);
        Activity screen = AppStarter.follow(ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));

        // On the first day the previous button is INVISIBLE, so it still keeps its space in the
        // layout.
        assertEquals("Wed, Mar 10", ((TextView) screen.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ibPrevDate).getVisibility());

        // One step forward reaches the added events' day, which is also the last day, so the next
        // button becomes INVISIBLE.
        screen.findViewById(R.id.ibNextDate).performClick();
        AppStarter.settle(screen);

        // The whole described text is also passed as the message of each check, so a failure shows
        // what was on screen.
        String shown = AppStarter.describe(screen);
        assertEquals("Thu, Mar 11", ((TextView) screen.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ibNextDate).getVisibility());
        // An EMPTY event is listed, an AVAILABLE one is not, and the first day's keynote is gone
        // from this page.
        assertTrue(shown, shown.contains("Closing panel"));
        assertFalse(shown, shown.contains("Free slot"));
        assertFalse(shown, shown.contains("Opening keynote"));
    }

    @Test
    public void searchingAScheduleWithoutEventsKeepsShowingItsEmptyList() {
        ApplicationComponent component = ScheduleStore.seed();
        // Module and ScheduleModule share id 20, in the same way the seeded schedule's two rows
        // share SCHEDULE_ID.
        Module module = new Module();
        module.setId(20L);
        module.setName("Side events");
        module.setType(ModuleType.SCHEDULE);
        module.setIsActive(true);
        module.setVisible(true);
        module.setConference(component.dataStore().findByKey(Conference.class, ScheduleStore.CONFERENCE_ID));
        ScheduleModule schedule = new ScheduleModule();
        schedule.setId(20L);
        schedule.setModule(module);
        schedule.setType(ScheduleType.DEFAULT_TYPE);
        schedule.setEventFields(new FieldsSchema());
        component.dataStore().insert(schedule);
        Activity screen = AppStarter.follow(ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));
        // With no events at all, the empty view is already shown before any search.
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());

        // The search item is expanded first so that its SearchView exists; passing true to
        // setQuery submits the query at once.
        MenuItem search = shadowOf(screen).getOptionsMenu().findItem(R.id.actionSearch);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("sync", true);
        AppStarter.settle(screen);

        // A query run over a list with no events must leave the empty view visible.
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
    }

    /**
     * Inserts an event on the second day with a random UUID, then passes just that event to
     * groupEvents and blocks until it completes, so the screen opened afterwards sees it grouped.
     */
    private static void addEvent(ApplicationComponent component, ScheduleModule schedule, String name,
                                 EventReservationStatus status) {
        Event event = new Event();
        event.setId(UUID.randomUUID());
        event.setName(name);
        event.setModule(schedule);
        event.setStartDate(ScheduleStore.DAY.plusDays(1));
        event.setEndDate(ScheduleStore.DAY.plusDays(1));
        event.setStartTime(new LocalTime(16, 0));
        event.setEndTime(new LocalTime(17, 0));
        event.setReservationStatus(status);
        component.dataStore().insert(event);
        component.dataManager().groupEvents(ScheduleStore.CONFERENCE_ID, ScheduleStore.SCHEDULE_ID, Collections.singletonList(event)).blockingGet();
    }
}
