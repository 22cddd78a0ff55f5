/*
 * Timestamped list item of a list module with name, avatar and filter values.
 */
package com.lanvovia.anyevent.data.model;

public abstract class AbstractListItem extends SupportsTimestampEntity {

	Long mId;
	ListModule mModule;
	String mName;
	String mAvatar;
	String mFilterValues;

	public AbstractListItem() {
		super();
	}

}
