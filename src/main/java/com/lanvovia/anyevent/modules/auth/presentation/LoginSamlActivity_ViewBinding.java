/*
 * Fills the activity's web view and progress bar fields from the given root view when constructed,
 * and sets them back to null on unbind.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class LoginSamlActivity_ViewBinding implements Unbinder {
  private LoginSamlActivity target;

  @UiThread
  public LoginSamlActivity_ViewBinding(LoginSamlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSamlActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
