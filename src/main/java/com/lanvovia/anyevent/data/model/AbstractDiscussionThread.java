/*
 * Holds a discussion thread keyed by UUID: moderator, name, status, int color, notification flags,
 * owning module, participants, posts and access flags, two of which are deprecated.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;
import java.util.UUID;

@SuppressWarnings({"unused", "deprecation", "WeakerAccess"})
public abstract class AbstractDiscussionThread extends DeviceEditingSupport implements Parcelable {

    UUID mId;
    Attendee mModerator;
    String mName;
    DiscussionThreadStatus mStatus;
    int mColor;
    boolean mHasNotification;
    boolean mEnabledNotifications;
    DiscussionModule mDiscussionModule;

    List<DiscussionParticipant> mParticipants;
    List<DiscussionPost> mPosts;

    @Deprecated
    boolean mClosed;
    boolean mAllowEveryone;
    @Deprecated
    boolean mAllowParticipantsToLeave;

}
