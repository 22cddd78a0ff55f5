/*
 * Hosts a two-tab pager for editing one event's owners: RemoveEventOwnersFragment first,
 * AddEventOwnersFragment second. getStartIntent packs the event id, its module id and a title into
 * the Intent. setupAdapter reads the id and title back to build both fragments, and onStart logs a
 * screen view with the module id. When the page changes, onPageSelected calls onPause on the
 * fragment being left and onResume on the one arriving, if each is a BaseEventAttendeesFragment.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.ui.adapters.TitledFragmentAdapter;
import com.lanvovia.anyevent.ui.base.TabsViewPagerActivity;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

public class EventOwnersEditActivity extends TabsViewPagerActivity {

    private static final String EXTRA_EVENT_ID = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_EVENT_ID";
    private static final String EXTRA_TITLE = "com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE";
    private static final String EXTRA_MODULE_ID = "com.tipmedcom.cony.mobile.EXTRA_MODULE_ID";

    /**
     * Position seen by the last onPageSelected call. It starts at 0 as a field default, the first
     * tab's index.
     */
    private int mPreviousSelection;

    /**
     * Kept so onPageSelected can look up the fragment at a given position.
     */
    private TitledFragmentAdapter mAdapter;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Event event,
                                        @NonNull String title) {
        Intent intent = new Intent(context, EventOwnersEditActivity.class);
        // setupAdapter casts this extra back to UUID, so the id stored here must be a UUID.
        intent.putExtra(EXTRA_EVENT_ID, event.getId());
        intent.putExtra(EXTRA_MODULE_ID, event.getModule().getId());
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //noinspection ConstantConditions
        mAnalyticsLogger.logViewScreen(getTitle().toString(), getIntent().getLongExtra(EXTRA_MODULE_ID, 0));
    }

    @NonNull
    @Override
    protected TitledFragmentAdapter setupAdapter() {
        mAdapter = new TitledFragmentAdapter(getSupportFragmentManager());
        Intent intent = getIntent();
        UUID eventId = (UUID) intent.getSerializableExtra(EXTRA_EVENT_ID);
        //noinspection ConstantConditions
        String title = intent.getStringExtra(EXTRA_TITLE);
        // Insertion order fixes the positions: 0 is the owner-removal page and 1 is the add page.
        // onPageSelected reaches them by these indexes.
        mAdapter.addFragment(RemoveEventOwnersFragment.newInstance(eventId, title), title);
        mAdapter.addFragment(AddEventOwnersFragment.newInstance(eventId, title), getString(R.string.event_owners_add_more));
        return mAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Acts only on a real change of page. Selecting the same position again only records it.
        if (mPreviousSelection != -1 && mPreviousSelection != position) {
            //noinspection ConstantConditions
            Fragment previousPage = mAdapter.getItem(mPreviousSelection);
            if (previousPage instanceof BaseEventAttendeesFragment) {
                ((BaseEventAttendeesFragment) previousPage).onPause();
            }
            //noinspection ConstantConditions
            Fragment currentPage = mAdapter.getItem(position);
            if (currentPage instanceof BaseEventAttendeesFragment) {
                ((BaseEventAttendeesFragment) currentPage).onResume();
            }
        }
        // Recorded on every call, so the next change knows which page to pause.
        mPreviousSelection = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
