/*
 * Lets the user pick one reminder offset for an event from the fixed list in
 * Constants.EVENT_REMINDERS and reports it through a Callback. onCreate resolves the callback from
 * the target fragment, or from the activity when no target is set. onCreateDialog inflates and
 * binds the layout, and onActivityCreated builds one row per constant and preselects the one equal
 * to the current reminder. The positive button hands the event id and the chosen value to the
 * callback.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvovia.anyevent.util.Constants;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class EventReminderDialogFragment extends DialogFragment {

    private FastItemAdapter<EventReminderViewModel> mFastAdapter;

    private Callback mCallback;

    private Unbinder mUnbinder;

    @BindView(R.id.rvEventReminders)
    RecyclerView mRvEventReminders;

    @NonNull
    public static EventReminderDialogFragment newInstance(@NonNull UUID eventId, @Nullable Long reminder) {
        Bundle args = new Bundle();

        args.putSerializable("ARG_EVENT_ID", eventId);
        args.putSerializable("ARG_REMINDER", reminder);

        EventReminderDialogFragment fragment = new EventReminderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Fragment targetFragment = getTargetFragment();
            if (targetFragment == null) {
                mCallback = (Callback) getActivity();
            } else {
                mCallback = (Callback) targetFragment;
            }
        } catch (ClassCastException e) {
            // The cast failure is rethrown at creation with a message, so a host that does not
            // implement Callback fails when the dialog is created rather than when the button is
            // pressed.
            throw new ClassCastException("Activity or Fragment must implement EventAttendingCallback");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.OnClickListener onPositiveBtnClickListener = (dialog, which) -> onReminderSet();
        View mContent = getActivity().getLayoutInflater().inflate(R.layout.dialog_event_reminder, null);
        mUnbinder = ButterKnife.bind(this, mContent);

        return new AlertDialog.Builder(getContext())
                .setPositiveButton(
                        R.string.event_reminder_dialog_positive_btn,
                        onPositiveBtnClickListener
                )
                .setTitle(R.string.event_reminder_dialog_title)
                .setView(mContent)
                .create();
    }

    @Override
    public void onActivityCreated(Bundle arguments) {
        super.onActivityCreated(arguments);

        initUi();

        final Long reminder = (Long) getArguments().getSerializable("ARG_REMINDER");
        final List<EventReminderViewModel> reminderViewModels = new ArrayList<>(Constants.EVENT_REMINDERS.length);
        for (Long eventReminder : Constants.EVENT_REMINDERS) {
            EventReminderViewModel eventReminderViewModel = new EventReminderViewModel(eventReminder);
            // Objects.equals lets a null reminder match a null entry; if no entry equals the
            // stored reminder, no row starts selected.
            eventReminderViewModel.withSetSelected(Objects.equals(reminder, eventReminder));
            reminderViewModels.add(eventReminderViewModel);
        }

        mFastAdapter.setNewList(reminderViewModels);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void onReminderSet() {
        final UUID eventId = (UUID) getArguments().getSerializable("ARG_EVENT_ID");

        final SelectExtension<EventReminderViewModel> selectExtension = mFastAdapter.getExtension(SelectExtension.class);
        //get the selected item
        final Set<EventReminderViewModel> mSelectedItem = selectExtension.getSelectedItems();

        // Without an event id or a selected row the callback is not called. Since deselection is
        // disabled, this happens only when no row was preselected and the user tapped none before
        // confirming.
        if (eventId != null && !mSelectedItem.isEmpty()) {
            final Long reminder = mSelectedItem.iterator().next().getReminder();
            mCallback.onReminderSet(eventId, reminder);
        }
    }

    private void initUi() {
        mFastAdapter = new FastItemAdapter<>();
        mFastAdapter.withSelectable(true)
                .withAllowDeselection(false)
                .withMultiSelect(false)
                .withSelectOnLongClick(false);

        mRvEventReminders.setAdapter(mFastAdapter);
        mRvEventReminders.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public interface Callback {
        /**
         * On set reminder notification
         *
         * @param eventId  event id
         * @param reminder reminder time in minutes (null = no reminder)
         */
        void onReminderSet(@NonNull UUID eventId, @Nullable Long reminder);
    }
}
