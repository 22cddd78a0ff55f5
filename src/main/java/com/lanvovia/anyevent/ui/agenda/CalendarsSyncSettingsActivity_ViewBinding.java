/*
 * Connects a CalendarsSyncSettingsActivity to its inflated layout. The constructor looks up the
 * views of the import and export sections by id, stores them in the activity's fields, and points
 * both manage buttons at the activity's onClick. unbind reverses this once: it nulls every field
 * and removes the two click listeners. The two view fields keep the buttons so that their
 * listeners can be removed later.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class CalendarsSyncSettingsActivity_ViewBinding implements Unbinder {
  private CalendarsSyncSettingsActivity target;

  /**
   * Holds the import-manage button so unbind can clear its listener. It stays set until unbind.
   */
  private View view2131296388;

  /**
   * Holds the export-manage button for the same reason.
   */
  private View view2131296387;

  @UiThread
  public CalendarsSyncSettingsActivity_ViewBinding(final CalendarsSyncSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the description string when the id is not
    // present in the source view or the view has the wrong class.
    target.mTvImport = Utils.findRequiredViewAsType(source, R.id.tvImport, "field 'mTvImport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnImportManage, "field 'mBtnImportManage' and method 'onClick'");
    target.mBtnImportManage = Utils.castView(view, R.id.btnImportManage, "field 'mBtnImportManage'", Button.class);
    view2131296388 = view;
    // DebouncingOnClickListener swallows rapid repeat clicks. Both buttons call the same
    // target.onClick, so the activity has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvImportCalendars = Utils.findRequiredViewAsType(source, R.id.rvImportCalendars, "field 'mRvImportCalendars'", RecyclerView.class);
    target.mIvImportEmpty = Utils.findRequiredViewAsType(source, R.id.ivImportEmpty, "field 'mIvImportEmpty'", ImageView.class);
    target.mPnlEmptyImport = Utils.findRequiredViewAsType(source, R.id.pnlEmptyImport, "field 'mPnlEmptyImport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnExportManage, "field 'mBtnExportManage' and method 'onClick'");
    target.mBtnExportManage = Utils.castView(view, R.id.btnExportManage, "field 'mBtnExportManage'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvExportCalendar = Utils.findRequiredViewAsType(source, R.id.ivCalendar, "field 'mIvExportCalendar'", ImageView.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.mPnlExportCalendar = Utils.findRequiredView(source, R.id.pnlCalendar, "field 'mPnlExportCalendar'");
    target.mTvExportCalendar = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvExportCalendar'", TextView.class);
    target.mIvExportEmpty = Utils.findRequiredViewAsType(source, R.id.ivExportEmpty, "field 'mIvExportEmpty'", ImageView.class);
    target.mPnlEmptyExport = Utils.findRequiredViewAsType(source, R.id.pnlEmptyExport, "field 'mPnlEmptyExport'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarsSyncSettingsActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvImport = null;
    target.mBtnImportManage = null;
    target.mRvImportCalendars = null;
    target.mIvImportEmpty = null;
    target.mPnlEmptyImport = null;
    target.mBtnExportManage = null;
    target.mIvExportCalendar = null;
    target.mPnlExportCalendar = null;
    target.mTvExportCalendar = null;
    target.mIvExportEmpty = null;
    target.mPnlEmptyExport = null;

    // Removing the listeners drops the anonymous objects that still reference the activity, which
    // means the buttons no longer keep it reachable.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
