/*
 * Adds the available-spaces text view to the bindings of the base header holder. The constructor
 * lets the base binding look up its own views first and then finds this one. unbind clears this
 * view before handing off to the base unbind, and it throws if it is called a second time.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.base.BaseHeaderViewModel$ViewHolder_ViewBinding;
import com.tipmedcom.cony.mobile.R;

public class EventAttendeeHeaderViewModel$ViewHolder_ViewBinding extends BaseHeaderViewModel$ViewHolder_ViewBinding {
  private EventAttendeeHeaderViewModel.ViewHolder target;

  @UiThread
  public EventAttendeeHeaderViewModel$ViewHolder_ViewBinding(EventAttendeeHeaderViewModel.ViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTvAvailableSpaces = Utils.findRequiredViewAsType(source, R.id.tvAvailableSpaces, "field 'mTvAvailableSpaces'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAttendeeHeaderViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAvailableSpaces = null;

    super.unbind();
  }
}
