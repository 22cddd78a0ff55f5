/*
 * Looks up each required child view of the fragment's layout and stores it in the matching
 * fragment field. It also wires the attend icon and the reminder row to the fragment's attend and
 * changeReminderValue methods through debounced click listeners. The binding keeps the fragment
 * and those two clickable views so that unbind can later null every field and detach both
 * listeners. Unbind works once; a second call throws because the fragment reference has already
 * been cleared.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a repeated call.
   */
  private EventDetailsFragment target;

  /**
   * Holds the attend icon view so unbind can detach its click listener.
   */
  private View view2131296592;

  /**
   * Holds the reminder row view so unbind can detach its click listener.
   */
  private View view2131296689;

  @UiThread
  public EventDetailsFragment_ViewBinding(final EventDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup takes a description string naming the field, which appears in the error raised
    // when the id is absent from the layout or the view has another type.
    target.mTvEventLock = Utils.findRequiredViewAsType(source, R.id.tvEventLock, "field 'mTvEventLock'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.ivAttend, "field 'mIvAttend' and method 'attend'");
    target.mIvAttend = Utils.castView(view, R.id.ivAttend, "field 'mIvAttend'", ImageView.class);
    view2131296592 = view;
    // The debounced listener collapses rapid repeated taps into a single attend call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attend();
      }
    });
    target.mTvFull = Utils.findRequiredViewAsType(source, R.id.tvFull, "field 'mTvFull'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'mTvEventTime'", TextView.class);
    target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
    target.mRvOwners = Utils.findRequiredViewAsType(source, R.id.rvOwners, "field 'mRvOwners'", RecyclerView.class);
    target.mRvEventItems = Utils.findRequiredViewAsType(source, R.id.rvEventItems, "field 'mRvEventItems'", RecyclerView.class);
    target.mRvSubEvents = Utils.findRequiredViewAsType(source, R.id.rvSubEvents, "field 'mRvSubEvents'", RecyclerView.class);
    target.mRlEventLabels = Utils.findRequiredViewAsType(source, R.id.rlEventLabels, "field 'mRlEventLabels'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llEventReminder, "field 'mLlEventReminder' and method 'changeReminderValue'");
    target.mLlEventReminder = Utils.castView(view, R.id.llEventReminder, "field 'mLlEventReminder'", LinearLayout.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeReminderValue();
      }
    });
    target.mRlEventLocation = Utils.findRequiredViewAsType(source, R.id.rlEventLocation, "field 'mRlEventLocation'", RelativeLayout.class);
    target.mTvLocationCapacity = Utils.findRequiredViewAsType(source, R.id.tvLocationCapacity, "field 'mTvLocationCapacity'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mRlEventCapacity = Utils.findRequiredViewAsType(source, R.id.rlEventCapacity, "field 'mRlEventCapacity'", RelativeLayout.class);
    target.mTvEventCapacityValue = Utils.findRequiredViewAsType(source, R.id.tvEventCapacityValue, "field 'mTvEventCapacityValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call fails the
    // check above.
    this.target = null;

    target.mTvEventLock = null;
    target.mIvAttend = null;
    target.mTvFull = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvEventTime = null;
    target.mLlFieldsContainer = null;
    target.mRvOwners = null;
    target.mRvEventItems = null;
    target.mRvSubEvents = null;
    target.mRlEventLabels = null;
    target.mLlEventReminder = null;
    target.mRlEventLocation = null;
    target.mTvLocationCapacity = null;
    target.mTvLocation = null;
    target.mTvAddress = null;
    target.mRlEventCapacity = null;
    target.mTvEventCapacityValue = null;

    // Both listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
  }
}
