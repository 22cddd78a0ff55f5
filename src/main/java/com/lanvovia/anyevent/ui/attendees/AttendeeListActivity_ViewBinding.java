/*
 * Butter Knife binding for AttendeeListActivity: the constructor looks up each bound field's view
 * by id under the given root view and assigns it, and unbind sets the same eight fields back to
 * null. findRequiredViewAsType throws, naming the field, when a view is missing or has another
 * type, so the layout and the field types must match.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AttendeeListActivity_ViewBinding implements Unbinder {
  private AttendeeListActivity target;

  @UiThread
  public AttendeeListActivity_ViewBinding(AttendeeListActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mFilterDrawer = Utils.findRequiredViewAsType(source, R.id.filterDrawer, "field 'mFilterDrawer'", DrawerLayout.class);
    target.mSprAttendeesFilters = Utils.findRequiredViewAsType(source, R.id.sprAttendeesFilters, "field 'mSprAttendeesFilters'", Spinner.class);
    target.mRvAttendees = Utils.findRequiredViewAsType(source, R.id.rvAttendees, "field 'mRvAttendees'", RecyclerView.class);
    // The empty-state text view uses the platform id android.R.id.empty, not an app id.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mRvAlphabetPanel = Utils.findRequiredViewAsType(source, R.id.rvAlphabetPanel, "field 'mRvAlphabetPanel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeListActivity target = this.target;
    // unbind works once per binding; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so afterwards the binding holds no reference to the
    // activity.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mFilterDrawer = null;
    target.mSprAttendeesFilters = null;
    target.mRvAttendees = null;
    target.mEmptyView = null;
    target.mPbLoading = null;
    target.mRvAlphabetPanel = null;
  }
}
