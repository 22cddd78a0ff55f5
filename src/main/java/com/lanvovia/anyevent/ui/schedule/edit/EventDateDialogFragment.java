/*
 * Wraps the platform date picker dialog and converts between the 1-based months used by callers
 * and the 0-based months DatePickerDialog uses. newInstance subtracts one before storing the
 * month. onCreateDialog passes the stored values straight through. onDateSet adds one back before
 * sending year, month and day to the target fragment's onActivityResult.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class EventDateDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_YEAR = "ARG_YEAR";
    private static final String ARG_MONTH = "ARG_MONTH";
    private static final String ARG_DAY = "ARG_DAY";
    public static final String KEY_SELECTED_YEAR = "KEY_SELECTED_YEAR";
    public static final String KEY_SELECTED_MONTH = "KEY_SELECTED_MONTH";
    public static final String KEY_SELECTED_DAY = "KEY_SELECTED_DAY";

    public static EventDateDialogFragment newInstance(int year, int month, int day) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        // For example, March passed as 3 is stored as 2, the value DatePickerDialog expects.
        args.putInt(ARG_MONTH, month - 1);
        args.putInt(ARG_DAY, day);

        EventDateDialogFragment fragment = new EventDateDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int year = args.getInt(ARG_YEAR);
        int month = args.getInt(ARG_MONTH);
        int day = args.getInt(ARG_DAY);

        // This fragment is passed as the listener, so the user's pick arrives in onDateSet.
        return new DatePickerDialog(getContext(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Bundle result = new Bundle();
        // Add 1 to month as it's zero based
        result.putInt(KEY_SELECTED_YEAR, year);
        result.putInt(KEY_SELECTED_MONTH, month + 1);
        result.putInt(KEY_SELECTED_DAY, day);

        Intent intent = new Intent().putExtras(result);
        // Needs a target fragment set by the caller; cancelling the picker sends nothing.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
