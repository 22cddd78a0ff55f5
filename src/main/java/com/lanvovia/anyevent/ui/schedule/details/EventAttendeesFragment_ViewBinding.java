/*
 * Binds the fragment's progress bar and list by id in the layout passed as source, failing if
 * either view is missing or of another type. unbind clears both fields and the stored target, and
 * a second call throws, so each binding can be released only once.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventAttendeesFragment_ViewBinding implements Unbinder {
  private EventAttendeesFragment target;

  @UiThread
  public EventAttendeesFragment_ViewBinding(EventAttendeesFragment target, View source) {
    this.target = target;

    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mRvEventAttendees = Utils.findRequiredViewAsType(source, R.id.rvEventAttendees, "field 'mRvEventAttendees'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAttendeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbLoading = null;
    target.mRvEventAttendees = null;
  }
}
