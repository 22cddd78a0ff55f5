/*
 * Holds a status's title, sort order and owning section for Parcelable subclasses.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractSectionStatus implements Parcelable {

  Long mId;

  Section mSection;

  String mTitle;

  int mSortOrder;
}
