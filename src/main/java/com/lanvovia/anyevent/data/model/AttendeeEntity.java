/*
 * Holds an attendee's conference, check-in, privacy and chart flags, and a boxed manager id and
 * order that may be null.
 */
package com.lanvovia.anyevent.data.model;

public abstract class AttendeeEntity extends DeviceEditingSupport {

    Long mId;

    Conference mConference;

    boolean mCheckIn;

    boolean mPrivateAttendee;

    Long mManagerId;

    Integer mOrder;

    boolean mInChart;
}
