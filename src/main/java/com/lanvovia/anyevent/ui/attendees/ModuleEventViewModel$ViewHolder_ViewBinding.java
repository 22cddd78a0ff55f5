/*
 * Butter Knife Unbinder that looks up the four text views of a module-event row and stores them in
 * ModuleEventViewModel.ViewHolder. It clears them again on unbind, and a second unbind call
 * throws.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ModuleEventViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ModuleEventViewModel.ViewHolder target;

  @UiThread
  public ModuleEventViewModel$ViewHolder_ViewBinding(ModuleEventViewModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name appears in that error.
    target.mTvModuleName = Utils.findRequiredViewAsType(source, R.id.tvModuleName, "field 'mTvModuleName'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'mTvEventTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleEventViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind call fail the check
    // above.
    this.target = null;

    target.mTvModuleName = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvEventTime = null;
  }
}
