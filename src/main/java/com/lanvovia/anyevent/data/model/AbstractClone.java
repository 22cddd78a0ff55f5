/*
 * Holds a named clone with a string id, a sort option, a login card flag and its conferences.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
abstract public class AbstractClone extends SupportsTimestampEntity implements Parcelable {

    String mId;
    String mName;
    CloneSortOption mSortOption;
    boolean mDisplayLoginCard;

    List<Conference> mConferences;

}
