/*
 * Drives the attendee and host editing screens end to end under Robolectric against freshly seeded
 * schedule data, then checks what was stored through the DataManager after each menu action. Each
 * test opens a screen from its start intent through AppStarter.follow and taps the first row of
 * the current ViewPager page with pickFirstRow. It then clicks a menu action and lets
 * AppStarter.settle run the pending work before reading back attendee statuses or owner counts.
 * The backend is started once for the class and stopped after all tests.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The host of the workshop (Ada) manages its attendees: Ben's request, adding and removing. */
@RunWith(RobolectricTestRunner.class)
public class EventAttendeesEditActivityTest {
    /**
     * Started once for the whole class rather than per test; each test reseeds its own data
     * through ScheduleStore.seed instead.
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
    public void hostConfirmsARequestAndAddsAnAttendee() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        Activity screen = open(dataManager, 1);
        pickFirstRow(screen);
        shadowOf(screen).clickMenuItem(R.id.actionConfirmRequests);
        AppStarter.settle(screen);
        // The assertion ties the first row of tab 1 to attendee id 2, whose request the confirm
        // action turns into CONFIRMED.
        assertEquals(EventAttendeeStatus.CONFIRMED, status(dataManager, 2L));

        // Reopens with the workshop read again, so the intent carries the attendee list as it is
        // after the confirmation; the first row of tab 1 now leads to attendee id 1.
        screen = open(dataManager, 1);
        pickFirstRow(screen);
        shadowOf(screen).clickMenuItem(R.id.actionAddAttendees);
        AppStarter.settle(screen);
        assertEquals(EventAttendeeStatus.CONFIRMED, status(dataManager, 1L));
    }

    @Test
    public void removingAnAttendeeTakesTheEventOutOfTheirAgenda() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        Event keynote = dataManager.getEvent(ScheduleStore.KEYNOTE).blockingGet();
        // Opens the keynote directly rather than through open(), which only ever uses the
        // workshop; tab 0 is passed as the starting page.
        Activity screen = AppStarter.follow(EventAttendeesEditActivity.getStartIntent(RuntimeEnvironment.getApplication(),
                keynote, new ArrayList<>(keynote.getAttendees()), "Schedule", 0));

        pickFirstRow(screen);
        shadowOf(screen).clickMenuItem(R.id.actionRemoveAttendees);
        AppStarter.settle(screen);

        // Reloads the event so the checks see the stored attendees, not the copy read before the
        // removal: getCurrentEventAttendee now gives null, while attendee id 2 keeps CONFIRMED.
        keynote = dataManager.getEvent(ScheduleStore.KEYNOTE).blockingGet();
        assertNull(dataManager.getCurrentEventAttendee(keynote));
        assertEquals(EventAttendeeStatus.CONFIRMED, dataManager.getEventAttendee(keynote, 2L).getStatus());
    }

    @Test
    public void hostAddsAndRemovesAnotherHost() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        Event workshop = dataManager.getEvent(ScheduleStore.WORKSHOP).blockingGet();
        // The same intent is reused for both passes, so the second screen starts from the same
        // arguments.
        Intent intent = EventOwnersEditActivity.getStartIntent(RuntimeEnvironment.getApplication(), workshop, "Hosts");
        Activity screen = AppStarter.follow(intent);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        AppStarter.settle(screen);

        pickFirstRow(screen);
        shadowOf(screen).clickMenuItem(R.id.actionAddOwners);
        AppStarter.settle(screen);
        // Adding the picked row raises the workshop's owner count to 2; the second pass removes
        // one and brings it back to 1.
        assertEquals(2, dataManager.getEventOwners(ScheduleStore.WORKSHOP).blockingGet().size());

        // This reopened screen is not switched to page 1, so the row removed here comes from its
        // starting page.
        screen = AppStarter.follow(intent);
        pickFirstRow(screen);
        shadowOf(screen).clickMenuItem(R.id.actionRemoveOwners);
        AppStarter.settle(screen);
        assertEquals(1, dataManager.getEventOwners(ScheduleStore.WORKSHOP).blockingGet().size());
    }

    /**
     * Builds the attendee editor for the workshop on the given tab, copying the workshop's
     * attendees into a new ArrayList for the intent.
     */
    private static Activity open(DataManager dataManager, int tab) {
        Event workshop = dataManager.getEvent(ScheduleStore.WORKSHOP).blockingGet();
        Intent intent = EventAttendeesEditActivity.getStartIntent(RuntimeEnvironment.getApplication(), workshop,
                new ArrayList<>(workshop.getAttendees()), "Schedule", tab);
        return AppStarter.follow(intent);
    }

    /**
     * Finds the current page's fragment by the tag form FragmentPagerAdapter gives its pages,
     * android:switcher:<pager id>:<position>, then clicks the first visible row of its
     * RecyclerView; a missing fragment or an empty list fails with a NullPointerException.
     */
    private static void pickFirstRow(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        View page = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
        RecyclerView rows = page.findViewById(R.id.rvEventAttendees);
        rows.getChildAt(0).performClick();
        AppStarter.settle(screen);
    }

    /**
     * Reads the workshop afresh so the status reflects what the screen has stored, not an earlier
     * copy.
     */
    private static EventAttendeeStatus status(DataManager dataManager, long attendeeId) {
        Event workshop = dataManager.getEvent(ScheduleStore.WORKSHOP).blockingGet();
        return dataManager.getEventAttendee(workshop, attendeeId).getStatus();
    }
}
