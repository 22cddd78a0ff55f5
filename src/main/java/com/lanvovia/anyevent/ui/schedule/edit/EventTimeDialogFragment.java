/*
 * Wraps a platform TimePickerDialog that starts at a given hour and minute and returns the picked
 * time to its target fragment. newInstance stores the values in the arguments, and onCreateDialog
 * reads them and follows the device's 12/24-hour setting. onTimeSet rounds the choice with
 * DateUtil.roundLocalTime before sending the hour and minute back through onActivityResult with
 * RESULT_OK.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.lanvovia.anyevent.util.DateUtil;

import org.joda.time.LocalTime;

public class EventTimeDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static EventTimeDialogFragment newInstance(@NonNull LocalTime time) {
        return newInstance(time.getHourOfDay(), time.getMinuteOfHour());
    }

    public static EventTimeDialogFragment newInstance(int hour, int minute) {
        Bundle args = new Bundle();

        args.putInt("ARG_HOUR", hour);
        args.putInt("ARG_MINUTE", minute);

        EventTimeDialogFragment fragment = new EventTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Bundle.getInt yields 0 for a missing key, so a fragment created without these arguments
        // opens the picker at 00:00.
        final int hour = args.getInt("ARG_HOUR");
        final int minute = args.getInt("ARG_MINUTE");
        final Context context = getContext();
        final boolean is24HourView = DateFormat.is24HourFormat(context);

        return new TimePickerDialog(context, this, hour, minute, is24HourView);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        final Bundle result = new Bundle();

        // The receiver gets the rounded hour and minute, not the raw values from the picker.
        final LocalTime localTime = DateUtil.roundLocalTime(new LocalTime(hour, minute));
        result.putInt("KEY_SELECTED_HOUR", localTime.getHourOfDay());
        result.putInt("KEY_SELECTED_MINUTE", localTime.getMinuteOfHour());
        Intent intent = new Intent().putExtras(result);
        // A target fragment must be set when the dialog is shown, because the result goes only to
        // it.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
}
