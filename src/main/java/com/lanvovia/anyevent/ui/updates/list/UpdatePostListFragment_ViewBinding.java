/*
 * Looks up the list fragment's RecyclerView, empty-state layout and refresh icon inside the given
 * root view and stores them in the fragment's fields, then sets those fields back to null on
 * unbind.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class UpdatePostListFragment_ViewBinding implements Unbinder {
  private UpdatePostListFragment target;

  @UiThread
  public UpdatePostListFragment_ViewBinding(UpdatePostListFragment target, View source) {
    this.target = target;

    target.mRvUpdatePosts = Utils.findRequiredViewAsType(source, R.id.rvUpdatePosts, "field 'mRvUpdatePosts'", RecyclerView.class);
    // The empty view is found by the platform id android.R.id.empty rather than an app id, so the
    // layout must declare it under that id.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", LinearLayout.class);
    target.mIvRefreshIcon = Utils.findRequiredViewAsType(source, R.id.ivRefreshIcon, "field 'mIvRefreshIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePostListFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUpdatePosts = null;
    target.mEmptyView = null;
    target.mIvRefreshIcon = null;
  }
}
