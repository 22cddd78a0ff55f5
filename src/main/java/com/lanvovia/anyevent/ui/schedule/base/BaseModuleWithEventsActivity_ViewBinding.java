package com.lanvovia.anyevent.ui.schedule.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

/**
 * Binds the shared event-list views and routes the date switcher clicks to the activity.
 * Subclass bindings call this constructor first and unbind() last.
 */
public class BaseModuleWithEventsActivity_ViewBinding implements Unbinder {
  private BaseModuleWithEventsActivity target;

  private View prevDateView;

  private View dateView;

  private View nextDateView;

  @UiThread
  public BaseModuleWithEventsActivity_ViewBinding(final BaseModuleWithEventsActivity target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFilterDrawer = Utils.findRequiredViewAsType(source, R.id.filterDrawer, "field 'mFilterDrawer'", DrawerLayout.class);
    target.mSprEventFilters = Utils.findRequiredViewAsType(source, R.id.sprEventFilters, "field 'mSprEventFilters'", Spinner.class);
    target.mLlDateSwitcher = Utils.findRequiredViewAsType(source, R.id.llDateSwitcher, "field 'mLlDateSwitcher'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibPrevDate, "field 'mIbPrevDate' and method 'onPrevDateClick'");
    target.mIbPrevDate = Utils.castView(view, R.id.ibPrevDate, "field 'mIbPrevDate'", ImageButton.class);
    prevDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'mTvDate' and method 'onDateClick'");
    target.mTvDate = Utils.castView(view, R.id.tvDate, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibNextDate, "field 'mIbNextDate' and method 'onNextDateClick'");
    target.mIbNextDate = Utils.castView(view, R.id.ibNextDate, "field 'mIbNextDate'", ImageButton.class);
    nextDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextDateClick();
      }
    });
    target.mRvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'mRvEvents'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModuleWithEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mFilterDrawer = null;
    target.mSprEventFilters = null;
    target.mLlDateSwitcher = null;
    target.mIbPrevDate = null;
    target.mTvDate = null;
    target.mIbNextDate = null;
    target.mRvEvents = null;
    target.mEmptyView = null;
    target.mPbLoading = null;

    prevDateView.setOnClickListener(null);
    prevDateView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    nextDateView.setOnClickListener(null);
    nextDateView = null;
  }
}
