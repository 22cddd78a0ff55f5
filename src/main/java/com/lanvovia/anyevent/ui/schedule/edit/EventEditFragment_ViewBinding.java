/*
 * Connects the fragment's inflated layout to its view fields and makes five tappable rows open
 * their pickers. The constructor runs once with the root view. It looks up each required id,
 * assigns the view to the matching field on the target, and attaches a debounced click listener to
 * the date, start-time, end-time, capacity and location rows. The class keeps its own references
 * to those five rows, so unbind can detach their listeners after it has cleared the target's
 * fields. unbind works only once.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tipmedcom.cony.mobile.R;

public class EventEditFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private EventEditFragment target;

    /**
     * Kept separately from target.mRlEventDate because unbind nulls that field before it removes
     * the listener.
     */
    private View eventDateRowView;

    private View startTimeRowView;

    private View endTimeRowView;

    private View capacityRowView;

    private View locationRowView;

    @UiThread
    public EventEditFragment_ViewBinding(final EventEditFragment target, View source) {

        this.target = target;

        // Each required lookup fails with an error that names the field when the id is missing
        // from the layout or the view has another type. This stops a layout change from leaving a
        // null field that only surfaces later.
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mPbLoading'", ProgressBar.class);
        target.mTilEventName = Utils.findRequiredViewAsType(source, R.id.tilEventName, "field 'mTilEventName'", TextInputLayout.class);
        target.mEtEventName = Utils.findRequiredViewAsType(source, R.id.etEventName, "field 'mEtEventName'", TextInputEditText.class);
        target.mSwEventLockValue = Utils.findRequiredViewAsType(source, R.id.swEventLockValue, "field 'mSwEventLockValue'", SwitchCompat.class);
        target.mTvEventDateValue = Utils.findRequiredViewAsType(source, R.id.tvEventDateValue, "field 'mTvEventDateValue'", TextView.class);
        target.mTvEventStartTimeValue = Utils.findRequiredViewAsType(source, R.id.tvEventStartTimeValue, "field 'mTvEventStartTimeValue'", TextView.class);
        target.mTvEventEndTimeValue = Utils.findRequiredViewAsType(source, R.id.tvEventEndTimeValue, "field 'mTvEventEndTimeValue'", TextView.class);
        target.mTvEventLocationValue = Utils.findRequiredViewAsType(source, R.id.tvEventLocationValue, "field 'mTvEventLocationValue'", TextView.class);

        // Untyped lookup, because the row only needs to be a View that can take a click listener.
        // The same local variable is reused for all five rows.
        View view = Utils.findRequiredView(source, R.id.rlEventDate, "field 'mRlEventDate' and method 'showDatePicker'");
        target.mRlEventDate = view;
        eventDateRowView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on a row opens one date
        // picker instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDatePicker();
            }
        });

        // Same pattern as the date row: store the view, keep a private reference for unbind, and
        // route the click to the fragment.
        view = Utils.findRequiredView(source, R.id.rlEventStartTime, "field 'mRlEventStartTime' and method 'showStartTimePicker'");
        target.mRlEventStartTime = view;
        startTimeRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStartTimePicker();
            }
        });

        view = Utils.findRequiredView(source, R.id.rlEventEndTime, "field 'mRlEventEndTime' and method 'showEndTimePicker'");
        target.mRlEventEndTime = view;
        endTimeRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEndTimePicker();
            }
        });

        // The capacity row opens the capacity picker. Its title and value text views are bound
        // separately further down.
        view = Utils.findRequiredView(source, R.id.rlEventCapacity, "field 'mRlEventCapacity' and method 'showCapacityPicker'");
        target.mRlEventCapacity = view;
        capacityRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCapacityPicker();
            }
        });

        view = Utils.findRequiredView(source, R.id.rlEventLocation, "field 'mRlEventLocation' and method 'showLocationPicker'");
        target.mRlEventLocation = view;
        locationRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showLocationPicker();
            }
        });

        target.mTvEventCapacityTitle = Utils.findRequiredViewAsType(source, R.id.tvEventCapacityTitle, "field 'mTvEventCapacityTitle'", TextView.class);
        target.mTvEventCapacityValue = Utils.findRequiredViewAsType(source, R.id.tvEventCapacityValue, "field 'mTvEventCapacityValue'", TextView.class);
        target.mLlFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llFieldsContainer, "field 'mLlFieldsContainer'", LinearLayout.class);
        // Bound as a plain View with no type check, since only generic View operations are needed.
        target.mReservationCardView = Utils.findRequiredView(source, R.id.reservationCardView, "field 'mReservationCardView'");
    }

    @Override
    @CallSuper
    public void unbind() {

        EventEditFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work starts. A repeated call then hits the null check
        // above and throws instead of touching views that are already released.
        this.target = null;

        // Nulling every bound field lets the views be collected while the fragment instance lives
        // on.
        target.mLlContent = null;
        target.mPbLoading = null;
        target.mTilEventName = null;
        target.mEtEventName = null;
        target.mSwEventLockValue = null;
        target.mTvEventDateValue = null;
        target.mTvEventStartTimeValue = null;
        target.mTvEventEndTimeValue = null;
        target.mTvEventLocationValue = null;
        target.mRlEventDate = null;
        target.mRlEventStartTime = null;
        target.mRlEventEndTime = null;
        target.mRlEventCapacity = null;
        target.mRlEventLocation = null;
        target.mTvEventCapacityTitle = null;
        target.mTvEventCapacityValue = null;
        target.mLlFieldsContainer = null;
        target.mReservationCardView = null;

        // Each listener captures the final target. Removing the listeners drops those references
        // to the fragment, and then the private row reference is released too.
        eventDateRowView.setOnClickListener(null);
        eventDateRowView = null;

        startTimeRowView.setOnClickListener(null);
        startTimeRowView = null;

        endTimeRowView.setOnClickListener(null);
        endTimeRowView = null;

        capacityRowView.setOnClickListener(null);
        capacityRowView = null;

        locationRowView.setOnClickListener(null);
        locationRowView = null;

    }
}
