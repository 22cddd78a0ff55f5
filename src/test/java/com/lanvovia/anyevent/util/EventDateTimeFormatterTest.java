/*
 * Checks how event times and dates are turned into text through the app's own format strings,
 * under both the 24-hour and 12-hour system settings. Each test sets that setting itself before
 * formatting, so neither depends on what another test left behind.
 */
package com.lanvovia.anyevent.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Event times as the schedule cards and details show them, with the app's own format strings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventDateTimeFormatterTest {

    @Test
    public void timeRangeUsesTheRangeStringAndFallsBackToTbd() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric reports this setting to the formatter, which then uses HH:mm times.
        ShadowSettings.set24HourTimeFormat(true);

        assertEquals("09:00 – 10:30", EventDateTimeFormatter.formatTime(context, new LocalTime(9, 0), new LocalTime(10, 30)));
        assertEquals("09:00", EventDateTimeFormatter.formatTime(context, new LocalTime(9, 0), null));
        // A missing start is shown as TBD but the end is still shown.
        assertEquals("TBD – 10:30", EventDateTimeFormatter.formatTime(context, null, new LocalTime(10, 30)));
        // The cast picks the LocalTime overload, which both nulls would leave ambiguous.
        assertEquals("TBD", EventDateTimeFormatter.formatTime(context, (LocalTime) null, null));

        ShadowSettings.set24HourTimeFormat(false);
        // With the 12-hour setting, 13:05 becomes 1:05 pm.
        assertEquals("1:05 pm – 2:00 pm", EventDateTimeFormatter.formatTime(context, new LocalTime(13, 5), new LocalTime(14, 0)));
    }

    @Test
    public void dateTimeNeedsADateOrAStartTime() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.set24HourTimeFormat(true);

        // With neither a date nor a start time the result is TBD, even though an end time is
        // given.
        assertEquals("TBD", EventDateTimeFormatter.formatDateTime(context, null, null, new LocalTime(10, 0)));
        // Compared with formatDate's own output rather than a fixed string, so the check holds
        // whatever date pattern it uses.
        assertEquals(EventDateTimeFormatter.formatDate(context, new LocalDate(2027, 3, 10)),
                EventDateTimeFormatter.formatDateTime(context, new LocalDate(2027, 3, 10), null, null));
    }
}
