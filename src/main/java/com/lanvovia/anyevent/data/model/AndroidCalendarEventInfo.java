/*
 * Links an event to its calendar, calendar-event and conference ids, which are primitives and so
 * cannot be null.
 */
package com.lanvovia.anyevent.data.model;

abstract class AndroidCalendarEventInfo {

  Event mEvent;

  long mCalendarEventId;

  long mCalendarId;

  long mConferenceId;
}
