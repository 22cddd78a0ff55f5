/*
 * Parcelable photo of a local area place with URL, height and width.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractPlacePhoto implements Parcelable {

	Long mId;

	LocalAreaPlace mPlace;
	String mUrl;
	Long mHeight;
	Long mWidth;

	public AbstractPlacePhoto() {
		super();
	}

}
