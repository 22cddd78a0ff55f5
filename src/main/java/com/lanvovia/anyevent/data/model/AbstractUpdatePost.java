/*
 * Holds an update post's title, message, thumbnail URL, read and deleted flags and a Joda DateTime
 * send time, on top of what DeviceEditingSupport supplies.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import org.joda.time.DateTime;

public abstract class AbstractUpdatePost extends DeviceEditingSupport implements Parcelable {

  Long mId;

  UpdatesModule mUpdatesModule;

  String mTitle;

  String mMessage;

  String mThumbnailUrl;

  boolean mIsRead;

  boolean mIsDeleted;

  DateTime mScheduledSendTime;
}
