/*
 * Binds the activity's calendar RecyclerView from the given root view and clears it again on
 * unbind.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class CalendarListActivity_ViewBinding implements Unbinder {
  private CalendarListActivity target;

  @UiThread
  public CalendarListActivity_ViewBinding(CalendarListActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView, naming the field in
    // the message.
    target.mRvCalendars = Utils.findRequiredViewAsType(source, R.id.rvCalendars, "field 'mRvCalendars'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCalendars = null;
  }
}
