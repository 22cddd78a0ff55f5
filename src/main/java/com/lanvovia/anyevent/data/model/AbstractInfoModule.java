/*
 * Timestamped info module holding a block of text for a module.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractInfoModule extends SupportsTimestampEntity {

	Long mId;

	Module mModule;

	String mText;

	public AbstractInfoModule() {
		super();
	}

}
