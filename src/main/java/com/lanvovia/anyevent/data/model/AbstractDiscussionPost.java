/*
 * Holds a thread post keyed by UUID, with message, optional image, status, read flag and author
 * data.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.UUID;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractDiscussionPost extends DeviceEditingSupport implements Parcelable {

    UUID mId;
    Attendee mPostCreator;
    // The author's id, names, avatar and privacy flag are stored apart from mPostCreator.
    long mAuthorAttendeeId;
    DiscussionThread mThread;
    String mMessage;
    String mImageUrl;
    DiscussionPostStatus mStatus;
    boolean mRead;
    String mAuthorFirstName;
    String mAuthorLastName;
    String mAuthorAvatar;
    boolean mAuthorPrivate;

}
