package com.lanvovia.anyevent.ui.schedule.attendees;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

import javax.inject.Inject;

/**
 * First tab of EventAttendeesEditActivity: lists the confirmed attendees and removes the selected
 * ones from the event.
 */
public class RemoveEventAttendeesFragment extends EventAttendeesFragment {

	@Inject
	RemoveEventAttendeesPresenter mPresenter;

	public static Fragment newInstance(@NonNull UUID eventId, @NonNull String title) {
		Fragment fragment = new RemoveEventAttendeesFragment();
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

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_remove_event_attendees, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Shown only while something is selected. mAdapter is null until onActivityCreated.
		menu.findItem(R.id.actionRemoveAttendees)
				.setVisible(mAdapter != null && !mSelectExtension.getSelectedItems().isEmpty());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.actionRemoveAttendees) {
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
		return R.string.event_attendees_remove_count;
	}
}
