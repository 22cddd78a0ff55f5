/*
 * Entity linking an event to a list item within a section, with a section status and device edit
 * tracking.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractEventListItem extends DeviceEditingSupport {

	Long mId;
	Conference mConference;
	Module mModule;
	ListItem mListItem;
	Event mEvent;
	Section mSection;
	SectionStatus mStatus;

	public AbstractEventListItem() {
		super();
	}

}
