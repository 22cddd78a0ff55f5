/*
 * Shows a dialog where the user picks an event capacity on a number picker, or marks it unlimited
 * with a switch, and returns the choice to the target fragment as a nullable Integer.
 * onCreateDialog inflates the layout and binds the picker and switch. onActivityCreated runs after
 * that, so the views exist when it reads the arguments from newInstance to set the picker range
 * and the initial state. Toggling the switch enables or disables the picker and recolors the
 * switch text. The positive button sends null for unlimited, or the picker value, under
 * KEY_SELECTED_CAPACITY.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.Unbinder;

import com.tipmedcom.cony.mobile.R;

public class EventCapacityDialogFragment extends DialogFragment {
    private static final String ARG_CAPACITY = "ARG_CAPACITY";
    private static final String ARG_COUNT_ATTENDEES = "ARG_COUNT_ATTENDEES";

    /**
     * Result extra key read by the target fragment; its value is null when unlimited is chosen.
     */
    public static final String KEY_SELECTED_CAPACITY = "KEY_SELECTED_CAPACITY";

    @BindView(R.id.npEventCapacity) NumberPicker mNpEventCapacity;
    @BindView(R.id.swEventUnlimited) SwitchCompat mSwEventUnlimited;

    private Unbinder mUnbinder;

    public static EventCapacityDialogFragment newInstance(@Nullable Integer capacity, int countAttendees) {
        Bundle args = new Bundle();
        // Stored as Serializable so that a null capacity survives the round trip, which putInt
        // could not hold.
        args.putSerializable(ARG_CAPACITY, capacity);
        args.putInt(ARG_COUNT_ATTENDEES, countAttendees);

        EventCapacityDialogFragment fragment = new EventCapacityDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_event_capacity, null);
        // Binding here fills both view fields; the returned unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        // The negative button only dismisses, so on cancel the target fragment receives no result
        // at all.
        return new AlertDialog.Builder(getContext())
                .setPositiveButton(R.string.event_capacity_dialog_positive_btn,
                        (dialog, which) -> onCapacitySet())
                .setNegativeButton(R.string.event_capacity_dialog_negative_btn,
                        (dialog, which) -> dialog.dismiss())
                .setTitle(R.string.event_capacity_dialog_title)
                .setView(view)
                .create();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int countAttendees = getArguments().getInt(ARG_COUNT_ATTENDEES);
        // The lower bound is the attendee count, so capacity cannot be set below the number
        // already attending; for example, 12 attendees gives a range of 12 to 100.
        mNpEventCapacity.setMinValue(countAttendees);
        mNpEventCapacity.setMaxValue(100);
        mNpEventCapacity.setWrapSelectorWheel(true);

        Integer capacity = (Integer) getArguments().getSerializable(ARG_CAPACITY);

        // capacity == null means Event Limited is turned off, ie capacity is "Unlimited".
        boolean unlimited = capacity == null;
        changeColorText(unlimited);

        mSwEventUnlimited.setChecked(unlimited);
        mNpEventCapacity.setEnabled(!unlimited);
        // When unlimited, the picker shows the attendee count only as a placeholder; that value is
        // returned only if the switch is later turned off.
        mNpEventCapacity.setValue(unlimited ? countAttendees : capacity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the switch listener so the views are not held after
        // destruction.
        mUnbinder.unbind();
    }

    @OnCheckedChanged(R.id.swEventUnlimited)
    void switchEventLimit(boolean unlimited) {
        mNpEventCapacity.setEnabled(!unlimited);
        // Blocking descendant focus keeps the picker's text input from being edited while it is
        // disabled.
        mNpEventCapacity.setDescendantFocusability(unlimited ?
                            NumberPicker.FOCUS_BLOCK_DESCENDANTS : NumberPicker.FOCUS_BEFORE_DESCENDANTS);
        clearNumberPickerFocus();
        changeColorText(unlimited);
    }

    private void changeColorText(boolean unlimited) {
        int color =  unlimited ? ContextCompat.getColor(getContext(), R.color.event_capacity_unlimited_on)
                               : ContextCompat.getColor(getContext(), R.color.event_capacity_unlimited_off);
        mSwEventUnlimited.setTextColor(color);
    }

    private void onCapacitySet() {
        Bundle result = new Bundle();
        Integer capacity = null;

        // Focus is taken off the picker first so a number still being typed is committed before
        // getValue reads it.
        if (!mSwEventUnlimited.isChecked()) {
            clearNumberPickerFocus();
            capacity = mNpEventCapacity.getValue();
        }

        result.putSerializable(KEY_SELECTED_CAPACITY, capacity);

        Intent intent = new Intent().putExtras(result);
        // The caller must have set a target fragment and request code; the result goes straight to
        // that fragment's onActivityResult with RESULT_OK.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    /**
     * Focus is moved to the switch so the picker's input field loses it.
     */
    private void clearNumberPickerFocus() {
        mNpEventCapacity.clearFocus();
        mSwEventUnlimited.requestFocus();
    }
}
