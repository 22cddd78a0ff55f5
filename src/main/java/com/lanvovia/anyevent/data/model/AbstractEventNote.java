/*
 * Entity joining a note to an event; the two-argument constructor sets only the event and note,
 * leaving the id, conference and module null.
 */
package com.lanvovia.anyevent.data.model;

import android.support.annotation.NonNull;

public abstract class AbstractEventNote extends DeviceEditingSupport {

	Long mId;
	Conference mConference;
	Module mModule;
	Event mEvent;
	Note mNote;

	public AbstractEventNote() {
		super();
	}

	public AbstractEventNote(@NonNull final Event aEvent, @NonNull final Note aNote) {
		super();

		this.mEvent = aEvent;
		this.mNote = aNote;
	}
}
