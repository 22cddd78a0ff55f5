/*
 * Declares an empty parcelable base extending AttendeeEntity that adds no fields.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractAttendeeProfile extends AttendeeEntity implements Parcelable {

}
