/*
 * Connects a DashboardActivity's view fields to the views found under a source view and wires the
 * bottom widget header click, and unbind undoes all of it. The constructor looks up each view by
 * resource id with Butter Knife's required lookups, which throw if a view is missing or has the
 * wrong type, so the layout must contain every id used here. The header view is also kept in this
 * object so unbind can remove its listener. unbind clears the target and every field and may run
 * only once, because a second call throws.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.HeaderTextView;
import com.tipmedcom.cony.mobile.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks bindings that are already
   * cleared.
   */
  private DashboardActivity target;

  /**
   * Held only so unbind can detach the click listener; no field on the activity refers to this
   * view.
   */
  private View viewBottomWidgetHeader;

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception that is thrown when the id is absent
    // or the view has a different type.
    target.mBottomWidgetSheet = Utils.findRequiredViewAsType(source, R.id.bottomWidgetSheet, "field 'mBottomWidgetSheet'", ViewGroup.class);
    target.mTvBottomWidgetTitle = Utils.findRequiredViewAsType(source, R.id.tvBottomWidgetTitle, "field 'mTvBottomWidgetTitle'", TextView.class);
    target.mIvBottomWidgetArrow = Utils.findRequiredViewAsType(source, R.id.ivBottomWidgetArrow, "field 'mIvBottomWidgetArrow'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mIvConferenceBanner = Utils.findRequiredViewAsType(source, R.id.ivConferenceBanner, "field 'mIvConferenceBanner'", ImageView.class);
    target.mIvConferenceBanner2 = Utils.findRequiredViewAsType(source, R.id.ivConferenceBanner2, "field 'mIvConferenceBanner2'", ImageView.class);
    target.mSwBanner = Utils.findRequiredViewAsType(source, R.id.iswBanner, "field 'mSwBanner'", ImageSwitcher.class);
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'mHeaderTextView'", HeaderTextView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainer'", FrameLayout.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'mFragmentContainer'", FrameLayout.class);
    target.mClDashboard = Utils.findRequiredViewAsType(source, R.id.clDashboard, "field 'mClDashboard'", CoordinatorLayout.class);
    target.mFabCheckIn = Utils.findRequiredViewAsType(source, R.id.fabCheckInDashboard, "field 'mFabCheckIn'", FloatingActionButton.class);
    target.mFlCheckInFrame = Utils.findRequiredViewAsType(source, R.id.flCheckInFrame, "field 'mFlCheckInFrame'", FrameLayout.class);
    target.mTvCheckInLabel = Utils.findRequiredViewAsType(source, R.id.tvCheckInLabelDashboard, "field 'mTvCheckInLabel'", TextView.class);
    target.mTvCompleteCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCompleteLabelDashboard, "field 'mTvCompleteCheckIn'", TextView.class);
    target.mPbCheckIn = Utils.findRequiredViewAsType(source, R.id.pbCheckInDashboard, "field 'mPbCheckIn'", ProgressBar.class);
    // Uses the untyped lookup because only a click listener is attached; the description names the
    // handler method for the error message.
    view = Utils.findRequiredView(source, R.id.rlBottomWidgetHeader, "method 'toggleBottomWidget'");
    viewBottomWidgetHeader = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls toggleBottomWidget only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter rather than the field, so the listener keeps a
        // reference to the activity until unbind removes it from the view.
        target.toggleBottomWidget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding counts as released even if a later step
    // throws.
    this.target = null;

    target.mBottomWidgetSheet = null;
    target.mTvBottomWidgetTitle = null;
    target.mIvBottomWidgetArrow = null;
    target.mAppBarLayout = null;
    target.mIvConferenceBanner = null;
    target.mIvConferenceBanner2 = null;
    target.mSwBanner = null;
    target.mHeaderTextView = null;
    target.mCollapsingToolbar = null;
    target.mBannerContainer = null;
    target.mFragmentContainer = null;
    target.mClDashboard = null;
    target.mFabCheckIn = null;
    target.mFlCheckInFrame = null;
    target.mTvCheckInLabel = null;
    target.mTvCompleteCheckIn = null;
    target.mPbCheckIn = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewBottomWidgetHeader.setOnClickListener(null);
    viewBottomWidgetHeader = null;
  }
}
