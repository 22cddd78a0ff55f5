/*
 * Looks up the activity's tag list RecyclerView in the given view tree, stores it in the activity,
 * and clears it again on unbind.
 */
package com.lanvovia.anyevent.ui.editors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FilterEditorActivity_ViewBinding implements Unbinder {
  private FilterEditorActivity target;

  @UiThread
  public FilterEditorActivity_ViewBinding(FilterEditorActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if the view is not a RecyclerView; the error
    // message names the field.
    target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'mRvTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterEditorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTags = null;
  }
}
