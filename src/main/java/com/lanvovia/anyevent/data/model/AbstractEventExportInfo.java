/*
 * Export record of a calendar event, with an id and flags for deleted and hidden from agenda.
 */
package com.lanvovia.anyevent.data.model;

public class AbstractEventExportInfo extends AndroidCalendarEventInfo {

	long mId;

	boolean mDeleted;

	boolean mHiddenFromAgenda;

}
