/*
 * Drives a form for creating or editing a schedule event, with an injected presenter doing the
 * loading, validation and saving. Setup injects the presenter, attaches this view and asks it to
 * load the event. The presenter then calls showEvent, which fills the form and keeps the event in
 * mEvent. Picker dialogs and editor activities return through onActivityResult, and each handler
 * writes the choice into mEvent and redraws its row. Saving collects the name, lock switch and
 * field editor values into the presenter, either after validation on accept or without validation
 * as a draft when a room event is paused.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.schedule.PickRoomActivity;
import com.lanvovia.anyevent.ui.schedule.RoomEventCardViewModel;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.ui.views.BaseFilterEditorView;
import com.lanvovia.anyevent.ui.views.RichTextView;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.ViewUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class EventEditFragment extends BaseFragment implements EventEditView {

    /**
     * Saved-state key for the id of the event on screen; after recreation loadData prefers it over
     * the id in the arguments.
     */
    private static final String KEY_EVENT_ID = "KEY_EVENT_ID";
    private static final String ARG_MODULE_ID = "ARG_MODULE_ID";
    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";
    private static final String ARG_IS_EDITING = "ARG_IS_EDITING";
    private static final String ARG_IS_DRAFT = "ARG_IS_DRAFT";

    /**
     * Request codes that onActivityResult switches on to route each dialog or activity result to
     * its handler; they only need to be distinct from one another.
     */
    private static final int REQUEST_CODE_DATE = 14;
    private static final int REQUEST_CODE_START_TIME = 15;
    private static final int REQUEST_CODE_END_TIME = 16;
    private static final int REQUEST_MAX_CAPACITY = 17;
    private static final int REQUEST_CODE_LOCATION = 22;
    private static final int REQUEST_CODE_RICH_TEXT_EDITOR = 18;
    private static final int REQUEST_CODE_FILTER_EDITOR = 19;

    private static final int REQUEST_CHANGE_ROOM = 21;

    /**
     * Fragment manager tags for the picker dialogs; the date, capacity and location dialogs each
     * have their own, and both time pickers share one.
     */
    private static final String EVENT_DATE_DIALOG = "EVENT_DATE_DIALOG";
    private static final String EVENT_TIME_DIALOG = "EVENT_TIME_DIALOG";
    private static final String EVENT_CAPACITY_DIALOG = "EVENT_CAPACITY_DIALOG";
    private static final String EVENT_LOCATION_DIALOG = "EVENT_LOCATION_DIALOG";

    /**
     * Injected in onActivityCreated, which must happen before attachView and loadData use it.
     */
    @Inject
    EventEditPresenter mPresenter;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;

    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;

    @BindView(R.id.etEventName)
    TextInputEditText mEtEventName;

    @BindView(R.id.tilEventName)
    TextInputLayout mTilEventName;

    @BindView(R.id.rlEventDate)
    View mRlEventDate;
    @BindView(R.id.rlEventStartTime)
    View mRlEventStartTime;
    @BindView(R.id.rlEventEndTime)
    View mRlEventEndTime;
    @BindView(R.id.rlEventCapacity)
    View mRlEventCapacity;
    @BindView(R.id.rlEventLocation)
    View mRlEventLocation;

    @BindView(R.id.tvEventDateValue)
    TextView mTvEventDateValue;
    @BindView(R.id.tvEventStartTimeValue)
    TextView mTvEventStartTimeValue;
    @BindView(R.id.tvEventEndTimeValue)
    TextView mTvEventEndTimeValue;
    @BindView(R.id.tvEventCapacityTitle)
    TextView mTvEventCapacityTitle;
    @BindView(R.id.tvEventCapacityValue)
    TextView mTvEventCapacityValue;
    @BindView(R.id.tvEventLocationValue)
    TextView mTvEventLocationValue;

    @BindView(R.id.swEventLockValue)
    SwitchCompat mSwEventLockValue;

    /**
     * Holds one editor view per event field of the module, built in showEvent; saveEvent and
     * saveDirtyDraft read the values back from it, and the rich text and filter editor results are
     * applied into it.
     */
    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;

    /**
     * Reservation card shown for room and engage events instead of the separate date, time,
     * capacity and location rows.
     */
    @BindView(R.id.reservationCardView)
    View mReservationCardView;

    /**
     * Non-null only while the blocking dialog is shown, so a second show request does not stack
     * another dialog.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Kept so that loadData, which also runs again from the retry snackbar, can tell a first start
     * from a recreation.
     */
    private Bundle mSavedInstanceState;
    /**
     * Null until showEvent runs; the click and result handlers dereference it, so they rely on the
     * event having been shown.
     */
    private Event mEvent;
    /**
     * Set once the form is filled in showEvent and cleared when changes are discarded or a
     * reservation or room change succeeds, so onPause stops writing a draft after those points.
     */
    private boolean mSaveDraftOnPause;

    /**
     * The event id may be null and is still stored under ARG_EVENT_ID; the module id, event id and
     * both flags are read back in loadData, and the module id again when picking a room.
     */
    public static EventEditFragment newInstance(long moduleId, @Nullable UUID eventId, boolean isEditing, boolean isDraft) {
        Bundle args = new Bundle();
        args.putLong(ARG_MODULE_ID, moduleId);
        args.putSerializable(ARG_EVENT_ID, eventId);
        args.putBoolean(ARG_IS_EDITING, isEditing);
        args.putBoolean(ARG_IS_DRAFT, isDraft);
        EventEditFragment fragment = new EventEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so dismissing a picker leaves mEvent as it was; handlers
        // only see RESULT_OK, with data that may still be null.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case REQUEST_CODE_DATE:
                handleSelectedDate(data);
                break;

            case REQUEST_CODE_START_TIME:
                handleSelectedStartTime(data);
                break;

            case REQUEST_CODE_END_TIME:
                handleSelectedEndTime(data);
                break;

            case REQUEST_MAX_CAPACITY:
                handleSelectedCapacity(data);
                break;

            case REQUEST_CODE_RICH_TEXT_EDITOR:
                // Rich text and choice results are applied by FieldValueUtil to the editor views
                // in the fields container, not to mEvent; they reach mEvent's field values only on
                // the next save.
                FieldValueUtil.handleRichText(data, mLlFieldsContainer);
                break;

            case REQUEST_CODE_FILTER_EDITOR:
                FieldValueUtil.handleChoices(data, mLlFieldsContainer);
                break;

            case REQUEST_CODE_LOCATION:
                handleSelectedLocation(data);
                break;

            case REQUEST_CHANGE_ROOM:
                handleSelectedRoomEvent(data);
                break;
        }

    }


    /**
     * Order matters: the presenter must be injected before it is attached, and attached before
     * loadData so its callbacks find this view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        setHasOptionsMenu(true);
        getFragmentComponent().inject(this);
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drafts are written on pause only for room events, and only while the flag is set,
        // meaning the form was shown and not since discarded or completed.
        if (mPresenter.isRoomEvent() && mSaveDraftOnPause) {
            saveDirtyDraft();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_edit;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_event_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                checkUnsavedChanges();
                return true;

            case R.id.actionAccept:
                saveEvent();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Only the id is saved; the full event and its field values are reloaded through the presenter
     * after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mEvent != null) {
            outState.putSerializable(KEY_EVENT_ID, mEvent.getId());
        }
    }

    /**
     * The blocking dialog is dismissed first so it does not outlive the view, then the presenter
     * is detached before the view goes away.
     */
    @Override
    public void onDestroyView() {
        hideBlockingLoadingProgress();
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showEvent(@NonNull Event event, @Nullable List<TextFieldValue> textFieldValues, @Nullable List<FilterValue> filterValues) {
        mEvent = event;
        mEtEventName.setText(mEvent.getName());
        mSwEventLockValue.setChecked(mEvent.isLocked());

        if (mPresenter.isRoomEvent() || mPresenter.isEngageEvent()) {
            RoomEventCardViewModel.ViewHolder holder = new RoomEventCardViewModel.ViewHolder(mReservationCardView);
            if (mPresenter.isRoomEvent()){
                holder.itemView.setOnClickListener(v -> changeTimeslot());
            }
            RoomEventCardViewModel.showEventDateTime(holder, mEvent, true);
            RoomEventCardViewModel.showEventLocation(holder, mEvent, true);
            mReservationCardView.setVisibility(View.VISIBLE);
        } else {
            mReservationCardView.setVisibility(View.GONE);
            showDateValue();
            showStartTimeValue();
            showEndTimeValue();
            showCapacityValue();
            showLocationValue();
        }


        ViewUtil.createEditorViews(mLlFieldsContainer, mEvent.getModule().getEventFields(), textFieldValues, filterValues,
                this::startRichTextEditorActivity, this::startFilterEditorActivity);
        mLlContent.setVisibility(View.VISIBLE);

        mSaveDraftOnPause = true;
    }

    @OnClick(R.id.rlEventDate)
    public void showDatePicker() {
        LocalDate date = mEvent.getStartDate();
        if (date == null) {
            date = LocalDate.now();
        }

        EventDateDialogFragment fragment = EventDateDialogFragment.newInstance(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
        fragment.setTargetFragment(EventEditFragment.this, REQUEST_CODE_DATE);
        fragment.show(requireFragmentManager(), EVENT_DATE_DIALOG);
    }

    @OnClick(R.id.rlEventStartTime)
    public void showStartTimePicker() {
        showTimePicker(mEvent.getStartTime(), REQUEST_CODE_START_TIME);
    }

    @OnClick(R.id.rlEventEndTime)
    public void showEndTimePicker() {
        showTimePicker(mEvent.getEndTime(), REQUEST_CODE_END_TIME);
    }

    @OnClick(R.id.rlEventCapacity)
    public void showCapacityPicker() {
        EventCapacityDialogFragment fragment = EventCapacityDialogFragment.newInstance(
                mEvent.getMaxCapacity(),
                EventAttendee.calculateAttendeesCount(mEvent));

        fragment.setTargetFragment(EventEditFragment.this, REQUEST_MAX_CAPACITY);
        fragment.show(requireFragmentManager(), EVENT_CAPACITY_DIALOG);
    }

    @OnClick(R.id.rlEventLocation)
    public void showLocationPicker() {
        ArrayList<EventLocationLink> locations = new ArrayList<>(mEvent.getModule().getLocations());
        EventLocationDialogFragment fragment = EventLocationDialogFragment.newInstance(locations, mEvent.getLocationLink());
        fragment.setTargetFragment(EventEditFragment.this, REQUEST_CODE_LOCATION);
        fragment.show(requireFragmentManager(), EVENT_LOCATION_DIALOG);
    }

    @Override
    public void showLoadingProgress() {
        mLlContent.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showBlockingLoadingProgress(@NonNull String msg) {
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(getContext(), null, msg, true, false);
        }
    }

    @Override
    public void hideBlockingLoadingProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    @Override
    public void showLoadingError(@NonNull String errorMsg) {
        View root = getView();
        if (root != null) {
            ActivityUtil.createRetrySupportSnackbar(root, errorMsg, v -> loadData()).show();
        }
    }

    @Override
    public void showError(@NonNull String errorMsg) {
        ActivityUtil.showSnackbar(getView(), errorMsg);
    }

    @Override
    public void showUnsavedChangesDialog() {
        int message = mPresenter.isRoomEvent() ? R.string.event_reservation_unsaved_changes_text : R.string.event_unsaved_changes_text;
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.event_unsaved_changes_title)
                .setMessage(message)
                .setNegativeButton(R.string.event_unsaved_changes_negative_btn, ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .setPositiveButton(R.string.event_unsaved_changes_positive_btn, (dialog, which) -> {
                    mSaveDraftOnPause = false;
                    mPresenter.onCancelChangesSelected(mEvent);
                })
                .create()
                .show();
    }

    @Override
    public void close() {
        requireActivity().finish();
    }

    @Override
    public void navigateToDetail(@NonNull Event event) {
        requireActivity().finish();
        startActivity(EventDetailsActivity.getStartIntent(requireContext(), event.getId()));
    }

    @Override
    public void showNameValidateError(@Nullable String error) {
        mTilEventName.setError(error);
    }

    @Override
    public void showDateValidateError(@Nullable String error) {
        mTvEventDateValue.setError(error);
        if (error != null) {
            ActivityUtil.showSnackbar(getView(), error);
        }
    }

    @Override
    public void showTimeValidateError(@Nullable String error) {
        if (error != null) {
            ActivityUtil.showSnackbar(getView(), error);
        }
    }

    @Override
    public void showMissingRequiredValuesError(@NonNull String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public void showMissingRequiredValuesError(@NonNull List<FieldText> textFields, @NonNull List<FieldFilter> filterFields) {
        FieldValueUtil.showMissingRequiredValuesError(requireContext(), mLlFieldsContainer, textFields, filterFields);
        String msg = getString(R.string.error_missing_required_fields);
        showMissingRequiredValuesError(msg);
    }

    @Override
    public void showReservationSuccess(@NonNull Event event) {
        mSaveDraftOnPause = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.event_reservation_success_title);
        builder.setMessage(R.string.event_reservation_success_message);
        builder.setPositiveButton(R.string.event_reservation_success_button_view, (dialog, which) -> {
            navigateToDetail(event);
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void showChangeReservationRoomSuccess(@NonNull Event event){
        mSaveDraftOnPause = false;
        requireActivity().finish();
            ScheduleModule module = event.getModule();
            boolean isEditing = getArguments().getBoolean(ARG_IS_EDITING);
            startActivity(EventEditActivity.getStartIntent(requireContext(), module.getId(), module.getType(),event.getId(), isEditing, true));

    }

    @Override
    public void showOfflineDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.event_reservation_offline_dialog_title)
                .setMessage(R.string.event_reservation_offline_dialog_message)
                .setPositiveButton(R.string.event_reservation_offline_dialog_positive_btn, (dialog, which) -> {
                    saveEvent();
                })
                .setNegativeButton(R.string.event_reservation_offline_dialog_negative_btn, (dialog, which) -> {
                    navigateToDashboard();
                })
                .create()
                .show();
    }

    public void navigateToDashboard() {
        startActivity(DashboardActivity.getStartIntent(requireContext(), true));
    }

    @Override
    public void showTimeslotNotAvailableDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.event_reservation_timeslot_not_available_dialog_title)
                .setMessage(R.string.event_reservation_timeslot_not_available_dialog_message)
                .setPositiveButton(R.string.event_reservation_timeslot_not_available_dialog_positive_btn, (dialog, which) -> {
                    changeTimeslot();
                })
                .setNegativeButton(R.string.event_reservation_timeslot_not_available_dialog_negative_btn, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void showOfflineDialogWhenChangeRoom(@NonNull UUID roomEventId){
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.event_reservation_offline_dialog_title)
                .setMessage(R.string.event_change_reservation_offline_dialog_message)
                .setPositiveButton(R.string.event_reservation_offline_dialog_positive_btn, (dialog, which) -> {
                    mPresenter.onRoomChanged(mEvent.getId(), roomEventId);
                })
                .setNegativeButton(R.string.event_reservation_offline_dialog_negative_btn, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }




    /**
     * Called for the home menu item; the check itself is left to the presenter.
     */
    public void checkUnsavedChanges() {
        mPresenter.checkUnsavedChanges();
    }


    /**
     * Rejects a location whose capacity is below the current attendee count, leaving the event
     * unchanged. For example, capacity 20 with 25 attendees shows the error dialog, while capacity
     * 30 is applied. A location with no capacity skips the check, and a missing extra clears the
     * link.
     */
    private void handleSelectedLocation(@Nullable Intent intent) {
        if (intent != null) {
            EventLocationLink locationLink = intent.getParcelableExtra("KEY_SELECTED_LOCATION");
            if (locationLink != null && locationLink.getCapacity() != null && locationLink.getCapacity() < EventAttendee.calculateAttendeesCount(mEvent)) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.event_location_validation_failed_title)
                        .setMessage(R.string.event_location_validation_failed_message)
                        .setPositiveButton(R.string.event_location_validation_failed_positive_btn, (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            } else {
                mEvent.setLocationLink(locationLink);
                showLocationValue();
            }
        }
    }

    /**
     * The row is hidden when the module has no locations; otherwise it shows the selected name or
     * a prompt to select one.
     */
    private void showLocationValue() {
        if (mEvent.getModule().getLocations().isEmpty()) {
            mRlEventLocation.setVisibility(View.GONE);
        } else {
            EventLocationLink selectedLocation = mEvent.getLocationLink();
            String value = selectedLocation == null ? getString(R.string.event_edit_location_select) : selectedLocation.getName();
            mTvEventLocationValue.setText(value);
            mRlEventLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the room picker for the module in the arguments; its result is routed to
     * handleSelectedRoomEvent.
     */
    private void changeTimeslot() {
        long moduleId = getArguments().getLong(ARG_MODULE_ID);
        Intent startIntent = PickRoomActivity.getStartIntent(requireContext(), moduleId);
        startActivityForResult(startIntent, REQUEST_CHANGE_ROOM);
    }

    private void handleSelectedRoomEvent(@Nullable Intent data) {
        if (data != null) {
            // The picker returns the id wrapped in a ParcelUuid, which is unwrapped before the
            // presenter gets it with this event's id.
            UUID roomEventId = data.<ParcelUuid>getParcelableExtra("com.lanvovia.anyevent.ui.schedule.EVENT_ID").getUuid();
            mPresenter.onRoomChanged(mEvent.getId(), roomEventId);
        }
    }

    /**
     * Checks run in order and stop at the first failure: date, then time (only while the
     * reservation status is EMPTY), then name, then required fields. Name and lock are written
     * into mEvent only after the name passes, so a rejected name leaves the event as it was.
     */
    private void saveEvent() {
        String name = mEtEventName.getText().toString();

        if (mPresenter.validateDate(mEvent.getStartDate()))
        {
            if (mEvent.getReservationStatus() == EventReservationStatus.EMPTY && !mPresenter.validateTime(mEvent.getStartTime(), mEvent.getEndTime())) {
                return;
            }

            if (mPresenter.validateName(name)) {
                mEvent.setName(name);
                mEvent.setLocked(mSwEventLockValue.isChecked());

                ScheduleModule module = mEvent.getModule();
                // The conference comes from the module's own module; the event id is passed as a
                // string to build the field value records.
                Conference conference = module.getModule().getConference();
                String eventId = mEvent.getId().toString();
                long moduleId = module.getId();
                List<TextFieldValue> textValues = FieldValueUtil.getTextFieldValues(mLlFieldsContainer, module.getEventFields(), conference, moduleId, eventId);
                List<FilterValue> filterValues = FieldValueUtil.getFilterFieldValues(mLlFieldsContainer, module.getEventFields(), conference.getId(), moduleId, eventId);

                if (mPresenter.validateRequired(module.getEventFields(), textValues, filterValues)) {
                    mPresenter.saveEvent(conference, moduleId, mEvent, textValues, filterValues);
                }
            }
        }
    }

    /**
     * Gathers the same data as saveEvent but skips every validation, so a partly filled form can
     * still be stored as a draft.
     */
    private void saveDirtyDraft() {
        String name = mEtEventName.getText().toString();
        mEvent.setName(name);
        mEvent.setLocked(mSwEventLockValue.isChecked());

        ScheduleModule module = mEvent.getModule();
        Conference conference = module.getModule().getConference();
        String eventId = mEvent.getId().toString();
        long moduleId = module.getId();
        List<TextFieldValue> textValues = FieldValueUtil.getTextFieldValues(mLlFieldsContainer, module.getEventFields(), conference, moduleId, eventId);
        List<FilterValue> filterValues = FieldValueUtil.getFilterFieldValues(mLlFieldsContainer, module.getEventFields(), conference.getId(), moduleId, eventId);
        mPresenter.saveDirtyDraft(conference, moduleId, mEvent, textValues, filterValues);

    }

    private void startRichTextEditorActivity(@NonNull RichTextView richTextView, @NonNull FieldText field) {
        // The result returns under REQUEST_CODE_RICH_TEXT_EDITOR and is applied through
        // FieldValueUtil.handleRichText.
        Intent startIntent = IntentUtil.getRichTextEditorIntent(requireContext(), richTextView, field);
        startActivityForResult(startIntent, REQUEST_CODE_RICH_TEXT_EDITOR);
    }

    private void startFilterEditorActivity(@NonNull BaseFilterEditorView filterEditorView, @NonNull FieldFilter field) {
        // The result returns under REQUEST_CODE_FILTER_EDITOR and is applied through
        // FieldValueUtil.handleChoices.
        Intent startIntent = IntentUtil.getFilterEditorIntent(requireContext(), filterEditorView, field);
        startActivityForResult(startIntent, REQUEST_CODE_FILTER_EDITOR);
    }

    private void showStartTimeValue() {
        mRlEventStartTime.setVisibility(View.VISIBLE);
        mTvEventStartTimeValue.setText(EventDateTimeFormatter.formatTime(requireContext(), mEvent.getStartTime()));
    }

    /**
     * Redrawing the date also clears any earlier date validation mark.
     */
    private void showDateValue() {
        mRlEventDate.setVisibility(View.VISIBLE);
        mTvEventDateValue.setText(EventDateTimeFormatter.formatDate(requireContext(), mEvent));
        mTvEventDateValue.setError(null);
    }

    private void showEndTimeValue() {
        mRlEventEndTime.setVisibility(View.VISIBLE);
        mTvEventEndTimeValue.setText(EventDateTimeFormatter.formatTime(requireContext(), mEvent.getEndTime()));
    }

    /**
     * A null maximum is shown with the unlimited text; any other value is shown as its number.
     */
    private void showCapacityValue() {
        Integer maxCapacity = mEvent.getMaxCapacity();
        String value = maxCapacity == null ? getString(R.string.event_edit_capacity_unlimited) : maxCapacity.toString();
        mTvEventCapacityValue.setText(value);
        mRlEventCapacity.setVisibility(View.VISIBLE);
    }

    private void handleSelectedCapacity(@Nullable Intent data) {
        if (data != null) {
            // The capacity extra may be null, and it is stored as is, which showCapacityValue then
            // displays as unlimited.
            Integer capacity = (Integer) data.getSerializableExtra("KEY_SELECTED_CAPACITY");
            mEvent.setMaxCapacity(capacity);
            showCapacityValue();
        }
    }

    private void showTimePicker(@Nullable LocalTime time, int requestCode) {
        // The picker opens at the event's time or the current time when none is set, rounded by
        // DateUtil.roundLocalTime; both time pickers share one tag.
        LocalTime startTime = DateUtil.roundLocalTime(time == null ? LocalTime.now() : time);
        EventTimeDialogFragment fragment = EventTimeDialogFragment.newInstance(startTime);
        fragment.setTargetFragment(EventEditFragment.this, requestCode);
        fragment.show((requireFragmentManager()), EVENT_TIME_DIALOG);
    }

    /**
     * Missing year, month or day extras default to today's parts. The end date is always set to
     * the start date, so the event stays on one day, and null data clears both dates.
     */
    private void handleSelectedDate(@Nullable Intent data) {
        if (data != null) {
            LocalDate now = LocalDate.now();
            int year = data.getIntExtra("KEY_SELECTED_YEAR", now.getYear());
            int month = data.getIntExtra("KEY_SELECTED_MONTH", now.getMonthOfYear());
            int day = data.getIntExtra("KEY_SELECTED_DAY", now.getDayOfMonth());
            LocalDate date = new LocalDate(year, month, day);
            mEvent.setStartDate(date);
        } else {
            mEvent.setStartDate(null);
        }
        mEvent.setEndDate(mEvent.getStartDate());

        showDateValue();

    }

    private void handleSelectedStartTime(@Nullable Intent data) {
        mEvent.setStartTime(getLocalTimeExtra(data));
        showStartTimeValue();
    }

    private void handleSelectedEndTime(@Nullable Intent data) {
        mEvent.setEndTime(getLocalTimeExtra(data));
        showEndTimeValue();
    }

    @Nullable
    private LocalTime getLocalTimeExtra(@Nullable Intent data) {
        if (data == null) {
            return null;
        }

        LocalTime now = LocalTime.now();
        int hour = data.getIntExtra("KEY_SELECTED_HOUR", now.getHourOfDay());
        int minute = data.getIntExtra("KEY_SELECTED_MINUTE", now.getMinuteOfHour());
        return new LocalTime(hour, minute);
    }

    private void loadData() {
        // Loads only when both the module and event id keys are present. On a first start the id
        // and draft flag come from the arguments. After recreation the saved id is preferred,
        // falling back to the argument id when none was saved.
        Bundle args = getArguments();

        if (args != null && args.containsKey(ARG_MODULE_ID) && args.containsKey(ARG_EVENT_ID)) {
            long moduleId = args.getLong(ARG_MODULE_ID);
            boolean isEditing = args.getBoolean(ARG_IS_EDITING);
            UUID eventId;
            boolean isDraft;

            if (mSavedInstanceState == null) {
                eventId = (UUID) args.getSerializable(ARG_EVENT_ID);
                isDraft = args.getBoolean(ARG_IS_DRAFT);
            } else {
                UUID savedEventId = (UUID) mSavedInstanceState.getSerializable(KEY_EVENT_ID);
                if(savedEventId  == null){
                    eventId = (UUID) args.getSerializable(ARG_EVENT_ID);
                } else {
                    eventId = savedEventId;
                }

                // A restored new room reservation is continued as a draft
                isDraft = mPresenter.isRoomEvent() && !isEditing;
            }

            mPresenter.loadData(moduleId, eventId, isEditing, isDraft);
        }
    }

}
