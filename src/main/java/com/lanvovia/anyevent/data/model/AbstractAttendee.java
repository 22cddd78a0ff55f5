/*
 * Holds attendee data: names, email, avatar, a hide-linked-events flag, the owning attendees
 * module, supervisor and subordinate links, and discussion threads and posts.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"unused", "deprecation"})
public abstract class AbstractAttendee extends AttendeeEntity implements Parcelable {

    String mFirstName;
    String mLastName;
    String mEmail;
    String mAvatarUrl;
    boolean mHideLinkedEvents;

    AttendeesModule mAttendeesModule;

    List<Attendee> mSubordinates;
    Attendee mSupervisor;

    List<DiscussionThread> mThreads;

    @Deprecated
    List<DiscussionPost> mPosts;

}
