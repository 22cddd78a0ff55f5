/*
 * Finds the dialog's reminder list and its add-event checkbox inside the given root view and
 * stores them on the fragment. unbind sets both fields back to null and works only once per
 * binding.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class SetupEventReminderDialogFragment_ViewBinding implements Unbinder {
  private SetupEventReminderDialogFragment target;

  @UiThread
  public SetupEventReminderDialogFragment_ViewBinding(SetupEventReminderDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mRvEventReminders = Utils.findRequiredViewAsType(source, R.id.rvEventReminders, "field 'mRvEventReminders'", RecyclerView.class);
    target.mCbAddEventSetting = Utils.findRequiredViewAsType(source, R.id.cbAddEventSetting, "field 'mCbAddEventSetting'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupEventReminderDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvEventReminders = null;
    target.mCbAddEventSetting = null;
  }
}
