/*
 * Links a discussion module id to an attendee id, one pairing per object.
 */
package com.lanvovia.anyevent.data.model;

import java.io.Serializable;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractDiscussionModule_Attendee implements Serializable {

    protected Long DiscussionModuleId;
    protected Long AttendeeId;

}
