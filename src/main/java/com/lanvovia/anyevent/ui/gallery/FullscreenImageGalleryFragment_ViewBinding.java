/*
 * Sets the gallery fragment's photo view and progress bar from the page's root view in the
 * constructor; the fragment can rely on them only until unbind drops the target, after which this
 * binding cannot be used again.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.tipmedcom.cony.mobile.R;

/**
 * Binds the page's image and progress views; unbind clears them again.
 */
public class FullscreenImageGalleryFragment_ViewBinding implements Unbinder {
  private FullscreenImageGalleryFragment target;

  @UiThread
  public FullscreenImageGalleryFragment_ViewBinding(FullscreenImageGalleryFragment target,
      View source) {
    this.target = target;

    // Missing ids or views of the wrong type throw here, with the field name in the message.
    target.mPvImage = Utils.findRequiredViewAsType(source, R.id.pvImage, "field 'mPvImage'", PhotoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenImageGalleryFragment target = this.target;
    // After the first unbind the target is null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvImage = null;
    target.mProgressBar = null;
  }
}
