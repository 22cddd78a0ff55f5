/*
 * Parcelable definition of a filter field in a fields schema: name, type, required and read-only
 * flags, ordering and its choices.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractFieldFilter implements Parcelable {

	Long mId;

	FieldsSchema mSchema;

	String mName;
	FieldFilterType mType;
	boolean mRequired;
	boolean mReadOnly;

	Integer mOrder;
	Integer mGroupByOrder;

	List<FieldsChoice> mChoices;

	public AbstractFieldFilter() {
		super();
	}
}
