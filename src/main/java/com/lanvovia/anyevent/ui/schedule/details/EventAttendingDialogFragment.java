package com.lanvovia.anyevent.ui.schedule.details;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

/**
 * Asks to confirm that the event leaves the agenda. The confirmation goes to
 * EventAttendingCallback.onRemoveFromAttendeesAction.
 */
public class EventAttendingDialogFragment extends DialogFragment {

    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    private EventAttendingCallback mCallback;

    @NonNull
    public static EventAttendingDialogFragment newInstance(@NonNull UUID eventId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_EVENT_ID, eventId);

        EventAttendingDialogFragment fragment = new EventAttendingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The target fragment takes precedence over the activity as the callback.
        try {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment == null) {
                mCallback = (EventAttendingCallback) getActivity();
            } else {
                mCallback = (EventAttendingCallback) targetFragment;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity or Fragment must implement EventAttendingCallback");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.event_unattend_dialog_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.event_unattend_dialog_positive_btn, (dialog, which) -> {
                    UUID eventId = (UUID) getArguments().getSerializable(ARG_EVENT_ID);
                    if (eventId != null) {
                        mCallback.onRemoveFromAttendeesAction(eventId);
                    }
                })
                .create();
    }

    public interface EventAttendingCallback {
        /**
         * The user confirmed that the event leaves the agenda.
         */
        void onRemoveFromAttendeesAction(@NonNull UUID eventId);
    }
}
