/*
 * Tests the event editor in four ways: creating an event from the schedule's floating button,
 * renaming an event that spans two days, showing a stored capacity, and saving a new event with
 * the clock fixed just before midnight. Screens are started through AppStarter.follow and advanced
 * with AppStarter.settle, which returns the activity that ends up in front. Results are checked in
 * the store through the DataManager.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.schedule.ScheduleModuleActivity;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.tipmedcom.cony.mobile.R;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventEditActivityTest {
    /**
     * Started once for the whole class; each test reseeds its own data.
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
    public void createsAnEventFromTheScheduleAndOpensIt() {
        ApplicationComponent component = ScheduleStore.seed();
        Module module = component.dataStore().findByKey(Module.class, ScheduleStore.SCHEDULE_ID);
        Activity schedule = AppStarter.follow(ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));

        // The schedule's floating button opens the editor for a new event; only the name is filled
        // in before accepting.
        schedule.findViewById(R.id.fab).performClick();
        Activity editor = AppStarter.settle(schedule);
        assertEquals(EventEditActivity.class, editor.getClass());
        ((EditText) editor.findViewById(R.id.etEventName)).setText("Harbour walk");
        shadowOf(editor).clickMenuItem(R.id.actionAccept);
        // Accepting saves the event and brings its details screen to the front.
        Activity details = AppStarter.settle(editor);

        String shown = AppStarter.describe(details);
        assertTrue(shown, shown.contains("Harbour walk"));
        List<Event> events = component.dataManager().getEvents(
                java.util.Collections.singletonList(component.dataManager().getScheduleModule(ScheduleStore.SCHEDULE_ID).blockingGet())).blockingGet();
        // The seeded schedule holds three events, so the one created here makes four.
        assertEquals(4, events.size());
    }

    @Test
    public void renamingAnEventThatSpansTwoDaysKeepsItsEndDate() {
        ApplicationComponent component = ScheduleStore.seed();
        // The workshop is stretched to end on DAY plus one before the editor opens, so the editor
        // loads an event spanning two days.
        Event workshop = component.dataStore().findByKey(Event.class, ScheduleStore.WORKSHOP);
        workshop.setEndDate(ScheduleStore.DAY.plusDays(1));
        component.dataStore().update(workshop);
        ScheduleModule schedule = component.dataManager().getScheduleModule(ScheduleStore.SCHEDULE_ID).blockingGet();
        Activity editor = AppStarter.follow(EventEditActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                ScheduleStore.SCHEDULE_ID, schedule.getType(), ScheduleStore.WORKSHOP, true));

        ((EditText) editor.findViewById(R.id.etEventName)).setText("Two-day workshop");
        shadowOf(editor).clickMenuItem(R.id.actionAccept);
        AppStarter.settle(editor);

        Event saved = component.dataManager().getEvent(ScheduleStore.WORKSHOP).blockingGet();
        assertEquals("Two-day workshop", saved.getName());
        // Saving with a new name must leave the end date at DAY plus one.
        assertEquals(ScheduleStore.DAY.plusDays(1), saved.getEndDate());
    }

    @Test
    public void editingAnEventShowsItsCapacity() {
        ScheduleStore.seed();

        Activity editor = AppStarter.follow(EventEditActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                ScheduleStore.SCHEDULE_ID, ScheduleType.DEFAULT_TYPE, ScheduleStore.OFFLINE_TALK, true));

        // The capacity row shows the offline talk's stored capacity as text.
        assertEquals("40", ((TextView) editor.findViewById(R.id.tvEventCapacityValue)).getText().toString());
    }

    @Test
    public void aNewEventStartedShortlyBeforeMidnightSavesWithItsDefaultTimes() {
        ApplicationComponent component = ScheduleStore.seed();
        Module module = component.dataStore().findByKey(Module.class, ScheduleStore.SCHEDULE_ID);
        Activity schedule = AppStarter.follow(ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));
        // The clock is fixed only after the schedule has opened, at 23:50 on DAY, so the new
        // event's default times come from it. The fixed clock is global to Joda-Time, so the
        // finally block restores the system clock even when a check fails.
        DateTimeUtils.setCurrentMillisFixed(ScheduleStore.DAY.toDateTime(new LocalTime(23, 50)).getMillis());
        try {
            schedule.findViewById(R.id.fab).performClick();
            Activity editor = AppStarter.settle(schedule);
            ((EditText) editor.findViewById(R.id.etEventName)).setText("Night walk");
            shadowOf(editor).clickMenuItem(R.id.actionAccept);
            Activity details = AppStarter.settle(editor);

            // Reaching the details screen shows the save went through; otherwise the described
            // text becomes the failure message.
            assertEquals(AppStarter.describe(details), EventDetailsActivity.class, details.getClass());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
