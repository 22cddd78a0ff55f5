/*
 * Extends the base binding with the header and available-spaces text views of the edit-attendees
 * layout.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventAttendeesFragment_ViewBinding extends BaseEventAttendeesFragment_ViewBinding {
  private EventAttendeesFragment target;

  @UiThread
  public EventAttendeesFragment_ViewBinding(EventAttendeesFragment target, View source) {
    // The base constructor binds the list, progress bar and search box first.
    super(target, source);

    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTvHeader'", TextView.class);
    target.mTvAvailableSpaces = Utils.findRequiredViewAsType(source, R.id.tvAvailableSpaces, "field 'mTvAvailableSpaces'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAttendeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mTvAvailableSpaces = null;

    // This class's fields are cleared before the base class clears its own; a second call throws
    // here before reaching the base.
    super.unbind();
  }
}
