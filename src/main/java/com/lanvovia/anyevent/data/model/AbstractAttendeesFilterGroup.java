/*
 * Holds a named attendee group for one filter within a module of a conference, with an attendee
 * list.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractAttendeesFilterGroup implements Parcelable {

    Long mId;
    Long mConferenceId;
    Long mModuleId;
    Long mFilterId;
    String mName;

    List<Attendee> mAttendees;

    // mId stays null here; only the copy constructor sets it, taking it from the source.
    public AbstractAttendeesFilterGroup(long conferenceId, long moduleId, long filterId, @Nullable String name) {
        mConferenceId = conferenceId;
        mModuleId = moduleId;
        mFilterId = filterId;
        mName = name;
    }

    public AbstractAttendeesFilterGroup() {

    }

    // Copies the ids and the name but not the attendee list, so the copy's mAttendees starts as
    // null.
    public AbstractAttendeesFilterGroup(@NonNull AbstractAttendeesFilterGroup src) {
        this.mId = src.mId;
        this.mConferenceId = src.mConferenceId;
        this.mModuleId = src.mModuleId;
        this.mFilterId = src.mFilterId;
        this.mName = src.mName;
    }
}
