/*
 * Timestamped, parcelable module of a conference with a parent, child modules, ordering, a type,
 * and separate active and visible flags.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class AbstractModule extends SupportsTimestampEntity implements Parcelable {

	Long mId;

	Module mParent;
	Conference mConference;
	List<Module> mChildModules;

	boolean mUpdated;  // property for workflow
	String mIcon;
	String mName;
	boolean mIsActive;  // not the same as mVisible
	int mOrder;
	ModuleType mType;
	boolean mVisible;

	public AbstractModule() {
		super();
	}

	/**
	 * Shallow copy that also carries over the created, modified and deleted timestamps; the child
	 * module list and parent are shared with the source rather than cloned.
	 */
	public AbstractModule(@NonNull final AbstractModule aModule) {
		super();

		this.mId = aModule.mId;
		this.mConference = aModule.mConference;
		this.mChildModules = aModule.mChildModules;
		this.mIcon = aModule.mIcon;
		this.mIsActive = aModule.mIsActive;
		this.mName = aModule.mName;
		this.mOrder = aModule.mOrder;
		this.mParent = aModule.mParent;
		this.mType = aModule.mType;
		this.mVisible = aModule.mVisible;
		this.mUpdated = aModule.mUpdated;
		this.mCreated = aModule.mCreated;
		this.mModified = aModule.mModified;
		this.mDeleted = aModule.mDeleted;
	}

}
