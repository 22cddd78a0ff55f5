/*
 * Parcelable file attached to a note, keyed by UUID, with URL, storage key, order, size, MIME type
 * and transfer id.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.UUID;

public abstract class AbstractNoteAttachment extends DeviceEditingSupport implements Parcelable {

	Note mNote;

	String mFileUrl;
	String mS3Key;
	int mOrder;
	long mSizeInBytes;
	String mMimeType;
	String mFileName;
	Integer mS3TransferId;

	UUID mId;

	public AbstractNoteAttachment() {
		super();
	}

}
