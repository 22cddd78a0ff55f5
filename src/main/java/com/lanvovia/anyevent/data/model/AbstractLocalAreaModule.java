/*
 * Parcelable local area module holding the place categories it offers.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractLocalAreaModule implements Parcelable {

	Long mId;
	Module mModule;

	List<PlaceCategory> mCategories;

	public AbstractLocalAreaModule() {
		super();
	}

}
