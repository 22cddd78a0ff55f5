/*
 * Binds the editor's TextInputLayout and TextInputEditText by id, failing when either view is
 * missing or has the wrong type. unbind nulls both fields so the view no longer holds them.
 */
package com.lanvovia.anyevent.ui.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class PlainTextTitledEditorView_ViewBinding implements Unbinder {
  private PlainTextTitledEditorView target;

  @UiThread
  public PlainTextTitledEditorView_ViewBinding(PlainTextTitledEditorView target, View source) {
    this.target = target;

    target.mTilEditor = Utils.findRequiredViewAsType(source, R.id.tilEditor, "field 'mTilEditor'", TextInputLayout.class);
    target.mEtEditor = Utils.findRequiredViewAsType(source, R.id.etEditor, "field 'mEtEditor'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlainTextTitledEditorView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilEditor = null;
    target.mEtEditor = null;
  }
}
