/*
 * Timestamped notes module with linked schedule modules and tags; its boolean flags switch
 * publishing, attachments, videos, QR code scanning and sharing on or off.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

public abstract class AbstractNotesModule extends SupportsTimestampEntity implements Parcelable {

	Long mId;
	Module mModule;
	List<ScheduleModule> mScheduleModules;

	List<String> mTags;
	// Feature flags
	boolean mAllowPublish;
	boolean mAllowAttachments;
	boolean mAllowVideos;
	boolean mAllowQrCodesScanner;
	boolean mAllowSharing;

	public AbstractNotesModule() {
		super();
	}

}
