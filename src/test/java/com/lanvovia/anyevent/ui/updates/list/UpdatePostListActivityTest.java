/*
 * Robolectric tests that open the updates list for a signed-in conference and check what it shows
 * and what a tap or a swipe leads to. The backend is started once for the whole class, and each
 * test first calls SignedInConference.enterAndSync for its own component. openUpdates needs that
 * component because it reads the updates module from the component's data store. The list screen's
 * activity is then handed to AppStarter.settle to reach the screen opened next.
 */
package com.lanvovia.anyevent.ui.updates.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.webkit.WebView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The updates module as the dashboard opens it, and a post opened from its list. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePostListActivityTest {
    /**
     * Runs once before any test, so every test shares one backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    /**
     * Stops the shared backend after the last test of the class.
     */
    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    /**
     * Looks up the updates module by its fixed id and starts the list screen with that module's
     * intent, returning the activity AppStarter.follow yields.
     */
    private static Activity openUpdates(ApplicationComponent component) {
        Module module = component.dataStore().findByKey(Module.class, SignedInConference.UPDATES_MODULE_ID);
        return AppStarter.follow(UpdatePostListActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));
    }

    @Test
    public void listsTheSyncedPostUnderTheModuleName() {
        Activity screen = openUpdates(SignedInConference.enterAndSync());

        // The description doubles as the assertion message, so a failure prints what the screen
        // showed.
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Updates"));
        assertTrue(shown, shown.contains("Registration is open"));
    }

    @Test
    public void aTappedPostOpensInTheDetailScreenAndCountsAsRead() {
        // The component is kept so the stored post can be read back after the tap.
        ApplicationComponent component = SignedInConference.enterAndSync();
        Activity screen = openUpdates(component);

        ((RecyclerView) screen.findViewById(R.id.rvUpdatePosts)).getChildAt(0).performClick();
        // The activity settle returns is taken as the screen the tap opened.
        Activity detail = AppStarter.settle(screen);

        assertEquals(UpdatePostDetailActivity.class, detail.getClass());
        // Reads the HTML last loaded into the detail WebView through Robolectric's shadow.
        String page = shadowOf((WebView) detail.findViewById(R.id.wvUpdatePostContent)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Registration is open"));
        assertTrue(page, page.contains("Badges can be picked up at the entrance from 08:00."));
        // Assumes the first row is the post with id 1, and blocks until its stored copy is read.
        UpdatePost post = component.dataManager().getUpdatePost(1L).blockingGet();
        assertTrue(post.isIsRead());
    }

    @Test
    public void aPostDeletedBySwipeIsNotPagedInTheDetailScreen() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Activity screen = openUpdates(component);
        // The fragment is fetched so its swipe callback can be called directly instead of
        // simulating a drag.
        UpdatePostListFragment list = (UpdatePostListFragment) ((AppCompatActivity) screen)
                .getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView posts = screen.findViewById(R.id.rvUpdatePosts);
        // The synced data holds three posts.
        assertEquals(3, posts.getAdapter().getItemCount());

        // Swipes the first row to the left, as ItemTouchHelper would report it.
        list.itemSwiped(0, ItemTouchHelper.LEFT);
        // Lets the deletion reach the list before its size is checked again.
        AppStarter.settle(screen);
        assertEquals(2, posts.getAdapter().getItemCount());
        posts.getChildAt(0).performClick();
        Activity detail = AppStarter.settle(screen);

        assertEquals(UpdatePostDetailActivity.class, detail.getClass());
        long[] paged = detail.getIntent().getLongArrayExtra("com.lanvovia.anyevent.extras.EXTRA_UPDATE_POST_IDS");
        // The pager holds two pages, the same as the rows left after the swipe.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vpUpdatePosts)).getAdapter().getCount());
        // Every id passed to the detail screen must belong to a post not marked deleted.
        for (long id : paged) {
            assertFalse("deleted post " + id + " is paged", component.dataManager().getUpdatePost(id).blockingGet().isIsDeleted());
        }
    }
}
