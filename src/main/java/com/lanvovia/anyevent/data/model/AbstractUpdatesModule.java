/*
 * Links a module to its list of update posts for Parcelable subclasses.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractUpdatesModule extends SupportsTimestampEntity implements Parcelable {

  Long mId;

  Module mModule;

  List<UpdatePost> mPosts;
}
