/*
 * Connects a BaseExpandableHeaderViewModel.ViewHolder to its row view. The constructor finds the
 * header text view and the collapse icon by id and stores them in the holder's fields, and unbind
 * clears those fields again.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseExpandableHeaderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BaseExpandableHeaderViewModel.ViewHolder target;

  @UiThread
  public BaseExpandableHeaderViewModel$ViewHolder_ViewBinding(BaseExpandableHeaderViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a missing view or a view of the wrong type makes the
    // constructor throw instead of leaving a null field.
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTvHeader'", TextView.class);
    target.mIvCollapsed = Utils.findRequiredViewAsType(source, R.id.ivCollapsed, "field 'mIvCollapsed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExpandableHeaderViewModel.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mIvCollapsed = null;
  }
}
