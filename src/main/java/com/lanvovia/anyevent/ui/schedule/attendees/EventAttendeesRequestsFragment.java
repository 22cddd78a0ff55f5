/*
 * Requests tab. It hides the search box, shows the number of REQUESTED attendees in the header,
 * and offers a confirm action that passes the current selection to the presenter's changeEvent.
 * The action is visible only while something is selected. While selecting, the available-spaces
 * line counts the selected items as already taken places.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

import javax.inject.Inject;

public class EventAttendeesRequestsFragment extends EventAttendeesFragment {

	@Inject
	EventAttendeesRequestsPresenter mPresenter;

	public static Fragment newInstance(@NonNull UUID eventId, @NonNull String title) {
		Fragment fragment = new EventAttendeesRequestsFragment();
		Bundle args = new Bundle();
		args.putSerializable(BaseEventAttendeesFragment.ARG_EVENT_ID, eventId);
		args.putString(BaseEventAttendeesFragment.ARG_TITLE, title);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With the search box gone, onResume sets up no query subscription for this tab.
		mSearchView.setVisibility(View.GONE);
	}

	@Override
	protected void inject() {
		getFragmentComponent().inject(this);
	}

	@NonNull
	@Override
	protected EventAttendeesPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	protected void proceedSelectionChanges() {
		super.proceedSelectionChanges();

		Event event = mPresenter.getEvent();
		if (event != null) {
			Integer capacity = Event.getCapacity(event);
			int eventAttendeesCount = EventAttendee.calculateAttendeesCount(event);
			int selectedAttendeesCount = mSelectExtension.getSelectedItems().size();
			// Selected items count as taken places, so capacity 20 with 15 attendees and 3
			// selected shows 2 spaces.
			updateAvailableSpacesCount(eventAttendeesCount + selectedAttendeesCount, capacity);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_confirm_event_attendees_requests, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.actionConfirmRequests);
		// Visibility follows the adapter's selection and is re-evaluated whenever the base class
		// invalidates the menu on selection changes.
		item.setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.actionConfirmRequests) {
			UUID eventId = getEventId();
			// Without an event id the tap is still consumed but nothing is sent.
			if (eventId != null) {
				getPresenter().changeEvent(eventId, getSelection());
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void showHeader(@NonNull Event event) {
		// Counts only REQUESTED attendees, unlike the base header, which counts all.
		int attendeesCount = EventAttendee.calculateAttendeesCount(event, EventAttendeeStatus.REQUESTED);
		mTvHeader.setText(getString(R.string.event_requests_count, attendeesCount));
	}

	@Override
	protected int getActionCountResourceId() {
		return R.string.event_attendees_requests_confirm_count;
	}
}
