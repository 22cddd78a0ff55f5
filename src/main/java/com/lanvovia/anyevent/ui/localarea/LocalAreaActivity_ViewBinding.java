/*
 * ButterKnife binding for LocalAreaActivity. The constructor looks up the four views by id in the
 * given root and stores them in the activity's fields, and unbind clears them again.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class LocalAreaActivity_ViewBinding implements Unbinder {
  private LocalAreaActivity target;

  @UiThread
  public LocalAreaActivity_ViewBinding(LocalAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.mRvPlaces = Utils.findRequiredViewAsType(source, R.id.rvPlaces, "field 'mRvPlaces'", RecyclerView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'mFragmentContainer'", ViewGroup.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
    target.mFilterDrawer = Utils.findRequiredViewAsType(source, R.id.filterDrawer, "field 'mFilterDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAreaActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mRvPlaces = null;
    target.mFragmentContainer = null;
    target.mPbLoading = null;
    target.mFilterDrawer = null;
  }
}
