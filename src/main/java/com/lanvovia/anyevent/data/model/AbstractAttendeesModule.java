/*
 * Holds attendees module settings: its Module, org chart flag, description field id, default
 * grouping filter and attendee list.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractAttendeesModule implements Parcelable {

    Long mId;
    Module mModule;
    boolean mOrgChartEnabled;
    Long mDescriptionFieldId;
    FieldFilter mDefaultGroupBy;

    List<Attendee> mAttendees;

}
