/*
 * Binds PlaceCategoryFilterFragment's button and RecyclerView from the inflated layout by id and
 * routes button clicks to clearSelection. unbind reverses this exactly once.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class PlaceCategoryFilterFragment_ViewBinding implements Unbinder {
  private PlaceCategoryFilterFragment target;

  private View btnDeselectAllView;

  @UiThread
  public PlaceCategoryFilterFragment_ViewBinding(final PlaceCategoryFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the description names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btnDeselectAll, "field 'mBtnDeselectAll' and method 'clearSelection'");
    target.mBtnDeselectAll = Utils.castView(view, R.id.btnDeselectAll, "field 'mBtnDeselectAll'", Button.class);
    btnDeselectAllView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so clearSelection is not run twice
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelection();
      }
    });
    target.mRvPlaceCategories = Utils.findRequiredViewAsType(source, R.id.rvPlaceCategories, "field 'mRvPlaceCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceCategoryFilterFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDeselectAll = null;
    target.mRvPlaceCategories = null;

    // Detaching the listener drops the click handler's reference to the fragment.
    btnDeselectAllView.setOnClickListener(null);
    btnDeselectAllView = null;
  }
}
