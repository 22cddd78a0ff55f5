/*
 * Binds the grid item's icon button on top of the base holder's bindings, and clears it again on
 * unbind.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class GridModuleViewModel$ViewHolder_ViewBinding extends BaseModuleViewModel$ViewHolder_ViewBinding {
  private GridModuleViewModel.ViewHolder target;

  @UiThread
  public GridModuleViewModel$ViewHolder_ViewBinding(GridModuleViewModel.ViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if ibModuleIcon is missing from the layout or is not an
    // ImageButton.
    target.mIbModuleIcon = Utils.findRequiredViewAsType(source, R.id.ibModuleIcon, "field 'mIbModuleIcon'", ImageButton.class);
  }

  @Override
  public void unbind() {
    GridModuleViewModel.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbModuleIcon = null;

    super.unbind();
  }
}
