/*
 * Tests SyncAgendaJob in both directions between the conference agenda and device calendars served
 * by DeviceCalendars. Each test seeds data, grants both calendar permissions, installs the
 * provider and stores the conference's calendar sync config. It then runs the job twice through
 * runJob. The export test counts rows in the provider. The import test opens the agenda screen and
 * reads its text. Running the job twice makes each count also show that a repeat run adds no
 * copies.
 */
package com.lanvovia.anyevent.sync.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.agenda.AgendaActivity;
import com.lanvovia.anyevent.data.model.ConferenceCalendarsSyncConfig;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import com.tipmedcom.cony.mobile.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncAgendaJobTest {
    @BeforeClass
    public static void start() throws Exception {
        // One backend serves every test in the class and is stopped after the last one.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void exportsTheAgendaToTheChosenCalendarOnce() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        // Both calendar permissions are granted before the provider is installed and the job runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        long work = DeviceCalendars.install().addCalendar("Work");
        ConferenceCalendarsSyncConfig config = dataManager.getCalendarsSyncConfig(ScheduleStore.CONFERENCE_ID).blockingGet();
        // The export target is the row id that DeviceCalendars returned for the "Work" calendar.
        config.setExportCalendarId(work);
        // blockingGet waits until the config is stored, so the job reads the new export id.
        dataManager.setCalendarsSyncConfig(config).blockingGet();

        assertEquals(Job.Result.SUCCESS, runJob());
        assertEquals(Job.Result.SUCCESS, runJob());

        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.CALENDAR_ID}, null, null, null)) {
            // Exactly one row after two runs: the seeded keynote was exported once, into the Work
            // calendar.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Opening keynote", cursor.getString(0));
            assertEquals(work, cursor.getLong(1));
        }
    }

    @Test
    public void importsTheEventsOfTheChosenCalendarsIntoTheSyncedAgenda() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        DataManager dataManager = component.dataManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        DeviceCalendars calendars = DeviceCalendars.install();
        long home = calendars.addCalendar("Home");
        // The ferry event runs from 07:00 to 08:00 UTC on 11 March 2027. The dentist event falls
        // thirty days later, on 10 April, and the test expects it nowhere on the screen.
        DateTime start = new DateTime(2027, 3, 11, 7, 0, DateTimeZone.UTC);
        calendars.addEvent(home, "Harbour ferry", start.getMillis(), start.plusHours(1).getMillis(), "Pier 3");
        calendars.addEvent(home, "Dentist", start.plusDays(30).getMillis(), start.plusDays(30).plusHours(1).getMillis(), null);
        ConferenceCalendarsSyncConfig config = dataManager.getCalendarsSyncConfig(ScheduleStore.CONFERENCE_ID).blockingGet();
        // Only the Home calendar is imported.
        config.setImportCalendarIdList(new Long[]{home});
        dataManager.setCalendarsSyncConfig(config).blockingGet();

        assertEquals(Job.Result.SUCCESS, runJob());
        assertEquals(Job.Result.SUCCESS, runJob());

        Module agenda = component.dataStore().findByKey(Module.class, ScheduleStore.AGENDA_ID);
        Activity screen = AppStarter.follow(AgendaActivity.getStartIntent(RuntimeEnvironment.getApplication(), agenda));
        // One tap on the next-date button; the test then expects the shown day to be Thu, Mar 11.
        screen.findViewById(R.id.ibNextDate).performClick();
        AppStarter.settle(screen);
        String shown = AppStarter.describe(screen);
        // (?s) lets the dot match newlines, so the date and the title may sit on different lines
        // as long as the date comes first.
        assertTrue(shown, shown.matches("(?s).*Thu, Mar 11.*Harbour ferry.*"));
        assertFalse(shown, shown.contains("Dentist"));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // occurrence. For example, "a Harbour ferry b" gives 2 pieces, so 1 occurrence, which
        // shows two runs imported the event once.
        assertEquals(1, shown.split("Harbour ferry", -1).length - 1);
    }

    /** SyncAgendaJob.start, run as the job service runs the scheduled request. */
    private static Job.Result runJob() {
        // start() schedules the job and returns its id, which is used to fetch the stored request.
        int jobId = SyncAgendaJob.start();
        JobRequest request = JobManager.instance().getJobRequest(jobId);
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        // Executes the request on this thread and returns its Result, so the test does not wait
        // for a scheduler.
        return new JobProxy.Common(service, new JobCat("test"), jobId).executeJobRequest(request, null);
    }
}
