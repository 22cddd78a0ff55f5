/*
 * Two-tab screen for editing a discussion's participants: the first tab removes people and the
 * second adds them. The start intent carries the module id, current participants, title and
 * initial tab, and setupAdapter builds both fragments from those extras. On each tab switch,
 * onPageSelected pauses the fragment being left and resumes the one shown. That keeps only the
 * visible tab's presenter attached and makes it reload. Back returns the first tab presenter's
 * participant list as the activity result.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.ui.adapters.TitledFragmentAdapter;
import com.lanvovia.anyevent.ui.base.TabsViewPagerActivity;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ManageParticipantsActivity extends TabsViewPagerActivity {

    /**
     * Last page seen. It stays -1 until the first onPageSelected, so that first call swaps no
     * fragments.
     */
    private int mPreviousSelection = -1;
    private TitledFragmentAdapter mAdapter;

    @NonNull
    public static Intent getStartIntent(@NonNull Context context, long moduleId,
                                        @NonNull List<Attendee> participants,
                                        @NonNull String title, int tab) {
        Intent intent = new Intent(context, ManageParticipantsActivity.class);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        // A copy is stored, so later changes to the caller's list don't reach the extra.
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_PARTICIPANTS", new ArrayList<>(participants));
        intent.putExtra("com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE", title);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_TAB_POSITION", tab);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing tab extra opens the first page, and setCurrentItem with smoothScroll false
        // jumps there without animation.
        int tabPosition = getIntent().getIntExtra("com.lanvovia.anyevent.extras.EXTRA_TAB_POSITION", 0);
        int itemsCount = mViewPager.getAdapter().getCount();
        while (tabPosition > itemsCount) {
            tabPosition--;
        }
        mViewPager.setCurrentItem(tabPosition, false);
    }

    @NonNull
    @Override
    protected TitledFragmentAdapter setupAdapter() {
        mAdapter = new TitledFragmentAdapter(getSupportFragmentManager());

        String title = getIntent().getStringExtra("com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE");
        ArrayList<Attendee> participants = getIntent()
                .getParcelableArrayListExtra("com.lanvovia.anyevent.extras.EXTRA_PARTICIPANTS");

        // Both tabs receive the same participants and title from the intent. onBackPressed depends
        // on this order when it reads position 0.
        mAdapter.addFragment(RemoveParticipantsFragment.newInstance(participants, title),
                getString(R.string.discussion_manage_participants_tab_remove));
        mAdapter.addFragment(
                AddParticipantsFragment.newInstance(getModuleId(), participants, title),
                getString(R.string.discussion_manage_participants_tab_add));

        return mAdapter;
    }

    @Override
    protected void onStart() {
        super.onStart();

        mAnalyticsLogger.logViewScreen(getTitle().toString(), getModuleId());
    }

    @Override
    public void onPageSelected(int position) {
        // Any keyboard open for the search view is hidden on every page change.
        DeviceUtil.hideKeyboard(this, getToolbar());

        // Lifecycle is driven by hand on a real change of page. Pausing detaches the old presenter
        // and clears its selection, and resuming reattaches the new one and reloads it, so each
        // tab reflects edits made on the other.
        if (mPreviousSelection != -1 && mPreviousSelection != position) {
            Fragment fragment = mAdapter.getItem(mPreviousSelection);
            if (fragment instanceof ManageParticipantsFragment) {
                ManageParticipantsFragment manageParticipantsFragment =
                        (ManageParticipantsFragment) fragment;
                manageParticipantsFragment.onPause();
            }

            fragment = mAdapter.getItem(position);
            if (fragment instanceof ManageParticipantsFragment) {
                ManageParticipantsFragment manageParticipantsFragment =
                        (ManageParticipantsFragment) fragment;
                manageParticipantsFragment.onResume();
            }
        }

        mPreviousSelection = position;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // Position 0 is the remove tab, added first in setupAdapter. The result is RESULT_OK with
        // that presenter's current list, whether or not anything changed.
        ManageParticipantsFragment fragment = (ManageParticipantsFragment) mAdapter.getItem(0);
        data.putExtra("KEY_PARTICIPANTS",
                new ArrayList<>(fragment.getPresenter().mParticipants));
        setResult(RESULT_OK, data);
        finish();
    }

    private long getModuleId() {
        // Yields 0 when the extra is absent.
        return getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
