/*
 * Stores a default grouping that the single-day schedule cannot offer, the FieldFilter id -2 named
 * byDate here, and opens the screen. The spinner must then show the Time grouping and the keynote
 * must be listed. No errors may be logged under the application's tag.
 */
package com.lanvovia.anyevent.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The module's default grouping, where the schedule can't offer it. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleModulePresenterTest {
    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class so the seed can sign in.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        // Stops the backend after the class's test.
        AppStarter.stopBackend();
    }

    @Test
    public void aDefaultGroupingByDateOnASingleDayGroupsByTimeWithoutAnError() {
        ApplicationComponent component = ScheduleStore.seed();
        ScheduleModule schedule = component.dataManager().getScheduleModule(ScheduleStore.SCHEDULE_ID).blockingGet();
        // Only the id is set, so the id alone decides which grouping the module asks for.
        FieldFilter byDate = new FieldFilter();
        byDate.setId(-2L);
        schedule.setDefaultGroupBy(byDate);
        // Written back with update, so the screen reads the changed default from the store.
        component.dataStore().update(schedule);
        // The base Module is read back from the store to build the start intent.
        Module module = component.dataStore().findByKey(Module.class, ScheduleStore.SCHEDULE_ID);

        ScheduleModuleActivity screen = (ScheduleModuleActivity) AppStarter.follow(
                ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));

        // Time is selected even though the stored default asked for -2, so the screen fell back
        // instead of keeping a grouping it cannot show.
        assertEquals("Time", ((FieldFilter) ((Spinner) screen.findViewById(R.id.sprEventFilters)).getSelectedItem()).getName());
        assertTrue(AppStarter.describe(screen).contains("Opening keynote"));
        // Errors that reach no subscriber go to the app's handler, which logs them under this tag.
        assertTrue(ShadowLog.getLogsForTag("AnyEventApplication").isEmpty());
    }
}
