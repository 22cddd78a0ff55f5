/*
 * Binds the base attendee fragment's list, progress bar and search box to views found by id in the
 * inflated layout, and nulls those fields again on unbind.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseEventAttendeesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private BaseEventAttendeesFragment target;

  @UiThread
  public BaseEventAttendeesFragment_ViewBinding(BaseEventAttendeesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mRvAttendees = Utils.findRequiredViewAsType(source, R.id.rvEventAttendees, "field 'mRvAttendees'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventAttendeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAttendees = null;
    target.mPbLoading = null;
    target.mSearchView = null;
  }
}
