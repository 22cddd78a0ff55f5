/*
 * Parcelable fields schema grouping text fields and filter fields, with an id and a row number.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractFieldsSchema implements Parcelable {

	Long mId;
	Integer mRow;

	List<FieldText> mFields;
	List<FieldFilter> mFilters;

	public AbstractFieldsSchema() {
		super();
	}

}
