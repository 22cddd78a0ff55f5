/*
 * Group of list items under one filter, conference and module, optionally named.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public abstract class AbstractListItemsFilterGroup implements Parcelable {

	Long mId;
	Long mConferenceId;
	Long mModuleId;
	Long mFilterId;
	String mName;

	List<ListItem> mListItems;

	public AbstractListItemsFilterGroup() {
		super();
	}

	/**
	 * Leaves mId and mListItems null; the primitive ids are boxed into the Long fields.
	 */
	public AbstractListItemsFilterGroup(final long aConferenceId, final long aModuleId, final long aFilterId, @Nullable final String aName) {
		super();

		this.mConferenceId = aConferenceId;
		this.mModuleId = aModuleId;
		this.mFilterId = aFilterId;
		this.mName = aName;
	}

	/**
	 * Copies only the id, keys and name; the list item list is not carried over and stays null.
	 */
	public AbstractListItemsFilterGroup(@NonNull final AbstractListItemsFilterGroup aFilterGroup) {
		super();

		this.mId = aFilterGroup.mId;
		this.mConferenceId = aFilterGroup.mConferenceId;
		this.mModuleId = aFilterGroup.mModuleId;
		this.mFilterId = aFilterGroup.mFilterId;
		this.mName = aFilterGroup.mName;
	}

}
