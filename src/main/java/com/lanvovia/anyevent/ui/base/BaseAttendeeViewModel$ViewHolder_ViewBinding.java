/*
 * Connects the seven view fields of a BaseAttendeeViewModel.ViewHolder to the child views of one
 * item layout, and later clears them. The constructor looks up each view by resource id inside the
 * source view and stores it on the holder. unbind drops its own holder reference first and then
 * nulls every field, so it can succeed only once per binding.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseAttendeeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BaseAttendeeViewModel.ViewHolder target;

  @UiThread
  public BaseAttendeeViewModel$ViewHolder_ViewBinding(BaseAttendeeViewModel.ViewHolder target,
                                                      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is of another type;
    // the quoted field name is used in that error message.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mAttendeeItem = Utils.findRequiredViewAsType(source, R.id.llAttendeeItem, "field 'mAttendeeItem'", LinearLayout.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.ivUserAvatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvCondensedField = Utils.findRequiredViewAsType(source, R.id.tvCondensedField, "field 'mTvCondensedField'", TextView.class);
    target.mAvatarPanel = Utils.findRequiredView(source, R.id.flFront, "field 'mAvatarPanel'");
    target.mCheckPanel = Utils.findRequiredView(source, R.id.flBack, "field 'mCheckPanel'");
    target.mCheckIcon = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'mCheckIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAttendeeViewModel.ViewHolder target = this.target;
    // A second unbind lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mAttendeeItem = null;
    target.mIvUserAvatar = null;
    target.mTvCondensedField = null;
    target.mAvatarPanel = null;
    target.mCheckPanel = null;
    target.mCheckIcon = null;
  }
}
