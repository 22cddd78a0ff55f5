/*
 * Binds DashboardModulesFragment's recycler view, empty text, folder title and folder panel to
 * views under a source view, and routes back button clicks to backClick. Each lookup throws if the
 * id is missing or the view has the wrong type. unbind nulls the fields, removes the click
 * listener and throws if called a second time.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class DashboardModulesFragment_ViewBinding implements Unbinder {
  private DashboardModulesFragment target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View viewIbBack;

  @UiThread
  public DashboardModulesFragment_ViewBinding(final DashboardModulesFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Uses the platform android.R.id.empty id rather than an app id, so the layout must declare
    // that id on a TextView.
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    target.mTvModuleFolderTitle = Utils.findRequiredViewAsType(source, R.id.tvModuleFolderTitle, "field 'mTvModuleFolderTitle'", TextView.class);
    target.mModuleFolderPanel = Utils.findRequiredViewAsType(source, R.id.moduleFolderPanel, "field 'mModuleFolderPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'backClick'");
    viewIbBack = view;
    // The debouncing listener ignores repeated taps until the main thread re-enables it, so one
    // quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardModulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mTvModuleFolderTitle = null;
    target.mModuleFolderPanel = null;

    // Detaching the listener removes the view's reference to the listener, which holds the
    // fragment.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
