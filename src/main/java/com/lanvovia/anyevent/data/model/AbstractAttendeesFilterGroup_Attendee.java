/*
 * Pairs an attendees filter group id with an attendee id to form one link between them.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractAttendeesFilterGroup_Attendee implements Serializable {

    protected Long AttendeesFilterGroupId;
    protected Long AttendeeId;

}
