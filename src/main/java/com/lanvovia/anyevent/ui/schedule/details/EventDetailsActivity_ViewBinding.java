/*
 * Binds the views of the event details activity's layout into the activity's fields and makes taps
 * on the requests view call navigateToRequests, and unbind undoes both. The constructor runs
 * first, with source as the root of the inflated layout. unbind may run once: it nulls target, so
 * a second call throws IllegalStateException.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EventDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own fields have been nulled.
   */
  private View requestsView;

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mRlRequestsNotification = Utils.findRequiredViewAsType(source, R.id.rlRequestsNotification, "field 'mRlRequestsNotification'", RelativeLayout.class);
    target.mTvRequestsTitle = Utils.findRequiredViewAsType(source, R.id.tvRequestsTitle, "field 'mTvRequestsTitle'", TextView.class);
    target.mIvRequests = Utils.findRequiredViewAsType(source, R.id.ivRequests, "field 'mIvRequests'", ImageView.class);
    // Fetched as a plain View first because the same view fills a field and also receives the
    // click listener; the description text names both uses so a missing view gives a clear error.
    view = Utils.findRequiredView(source, R.id.tvRequestsView, "field 'mTvRequestsView' and method 'navigateToRequests'");
    target.mTvRequestsView = Utils.castView(view, R.id.tvRequestsView, "field 'mTvRequestsView'", TextView.class);
    requestsView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on the
    // requests view reaches navigateToRequests once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToRequests();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.mPbLoading = null;
    target.mRlRequestsNotification = null;
    target.mTvRequestsTitle = null;
    target.mIvRequests = null;
    target.mTvRequestsView = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    requestsView.setOnClickListener(null);
    requestsView = null;
  }
}
