package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

/**
 * Contains base location data used for linking with Event and Module
 */
public abstract class AbstractEventLocation implements Parcelable {

	Long mId;

	String mName;

	Integer mCapacity;  // null --> unlimited

	String mAddress;

	/**
	 * Each location belongs to a single schedule module, like its links.
	 */
	ScheduleModule mModule;

	public AbstractEventLocation() {
		super();
	}

}
