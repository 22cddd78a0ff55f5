/*
 * One selectable choice of a field filter, with value, default flag, sort order and color.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractFieldsChoice implements Parcelable {

	Long mId;

	FieldFilter mFilter;

	String mValue;
	boolean mIsDefault;
	int mSortOrder;
	int mColor;

	public AbstractFieldsChoice() {
		super();
	}

}
