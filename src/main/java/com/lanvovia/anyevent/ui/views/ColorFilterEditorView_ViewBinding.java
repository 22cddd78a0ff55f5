/*
 * Binds the four ColorFilterEditorView views by id when constructed and sets those fields to null
 * on unbind. Each lookup requires the view to exist with the given type, so a layout missing one
 * of these ids fails at bind time.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ColorFilterEditorView_ViewBinding implements Unbinder {
  private ColorFilterEditorView target;

  @UiThread
  public ColorFilterEditorView_ViewBinding(ColorFilterEditorView target, View source) {
    this.target = target;

    target.mTvFilterTitle = Utils.findRequiredViewAsType(source, R.id.tvFilterTitle, "field 'mTvFilterTitle'", TextView.class);
    target.mRvFilterValue = Utils.findRequiredViewAsType(source, R.id.rvFilterValue, "field 'mRvFilterValue'", RecyclerView.class);
    target.mTvFilterHint = Utils.findRequiredViewAsType(source, R.id.tvFilterHint, "field 'mTvFilterHint'", TextView.class);
    target.mTvFieldError = Utils.findRequiredViewAsType(source, R.id.tvFieldError, "field 'mTvFieldError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorFilterEditorView target = this.target;
    // unbind may run only once; clearing target first makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the editor no longer holds its bound views after unbinding.
    target.mTvFilterTitle = null;
    target.mRvFilterValue = null;
    target.mTvFilterHint = null;
    target.mTvFieldError = null;
  }
}
