/*
 * Binds the list and progress bar of BaseEventSectionListItemsFragment from the inflated view and
 * nulls them on unbind; subclass bindings extend this class and call its constructor first.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseEventSectionListItemsFragment_ViewBinding implements Unbinder {
  private BaseEventSectionListItemsFragment target;

  @UiThread
  public BaseEventSectionListItemsFragment_ViewBinding(BaseEventSectionListItemsFragment target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws, so every subclass layout must contain rvItems and
    // pbLoading.
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRvItems'", RecyclerView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventSectionListItemsFragment target = this.target;
    // Because of @CallSuper, subclasses clear their own fields and then call this; calling it
    // twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItems = null;
    target.mPbLoading = null;
  }
}
