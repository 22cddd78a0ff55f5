package com.lanvovia.anyevent.data.model;

/**
 * State of an attendee's link to an event. Stored by name.
 */
public enum EventAttendeeStatus {
    CONFIRMED, REQUESTED, INVITED, DECLINED
}
