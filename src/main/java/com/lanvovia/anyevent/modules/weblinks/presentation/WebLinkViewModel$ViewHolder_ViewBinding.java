/*
 * Binds a list row's name and URL text views into a WebLinkViewModel.ViewHolder by id. A missing
 * id or a view of another type throws when binding, naming the field. unbind clears both fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class WebLinkViewModel$ViewHolder_ViewBinding implements Unbinder {
  private WebLinkViewModel.ViewHolder target;

  @UiThread
  public WebLinkViewModel$ViewHolder_ViewBinding(WebLinkViewModel.ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'mTvUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvUrl = null;
  }
}
