/*
 * Pager over a list of update posts, opened on one chosen post. The start intent carries the
 * chosen id, the full id array and a module id. onCreate reads them, builds a PagerAdapter that
 * creates one UpdatePostDetailFragment per id, and selects the chosen page. It also wires
 * Prev/Next buttons whose enabled state follows the current page. Switching pages asks the newly
 * shown fragment to mark its post as read. While the screen is started, notifications for the
 * module are cancelled through an Rx stream disposed in onStop.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.firebase.NotificationUtils;
import com.lanvovia.anyevent.ui.adapters.SmartFragmentStatePagerAdapter;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.ColorUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.ArrayUtils;

public class UpdatePostDetailActivity extends BaseConferenceActivity {

    @BindView(R.id.vpUpdatePosts)
    ViewPager mViewPager;

    @BindView(R.id.btnPrev)
    Button mBtnPrev;

    @BindView(R.id.btnNext)
    Button mBtnNext;

    @BindView(R.id.navigationContainer)
    LinearLayout mNavContainer;

    private PagerAdapter mViewPagerAdapter;

    private long mUpdatePostId;
    private long[] mUpdatePostIds;
    private long mModuleId;

    private Disposable mDeleteNotificationsDisposable;

    public static Intent getStartIntent(@NonNull Context context,
                                        long updatePostId,
                                        long[] servicesIds,
                                        long moduleId) {
        Intent intent = new Intent(context, UpdatePostDetailActivity.class);
        // These three keys must match the ones read in onCreate; servicesIds becomes the pager's
        // ordered list of post ids.
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_UPDATE_POST_ID", updatePostId);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_UPDATE_POST_IDS", servicesIds);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_UPDATES_MODULE_ID", moduleId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before initViewPager because the adapter and the initial selection need
        // mUpdatePostIds and mUpdatePostId.
        Bundle args = getIntent().getExtras();
        mUpdatePostId = args.getLong("com.lanvovia.anyevent.extras.EXTRA_UPDATE_POST_ID");
        mUpdatePostIds = args.getLongArray("com.lanvovia.anyevent.extras.EXTRA_UPDATE_POST_IDS");
        mModuleId = args.getLong("com.lanvovia.anyevent.extras.EXTRA_UPDATES_MODULE_ID");

        // initViewPager also sets the buttons' initial enabled state, which needs the adapter it
        // creates.
        initViewPager();
        initNavButtons();
        enableUpButton();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so this module's notifications are cleared again whenever the
        // screen returns. The Disposable is kept so onStop can stop the stream.
        mDeleteNotificationsDisposable = NotificationUtils.cancelModuleNotifications(
                this,
                AnyEventApplication.get(this).getComponent().dataManager(),
                ModuleType.UPDATES,
                mModuleId)
                .subscribe();
        mAnalyticsLogger.logViewScreen(getTitle().toString(), mModuleId);
    }

    @Override
    protected void onStop() {
        // Disposing stops a cancellation that is still running when the screen leaves view; an
        // already finished stream is skipped.
        if (mDeleteNotificationsDisposable != null && !mDeleteNotificationsDisposable.isDisposed()) {
            mDeleteNotificationsDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnNext)
    protected void nextPage() {
        int currentPosition = mViewPager.getCurrentItem();
        int itemsNumber = mViewPagerAdapter.getCount();

        // Example: with 3 posts at index 2, 2 + 1 < 3 is false, so Next does nothing; from index 1
        // it animates to index 2.
        if (currentPosition + 1 < itemsNumber) {
            mViewPager.setCurrentItem(currentPosition + 1, true);
        }
    }

    @OnClick(R.id.btnPrev)
    protected void previousPage() {
        int currentPosition = mViewPager.getCurrentItem();

        if (currentPosition - 1 >= 0) {
            mViewPager.setCurrentItem(currentPosition - 1, true);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_post_detail;
    }

    private void updateNavButtonsState() {
        int currentPosition = mViewPager.getCurrentItem();

        // Example: 3 posts at index 0 enable Next and disable Prev, at index 2 the reverse, and a
        // single post disables both.
        boolean isNext = ((currentPosition + 1) < mViewPagerAdapter.getCount());
        boolean isPrev = ((currentPosition - 1) >= 0);

        mBtnNext.setEnabled(isNext);
        mBtnPrev.setEnabled(isPrev);
    }

    private void initNavButtons() {
        // An empty id array hides the whole navigation row. Otherwise both buttons share one color
        // state list built from the palette's accent and disabled-state colors.
        if (mUpdatePostIds.length <= 0) {
            mNavContainer.setVisibility(View.GONE);
        } else {
            Palette palette = PaletteHolder.getPalette();

            ColorStateList colorStateList = ColorUtil.createColorStateList(
                    palette.getAccentColor(),
                    palette.getDisabledStateColor()
            );

            mBtnNext.setTextColor(colorStateList);
            mBtnPrev.setTextColor(colorStateList);
        }
    }

    private void initViewPager() {
        mViewPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mModuleId);
        mViewPagerAdapter.setUpdatePostsIds(mUpdatePostIds);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UpdatePostDetailFragment updatePostDetailFragment =
                        mViewPagerAdapter.getRegisteredFragment(position);
                if (updatePostDetailFragment != null) {
                    updatePostDetailFragment.onMarkAsRead();
                }
                updateNavButtonsState();
            }
        });

        // Finds the chosen post's position in the id array; for example, id 42 in [7, 42, 9]
        // selects index 1.
        int selectedPosition = ArrayUtils.indexOf(mUpdatePostIds, mUpdatePostId);

        mViewPager.setCurrentItem(selectedPosition);
        // Called explicitly because setting the initial item need not fire onPageSelected, for
        // example when the selection stays at index 0.
        updateNavButtonsState();
    }

    /**
     * Builds a new detail fragment per position from the id array and module id; the base adapter
     * tracks created fragments for getRegisteredFragment.
     */
    private static class PagerAdapter extends SmartFragmentStatePagerAdapter<UpdatePostDetailFragment> {
        private long mModuleId;
        private long[] mUpdatePostsIds;

        PagerAdapter(FragmentManager fragmentManager, long moduleId) {
            super(fragmentManager);
            mModuleId = moduleId;
        }

        @Override
        public Fragment getItem(int position) {
            return UpdatePostDetailFragment.newInstance(mUpdatePostsIds[position], mModuleId);
        }

        @Override
        public int getCount() {
            // A null array counts as zero pages, so the adapter works before ids are set.
            return mUpdatePostsIds != null ? mUpdatePostsIds.length : 0;
        }

        void setUpdatePostsIds(long[] servicesIds) {
            mUpdatePostsIds = servicesIds;
            // Tells the pager the page count changed so it rebuilds its pages.
            notifyDataSetChanged();
        }
    }
}
