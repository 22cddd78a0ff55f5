/*
 * Looks up the tag RecyclerView in the dialog's layout and stores it in the fragment, failing at
 * once if the view is missing or of another type. unbind later nulls the field.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NoteTagsDialogFragment_ViewBinding implements Unbinder {
  private NoteTagsDialogFragment target;

  @UiThread
  public NoteTagsDialogFragment_ViewBinding(NoteTagsDialogFragment target, View source) {
    this.target = target;

    target.mRvNoteTags = Utils.findRequiredViewAsType(source, R.id.rvNoteTags, "field 'mRvNoteTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteTagsDialogFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNoteTags = null;
  }
}
