/*
 * Tests the screen that adds list items to a section of an event. It opens the editor for the
 * workshop and section 1, switches to the second page, searches, picks the first match and adds
 * it. The result is then checked through the DataManager: the workshop must hold exactly one list
 * item, in section 1.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The host of the workshop adds a speaker from the list module to the event's section. */
@RunWith(RobolectricTestRunner.class)
public class ManageEventSectionActivityTest {
    @BeforeClass
    public static void start() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void addsAListItemToTheSectionOfTheEvent() throws InterruptedException {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        Event workshop = dataManager.getEvent(ScheduleStore.WORKSHOP).blockingGet();
        // Section id 1 is passed here, and the last check expects the added item to land in that
        // section.
        Intent intent = ManageEventSectionActivity.getStartIntent(RuntimeEnvironment.getApplication(), workshop, 1L, "Speakers");
        Activity screen = AppStarter.follow(intent);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Page 1's fragment is then found by the tag form FragmentPagerAdapter gives its pages,
        // with the position written as 1.
        pager.setCurrentItem(1, false);
        AppStarter.settle(screen);
        View page = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":1").getView();

        ((SearchView) page.findViewById(R.id.searchView)).setQuery("Mira", true);
        // The screen searches once typing has paused for a second.
        Thread.sleep(1500);
        // The 1500 ms sleep outlasts that one-second pause; settle then runs the delayed search.
        AppStarter.settle(screen);
        ((RecyclerView) page.findViewById(R.id.rvItems)).getChildAt(0).performClick();
        // Picking the first result selects it, and the menu action then adds the selection to the
        // section.
        AppStarter.settle(screen);
        shadowOf(screen).clickMenuItem(R.id.actionAddEventListItem);
        AppStarter.settle(screen);

        // Exactly one item must be stored, the searched speaker, linked to section 1.
        List<EventListItem> items = dataManager.getEventListItems(ScheduleStore.WORKSHOP).blockingGet();
        assertEquals(1, items.size());
        assertEquals("Dr. Mira Hansen", items.get(0).getListItem().getName());
        assertEquals(Long.valueOf(1L), items.get(0).getSection().getId());
    }
}
