/*
 * Import record of a calendar event, holding an id and a flag for hidden from agenda.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractEventImportInfo extends AndroidCalendarEventInfo {

	long mId;
	boolean mHiddenFromAgenda;

}
