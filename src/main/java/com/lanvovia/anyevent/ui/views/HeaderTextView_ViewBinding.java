/*
 * Assigns HeaderTextView's title and subtitle fields from the inflated view. A missing or mistyped
 * id fails with the field's name, and unbind nulls both fields again.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class HeaderTextView_ViewBinding implements Unbinder {
  private HeaderTextView target;

  @UiThread
  public HeaderTextView_ViewBinding(HeaderTextView target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'mTvSubtitle'", TextView.class);
  }

  /**
   * Nulls target before the fields, so a repeated unbind throws rather than running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeaderTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubtitle = null;
  }
}
