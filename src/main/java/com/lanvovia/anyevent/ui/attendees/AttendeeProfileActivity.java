/*
 * Shows a swipeable set of attendee profiles, one page per attendee, and opens on the attendee the
 * caller picked. getStartIntent packs the module id, the chosen attendee id and the id list into
 * extras. onCreate reads them back into a PagerAdapter that creates one profile fragment per id,
 * and picks the start page. The page listener and invalidateFragmentMenus share mViewPagerAdapter:
 * on each page change the title comes from that page's fragment, and only that fragment keeps an
 * options menu. The adapter's setters must run before setAdapter so the pager sees the right page
 * count.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.adapters.SmartFragmentStatePagerAdapter;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.tipmedcom.cony.mobile.R;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Displays attendee profile
 */
public class AttendeeProfileActivity extends BaseConferenceActivity {

    @BindView(R.id.vpAttendees)
    ViewPager mViewPager;

    private PagerAdapter mViewPagerAdapter;

    /**
     * The extra keys written here are the same ones onCreate and onStart read back, so a key
     * changed in one place must change in all. attendeeId should be one of attendeeIds, because
     * the start page is found by searching the array for it.
     */
    public static Intent getStartIntent(@NonNull final Context context, final long moduleId, final long attendeeId,
                                        final @NonNull long[] attendeeIds) {
        Intent intent = new Intent(context, AttendeeProfileActivity.class);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_ATTENDEE_ID", attendeeId);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_ATTENDEE_IDS", attendeeIds);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_attendee_profile;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableUpButton();

        // With no extras nothing is set up: the pager keeps no adapter and no listener is added.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mViewPagerAdapter = new PagerAdapter(getSupportFragmentManager());

            long attendeeId = bundle.getLong("com.lanvovia.anyevent.extras.EXTRA_ATTENDEE_ID");
            long[] attendeeIds = bundle.getLongArray("com.lanvovia.anyevent.extras.EXTRA_ATTENDEE_IDS");
            long moduleId = bundle.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");

            mViewPagerAdapter.setAttendeesIds(attendeeIds);
            mViewPagerAdapter.setModuleId(moduleId);

            // The ids and module id are set first so the pager's first getCount call already
            // returns the full page count.
            mViewPager.setAdapter(mViewPagerAdapter);
            mViewPagerAdapter = (PagerAdapter) mViewPager.getAdapter();
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(final int position) {
                    // The fragment may not have loaded its attendee yet, in which case
                    // getAttendeeName returns null and the title is left unchanged.
                    AttendeeProfileFragment profileFragment = mViewPagerAdapter.getRegisteredFragment(position);
                    if (profileFragment != null) {
                        AttendeeProfileActivity.this.setTitle(profileFragment.getAttendeeName());
                    }
                    invalidateFragmentMenus(position);
                }
            });

            // On first launch the start page is the first index of the chosen id: ids {7, 12, 30}
            // with attendeeId 12 gives page 1. After re-creation the saved page is used instead.
            int currentIndex;
            if (savedInstanceState == null) {
                currentIndex = ArrayUtils.indexOf(attendeeIds, attendeeId);
            } else {
                currentIndex = savedInstanceState.getInt("KEY_CURRENT_ITEM", 0);
            }
            // Posting runs the selection after onCreate returns, so the first page's menu is set
            // up together with the page change.
            mViewPager.post(() -> {
                mViewPager.setCurrentItem(currentIndex);
                invalidateFragmentMenus(currentIndex);
            });
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // Each time the screen becomes visible, it is logged under the module id, or 0 if that
        // extra is absent.
        mAnalyticsLogger.logViewScreen("Attendee", intent.getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0));
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached from the pager before the base class tears the activity down.
        mViewPagerAdapter = null;
        mViewPager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        int currentItem = mViewPager.getCurrentItem();
        // This key is read back in onCreate so the same page is shown after re-creation.
        outState.putInt("KEY_CURRENT_ITEM", currentItem);
    }

    /**
     * Gives the options menu only to the fragment at position and takes it from every other
     * registered fragment, then rebuilds the menu. With three pages and position 1, pages 0 and 2
     * get false and page 1 gets true. Pages that have no registered fragment are skipped.
     */
    private void invalidateFragmentMenus(final int position) {
        for (int i = 0, count = mViewPagerAdapter.getCount(); i < count; i++) {
            final AttendeeProfileFragment fragmentToShow = mViewPagerAdapter.getRegisteredFragment(i);
            if (fragmentToShow != null) {
                fragmentToShow.setHasOptionsMenu(i == position);
            }
        }
        invalidateOptionsMenu();
    }

    /**
     * Serves one AttendeeProfileFragment per attendee id, all sharing one module id.
     */
    private static class PagerAdapter extends SmartFragmentStatePagerAdapter<AttendeeProfileFragment> {
        private long[] mAttendeesIds;
        private long mModuleId;

        PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for the id at this position, so the page order follows the
            // order of the id array.
            return AttendeeProfileFragment.newInstance(mAttendeesIds[position], mModuleId);
        }

        @Override
        public int getCount() {
            // Until setAttendeesIds is called, the pager has no pages.
            return mAttendeesIds != null ? mAttendeesIds.length : 0;
        }

        public void setModuleId(long moduleId) {
            mModuleId = moduleId;
        }

        void setAttendeesIds(long[] attendeeIds) {
            mAttendeesIds = attendeeIds;
        }
    }
}
