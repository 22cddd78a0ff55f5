/*
 * Binds mToolbarTitle of UpdatePostListActivity to the toolbarTitle view and clears it again on
 * unbind.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class UpdatePostListActivity_ViewBinding implements Unbinder {
  private UpdatePostListActivity target;

  @UiThread
  public UpdatePostListActivity_ViewBinding(UpdatePostListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePostListActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
  }
}
