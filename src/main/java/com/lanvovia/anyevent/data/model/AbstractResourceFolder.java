/*
 * Resource folder that nests subfolders and files, forming a tree with each resource's parent
 * folder.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractResourceFolder extends AbstractResource implements Parcelable {

	List<ResourceFolder> mSubfolders;
	List<ResourceFile> mFiles;

	public AbstractResourceFolder() {
		super();
	}

}
