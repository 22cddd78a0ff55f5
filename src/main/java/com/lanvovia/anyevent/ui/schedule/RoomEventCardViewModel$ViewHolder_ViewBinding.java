/*
 * Links the fields of RoomEventCardViewModel.ViewHolder to their views by id when constructed, and
 * sets them to null again in unbind. The findRequiredView calls fail if the layout lacks one of
 * these ids. unbind works only once, because the first call nulls target and a second call then
 * throws.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class RoomEventCardViewModel$ViewHolder_ViewBinding implements Unbinder {
  private RoomEventCardViewModel.ViewHolder target;

  @UiThread
  public RoomEventCardViewModel$ViewHolder_ViewBinding(RoomEventCardViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // mPnlContent is bound as a plain View; the other four are looked up as TextView.
    target.mPnlContent = Utils.findRequiredView(source, R.id.pnlContent, "field 'mPnlContent'");
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'mTvCapacity'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEventCardViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPnlContent = null;
    target.mTvEventDate = null;
    target.mTvLocation = null;
    target.mTvCapacity = null;
    target.mTvAddress = null;
  }
}
