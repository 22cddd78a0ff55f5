/*
 * Reservation draft in a schedule module that keeps the original event next to its edited copy.
 */
package com.lanvovia.anyevent.data.model;

public abstract class AbstractReservationDraft {

	long mId;
	ScheduleModule mScheduleModule;
	Event mOriginalEvent;
	// Latest draft representation.
	Event mDraft;

	public AbstractReservationDraft() {
		super();
	}

}
