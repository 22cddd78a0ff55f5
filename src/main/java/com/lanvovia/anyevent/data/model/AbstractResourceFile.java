/*
 * Resource file in a module with a remote URL, a local file path, a download status and id, a
 * size, a MIME type and an icon. It also holds the feedback question, answer and ratings, and the
 * links to its events.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

import java.util.List;

import org.joda.time.DateTime;

public abstract class AbstractResourceFile extends AbstractResource implements Parcelable {

	ResourceType mType;
	String mUrl;
	// how it is stored on the device local file system
	String mLocalFile;
	EResourceFileStatus mStatus;
	long mSizeInBytes;
	String mMimeType;
	String mIconUrl;
	Long mDownloadId;
	boolean mFeedbackEnabled;
	String mFeedbackQuestion;
	String mFeedback;
	Integer mFeedbackRating;
	Float mFeedbackAverageRating;
	DateTime mFeedbackCreatedOnDevice;

	List<EventResource> mEventRelations;

	public AbstractResourceFile() {
		super();
	}

}
