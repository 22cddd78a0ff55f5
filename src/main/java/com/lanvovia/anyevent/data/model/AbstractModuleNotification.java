/*
 * Parcelable record of a notification for one entity in a module, with its notification id and an
 * optional group key.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AbstractModuleNotification implements Parcelable {

	long mId;
	long mConferenceId;
	long mModuleId;
	@NonNull
	ModuleType mModuleType;
	@NonNull
	String mEntityId;
	@Nullable
	String mNotificationGroupKey;
	int mNotificationId;

}
