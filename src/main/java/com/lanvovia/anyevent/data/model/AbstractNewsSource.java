/*
 * Timestamped news source identified by an id and a URL.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractNewsSource extends SupportsTimestampEntity {

	Long mId;

	String mUrl;

	public AbstractNewsSource() {
		super();
	}
}
