/*
 * Connects the four view fields of UpdatePostViewModel.ViewHolder to the views of one item layout
 * and clears them again. The constructor looks each view up by id in source, and unbind nulls the
 * same fields and can succeed only once per binding.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class UpdatePostViewModel$ViewHolder_ViewBinding implements Unbinder {
  private UpdatePostViewModel.ViewHolder target;

  @UiThread
  public UpdatePostViewModel$ViewHolder_ViewBinding(UpdatePostViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.mIvNotificationIcon = Utils.findRequiredViewAsType(source, R.id.ivNotificationIcon, "field 'mIvNotificationIcon'", ImageView.class);
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'mTvMessage'", TextView.class);
    target.mTvSendingTime = Utils.findRequiredViewAsType(source, R.id.tvSendingTime, "field 'mTvSendingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePostViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNotificationIcon = null;
    target.mIvThumbnail = null;
    target.mTvMessage = null;
    target.mTvSendingTime = null;
  }
}
