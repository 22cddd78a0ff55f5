/*
 * Binds the tvName TextView of an asset row into AssetViewModel.ViewHolder and clears it again on
 * unbind.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AssetViewModel$ViewHolder_ViewBinding implements Unbinder {
  private AssetViewModel.ViewHolder target;

  @UiThread
  public AssetViewModel$ViewHolder_ViewBinding(AssetViewModel.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no tvName view of type TextView, so item_asset must define one.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetViewModel.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
