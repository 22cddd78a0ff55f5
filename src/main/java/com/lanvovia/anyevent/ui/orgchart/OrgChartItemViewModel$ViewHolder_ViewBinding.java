/*
 * Connects an OrgChartItemViewModel.ViewHolder to the views inside one row layout and later
 * disconnects them. The constructor looks up five child views by id in source and stores them in
 * the holder's fields. unbind nulls those same fields and can succeed once per binding.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class OrgChartItemViewModel$ViewHolder_ViewBinding implements Unbinder {
  private OrgChartItemViewModel.ViewHolder target;

  @UiThread
  public OrgChartItemViewModel$ViewHolder_ViewBinding(OrgChartItemViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'mTvBadge'", TextView.class);
    target.mFlAvatarContainer = Utils.findRequiredViewAsType(source, R.id.flAvatarContainer, "field 'mFlAvatarContainer'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgChartItemViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvBadge = null;
    target.mFlAvatarContainer = null;
    target.mTvName = null;
    target.mTvDescription = null;
  }
}
