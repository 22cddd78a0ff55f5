/*
 * Connects BaseFilterFragment to its inflated layout. The constructor finds the deselect-all
 * button and the filter list by id, stores them in the fragment's fields and sends button clicks
 * to clearSelection. unbind undoes both the field assignments and the click listener.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  private View btnDeselectAllView;

  @UiThread
  public BaseFilterFragment_ViewBinding(final BaseFilterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDeselectAll, "field 'mBtnDeselectAll' and method 'clearSelection'");
    target.mBtnDeselectAll = Utils.castView(view, R.id.btnDeselectAll, "field 'mBtnDeselectAll'", Button.class);
    // The button view is kept here so that unbind can remove its click listener.
    btnDeselectAllView = view;
    // The debouncing listener runs clearSelection from doClick when the button is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelection();
      }
    });
    target.mRvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'mRvFilters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDeselectAll = null;
    target.mRvFilters = null;

    btnDeselectAllView.setOnClickListener(null);
    btnDeselectAllView = null;
  }
}
