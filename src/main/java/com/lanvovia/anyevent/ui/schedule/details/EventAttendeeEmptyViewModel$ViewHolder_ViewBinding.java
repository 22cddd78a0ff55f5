/*
 * Binds the two views of the empty-attendees row holder by id and clears them again on unbind. The
 * constructor looks each view up in the given source view and casts it to its type, failing if it
 * is missing or of another type. The target is kept in a field so that unbind can find the holder.
 * Nulling that field first marks the binding as spent, so a second unbind throws instead of
 * clearing twice.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventAttendeeEmptyViewModel$ViewHolder_ViewBinding implements Unbinder {
  private EventAttendeeEmptyViewModel.ViewHolder target;

  @UiThread
  public EventAttendeeEmptyViewModel$ViewHolder_ViewBinding(EventAttendeeEmptyViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvEventAttendeeEmpty = Utils.findRequiredViewAsType(source, R.id.ivEventAttendeeEmpty, "field 'mIvEventAttendeeEmpty'", ImageView.class);
    target.mTvEventAttendeeEmpty = Utils.findRequiredViewAsType(source, R.id.tvEventAttendeeEmpty, "field 'mTvEventAttendeeEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAttendeeEmptyViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEventAttendeeEmpty = null;
    target.mTvEventAttendeeEmpty = null;
  }
}
