/*
 * Holds one calendar's id and an optional display name. Equality and hashing use the id alone, so
 * instances work as set or map keys whatever their name.
 */
package com.lanvovia.anyevent.sync.agenda;

public class CalendarInfo {

	private String mCalendarName;

	private long mCalendarId;

	public CalendarInfo(long calendarId) {
		mCalendarId = calendarId;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits onto the low 32, as Long.hashCode does, so equal ids always give
		// equal hashes.
		return (int) (mCalendarId ^ (mCalendarId >>> 32));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CalendarInfo that = (CalendarInfo) o;

		// The name is not compared, so two instances with the same id but different names are
		// equal.
		return mCalendarId == that.mCalendarId;
	}

	@Override
	public String toString() {
		return "CalendarInfo{" +
			"mCalendarId=" + mCalendarId +
			", mCalendarName='" + mCalendarName + '\'' +
			'}';
	}

	public long getCalendarId() {
		return mCalendarId;
	}

	public String getCalendarName() {
		return mCalendarName;
	}

	public void setCalendarName(String calendarName) {
		mCalendarName = calendarName;
	}
}
