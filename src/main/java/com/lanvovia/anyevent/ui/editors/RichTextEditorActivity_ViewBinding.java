/*
 * Looks up the editor WebView and the link, font scale and three heading buttons in the given view
 * tree and stores them in the activity. unbind nulls every one of them again. These are the views
 * that initTextEditor turns into toolbar buttons, so each must be present in the layout.
 */
package com.lanvovia.anyevent.ui.editors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.anyevent.ui.views.EditorButton;
import com.tipmedcom.cony.mobile.R;

public class RichTextEditorActivity_ViewBinding implements Unbinder {
  private RichTextEditorActivity target;

  @UiThread
  public RichTextEditorActivity_ViewBinding(RichTextEditorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message. The first failure stops the remaining bindings.
    target.mWvEditor = Utils.findRequiredViewAsType(source, R.id.wvEditor, "field 'mWvEditor'", WebView.class);
    target.mEbLink = Utils.findRequiredViewAsType(source, R.id.ebLink, "field 'mEbLink'", EditorButton.class);
    target.mEbFontScale = Utils.findRequiredViewAsType(source, R.id.ebFontScale, "field 'mEbFontScale'", EditorButton.class);
    target.mEbH1Format = Utils.findRequiredViewAsType(source, R.id.ebH1Format, "field 'mEbH1Format'", EditorButton.class);
    target.mEbH2Format = Utils.findRequiredViewAsType(source, R.id.ebH2Format, "field 'mEbH2Format'", EditorButton.class);
    target.mEbH3Format = Utils.findRequiredViewAsType(source, R.id.ebH3Format, "field 'mEbH3Format'", EditorButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextEditorActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The references are cleared so the activity no longer holds these views after unbinding.
    target.mWvEditor = null;
    target.mEbLink = null;
    target.mEbFontScale = null;
    target.mEbH1Format = null;
    target.mEbH2Format = null;
    target.mEbH3Format = null;
  }
}
