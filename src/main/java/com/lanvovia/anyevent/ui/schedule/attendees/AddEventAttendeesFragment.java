package com.lanvovia.anyevent.ui.schedule.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Last tab of EventAttendeesEditActivity: lists the attendees that are not on the event yet and
 * adds the selected ones.
 */
public class AddEventAttendeesFragment extends EventAttendeesFragment {

	@Inject
	AddEventAttendeesPresenter mPresenter;

	public static Fragment newInstance(@NonNull UUID eventId, @NonNull String title) {
		Fragment fragment = new AddEventAttendeesFragment();
		Bundle args = new Bundle();
		args.putSerializable(BaseEventAttendeesFragment.ARG_EVENT_ID, eventId);
		args.putString(BaseEventAttendeesFragment.ARG_TITLE, title);
		fragment.setArguments(args);

		return fragment;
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

	/**
	 * Previews the free spaces as if the selected attendees were added.
	 */
	@Override
	protected void proceedSelectionChanges() {
		super.proceedSelectionChanges();

		Event event = mPresenter.getEvent();
		if (event != null) {
			int eventAttendeesCount = EventAttendee.calculateAttendeesCount(event);
			int selectedAttendeesCount = mSelectExtension.getSelectedItems().size();
			updateAvailableSpacesCount(eventAttendeesCount + selectedAttendeesCount, Event.getCapacity(event));
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_add_event_attendees, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Shown only while something is selected. mAdapter is null until onActivityCreated.
		menu.findItem(R.id.actionAddAttendees)
				.setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.actionAddAttendees) {
			UUID eventId = getEventId();
			if (eventId != null) {
				getPresenter().changeEvent(eventId, getSelection());
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getActionCountResourceId() {
		return R.string.event_attendees_add_count;
	}
}
