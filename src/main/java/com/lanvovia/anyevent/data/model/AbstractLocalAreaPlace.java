/*
 * Parcelable place in a local area category, keyed by a string id, with an Android Location,
 * rating, contact details and photos.
 */
package com.lanvovia.anyevent.data.model;

import android.location.Location;
import android.os.Parcelable;

import java.util.List;

public abstract class AbstractLocalAreaPlace implements Parcelable {

	String mId;
	Long mCategoryId;

	String mName;
	Location mLocation;
	Float mRating;
	String mAddress;
	String mPhone;
	String mIcon;
	String mWebsite;
	List<PlacePhoto> mPhotos;

	public AbstractLocalAreaPlace() {
		super();
	}

}
