/*
 * Entity storing an attendee's reminder for an event as a Long value with an optional job id,
 * keyed by a UUID.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.UUID;

public abstract class AbstractEventReminder extends DeviceEditingSupport implements Parcelable {

	UUID mId;
	Conference mConference;
	Module mModule;
	Event mEvent;
	Attendee mConferenceAttendee;
	Long mReminder;
	Integer mJobId;

	public AbstractEventReminder() {
		super();
	}

}
