/*
 * Binds the fragment's RecyclerView from the dialog layout by id rvEventReminders, throwing if the
 * view is missing or is not a RecyclerView. unbind nulls that field and the stored fragment, and a
 * repeated unbind throws IllegalStateException.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventReminderDialogFragment_ViewBinding implements Unbinder {
  private EventReminderDialogFragment target;

  @UiThread
  public EventReminderDialogFragment_ViewBinding(EventReminderDialogFragment target, View source) {
    this.target = target;

    target.mRvEventReminders = Utils.findRequiredViewAsType(source, R.id.rvEventReminders, "field 'mRvEventReminders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventReminderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the view of the dismissed dialog.
    target.mRvEventReminders = null;
  }
}
