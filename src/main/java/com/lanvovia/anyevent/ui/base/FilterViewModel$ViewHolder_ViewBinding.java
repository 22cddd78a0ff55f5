/*
 * Looks up the filter-name TextView and the checkbox of FilterViewModel.ViewHolder in the item
 * layout and clears them on unbind. It is created by the ButterKnife.bind call in the holder's
 * constructor.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class FilterViewModel$ViewHolder_ViewBinding implements Unbinder {
  private FilterViewModel.ViewHolder target;

  @UiThread
  public FilterViewModel$ViewHolder_ViewBinding(FilterViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type.
    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tvFilterName, "field 'mTvFilterName'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFilterName = null;
    target.mCbCheck = null;
  }
}
