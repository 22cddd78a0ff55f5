/*
 * Holds a user's profile, Joda DateTime join and login times, avatar and status flags for
 * Parcelable subclasses.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import org.joda.time.DateTime;

public abstract class AbstractUser extends SupportsTimestampEntity implements Parcelable {

  Long mId;

  String mEmail;

  String mFirstName;

  String mLastName;

  DateTime mDateJoined;

  DateTime mLastLogin;

  String mAvatarUrl;

  String mAvatarFile;

  boolean mSynced;

  boolean mTempPassword;

  /**
   * This is a boxed type, so unlike the other flags it may be null.
   */
  Boolean mLocationUpdated;
}
