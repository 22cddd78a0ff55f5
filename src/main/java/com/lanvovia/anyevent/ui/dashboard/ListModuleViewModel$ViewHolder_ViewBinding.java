/*
 * Binds the list row's container and icon on top of the base holder's bindings, and clears both on
 * unbind.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ListModuleViewModel$ViewHolder_ViewBinding extends BaseModuleViewModel$ViewHolder_ViewBinding {
  private ListModuleViewModel.ViewHolder target;

  @UiThread
  public ListModuleViewModel$ViewHolder_ViewBinding(ListModuleViewModel.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so moduleItem must be
    // a LinearLayout and ivModuleIcon an ImageView.
    target.mModuleItem = Utils.findRequiredViewAsType(source, R.id.moduleItem, "field 'mModuleItem'", LinearLayout.class);
    target.mIvModuleIcon = Utils.findRequiredViewAsType(source, R.id.ivModuleIcon, "field 'mIvModuleIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListModuleViewModel.ViewHolder target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleItem = null;
    target.mIvModuleIcon = null;

    super.unbind();
  }
}
