/*
 * Binds the title, value and error TextViews of the rich-text preview by id, failing when any is
 * missing or has the wrong type. unbind nulls all three fields.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class RichTextView_ViewBinding implements Unbinder {
  private RichTextView target;

  @UiThread
  public RichTextView_ViewBinding(RichTextView target, View source) {
    this.target = target;

    target.mTvFieldTitle = Utils.findRequiredViewAsType(source, R.id.tvFieldTitle, "field 'mTvFieldTitle'", TextView.class);
    target.mTvFieldValue = Utils.findRequiredViewAsType(source, R.id.tvFieldValue, "field 'mTvFieldValue'", TextView.class);
    target.mTvFieldError = Utils.findRequiredViewAsType(source, R.id.tvFieldError, "field 'mTvFieldError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextView target = this.target;
    // target is nulled on the first unbind, so calling it again throws rather than silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFieldTitle = null;
    target.mTvFieldValue = null;
    target.mTvFieldError = null;
  }
}
