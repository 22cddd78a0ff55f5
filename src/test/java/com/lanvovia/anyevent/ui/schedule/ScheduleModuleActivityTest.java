/*
 * Opens the schedule module screen for the single seeded day before each test and checks the text
 * that AppStarter.describe returns. The tests cover the default grouping by time, grouping by
 * location and by the Level tag through the spinner, and keyword search through the presenter.
 * They also cover the Expert choice picked in the filter drawer and handed to the presenter, and
 * the tags the colour filter offers. Each test gets a screen built from a fresh
 * ScheduleStore.seed.
 */
package com.lanvovia.anyevent.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browsing the schedule of one day: grouping, search and the tag filter. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleModuleActivityTest {
    /**
     * Set by open before every test and used by all the tests and by groupBy.
     */
    private ScheduleModuleActivity mScreen;

    @BeforeClass
    public static void start() throws Exception {
        // Started once for the class; the seed in open signs in against it.
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        // Stops the backend after the last test of the class.
        AppStarter.stopBackend();
    }

    @Before
    public void open() {
        ApplicationComponent component = ScheduleStore.seed();
        Module module = component.dataStore().findByKey(Module.class, ScheduleStore.SCHEDULE_ID);
        // The cast requires AppStarter.follow to return the activity the schedule intent started.
        mScreen = (ScheduleModuleActivity) AppStarter.follow(ScheduleModuleActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));
    }

    @Test
    public void showsTheDayByTime() {
        String shown = AppStarter.describe(mScreen);
        // (?s) lets the dot match line breaks, so the regex checks order across the whole
        // description: the time header first, then the 9:00 keynote in its hall, then the two
        // 11:00 events.
        assertTrue(shown, shown.matches("(?s).*Time, Wed, Mar 10.*Opening keynote, Hall A.*Offline-first mobile apps.*Workshop: sync protocols.*"));
    }

    @Test
    public void groupsByLocation() {
        String shown = groupBy("Location");
        // Hall A holds the keynote and its group comes before Room B, where the other two events
        // are.
        assertTrue(shown, shown.matches("(?s).*Hall A.*Opening keynote.*Room B.*"));
    }

    @Test
    public void groupsByTagInChoiceOrderWithUntaggedEventsLast() {
        String shown = groupBy("Level");
        // Groups follow choice sort order, Beginner 1 then Expert 2. The workshop has no Level
        // value, so it lands in "Other" at the end.
        assertTrue(shown, shown.matches("(?s).*Beginner.*Opening keynote.*Expert.*Other.*"));
    }

    /**
     * Selects every spinner position whose FieldFilter name equals the given name; with no match
     * the selection stays and the current grouping is described.
     */
    private String groupBy(String name) {
        Spinner groupBy = mScreen.findViewById(R.id.sprEventFilters);
        for (int i = 0; i < groupBy.getCount(); i++) {
            if (name.equals(((FieldFilter) groupBy.getItemAtPosition(i)).getName())) {
                groupBy.setSelection(i);
            }
        }
        // Settled before describing, so the regrouped list is on screen.
        AppStarter.settle(mScreen);
        String shown = AppStarter.describe(mScreen);
        return shown;
    }

    @Test
    public void searchFindsEventsByName() {
        // Called as the search field would call it; "sync" appears only in the workshop's name.
        mScreen.mPresenter.onSubmitSearch("sync");
        AppStarter.settle(mScreen);

        String shown = AppStarter.describe(mScreen);
        assertTrue(shown, shown.contains("Workshop: sync protocols"));
        assertFalse(shown, shown.contains("Opening keynote"));
    }

    @Test
    public void theFilterDrawerKeepsTheEventsWithTheChosenTag() {
        // The drawer mixes entries of other kinds with FilterViewModel ones, hence the raw list
        // cast and the instanceof check before reading a name.
        ScheduleFilterFragment filters = (ScheduleFilterFragment) mScreen.getSupportFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT");
        List<IItem> items = (List) filters.getFilterItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FilterViewModel && "Expert".equals(((FilterViewModel) items.get(i)).getFilterName())) {
                filters.selectFilterPosition(i);
            }
        }
        // The selection is handed to the presenter by hand, as the drawer would, so the test does
        // not rely on the drawer's own callback.
        mScreen.mPresenter.onFiltersSelected(filters.getSelectedFilters());
        AppStarter.settle(mScreen);

        String shown = AppStarter.describe(mScreen);
        // Only the offline talk carries the Expert value, so it stays while the Beginner keynote
        // goes.
        assertTrue(shown, shown.contains("Offline-first mobile apps"));
        assertFalse(shown, shown.contains("Opening keynote"));
    }

    @Test
    public void offersTheTagsOfTheColourFilter() {
        // The two tags are the Level filter's two choices, Beginner first by its sort order of 1.
        assertEquals(2, mScreen.mPresenter.getAvailableTags().size());
        assertEquals("Beginner", mScreen.mPresenter.getAvailableTags().get(0).getValue());
    }
}
