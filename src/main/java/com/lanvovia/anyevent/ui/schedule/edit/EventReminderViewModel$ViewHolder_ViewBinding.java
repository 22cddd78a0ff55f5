/*
 * Looks up the reminder text view by id tvReminder in a row and stores it in the holder, failing
 * if it is missing or not a TextView. unbind clears it and the holder reference, and throws
 * IllegalStateException when called again.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventReminderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private EventReminderViewModel.ViewHolder target;

  @UiThread
  public EventReminderViewModel$ViewHolder_ViewBinding(EventReminderViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'mTvReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventReminderViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReminder = null;
  }
}
