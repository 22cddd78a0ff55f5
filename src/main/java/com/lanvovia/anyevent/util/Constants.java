/*
 * Event reminder offsets in minutes, with the hour written as 60. A null value means no alert.
 * EVENT_REMINDERS lists them in ascending order with the null entry last.
 */
package com.lanvovia.anyevent.util;

public final class Constants {

    public static final Long EVENT_REMINDER_5_MIN = 5L;
    public static final Long EVENT_REMINDER_15_MIN = 15L;
    public static final Long EVENT_REMINDER_30_MIN = 30L;
    public static final Long EVENT_REMINDER_1_HOUR = 60L;
    /**
     * The null element is deliberate, so code that reads EVENT_REMINDERS must check for null
     * before unboxing.
     */
    public static final Long EVENT_REMINDER_NO_ALERT = null;

    public static final Long[] EVENT_REMINDERS = {
            EVENT_REMINDER_5_MIN,
            EVENT_REMINDER_15_MIN,
            EVENT_REMINDER_30_MIN,
            EVENT_REMINDER_1_HOUR,
            EVENT_REMINDER_NO_ALERT
    };

}
