/*
 * Entity recording an attendee as an owner of an event within a conference and module.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractEventOwner extends DeviceEditingSupport implements Parcelable {

	Long mId;
	Conference mConference;
	Module mModule;
	Event mEvent;
	Attendee mConferenceAttendee;

	public AbstractEventOwner() {
		super();
	}

}
