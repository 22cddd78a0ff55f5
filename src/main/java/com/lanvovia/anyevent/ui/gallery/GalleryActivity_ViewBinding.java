/*
 * Binds the four view fields of GalleryActivity by id from a source view and clears them again on
 * unbind. Every lookup is required, so a layout missing one of the ids fails as soon as the
 * binding is made rather than later.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'mRvImages'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredView(source, R.id.pbLoading, "field 'mPbLoading'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mRvImages = null;
    target.mPbLoading = null;
    target.mEmptyView = null;
  }
}
