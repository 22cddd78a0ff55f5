/*
 * Looks up the four square image views of the loading layout into the fragment's fields, and nulls
 * them on unbind.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, so the layout must
    // provide all four squares.
    target.mIvSquare1 = Utils.findRequiredViewAsType(source, R.id.ivSquare1, "field 'mIvSquare1'", ImageView.class);
    target.mIvSquare2 = Utils.findRequiredViewAsType(source, R.id.ivSquare2, "field 'mIvSquare2'", ImageView.class);
    target.mIvSquare3 = Utils.findRequiredViewAsType(source, R.id.ivSquare3, "field 'mIvSquare3'", ImageView.class);
    target.mIvSquare4 = Utils.findRequiredViewAsType(source, R.id.ivSquare4, "field 'mIvSquare4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // Unbinding twice throws because target is nulled on the first call. This class has no parent
    // bindings to release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSquare1 = null;
    target.mIvSquare2 = null;
    target.mIvSquare3 = null;
    target.mIvSquare4 = null;
  }
}
