/*
 * ButterKnife binding for BrowserActivity. The constructor looks up the WebView, progress bar,
 * toolbar and empty TextView by id in the source view and assigns them to the @BindView fields.
 * unbind sets them back to null. findRequiredViewAsType throws if a view is missing or of the
 * wrong type.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mEmptyView = null;
  }
}
