/*
 * Binds the resource actions dialog's name label and five buttons to the fragment's fields, and
 * sends every button click to the fragment's single onClick handler. The constructor looks up each
 * required view by id in the given root, casts it to its widget type and stores it on the target.
 * unbind undoes all of this and may run only once for each binding.
 */
package com.lanvovia.anyevent.ui.resources;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class ResourceActionsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fragment's fields can be nulled; set to null there to mark the
   * binding as cleared.
   */
  private ResourceActionsDialogFragment target;

  /**
   * Each button view is also kept here so unbind can remove its click listener after the
   * fragment's fields are nulled.
   */
  private View btnRelatedEventsView;

  private View btnDeleteView;

  private View btnEmailView;

  private View btnSaveView;

  private View btnDownloadView;

  @UiThread
  public ResourceActionsDialogFragment_ViewBinding(final ResourceActionsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'mTvName'");
    target.mTvName = Utils.castView(view, R.id.tvName, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRelatedEvents, "field 'mBtnRelatedEvents' and method 'onClick'");
    target.mBtnRelatedEvents = Utils.castView(view, R.id.btnRelatedEvents, "field 'mBtnRelatedEvents'", Button.class);
    btnRelatedEventsView = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers onClick once. The shared handler tells the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'mBtnEmail' and method 'onClick'");
    target.mBtnEmail = Utils.castView(view, R.id.btnEmail, "field 'mBtnEmail'", Button.class);
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'mBtnDownload' and method 'onClick'");
    target.mBtnDownload = Utils.castView(view, R.id.btnDownload, "field 'mBtnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceActionsDialogFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mBtnRelatedEvents = null;
    target.mBtnDelete = null;
    target.mBtnEmail = null;
    target.mBtnSave = null;
    target.mBtnDownload = null;

    // Removing the listeners stops them, since they capture the target, from keeping the fragment
    // reachable through the views.
    btnRelatedEventsView.setOnClickListener(null);
    btnRelatedEventsView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
