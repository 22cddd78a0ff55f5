/*
 * Extends the base attendee row binding with the status text view of an
 * EventAttendeeViewModel.ViewHolder, handling that view on bind and unbind alongside the base
 * class.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel$ViewHolder_ViewBinding;
import com.tipmedcom.cony.mobile.R;

public class EventAttendeeViewModel$ViewHolder_ViewBinding extends BaseAttendeeViewModel$ViewHolder_ViewBinding {
  private EventAttendeeViewModel.ViewHolder target;

  @UiThread
  public EventAttendeeViewModel$ViewHolder_ViewBinding(EventAttendeeViewModel.ViewHolder target,
      View source) {
    // The base binding runs first, so its fields are set before mTvStatus.
    super(target, source);
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAttendeeViewModel.ViewHolder target = this.target;
    // A second unbind throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;

    // This holder's field is cleared first, the reverse of the construction order, and then the
    // base unbind runs.
    super.unbind();
  }
}
