/*
 * Holds an event attendee's links and status, plus static counters that tally an event's
 * non-deleted attendees by status.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

public abstract class AbstractEventAttendee extends DeviceEditingSupport implements Parcelable {

	long mId;
	Conference mConference;
	Module mModule;
	Event mEvent;
	Attendee mConferenceAttendee;
	EventAttendeeStatus mStatus;
	@Deprecated
	boolean mAttendToLockedEvent;

	public AbstractEventAttendee() {
		super();
	}

	/**
	 * Counting with no status given means CONFIRMED only.
	 */
	public static int calculateAttendeesCount(@NonNull final Event aEvent) {
		return calculateAttendeesCount(aEvent, EventAttendeeStatus.CONFIRMED);
	}

	/**
	 * Sums three separate filtered passes: 4 confirmed, 2 invited and 1 declined give 7, and any
	 * other status stays out of the total.
	 */
	public static int calculateNotRequestedAttendeesCount(@NonNull final Event aEvent) {
		return calculateAttendeesCount(aEvent, EventAttendeeStatus.CONFIRMED)
				+ calculateAttendeesCount(aEvent, EventAttendeeStatus.INVITED)
				+ calculateAttendeesCount(aEvent, EventAttendeeStatus.DECLINED);
	}

	public static int calculateAttendeesCount(@NonNull final Event aEvent, @NonNull final EventAttendeeStatus aStatus) {
		return Event.getEventAttendees(aEvent, aStatus).size();
	}

}
