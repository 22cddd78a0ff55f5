/*
 * Formats an Event's date and times through DateUtil, passing the to_be_decided string along each
 * time, and the format patterns from resources. Each overload narrows to the overload below it, so
 * all time ranges end in the four-argument formatTime.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.tipmedcom.cony.mobile.R;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Utility class for formatting dates and times of {@link Event}s.
 */
public final class EventDateTimeFormatter {

    public static String formatDate(@NonNull Context context, @NonNull Event event) {
        return formatDate(context, event.getStartDate());
    }

    public static String formatDate(@NonNull Context context, @Nullable LocalDate date) {
        return DateUtil.formatLocalDate(date, context.getString(R.string.event_date),
                context.getString(R.string.to_be_decided));
    }

    public static String formatTime(@NonNull Context context, @Nullable LocalTime startTime) {
        return DateUtil.formatLocalTime(context, startTime, context.getString(R.string.to_be_decided));
    }

    public static String formatTime(@NonNull Context context, @NonNull Event event) {
        return formatTime(context, event.getStartTime(), event.getEndTime());
    }

    public static String formatTime(@NonNull Context context, @NonNull Event event, @NonNull String rangeFormat) {
        return formatTime(context, event.getStartTime(), event.getEndTime(), rangeFormat);
    }

    public static String formatTime(@NonNull Context context, @Nullable LocalTime startTime, @Nullable LocalTime endTime) {
        // With no range format given, the pattern comes from the event_time_range resource.
        return formatTime(context, startTime, endTime, context.getString(R.string.event_time_range));
    }

    public static String formatTime(@NonNull Context context, @Nullable LocalTime startTime, @Nullable LocalTime endTime, @NonNull String rangeFormat) {
        return DateUtil.formatTimeRange(context, startTime, endTime, rangeFormat,
                context.getString(R.string.to_be_decided));
    }

    public static String formatDateTime(@NonNull Context context, @NonNull Event event) {
        return formatDateTime(context, event.getStartDate(), event.getStartTime(), event.getEndTime());
    }

    public static String formatDateTime(@NonNull Context context, @Nullable LocalDate date, @Nullable LocalTime startTime, @Nullable LocalTime endTime) {
        // The to-be-decided text is returned whenever both the date and the start time are null,
        // whatever the end time is.
        if ((date == null && startTime == null && endTime == null)
                || (date == null && startTime == null)) {
            return context.getString(R.string.to_be_decided);
        }
        // A date with no times at all gives the date alone, with no separator.
        if (date != null && startTime == null && endTime == null) {
            return formatDate(context, date);
        }
        // The date can still be null here when a start time exists. For example, date null and
        // start 10:00 gives the formatted null date, then ", ", then the time range. Date set,
        // start null and end set also reaches this point.
        String dateStr = formatDate(context, date);
        String timeStr = formatTime(context, startTime, endTime);
        return StringsUtil.join(", ", dateStr, timeStr);
    }
}
