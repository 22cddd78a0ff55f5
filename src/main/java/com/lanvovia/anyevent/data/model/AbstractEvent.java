/*
 * Holds the shared state of a schedule event and static helpers that query an Event. The list
 * helpers keep only attendees, owners or notes with no device deletion time, and each returns a
 * fresh ArrayList that callers may change without touching the event. isFull takes capacity from
 * getCapacity and compares it with the CONFIRMED count from AbstractEventAttendee.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public abstract class AbstractEvent extends DeviceEditingSupport implements Parcelable {

	ScheduleModule mModule;
	String mName;
	boolean mLocked;
	EventExportInfo mExportInfo;
	EventImportInfo mImportInfo;
	List<EventNote> mNotes;
	List<EventAttendee> mAttendees;
	List<EventOwner> mOwners;
	List<EventResource> mResources;
	EventReservationStatus mReservationStatus;
	Integer mMaxCapacity;  // null --> unlimited
	LocalDate mStartDate;  // null --> TBD
	LocalDate mEndDate;    // null --> TBD
	LocalTime mStartTime;  // null --> TBD
	LocalTime mEndTime;    // null --> TBD
	// Filtering support
	String mFilterValues;
	EventLocationLink mLocationLink;
	EventReminder mReminder;
	UUID mParentUuid;
	String mParentName;
	boolean mCheckInCancelled;
	UUID mId;

	@Deprecated
	EventLocation mLocation;
	@Deprecated
	Event mParent;
	@Deprecated
	List<Event> mChildren;

	public AbstractEvent() {
		super();

		// A new event starts with reservation status EMPTY rather than null; the copy constructor
		// overwrites it with the source's status.
		mReservationStatus = EventReservationStatus.EMPTY;
	}

	/**
	 * Shallow copy: lists and nested objects are shared with the source. mNotes, mResources and
	 * the deprecated mLocation, mParent and mChildren are not copied and stay null.
	 */
	public AbstractEvent(@NonNull final AbstractEvent aEvent) {
		super();

		this.mId = aEvent.mId;
		this.mModule = aEvent.mModule;
		this.mName = aEvent.mName;
		this.mLocked = aEvent.mLocked;
		this.mExportInfo = aEvent.mExportInfo;
		this.mImportInfo = aEvent.mImportInfo;
		this.mAttendees = aEvent.mAttendees;
		this.mOwners = aEvent.mOwners;
		this.mMaxCapacity = aEvent.mMaxCapacity;
		this.mStartDate = aEvent.mStartDate;
		this.mEndDate = aEvent.mEndDate;
		this.mStartTime = aEvent.mStartTime;
		this.mEndTime = aEvent.mEndTime;
		this.mCreated = aEvent.mCreated;
		this.mCreatedOnDevice = aEvent.mCreatedOnDevice;
		this.mModified = aEvent.mModified;
		this.mModifiedOnDevice = aEvent.mModifiedOnDevice;
		this.mDeleted = aEvent.mDeleted;
		this.mDeletedOnDevice = aEvent.mDeletedOnDevice;
		this.mFilterValues = aEvent.mFilterValues;
		this.mLocationLink = aEvent.mLocationLink;
		this.mReservationStatus = aEvent.mReservationStatus;
		this.mReminder = aEvent.mReminder;
		this.mParentUuid = aEvent.mParentUuid;
		this.mParentName = aEvent.mParentName;
		this.mCheckInCancelled = aEvent.mCheckInCancelled;
	}

	/**
	 * Copies the attendees into a new list, then drops every entry whose device deletion time is
	 * set.
	 */
	public static List<EventAttendee> getNonDeletedAttendees(@NonNull final Event aEvent) {
		final List<EventAttendee> attendees = new ArrayList<>(aEvent.getAttendees());
		CollectionUtils.filter(attendees, input -> input.getDeletedOnDevice() == null);
		return attendees;
	}

	/**
	 * Starts from the non-deleted attendees and keeps those whose status equals aStatus; because
	 * aStatus.equals is called, an attendee with a null status simply does not match.
	 */
	public static List<EventAttendee> getEventAttendees(@NonNull final Event aEvent, @NonNull final EventAttendeeStatus aStatus) {
		final List<EventAttendee> eventAttendees = new ArrayList<>(getNonDeletedAttendees(aEvent));
		CollectionUtils.filter(eventAttendees, input -> aStatus.equals(input.getStatus()));

		return eventAttendees;
	}

	public static List<EventOwner> getNonDeletedOwners(@NonNull final Event aEvent) {
		final List<EventOwner> owners = new ArrayList<>(aEvent.getOwners());
		CollectionUtils.filter(owners, input -> input.getDeletedOnDevice() == null);
		return owners;
	}

	public static List<EventNote> getNonDeletedNotes(@NonNull final Event aEvent) {
		final List<EventNote> notes = new ArrayList<>(aEvent.getNotes());
		CollectionUtils.filter(notes, input -> input.getDeletedOnDevice() == null);
		return notes;
	}

	/**
	 * True when any non-deleted owner's conference attendee has an id equal to
	 * aConferenceAttendeeId, which is boxed for the Objects.equals comparison.
	 */
	public static boolean isOwner(@NonNull final Event aEvent, final long aConferenceAttendeeId) {
		final List<EventOwner> eventOwners = getNonDeletedOwners(aEvent);
		return IterableUtils.find(eventOwners, input -> Objects.equals(input.getConferenceAttendee().getId(), aConferenceAttendeeId)) != null;
	}

	public static boolean isImported(@NonNull final Event aEvent) {
		final EventImportInfo importInfo = aEvent.getImportInfo();
		// An import info whose conference id is 0 counts as not imported.
		return importInfo != null && importInfo.getConferenceId() != 0;
	}

	public static boolean isTbd(@NonNull final Event aEvent) {
		// One missing date or time is enough to mark the event TBD, even when the other three are
		// set.
		return aEvent.getStartDate() == null || aEvent.getEndDate() == null || aEvent.getStartTime() == null || aEvent.getEndTime() == null;
	}

	/**
	 * Only CONFIRMED attendees count: capacity 10 with 10 confirmed and 5 invited is full, and
	 * capacity 0 is full with no attendees at all.
	 */
	public static boolean isFull(@NonNull final Event aEvent) {
		final Integer capacity = getCapacity(aEvent);
		if (capacity != null) {
			return EventAttendee.calculateAttendeesCount(aEvent) >= capacity;
		} else {
			return false;
		}
	}

	@Nullable
	public static Integer getCapacity(@NonNull final Event aEvent) {
		final EventLocationLink locationLink = aEvent.getLocationLink();
		// The location link wins whenever it exists, even if its capacity is null: such a link
		// yields null (unlimited) although the event's mMaxCapacity might be 20.
		return locationLink != null ? locationLink.getCapacity() : aEvent.getMaxCapacity();
	}
}
