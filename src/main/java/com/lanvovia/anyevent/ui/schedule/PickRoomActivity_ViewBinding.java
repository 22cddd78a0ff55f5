/*
 * Binds PickRoomActivity's six view fields to views looked up by id in the given source view, and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which fails at
 * once when the id is missing or the view has another type, naming the field in the message.
 * unbind works only once: it drops the target reference and nulls every bound field, and a second
 * call throws IllegalStateException.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class PickRoomActivity_ViewBinding implements Unbinder {
  private PickRoomActivity target;

  @UiThread
  public PickRoomActivity_ViewBinding(PickRoomActivity target, View source) {
    this.target = target;

    target.mSprEventFilters = Utils.findRequiredViewAsType(source, R.id.sprEventFilters, "field 'mSprEventFilters'", Spinner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'mRvEvents'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.flLoading, "field 'mFlLoading'", FrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickRoomActivity target = this.target;
    // The target is cleared first, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSprEventFilters = null;
    target.mAppBarLayout = null;
    target.mRvEvents = null;
    target.mEmptyView = null;
    target.mFlLoading = null;
    target.mCoordinatorLayout = null;
  }
}
