/*
 * Binds the empty-state TextView and the assets RecyclerView from the fragment's layout into
 * AssetsFragment and sets both to null on unbind.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class AssetsFragment_ViewBinding implements Unbinder {
  private AssetsFragment target;

  @UiThread
  public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so
    // fragment_list_assets needs android.R.id.empty as a TextView and rvAssets as a RecyclerView.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mRvAssets = Utils.findRequiredViewAsType(source, R.id.rvAssets, "field 'mRvAssets'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRvAssets = null;
  }
}
