/*
 * Binds a PlaceCategoryViewModel.ViewHolder's name TextView and checkbox from the row layout by
 * id. unbind nulls both fields and may run only once.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class PlaceCategoryViewModel$ViewHolder_ViewBinding implements Unbinder {
  private PlaceCategoryViewModel.ViewHolder target;

  @UiThread
  public PlaceCategoryViewModel$ViewHolder_ViewBinding(PlaceCategoryViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the layout lacks that id or the view has
    // another type.
    target.mTvPlaceCategoryName = Utils.findRequiredViewAsType(source, R.id.tvPlaceCategoryName, "field 'mTvPlaceCategoryName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceCategoryViewModel.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPlaceCategoryName = null;
    target.mCbCheck = null;
  }
}
