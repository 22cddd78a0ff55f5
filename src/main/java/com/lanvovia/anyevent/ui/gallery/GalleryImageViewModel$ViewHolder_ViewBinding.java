/*
 * Fills the gallery cell holder's image view and checkbox from the item view, and unbind sets both
 * back to null; the binding keeps its target only until then.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class GalleryImageViewModel$ViewHolder_ViewBinding implements Unbinder {
  private GalleryImageViewModel.ViewHolder target;

  @UiThread
  public GalleryImageViewModel$ViewHolder_ViewBinding(GalleryImageViewModel.ViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a layout lacking ivImage or cbCheck, or holding other view types
    // under those ids, throws.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'mIvImage'", ImageView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageViewModel.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mCbCheck = null;
  }
}
