/*
 * Binds the gallery activity's pager field to the vpImages view and fails at construction if that
 * view is missing or is not a HackyViewPager. unbind clears the field and the target, and a
 * repeated call throws.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FullscreenImageGalleryActivity_ViewBinding implements Unbinder {
  private FullscreenImageGalleryActivity target;

  @UiThread
  public FullscreenImageGalleryActivity_ViewBinding(FullscreenImageGalleryActivity target,
      View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpImages, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImageGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
