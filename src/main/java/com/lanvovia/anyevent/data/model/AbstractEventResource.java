/*
 * Links a resource file to an event within a conference and module.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractEventResource {

	long mId;

	Conference mConference;

	Module mModule;

	Event mEvent;

	ResourceFile mResourceFile;

	public AbstractEventResource() {
		super();
	}

}
