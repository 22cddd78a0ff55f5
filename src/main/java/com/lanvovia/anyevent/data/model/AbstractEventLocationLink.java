package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

/**
 * EventLocation on level of one Module, it can have different name or some other properties, as capacity, e.g.
 */
public abstract class AbstractEventLocationLink implements Parcelable {

	Long mId;

	String mName;

	/**
	 * AbstractEvent.getCapacity reads this before the event's own limit, so null here makes the
	 * event unlimited.
	 */
	Integer mCapacity;  // null --> unlimited

	String mAddress;

	Long mLocationId;

	ScheduleModule mModule;

	public AbstractEventLocationLink() {
		super();
	}

}
