/*
 * Fills DisclaimersActivity's coordinator layout and web view from the source view in the
 * constructor. unbind sets both back to null, so the activity stops holding them, and drops the
 * target, so each binding works once.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class DisclaimersActivity_ViewBinding implements Unbinder {
  private DisclaimersActivity target;

  @UiThread
  public DisclaimersActivity_ViewBinding(DisclaimersActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has the wrong view type, so
    // a layout without these ids fails here.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimersActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mWebView = null;
  }
}
