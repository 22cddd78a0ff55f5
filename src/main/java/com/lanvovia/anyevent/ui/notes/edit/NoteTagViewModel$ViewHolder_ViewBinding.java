/*
 * Finds the tag TextView in a row view and stores it in the NoteTagViewModel holder. unbind clears
 * that field and the stored target.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class NoteTagViewModel$ViewHolder_ViewBinding implements Unbinder {
  private NoteTagViewModel.ViewHolder target;

  @UiThread
  public NoteTagViewModel$ViewHolder_ViewBinding(NoteTagViewModel.ViewHolder target, View source) {
    this.target = target;

    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteTagViewModel.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
  }
}
