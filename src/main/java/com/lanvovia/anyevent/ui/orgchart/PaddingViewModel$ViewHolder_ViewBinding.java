/*
 * Binds and releases the one view field of a PaddingViewModel.ViewHolder. The constructor looks up
 * the required view under the item's root and stores it, and unbind clears it exactly once.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaddingViewModel$ViewHolder_ViewBinding implements Unbinder {
  private PaddingViewModel.ViewHolder target;

  @UiThread
  public PaddingViewModel$ViewHolder_ViewBinding(PaddingViewModel.ViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, android.R.id.content, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaddingViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field means a second unbind call throws at once.
    this.target = null;

    target.mView = null;
  }
}
