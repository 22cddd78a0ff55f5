/*
 * Walks through choosing the export calendar. The settings screen opens the calendar list for a
 * result, the test ticks the second row and confirms, and the result is handed back. The test then
 * checks that the chosen id is stored for the conference and that its name is shown.
 */
package com.lanvovia.anyevent.ui.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.sync.agenda.DeviceCalendars;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CalendarsSyncSettingsActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void choosingTheExportCalendarStoresItForTheConference() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        DeviceCalendars calendars = DeviceCalendars.install();
        // Home is added first so that Work becomes the second row, which the click below relies
        // on.
        calendars.addCalendar("Home");
        long work = calendars.addCalendar("Work");
        Activity settings = AppStarter.follow(CalendarsSyncSettingsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ScheduleStore.AGENDA_ID));

        settings.findViewById(R.id.btnExportManage).performClick();
        // The button starts the calendar list for a result, which is captured here to be run next.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        Activity list = AppStarter.follow(request.intent);
        RecyclerView rows = list.findViewById(R.id.rvCalendars);
        // getChildAt(1) is the second laid-out row, which is Work, given the insertion order
        // above.
        rows.getChildAt(1).findViewById(R.id.cbCheck).performClick();
        shadowOf(list).clickMenuItem(R.id.actionConfirm);
        // The result is not returned automatically, so the list's result code and intent are
        // passed back to the settings screen.
        shadowOf(settings).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppStarter.settle(settings);

        // Long.valueOf boxes the expected id so it compares equal with the stored Long.
        assertEquals(Long.valueOf(work), dataManager.getCalendarsSyncConfig(ScheduleStore.CONFERENCE_ID).blockingGet().getExportCalendarId());
        String shown = AppStarter.describe(settings);
        assertTrue(shown, shown.contains("Work"));
    }
}
