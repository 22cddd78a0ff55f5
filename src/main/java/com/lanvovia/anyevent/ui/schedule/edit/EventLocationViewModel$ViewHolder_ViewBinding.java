/*
 * Fills a location row holder's name and capacity TextViews from the row view, requiring both ids
 * to be present and of TextView type. On unbind it nulls both fields and forgets the holder, and
 * calling unbind twice throws IllegalStateException.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventLocationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private EventLocationViewModel.ViewHolder target;

  @UiThread
  public EventLocationViewModel$ViewHolder_ViewBinding(EventLocationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvLocationName = Utils.findRequiredViewAsType(source, R.id.tvLocationName, "field 'mTvLocationName'", TextView.class);
    target.mTvLocationCapacity = Utils.findRequiredViewAsType(source, R.id.tvLocationCapacity, "field 'mTvLocationCapacity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventLocationViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes the check above reject any later call.
    this.target = null;

    target.mTvLocationName = null;
    target.mTvLocationCapacity = null;
  }
}
