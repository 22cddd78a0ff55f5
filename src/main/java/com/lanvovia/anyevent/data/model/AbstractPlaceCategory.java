/*
 * Parcelable place category with an id and a name.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractPlaceCategory implements Parcelable {

	Long mId;
	String mName;

	public AbstractPlaceCategory() {
		super();
	}
}
