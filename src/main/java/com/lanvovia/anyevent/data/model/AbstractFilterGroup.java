/*
 * Group of events under one filter, conference and module, optionally named and dated, ordered by
 * a value taken from the group-by field.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import org.joda.time.LocalDate;

public abstract class AbstractFilterGroup implements Parcelable {

	Long mId;
	Long mConferenceId;
	Long mModuleId;
	Long mFilterId;
	String mName;
	LocalDate mDate;
	Integer mFilterGroupByOrder; // filter order field value
	String mEventsStatusInfo;
	List<Event> mEvents;

	public AbstractFilterGroup() {
		super();
	}

	/**
	 * Leaves mId, mEvents and mEventsStatusInfo null; the primitive ids and order value are boxed
	 * into the Long and Integer fields.
	 */
	public AbstractFilterGroup(final long aConferenceId, final long aModuleId, final long aFilterId, final int aFilterGroupByFieldOrderValue, @Nullable final String aName, @Nullable final LocalDate aDate) {
		super();

		this.mConferenceId = aConferenceId;
		this.mModuleId = aModuleId;
		this.mFilterId = aFilterId;
		this.mName = aName;
		this.mDate = aDate;
		this.mFilterGroupByOrder = aFilterGroupByFieldOrderValue;
	}

	/**
	 * Copies only the id, keys, name, date and order; the event list and status info are not
	 * carried over and stay null.
	 */
	public AbstractFilterGroup(@NonNull final AbstractFilterGroup aFilterGroup) {
		super();

		this.mId = aFilterGroup.mId;
		this.mConferenceId = aFilterGroup.mConferenceId;
		this.mModuleId = aFilterGroup.mModuleId;
		this.mFilterId = aFilterGroup.mFilterId;
		this.mName = aFilterGroup.mName;
		this.mDate = aFilterGroup.mDate;
		this.mFilterGroupByOrder = aFilterGroup.mFilterGroupByOrder;
	}

}
