/*
 * Base for runnable calendar jobs; it gives subclasses a context and the target calendar id, both
 * fixed at construction.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.content.Context;
import android.support.annotation.NonNull;

abstract class CalendarTask implements Runnable {

	protected final Context mContext;

	protected final long mCalendarId;

	CalendarTask(@NonNull Context context, long calendarId) {
		mContext = context;
		mCalendarId = calendarId;
	}

}
