/*
 * Connects a BaseHeaderViewModel.ViewHolder to its row view by finding the header text view, and
 * clears that field in unbind.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseHeaderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BaseHeaderViewModel.ViewHolder target;

  @UiThread
  public BaseHeaderViewModel$ViewHolder_ViewBinding(BaseHeaderViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // This is an optional lookup: a layout without tvHeader leaves the field null instead of
    // failing, which is why bindView checks for null.
    target.mTvHeader = Utils.findOptionalViewAsType(source, R.id.tvHeader, "field 'mTvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHeaderViewModel.ViewHolder target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
  }
}
