/*
 * Base activity for screens whose fragments are shown as tabs over a ViewPager. onCreate first
 * runs the base setup with a bundle prepared by ActivityUtil, then injects dependencies, enables
 * the up button and builds the pager. The pager's fragments and tab titles come from the adapter
 * each subclass returns from setupAdapter. The title is read from an intent extra, and the tab
 * font comes from the current palette, so PaletteHolder must already hold one.
 */
package com.lanvovia.anyevent.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.adapters.TitledFragmentAdapter;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.tipmedcom.cony.mobile.R;

public abstract class TabsViewPagerActivity extends BaseConferenceActivity
                                            implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)   protected ViewPager mViewPager;
    @BindView(R.id.tabs)        protected TabLayout mTabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must be available once
        // super.onCreate returns.
        super.onCreate(ActivityUtil.createBundleNoFragmentRestore(savedInstanceState));
        getActivityComponent().inject(this);
        enableUpButton();
        setupViewPager();
        setTitle(getIntent().getStringExtra("com.lanvovia.anyevent.ui.schedule.attendees.EXTRA_TITLE"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager() {
        TitledFragmentAdapter adapter = setupAdapter();
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // pager's adapter pages.
        mViewPager.setAdapter(adapter);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(this);

        // Selecting a tab and swiping the pager stay in sync after this call.
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        mTabs.setVisibility(View.VISIBLE);

        // The font is applied last, because the tab views exist only after setupWithViewPager has
        // run.
        ThemeManager.applyFont(mTabs, PaletteHolder.getPalette().getFont());
    }

    /**
     * Subclasses supply the fragments and titles here; it is called once, during onCreate.
     */
    @NonNull
    protected abstract TitledFragmentAdapter setupAdapter();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tabs_viewpager;
    }
}
