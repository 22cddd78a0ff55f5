/*
 * Binds the title text and the update indicator of a module row holder by view ID. It fails
 * immediately if either view is missing or has the wrong type, and clears both fields on unbind.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseModuleViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BaseModuleViewModel.ViewHolder target;

  @UiThread
  public BaseModuleViewModel$ViewHolder_ViewBinding(BaseModuleViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tvModuleTitle, "field 'mTvModuleTitle'", TextView.class);
    target.mIvUpdateNotification = Utils.findRequiredViewAsType(source, R.id.ivUpdateNotification, "field 'mIvUpdateNotification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseModuleViewModel.ViewHolder target = this.target;
    // unbind can be called only once: the first call clears the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModuleTitle = null;
    target.mIvUpdateNotification = null;
  }
}
