/*
 * Holds a discussion module: its Module, a boxed and nullable thread-creation flag, attendees and
 * threads.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractDiscussionModule implements Parcelable {

    Long mId;
    Boolean mAttendeeCanCreateThread;
    Module mModule;
    List<Attendee> mAttendees;

    List<DiscussionThread> mThreads;

}
