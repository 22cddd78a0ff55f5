/*
 * Timestamped news post from a news source, with date, title, text and URL.
 */
package com.lanvovia.anyevent.data.model;

import org.joda.time.DateTime;

public class AbstractNewsPost extends SupportsTimestampEntity {

	Long mId;

	DateTime mDate;

	NewsSource mSource;

	String mText;

	String mUrl;
	String mTitle;

	public AbstractNewsPost() {
		super();
	}

}
