/*
 * Enumerates the two general filters for the schedule view.
 */
package com.lanvovia.anyevent.ui.schedule;

public enum GeneralScheduleFilterValue {
    MY_EVENTS, EVENTS_WITH_REQUESTS
}
