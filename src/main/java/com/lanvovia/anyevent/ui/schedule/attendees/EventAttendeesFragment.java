/*
 * Adds a header count and an available-spaces line to the base list for tabs using the
 * edit-attendees layout; show fills both from the event after handing the attendees to the list.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.tipmedcom.cony.mobile.R;

import java.util.List;

abstract class EventAttendeesFragment extends BaseEventAttendeesFragment {

	@BindView(R.id.tvHeader)
	TextView mTvHeader;
	@BindView(R.id.tvAvailableSpaces)
	TextView mTvAvailableSpaces;

	@Override
	public void show(@NonNull Event event, @NonNull List<AttendeeViewModel> attendees) {
		super.show(event, attendees);
		showHeader(event);
		Integer capacity = Event.getCapacity(event);
		int attendeesCount = EventAttendee.calculateAttendeesCount(event);
		updateAvailableSpacesCount(attendeesCount, capacity);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_edit_event_attendees;
	}

	/**
	 * Spaces are capacity minus attendees, floored at zero, so capacity 10 with 12 attendees shows
	 * 0; without a capacity the line is hidden.
	 */
	protected void updateAvailableSpacesCount(int attendeesCount, @Nullable Integer capacity) {
		if (capacity != null) {
			int availableSpaces = capacity - attendeesCount;
			availableSpaces = availableSpaces < 0 ? 0 : availableSpaces;
			String text = getString(R.string.event_attendees_available_spaces, availableSpaces);

			mTvAvailableSpaces.setText(text);
			mTvAvailableSpaces.setVisibility(View.VISIBLE);
		} else {
			mTvAvailableSpaces.setVisibility(View.GONE);
		}
	}

	/**
	 * EventAttendeesRequestsFragment overrides this to count requests instead of all attendees.
	 */
	protected void showHeader(@NonNull Event event) {
		int attendees = EventAttendee.calculateAttendeesCount(event);
		mTvHeader.setText(getString(R.string.event_attendees_count, attendees));
	}

}
