/*
 * Timestamped base of module resources with name, sort order, share flag and parent folder.
 */
package com.lanvovia.anyevent.data.model;

public abstract class AbstractResource extends SupportsTimestampEntity {

	Long mId;
	Module mModule;
	String mName;
	int mSortOrder;
	boolean mAllowShare;
	ResourceFolder mParentFolder;

	public AbstractResource() {
		super();
	}

}
