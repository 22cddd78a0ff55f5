/*
 * Parcelable note in a notes module with title, tags, status, content, author, moderation flags
 * and attachments, with per-device edit tracking.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.UUID;

public abstract class AbstractNote extends DeviceEditingSupport implements Parcelable {

	NotesModule mModule;

	String mTitle;
	List<String> mTags;
	NoteStatus mStatus;
	String mContent;
	UUID mId;

	Attendee mAuthor;
	boolean mReportedAsInappropriate;
	boolean mSentToAdmin;
	List<NoteAttachment> mAttachments;

	public AbstractNote() {
		super();
	}

	/**
	 * The new note shares the source's tag list, module and author objects; mAttachments is not
	 * copied and stays null, while the server and device timestamps are carried over.
	 */
	public AbstractNote(@NonNull final AbstractNote aNote) {
		super();

		// mId is not copied
		this.mModule = aNote.mModule;
		this.mTitle = aNote.mTitle;
		this.mTags = aNote.mTags;
		this.mStatus = aNote.mStatus;
		this.mContent = aNote.mContent;
		this.mAuthor = aNote.mAuthor;
		this.mReportedAsInappropriate = aNote.mReportedAsInappropriate;
		this.mSentToAdmin = aNote.mSentToAdmin;
		this.mCreated = aNote.mCreated;
		this.mCreatedOnDevice = aNote.mCreatedOnDevice;
		this.mModified = aNote.mModified;
		this.mModifiedOnDevice = aNote.mModifiedOnDevice;
		this.mDeleted = aNote.mDeleted;
		this.mDeletedOnDevice = aNote.mDeletedOnDevice;
	}
}
