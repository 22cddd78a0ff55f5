/*
 * Butter Knife binding for EventSectionViewModel.ViewHolder. The constructor finds the section
 * title and add labels in the row view and stores them in the holder, and unbind clears them
 * again.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventSectionViewModel$ViewHolder_ViewBinding implements Unbinder {
  private EventSectionViewModel.ViewHolder target;

  @UiThread
  public EventSectionViewModel$ViewHolder_ViewBinding(EventSectionViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the exception that Butter Knife throws when the id is missing
    // or has another view type.
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'mTvSection'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'mTvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSectionViewModel.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSection = null;
    target.mTvAdd = null;
  }
}
