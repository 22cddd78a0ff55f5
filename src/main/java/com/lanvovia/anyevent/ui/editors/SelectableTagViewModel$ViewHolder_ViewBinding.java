/*
 * Fills the view holder's checkbox and label fields from a row view and clears them again. The
 * constructor looks up each view by id and requires it to exist with the expected type. unbind
 * nulls the fields and the stored target, so a second unbind throws instead of running twice.
 */
package com.lanvovia.anyevent.ui.editors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class SelectableTagViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SelectableTagViewModel.ViewHolder target;

  @UiThread
  public SelectableTagViewModel$ViewHolder_ViewBinding(SelectableTagViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'mCbCheck'", CheckBox.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectableTagViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCheck = null;
    target.mTvTag = null;
  }
}
