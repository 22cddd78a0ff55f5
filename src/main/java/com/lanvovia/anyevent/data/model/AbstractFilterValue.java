/*
 * Parcelable filter value tied to an entity by a string id, carrying filter, choice, value, type,
 * order and color.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractFilterValue implements Parcelable {

	String mEntityId;
	Long mConferenceId;
	Long mModuleId;
	Long mFilterId;
	Long mChoiceId;
	String mValue;
	FilterType mFilterType;
	Integer mFilterOrder;
	int mChoiceSortOrder;
	int mColor;

	public AbstractFilterValue() {
		super();
	}

}
