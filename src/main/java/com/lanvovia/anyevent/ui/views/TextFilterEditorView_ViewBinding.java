/*
 * Binds the filter title, value and error TextViews by id, failing when any is missing or has the
 * wrong type. unbind nulls all three fields so the view no longer holds them.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class TextFilterEditorView_ViewBinding implements Unbinder {
  private TextFilterEditorView target;

  @UiThread
  public TextFilterEditorView_ViewBinding(TextFilterEditorView target, View source) {
    this.target = target;

    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterTitle, "field 'mTvFilterTitle'", TextView.class);
    target.mTvFilterValue = Utils.findRequiredViewAsType(source, R.id.tvFilterValue, "field 'mTvFilterValue'", TextView.class);
    target.mTvFieldError = Utils.findRequiredViewAsType(source, R.id.tvFieldError, "field 'mTvFieldError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFilterEditorView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterTitle = null;
    target.mTvFilterValue = null;
    target.mTvFieldError = null;
  }
}
