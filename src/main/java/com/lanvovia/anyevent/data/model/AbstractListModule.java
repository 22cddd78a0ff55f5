/*
 * Parcelable list module with an assets title, a fields schema and a default group-by filter.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractListModule implements Parcelable {

	Long mId;
	Module mModule;
	String mAssetsTitle;

	FieldsSchema mListFields;
	FieldFilter mDefaultGroupBy;

	public AbstractListModule() {
		super();
	}

}
