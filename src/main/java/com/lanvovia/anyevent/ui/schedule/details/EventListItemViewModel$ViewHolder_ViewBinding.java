/*
 * Connects an EventListItemViewModel.ViewHolder to its row layout. The constructor looks up seven
 * child views by id in the given source view and assigns them to the holder's fields, and unbind
 * sets those same fields back to null. Every lookup is required, so a layout missing any of these
 * ids makes construction throw, naming the field in the message.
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

public class EventListItemViewModel$ViewHolder_ViewBinding implements Unbinder {
  private EventListItemViewModel.ViewHolder target;

  @UiThread
  public EventListItemViewModel$ViewHolder_ViewBinding(EventListItemViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mPnlMenu = Utils.findRequiredView(source, R.id.pnlMenu, "field 'mPnlMenu'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    // flFront becomes the avatar panel and flBack the check panel; the item view model flips
    // between these two as the front and back of the row icon.
    target.mAvatarPanel = Utils.findRequiredView(source, R.id.flFront, "field 'mAvatarPanel'");
    target.mCheckPanel = Utils.findRequiredView(source, R.id.flBack, "field 'mCheckPanel'");
    target.mCheckIcon = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'mCheckIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListItemViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPnlMenu = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvStatus = null;
    target.mAvatarPanel = null;
    target.mCheckPanel = null;
    target.mCheckIcon = null;
  }
}
