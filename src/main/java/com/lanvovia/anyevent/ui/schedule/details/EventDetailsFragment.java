/*
 * Shows one event's details and turns taps into presenter calls, as the passive view of
 * EventDetailsPresenter: name, labels, date and time, location, capacity, custom fields, owners,
 * list items and sub or parent events. Setup in onActivityCreated runs in a fixed order: inject
 * the presenter, build the three lists and their adapters, attach this view, then load the event
 * whose UUID newInstance put in the arguments. The presenter then drives the show, navigate and
 * dialog methods, and most rendering reads the event back through mPresenter.getEvent(). The host
 * activity must implement Callbacks, which onAttach checks, and the attending and reminder dialogs
 * report back through the interfaces this class implements.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.agenda.AgendaEditorActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeProfileActivity;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsActivity;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;
import com.lanvovia.anyevent.ui.schedule.attendees.EventOwnersEditActivity;
import com.lanvovia.anyevent.ui.schedule.edit.EventReminderDialogFragment;
import com.lanvovia.anyevent.ui.schedule.listitems.ManageEventSectionActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.ViewUtil;
import com.lanvovia.anyevent.util.ViewUtil.AttendingViewStatus;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.tipmedcom.cony.mobile.R;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

public class EventDetailsFragment extends BaseFragment implements EventAttendingDialogFragment.EventAttendingCallback, EventDetailsView, EventReminderDialogFragment.Callback {

    /**
     * The host activity implements this, as onAttach enforces; notifyAttendingStatusChanged is
     * where it is called.
     */
    interface Callbacks {

        /**
         * Called when attending status for current attendee changed
         */
        void onChangeAttendingStatus();
    }

    /**
     * Key under which newInstance stores the event UUID and getEventId reads it back.
     */
    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    /**
     * Null until the fragment component injects it in onActivityCreated.
     */
    @Inject
    EventDetailsPresenter mPresenter;

    @BindView(R.id.ivAttend)
    ImageView mIvAttend;

    @BindView(R.id.tvEventName)
    TextView mTvEventName;

    @BindView(R.id.llFieldsContainer)
    LinearLayout mLlFieldsContainer;

    @BindView(R.id.tvEventLock)
    TextView mTvEventLock;

    @BindView(R.id.rlEventLabels)
    RelativeLayout mRlEventLabels;

    @BindView(R.id.tvEventDate)
    TextView mTvEventDate;

    @BindView(R.id.tvEventTime)
    TextView mTvEventTime;

    @BindView(R.id.rlEventLocation)
    RelativeLayout mRlEventLocation;

    @BindView(R.id.tvLocation)
    TextView mTvLocation;

    @BindView(R.id.tvAddress)
    TextView mTvAddress;

    @BindView(R.id.tvFull)
    TextView mTvFull;

    @BindView(R.id.tvLocationCapacity)
    TextView mTvLocationCapacity;

    @BindView(R.id.rlEventCapacity)
    RelativeLayout mRlEventCapacity;

    @BindView(R.id.tvEventCapacityValue)
    TextView mTvEventCapacityValue;

    @BindView(R.id.llEventReminder)
    LinearLayout mLlEventReminder;

    @BindView(R.id.rvOwners)
    RecyclerView mRvOwners;

    @BindView(R.id.rvEventItems)
    RecyclerView mRvEventItems;

    @BindView(R.id.rvSubEvents)
    RecyclerView mRvSubEvents;

    private FastItemAdapter mOwnersAdapter;

    private FastItemAdapter mItemsAdapter;

    private FastItemAdapter mSubEventsAdapter;

    /**
     * Attendee ids of the owners currently listed, in the same order as the list; null until
     * showOwners first runs, and passed along when an attendee profile is opened.
     */
    private long[] mOwnersIds;

    private Callbacks mCallbacks;

    /**
     * The UUID goes in as a Serializable argument, and getEventId casts it back to UUID.
     */
    public static EventDetailsFragment newInstance(@NonNull UUID eventId) {

        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_EVENT_ID, eventId);

        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @OnClick(R.id.llEventReminder)
    public void changeReminderValue() {
        mPresenter.onEventReminderClick();
    }

    @OnClick(R.id.ivAttend)
    public void attend() {
        // Reads the status stored as a tag on the button under R.id.attendingViewStatus; if no tag
        // was set, null is passed to the presenter.
        AttendingViewStatus attendingViewStatus = (AttendingViewStatus) mIvAttend.getTag(R.id.attendingViewStatus);
        mPresenter.onAttendingToEvent(attendingViewStatus);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_event_details;
    }

    @Override
    public void showEventDetails(@Nullable Event event, @Nullable List<TextFieldValue> fieldValues,
                                 @Nullable List<FilterValue> filters) {

        // A null event leaves everything on screen as it was.
        if (event == null) return;

        // showLabels, showDateTime and showLocation read the event from mPresenter.getEvent(), not
        // from the event argument.
        mTvEventName.setText(event.getName());
        showLabels();
        showDateTime();
        showLocation();

        // Clearing first stops a repeated call from stacking a second set of field rows.
        mLlFieldsContainer.removeAllViews();
        ViewUtil.createFieldsViews(mLlFieldsContainer, event.getModule().getEventFields(),  fieldValues, filters);

        mPresenter.loadListItems();
    }

    @Override
    public void showReminder() {
        // With no reminder, the row's visibility is left as it was.
        EventReminder reminder = mPresenter.getEvent().getReminder();
        if (reminder != null) {
            Context context = requireContext();
            ViewUtil.setupEventReminderView(context, mLlEventReminder, PaletteHolder.getPalette()
                    .getPrimaryColor(), reminder.getReminder());
            mLlEventReminder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOwners(@NonNull EventSectionViewModel section, @NonNull List<AttendeeViewModel> owners) {

        // The section header goes in at position 0 with the owners after it; the click listener
        // built in initUi tells them apart by type.
        mOwnersAdapter.clear();

        mOwnersAdapter.add(section);
        mOwnersAdapter.add(owners);

        // Save owners ids for navigation
        int count = owners.size();
        // mOwnersIds[i] matches owners.get(i); for example, owners with attendee ids 4 and 9 give
        // the array [4, 9].
        mOwnersIds = new long[count];
        for (int i = 0; i < count; i ++) {
            long attendeeId = owners.get(i).getAttendee().getId();
            mOwnersIds[i] = attendeeId;
        }
    }

    @Override
    public void showListItems(@NonNull Map<EventSectionViewModel, List<EventListItemViewModel>> items) {

        mItemsAdapter.clear();

        Set<Map.Entry<EventSectionViewModel, List<EventListItemViewModel>>> entries = items.entrySet();
        // Each section header comes right before its items, and sections appear in the map's
        // iteration order, so a LinkedHashMap keeps the presenter's order and a HashMap would not.
        for (Map.Entry<EventSectionViewModel, List<EventListItemViewModel>> entry : entries) {

            mItemsAdapter.add(entry.getKey());
            mItemsAdapter.add(entry.getValue());
        }
    }

    @Override
    public void showSubEvents(@NonNull EventSectionViewModel section, @NonNull List<EventViewModel> subEvents) {

        // showSubEvents and showParentEvent share this adapter and each clears it, so whichever
        // runs last decides what the list shows.
        mSubEventsAdapter.clear();

        mSubEventsAdapter.add(section);
        mSubEventsAdapter.add(subEvents);
    }

    @Override
    public void showParentEvent(@NonNull EventSectionViewModel section, @NonNull EventViewModel parentEvent) {
        mSubEventsAdapter.clear();

        mSubEventsAdapter.add(section);
        mSubEventsAdapter.add(parentEvent);
    }

    @Override
    public void navigateToAttendee(@NonNull AttendeeViewModel attendeeViewModel) {
        Attendee attendee = attendeeViewModel.getAttendee();
        Context context = requireContext();
        long attendeesModuleId = attendee.getAttendeesModule().getId();
        // Besides the chosen attendee, the profile screen also gets the module id and the full
        // owner id array.
        startActivity(AttendeeProfileActivity.getStartIntent(context, attendeesModuleId, attendee.getId(), mOwnersIds));
    }

    @Override
    public void navigateToItemDetails(@NonNull EventListItemViewModel eventListItem) {
        ListItem listItem = eventListItem.getItem().getListItem();
        Context context = requireContext();
        startActivity(ItemDetailsActivity.getStartIntent(context, listItem.getId(), listItem.getModule().getId()));
    }

    @Override
    public void navigateToEventDetails(@NonNull EventViewModel event) {
        Context context = requireContext();
        startActivity(EventDetailsActivity.getStartIntent(context, event.getEvent().getId()));
    }

    @Override
    public void navigateToListItemsEditor(@NonNull EventSectionViewModel section) {
        Long sectionId = section.getSectionId();
        // A section without an id cannot be managed, so the tap is ignored.
        if (sectionId != null) {
            Context context = requireContext();
            String title = getString(R.string.event_listitems_manage_activity_title, section.getSectionTitle());
            startActivity(ManageEventSectionActivity.getStartIntent(context, mPresenter.getEvent(), sectionId, title));
        }
    }

    @Override
    public void navigateToOwnersEditor(@NonNull EventSectionViewModel section) {
        Context context = requireContext();
        startActivity(EventOwnersEditActivity.getStartIntent(context, mPresenter.getEvent(), section.getSectionTitle()));
    }

    @Override
    public void navigateToAgendaEditor(@NonNull UUID eventId) {
        Context context = requireContext();
        // onActivityResult checks for request code 6 to call mPresenter.addToAttendees when the
        // editor returns RESULT_OK.
        startActivityForResult(AgendaEditorActivity.getStartIntent(context, eventId), 6);
    }

    @Override
    public void showAttendingToLockEventDialog(@NonNull Event event) {

        Context context = requireContext();
        // Cancel only closes the dialog; only OK goes on to attendToLockedEventSelected with the
        // same event.
        new AlertDialog.Builder(context)
                .setMessage(R.string.event_attend_to_locked_event_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.attendToLockedEventSelected(event);
                })
                .show();
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(getView(), error);
    }

    @Override
    public void notifyAttendingStatusChanged() {
        mCallbacks.onChangeAttendingStatus();
    }

    @Override
    public void showReminderPicker(@NonNull UUID eventId, @Nullable Long currentAttendeeReminder) {

        EventReminderDialogFragment picker = EventReminderDialogFragment.newInstance(eventId, currentAttendeeReminder);
        // Sets this fragment as the picker's target with request code 23.
        picker.setTargetFragment(this, 23);
        picker.show(requireFragmentManager(), "EVENT_REMINDER_DIALOG");
    }

    @Override
    public void close() {
        // The cast assumes the host is an EventDetailsActivity; any other host throws
        // ClassCastException here.
        EventDetailsActivity activity = (EventDetailsActivity) requireActivity();
        activity.close();
    }

    @Override
    public void showUnattendDialog(@NonNull UUID eventId) {
        EventAttendingDialogFragment dialog = EventAttendingDialogFragment.newInstance(eventId);
        dialog.setTargetFragment(this, 25);
        dialog.show(requireFragmentManager(), "EVENT_ATTENDING_DIALOG");
    }

    @Override
    public void onDestroyView() {

        // remove strong link from presenter to view
        mPresenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6) {
                // add to attendee section after the agenda editor returned successfully
                mPresenter.addToAttendees();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that lacks Callbacks fails here at attach time, with its toString in the message,
        // rather than later in notifyAttendingStatusChanged.
        try {
            mCallbacks = (Callbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Callbacks");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first because attachView and loadEvent dereference mPresenter.
        // initUi must precede loadEvent so the three adapters exist before any show method can
        // fill them.
        getFragmentComponent().inject(this);

        initUi();
        mPresenter.attachView(this);
        mPresenter.loadEvent(getEventId());
    }

    @Override
    public void onRemoveFromAttendeesAction(@NonNull UUID eventId) {
        mPresenter.removeFromAgenda(eventId);
    }

    @Override
    public void onReminderSet(@NonNull UUID eventId, @Nullable Long reminder) {
        mPresenter.saveReminder(eventId, reminder);
    }

    private void showAttendButton(@NonNull AttendingViewStatus status) {

        // Hides the full label and the reminder row; showAttendControls may show the reminder
        // again afterwards through showReminder.
        mTvFull.setVisibility(View.GONE);
        mLlEventReminder.setVisibility(View.GONE);

        ViewUtil.setupEventAttendingView(mIvAttend, status);
        mIvAttend.setVisibility(View.VISIBLE);

        // A pending request still shows the button but disables it, so it cannot be tapped; ATTEND
        // and UNATTEND stay enabled.
        boolean isEnabled = !AttendingViewStatus.REQUEST.equals(status);
        mIvAttend.setEnabled(isEnabled);
    }

    private void showCapacity() {

        Event event = mPresenter.getEvent();
        Integer maxCapacity = event.getMaxCapacity();

        // Shown only when the module's flag is on and a capacity is set; for example, a
        // maxCapacity of 50 with the flag on shows "50", and a null capacity hides the row.
        if (event.getModule().isDisplayCapacityInApp() && maxCapacity != null) {

            mTvEventCapacityValue.setText(maxCapacity.toString());
            mRlEventCapacity.setVisibility(View.VISIBLE);

        } else {
            mRlEventCapacity.setVisibility(View.GONE);
        }
    }

    private void showLocation() {

        Event event = mPresenter.getEvent();
        EventLocationLink location = event.getLocationLink();

        // With no location, the event's own capacity is shown instead of the room's. showCapacity
        // runs only on this branch, so when a location exists mRlEventCapacity keeps whatever
        // visibility it had before.
        if (location == null) {

            mRlEventLocation.setVisibility(View.GONE);
            showCapacity();

        } else {
            mTvLocation.setText(location.getName());

            Integer roomCapacity = location.getCapacity();
            // The room capacity is governed by the same module flag as the event capacity and is
            // formatted into the room_event_capacity string.
            if (event.getModule().isDisplayCapacityInApp() && roomCapacity != null) {

                mTvLocationCapacity.setText(getString(R.string.room_event_capacity, roomCapacity.toString()));
                mTvLocationCapacity.setVisibility(View.VISIBLE);
            } else {
                mTvLocationCapacity.setVisibility(View.GONE);
            }

            String address = location.getAddress();
            // TextUtils.isEmpty treats both null and "" as no address.
            if (!TextUtils.isEmpty(address)) {

                mTvAddress.setText(address);
                mTvAddress.setVisibility(View.VISIBLE);
            } else {
                mTvAddress.setVisibility(View.GONE);
            }

            mRlEventLocation.setVisibility(View.VISIBLE);
        }
    }

    private UUID getEventId() {
        // Requires the arguments set by newInstance; without them getArguments() returns null.
        return (UUID) getArguments().getSerializable(ARG_EVENT_ID);
    }

    private void initUi() {

        Context context = requireContext();

        mRvOwners.setLayoutManager(new LinearLayoutManager(context));
        mRvOwners.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        mOwnersAdapter = new FastItemAdapter();
        // A tap on an owner is reported as consumed. A tap on the section header still reaches the
        // presenter but returns false, so the adapter treats it as not handled.
        mOwnersAdapter.withOnClickListener((v, adapter, item, position) -> {

            boolean consumed = false;

            if (item instanceof AttendeeViewModel) {
                mPresenter.onOwnerSelected((AttendeeViewModel)item);
                consumed = true;

            } else if (item instanceof EventSectionViewModel) {

                EventSectionViewModel model = (EventSectionViewModel)item;
                mPresenter.onOwnersSectionSelected(model);
            }

            return consumed;
        });

        mRvOwners.setAdapter(mOwnersAdapter);

        mRvEventItems.setLayoutManager(new LinearLayoutManager(context));
        mRvEventItems.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        mItemsAdapter = new FastItemAdapter();
        mItemsAdapter.withOnClickListener((v, adapter, item, position) -> {

            boolean consumed = false;

            if (item instanceof EventListItemViewModel) {
                mPresenter.onListItemSelected((EventListItemViewModel)item);
                consumed = true;

            } else if (item instanceof EventSectionViewModel) {

                EventSectionViewModel sectionViewModel = (EventSectionViewModel)item;
                mPresenter.onSectionSelected(sectionViewModel);
            }

            return consumed;
        });
        mRvEventItems.setAdapter(mItemsAdapter);

        mRvSubEvents.setLayoutManager(new LinearLayoutManager(context));
        mRvSubEvents.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        mSubEventsAdapter = new FastItemAdapter();
        // The sub-events list gets no click listener, so taps on it are not forwarded to the
        // presenter from here.
        mRvSubEvents.setAdapter(mSubEventsAdapter);
    }

    private void showLabels() {

        Event event = mPresenter.getEvent();
        // A TBD event hides the attend button, the full label and the reminder, whatever the
        // attendee's status.
        if (Event.isTbd(event)) {
            hideAllLabels();

        } else {
            showFullOrAttendControls();
        }

        if (event.isLocked() && event.getModule().isDisplayLockIconInApp()) {
            mTvEventLock.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the lock label's space in the layout.
            mTvEventLock.setVisibility(View.INVISIBLE);
        }

        // Computed after the branches above so it sees the final visibilities. For example, an
        // unlocked TBD event leaves all four hidden or invisible, so the whole label container
        // becomes GONE.
        boolean showContainer =
                mTvEventLock.getVisibility() == View.VISIBLE || mTvFull.getVisibility() == View.VISIBLE ||
                mIvAttend.getVisibility() == View.VISIBLE || mLlEventReminder.getVisibility() == View.VISIBLE;
        mRlEventLabels.setVisibility(showContainer ? View.VISIBLE : View.GONE);
    }

    private void hideAllLabels() {

        mIvAttend.setVisibility(View.GONE);
        mTvFull.setVisibility(View.GONE);
        mLlEventReminder.setVisibility(View.GONE);
    }

    private void showEventFull() {

        mTvFull.setVisibility(View.VISIBLE);
        mIvAttend.setVisibility(View.GONE);
        mLlEventReminder.setVisibility(View.GONE);
    }

    private void showDateTime() {

        Event event = mPresenter.getEvent();
        Context context = requireContext();

        mTvEventDate.setText(EventDateTimeFormatter.formatDate(context, event));
        mTvEventTime.setText(EventDateTimeFormatter.formatTime(context, event));
    }

    private void showFullOrAttendControls() {

        Event event = mPresenter.getEvent();
        EventAttendee eventAttendee = mPresenter.getEventAttendee();

        // The full label is shown only to someone with no attendee record for the event; an
        // existing attendee keeps their controls even when the event is full.
        if (Event.isFull(event) && eventAttendee == null) {
            showEventFull();

        } else {
            showAttendControls();
        }
    }

    private void showAttendControls() {

        EventAttendee eventAttendee = mPresenter.getEventAttendee();
        boolean canAddToAgenda = mPresenter.isAllowAttendEvents();

        // With no attendee record, an imported event shows UNATTEND. Any other event shows ATTEND
        // if the presenter allows adding events, and otherwise every label is hidden.
        if (eventAttendee == null) {

            if (Event.isImported(mPresenter.getEvent())) {
                showAttendButton(AttendingViewStatus.UNATTEND);

            } else {
                if (canAddToAgenda) {
                    showAttendButton(AttendingViewStatus.ATTEND);

                } else {
                    hideAllLabels();
                }
            }

        } else {
            // A confirmed attendee gets UNATTEND when adding is allowed, or just a hidden button
            // otherwise, and the reminder is shown either way. A requested status shows the
            // disabled REQUEST button. Any other status changes nothing here, so the labels keep
            // their earlier state.
            if (EventAttendeeStatus.CONFIRMED.equals(eventAttendee.getStatus())) {

                if (canAddToAgenda) {
                    showAttendButton(AttendingViewStatus.UNATTEND);

                } else {
                    mIvAttend.setVisibility(View.GONE);
                }

                showReminder();

            } else if (EventAttendeeStatus.REQUESTED.equals(eventAttendee.getStatus())) {
                showAttendButton(AttendingViewStatus.REQUEST);
            }
        }
    }
}
