/*
 * Finds the dialog's RecyclerView in the inflated layout, assigns it to mRvTags, and clears it on
 * unbind.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AvailableTagsDialogFragment_ViewBinding implements Unbinder {
  private AvailableTagsDialogFragment target;

  @UiThread
  public AvailableTagsDialogFragment_ViewBinding(AvailableTagsDialogFragment target,
      View source) {
    this.target = target;

    // A missing rvTags view, or one that is not a RecyclerView, makes this throw, and the message
    // names mRvTags.
    target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'mRvTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableTagsDialogFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTags = null;
  }
}
