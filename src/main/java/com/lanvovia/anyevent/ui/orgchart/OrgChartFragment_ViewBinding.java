/*
 * Binds the fragment's views with ButterKnife. The constructor looks up each view by id and casts
 * it, failing immediately if a view is missing or of the wrong type. It also wires the profile
 * text's clicks to showAttendeeProfile. unbind clears those fields and the click listener, and
 * throws if called a second time.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class OrgChartFragment_ViewBinding implements Unbinder {
  private OrgChartFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View tvViewProfileView;

  @UiThread
  public OrgChartFragment_ViewBinding(final OrgChartFragment target, View source) {
    this.target = target;

    View view;
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rvTop, "field 'mRvTop'", RecyclerView.class);
    target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.rvCenter, "field 'mRvCenter'", RecyclerView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'mRvBottom'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.pbLoading, "field 'mProgressView'");
    // Looked up once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvViewProfile, "field 'mTvViewProfile' and method 'showAttendeeProfile'");
    target.mTvViewProfile = Utils.castView(view, R.id.tvViewProfile, "field 'mTvViewProfile'", TextView.class);
    tvViewProfileView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens a single
    // profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAttendeeProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the IllegalStateException above.
    this.target = null;

    target.mRvTop = null;
    target.mRvCenter = null;
    target.mRvBottom = null;
    target.mProgressView = null;
    target.mTvViewProfile = null;

    // Removing the listener drops its reference to the fragment.
    tvViewProfileView.setOnClickListener(null);
    tvViewProfileView = null;
  }
}
