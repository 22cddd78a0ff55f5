/*
 * ButterKnife binding that finds the required WebView in the fragment's view and stores it in
 * mWvUpdatePostContent. unbind clears that field once and throws if called again.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class UpdatePostDetailFragment_ViewBinding implements Unbinder {
  private UpdatePostDetailFragment target;

  @UiThread
  public UpdatePostDetailFragment_ViewBinding(UpdatePostDetailFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a WebView.
    target.mWvUpdatePostContent = Utils.findRequiredViewAsType(source, R.id.wvUpdatePostContent, "field 'mWvUpdatePostContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePostDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvUpdatePostContent = null;
  }
}
