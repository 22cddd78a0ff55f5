/*
 * Parcelable definition of a text field in a fields schema, with type, flags, default value and
 * order.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

public abstract class AbstractFieldText implements Parcelable {

	Long mId;

	FieldsSchema mSchema;

	String mName;
	FieldTextType mType;

	boolean mRequired;
	boolean mReadOnly;
	String mDefaultValue;
	Integer mOrder;

	public AbstractFieldText() {
		super();
	}

}
