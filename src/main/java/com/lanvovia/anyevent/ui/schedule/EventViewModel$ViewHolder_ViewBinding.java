/*
 * Connects an event row's child views to the fields of an EventViewModel.ViewHolder and later
 * releases them. The constructor finds each view in the source by resource id and stores it in the
 * matching holder field. unbind clears the stored target first, so a second call fails, and then
 * nulls every view field. The constructor must run before unbind, and unbind can run only once per
 * binder.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventViewModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared,
   * which is how unbind detects a repeated call.
   */
  private EventViewModel.ViewHolder target;

  @UiThread
  public EventViewModel$ViewHolder_ViewBinding(EventViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in source, and the message names the quoted field, so
    // the row layout must contain every view listed here; the AsType variants also cast the found
    // view to the given class.
    target.mParentDivider = Utils.findRequiredView(source, R.id.parentDivider, "field 'mParentDivider'");
    target.mSideTopLine = Utils.findRequiredView(source, R.id.sideTopLine, "field 'mSideTopLine'");
    target.mSideBottomLine = Utils.findRequiredView(source, R.id.sideBottomLine, "field 'mSideBottomLine'");
    target.mLlEventSide = Utils.findRequiredViewAsType(source, R.id.llEventSide, "field 'mLlEventSide'", ViewGroup.class);
    target.mTvEventSideTime = Utils.findRequiredViewAsType(source, R.id.tvEventSideTime, "field 'mTvEventSideTime'", TextView.class);
    target.mFlCollapsed = Utils.findRequiredViewAsType(source, R.id.flCollapsed, "field 'mFlCollapsed'", ViewGroup.class);
    target.mIvCollapsed = Utils.findRequiredViewAsType(source, R.id.ivCollapsed, "field 'mIvCollapsed'", ImageView.class);
    target.mLlEventDateTime = Utils.findRequiredViewAsType(source, R.id.llEventDateTime, "field 'mLlEventDateTime'", ViewGroup.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'mTvEventTime'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'mTvParentName'", TextView.class);
    target.mIvEventNote = Utils.findRequiredViewAsType(source, R.id.ivEventNote, "field 'mIvEventNote'", ImageView.class);
    target.mIvEventResource = Utils.findRequiredViewAsType(source, R.id.ivEventResource, "field 'mIvEventResource'", ImageView.class);
    target.mIvEventLock = Utils.findRequiredViewAsType(source, R.id.ivEventLock, "field 'mIvEventLock'", ImageView.class);
    target.mLlEventReminder = Utils.findRequiredViewAsType(source, R.id.llEventReminder, "field 'mLlEventReminder'", LinearLayout.class);
    // Typed as RecyclerView because the view model sets a tag adapter on it while binding.
    target.mRvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'mRvTags'", RecyclerView.class);
    target.mLlEventControls = Utils.findRequiredViewAsType(source, R.id.llEventControls, "field 'mLlEventControls'", LinearLayout.class);
    target.mLlEventIcons = Utils.findRequiredViewAsType(source, R.id.llEventIcons, "field 'mLlEventIcons'", LinearLayout.class);
    target.mIvIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'mIvIndicator'", ImageView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mIvAttend = Utils.findRequiredViewAsType(source, R.id.ivAttend, "field 'mIvAttend'", ImageView.class);
    target.mTvFull = Utils.findRequiredViewAsType(source, R.id.tvFull, "field 'mTvFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so any
    // later call hits the check below.
    EventViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here one-for-one, so the holder keeps no
    // view references after unbinding.
    target.mParentDivider = null;
    target.mSideTopLine = null;
    target.mSideBottomLine = null;
    target.mLlEventSide = null;
    target.mTvEventSideTime = null;
    target.mFlCollapsed = null;
    target.mIvCollapsed = null;
    target.mLlEventDateTime = null;
    target.mTvEventDate = null;
    target.mTvEventTime = null;
    target.mTvEventName = null;
    target.mTvParentName = null;
    target.mIvEventNote = null;
    target.mIvEventResource = null;
    target.mIvEventLock = null;
    target.mLlEventReminder = null;
    target.mRvTags = null;
    target.mLlEventControls = null;
    target.mLlEventIcons = null;
    target.mIvIndicator = null;
    target.mTvLocation = null;
    target.mIvAttend = null;
    target.mTvFull = null;
  }
}
