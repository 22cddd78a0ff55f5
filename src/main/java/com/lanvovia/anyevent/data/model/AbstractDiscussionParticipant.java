/*
 * Holds one attendee's participation in a discussion thread, with an int id and a moderator flag.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractDiscussionParticipant extends DeviceEditingSupport implements Parcelable {

    int mId;
    DiscussionThread mThread;
    Attendee mAttendee;
    boolean mModerator;

}
