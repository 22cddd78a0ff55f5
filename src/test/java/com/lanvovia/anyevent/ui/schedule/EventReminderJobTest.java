package com.lanvovia.anyevent.ui.schedule;

import static org.junit.Assert.assertEquals;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.util.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event reminders that fire with the app in the background, and the taps on their notifications. */
@RunWith(RobolectricTestRunner.class)
public class EventReminderJobTest {
    @BeforeClass
    public static void startBackend() {
        AppStarter.startBackend();
    }

    /** Taps the shown reminder of the event and returns the title of the screen that opens. */
    private static String tap(String event) throws Exception {
        return SignedInConference.tap(SignedInConference.shownNotification(event)).getTitle().toString();
    }

    @Test
    public void eachOfTwoRemindersOpensItsOwnEvent() throws Exception {
        DataManager dataManager = SignedInConference.enterAndSyncAfresh().dataManager();
        // As the event screen changes the keynote's reminder, and as adding the talk to the agenda sets its one.
        EventReminder keynote = dataManager.getEvent(ScheduleStore.KEYNOTE).blockingGet().getReminder();
        keynote.setReminder(Constants.EVENT_REMINDER_5_MIN);
        dataManager.saveEventReminder(keynote).blockingGet();
        dataManager.joinEvent(ScheduleStore.OFFLINE_TALK, Constants.EVENT_REMINDER_30_MIN).blockingGet();
        SignedInConference.runScheduledAside(EventReminderJob.TAG);

        assertEquals("Offline-first mobile apps", tap("Offline-first mobile apps"));
        assertEquals("Opening keynote", tap("Opening keynote"));
    }
}
