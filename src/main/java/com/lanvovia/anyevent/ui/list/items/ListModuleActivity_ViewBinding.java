/*
 * Binds the activity's view fields to views found by id under a source view, and wires the assets
 * button's click to navigateToAssets. Each lookup throws if a view is missing or has the wrong
 * type, and names the field in quotes in the message. unbind nulls every bound field and removes
 * the click listener. A second call to unbind throws.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ListModuleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats null as a sign that the bindings are already gone.
   */
  private ListModuleActivity target;

  /**
   * Kept apart from target.mBtnAssets so unbind can still remove the listener after it nulls that
   * field.
   */
  private View btnAssetsView;

  @UiThread
  public ListModuleActivity_ViewBinding(final ListModuleActivity target, View source) {
    this.target = target;

    View view;
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mSprItemFilters = Utils.findRequiredViewAsType(source, R.id.sprItemFilters, "field 'mSprItemFilters'", Spinner.class);
    target.mRvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRvItems'", RecyclerView.class);
    // The button is found as a plain View first, because the same view serves both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.btnAssets, "field 'mBtnAssets' and method 'navigateToAssets'");
    target.mBtnAssets = Utils.castView(view, R.id.btnAssets, "field 'mBtnAssets'", Button.class);
    btnAssetsView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a quick double tap does not open the assets screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.navigateToAssets();
      }
    });
    target.mPbLoading = Utils.findRequiredView(source, R.id.pbLoading, "field 'mPbLoading'");
    target.mFilterDrawer = Utils.findRequiredViewAsType(source, R.id.filterDrawer, "field 'mFilterDrawer'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListModuleActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mEmptyView = null;
    target.mSprItemFilters = null;
    target.mRvItems = null;
    target.mBtnAssets = null;
    target.mPbLoading = null;
    target.mFilterDrawer = null;

    // Detaches the listener so the button no longer calls back into the activity.
    btnAssetsView.setOnClickListener(null);
    btnAssetsView = null;
  }
}
