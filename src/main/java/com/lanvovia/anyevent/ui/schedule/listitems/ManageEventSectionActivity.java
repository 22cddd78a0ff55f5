/*
 * Screen with two tabs for one event section: the first tab edits the items already attached, and
 * the second adds more. The start intent carries the event id, module id, section id and title.
 * setupAdapter reads them back to build both tab fragments, onStart logs a screen view with the
 * module id, and onDestroy requests a sync for the current conference. Both fragments stay in the
 * pager, so onPageSelected forwards pause and resume to the tab being left and the tab being
 * entered.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.adapters.TitledFragmentAdapter;
import com.lanvovia.anyevent.ui.base.TabsViewPagerActivity;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

public class ManageEventSectionActivity extends TabsViewPagerActivity {

    private TitledFragmentAdapter mAdapter;

    private boolean mFirstLaunch = true;

    private int mPreviousSelection;

    /**
     * These keys must match the ones read in setupAdapter and onStart. The event must have a
     * module, because the module id is stored for analytics.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull Event event, @NonNull Long sectionId, @NonNull String title) {
        Intent intent = new Intent(context, ManageEventSectionActivity.class);
        intent.putExtra("com.lanvovia.anyevent.ui.schedule.listitems.EXTRA_EVENT_ID", event.getId());
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", event.getModule().getId());
        intent.putExtra("com.lanvovia.anyevent.ui.schedule.listitems.EXTRA_SECTION_ID", sectionId);
        intent.putExtra("com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE", title);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The module id defaults to 0 when the extra is absent.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0L));
    }

    @Override
    protected void onDestroy() {
        // Requests a sync of the current conference each time the screen is destroyed, before the
        // base teardown runs.
        SyncActions.syncNow(mDataManager.getCurrentConferenceId());

        super.onDestroy();
    }

    @NonNull
    @Override
    protected TitledFragmentAdapter setupAdapter() {
        mAdapter = new TitledFragmentAdapter(getSupportFragmentManager());

        Intent intent = getIntent();

        UUID eventId = (UUID) intent.getSerializableExtra("com.lanvovia.anyevent.ui.schedule.listitems.EXTRA_EVENT_ID");

        // A missing section id becomes -1, boxed into a Long.
        Long sectionId = intent.getLongExtra("com.lanvovia.anyevent.ui.schedule.listitems.EXTRA_SECTION_ID", -1L);
        String title = intent.getStringExtra("com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE");

        // Tab order matters: index 0 is the edit tab and index 1 the add tab, and
        // navigateToAddMoreTab relies on that order.
        mAdapter.addFragment(EditEventSectionListItemsFragment.newInstance(eventId, sectionId, title), getString(R.string.event_listitems_tab_manage_current));
        mAdapter.addFragment(AddEventSectionListItemsFragment.newInstance(eventId, sectionId, title), getString(R.string.event_listitems_tab_add_more));

        return mAdapter;
    }

    @Override
    public void onPageSelected(int position) {
        // Acts only on a real change of page. The tab being left gets onPause and the new one gets
        // onResume, so each list tab can stop or restart its work while the other is shown.
        // mPreviousSelection starts at 0, the first tab.
        if (mPreviousSelection != -1) {
            if (mPreviousSelection != position) {
                Fragment previousFragment = mAdapter.getItem(mPreviousSelection);
                if (previousFragment instanceof BaseEventSectionListItemsFragment) {
                    ((BaseEventSectionListItemsFragment) previousFragment).onPause();
                }

                Fragment currentFragment = mAdapter.getItem(position);
                if (currentFragment instanceof BaseEventSectionListItemsFragment) {
                    ((BaseEventSectionListItemsFragment) currentFragment).onResume();
                }
            }
        }

        mPreviousSelection = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Switches to the "add more" tab, only on the first call.
     */
    void navigateToAddMoreTab() {
        // The flag keeps later calls from pulling the user away from whichever tab they chose.
        if (mFirstLaunch) {
            mViewPager.setCurrentItem(1);
            mFirstLaunch = false;
        }
    }
}
