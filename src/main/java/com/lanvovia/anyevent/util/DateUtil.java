/*
 * Formats Joda dates and times for display using resource patterns and the device's 12/24-hour
 * setting, and adds a few comparison and rounding helpers. Context overloads read
 * DateFormat.is24HourFormat and the R.string time patterns, then pass them to the context-free
 * overloads, which take explicit patterns, empty text and a locale. formatDateTime builds its
 * result from formatLocalDate and formatLocalTime, joined through StringsUtil.join. Most methods
 * return the caller's empty text for null input instead of throwing.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.tipmedcom.cony.mobile.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Utility methods for working with dates in the app.
 */
public final class DateUtil {

    /**
     * Midnight on 1970-01-01 in the default time zone, which equals epoch millisecond 0 only when
     * that zone is UTC.
     */
    public static final DateTime START_TIME = new DateTime(1970, 1, 1, 0, 0);

    /**
     * Utility method to get the formatted date range to be displayed for two joda {@link DateTime}s given the start an end times.
     *
     * @param context The context to get resources for rendering the formatted date range.
     * @param startTime The start time.
     * @param endTime   The end time.
     *
     * @return The formatted date range to be displayed for a set of times.
     */
    @NonNull
    public static String formatDateRange(@NonNull Context context, @Nullable DateTime startTime, @Nullable DateTime endTime) {
        if (startTime != null && endTime != null) {
            boolean sameYear = startTime.getYear() == endTime.getYear();
            boolean sameMonth = startTime.getMonthOfYear() == endTime.getMonthOfYear();
            // sameDay compares only the day of month, but it is consulted only after sameYear and
            // sameMonth both hold.
            boolean sameDay = startTime.getDayOfMonth() == endTime.getDayOfMonth();

            if (sameYear) {
                String dayDayMonthFormat = context.getString(R.string.day_format_day_month);

                String startDateString;
                String endDateString;

                if (sameMonth) {
                    startDateString = startTime.toString(dayDayMonthFormat);

                    if (sameDay) {
                        // When start and end fall on the same date, only the start date and the
                        // year are shown, with no range.
                        return MessageFormat.format("{0}, {1}", startDateString, String.valueOf(startTime.getYear()));
                    } else {
                        // When the month is the same but the days differ, the end uses the
                        // day-only pattern so the month appears once, then the year follows after
                        // the range.
                        String dayDayFormat = context.getString(R.string.day_format_day_only);
                        endDateString = endTime.toString(dayDayFormat);
                    }
                } else {
                    // When the months differ within one year, both ends use the day-month pattern
                    // and the shared year is appended once.
                    startDateString = startTime.toString(dayDayMonthFormat);
                    endDateString = endTime.toString(dayDayMonthFormat);
                }

                return MessageFormat.format("{0} - {1}, {2}", startDateString, endDateString, String.valueOf(startTime.getYear()));
            } else {
                // When the years differ, each end uses the full pattern and no separate year is
                // added.
                String dayFormat = context.getString(R.string.day_format_full);
                return MessageFormat.format("{0} - {1}", startTime.toString(dayFormat), endTime.toString(dayFormat));
            }
        } else if (startTime != null) {
            // A start with no end prints the start alone; an end with no start falls through to
            // the empty string.
            String dayFormat = context.getString(R.string.day_format_full);
            return startTime.toString(dayFormat);
        }

        return "";
    }


    /**
     * Utility method to get the relative time for the input date {@link DateTime}.
     *
     * @param time      The DateTime to get the presentable relative time.
     * @return          The presentable relative time for the input date.
     */
    public static String getRelativeTime(@NonNull DateTime time) {
        // Relative to the current time, with a minimum resolution of 0 ms so the smallest unit can
        // appear, and with abbreviated units.
        return DateUtils.getRelativeTimeSpanString(
                time.getMillis(),
                new DateTime().getMillis(),
                0,
                DateUtils.FORMAT_ABBREV_ALL).toString();
    }


    /**
     *
     * @param context   Context to get is24Hour and the time formats.
     * @param start     Start time.
     * @param end       End time.
     * @param delimiter Delimiter.
     * @param empty     Empty text.
     * @return          The formatted and/or empty time string.
     */
    public static String formatTimeRange(@NonNull Context context, @Nullable LocalTime start, @Nullable LocalTime end, @NonNull String delimiter, @NonNull String empty) {
        // Reads the device 12/24-hour setting and both time patterns from resources, then uses the
        // default locale.
        return formatTimeRange(start, end, DateFormat.is24HourFormat(context), context.getString(R.string.format_time_24h), context.getString(R.string.format_time_12h),
                delimiter, empty, Locale.getDefault());
    }


    /**
     *
     * @param start         Start time.
     * @param end           End time.
     * @param is24Hour      If it is 24 hour format.
     * @param format24Hour  24 hour format.
     * @param format12Hour  12 hour format.
     * @param delimiter     Delimiter.
     * @param empty         Empty text.
     * @param locale        Locale.
     * @return              The formatted and/or empty time string.
     */
    public static String formatTimeRange(@Nullable LocalTime start, @Nullable LocalTime end, boolean is24Hour, @NonNull String format24Hour, @NonNull String format12Hour, @NonNull String delimiter, @NonNull String empty, @NonNull Locale locale) {
        if (start == null && end == null) {
            // Only when both times are null does the whole result become the empty text.
            return empty;
        }

        String timeFormat = is24Hour ? format24Hour : format12Hour;
        // A null start with a non-null end puts the empty text in the start slot of the formatted
        // range.
        String startString = empty;

        if (start != null) {
            // Lowercased so AM/PM markers come out as am/pm.
            startString = start.toString(timeFormat, locale).toLowerCase();
        }

        String endString = null;
        if (end != null) {
            endString = end.toString(timeFormat, locale).toLowerCase();
        }

        // delimiter is used as a String.format pattern that receives the start, then the end: "%s
        // - %s" with "09:00" and "17:00" gives "09:00 - 17:00". With no end, only the start text
        // is returned.
        return endString != null ? String.format(delimiter, startString, endString): startString;
    }


    public static String formatLocalDate(@Nullable LocalDate localDate, @NonNull String format) {
        return formatLocalDate(localDate, format, "");
    }

    public static String formatLocalDate(@Nullable LocalDate localDate, @NonNull String format, @NonNull String empty) {
        return formatLocalDate(localDate, format, empty, Locale.getDefault());
    }

    public static String formatLocalDate(@Nullable LocalDate localDate, @NonNull String format, @NonNull String empty, @NonNull Locale locale) {
        // Null returns the empty text, which defaults to "" in the shorter overloads.
        return localDate == null ? empty : localDate.toString(format, locale);
    }



    public static String formatLocalTime(@NonNull Context context, @Nullable LocalTime localTime) {
        return formatLocalTime(context, localTime, "");
    }

    public static String formatLocalTime(@NonNull Context context, @Nullable LocalTime localTime, @NonNull String empty) {
        return formatLocalTime(localTime, DateFormat.is24HourFormat(context), context.getString(R.string.format_time_24h), context.getString(R.string.format_time_12h), empty);
    }

    public static String formatLocalTime(@Nullable LocalTime localTime, boolean is24Hour, @NonNull String format24Hour, @NonNull String format12Hour, @NonNull String empty) {
        return formatLocalTime(localTime, is24Hour, format24Hour, format12Hour, empty, Locale.getDefault());
    }

    public static String formatLocalTime(@Nullable LocalTime localTime, boolean is24Hour, @NonNull String format24Hour, @NonNull String format12Hour, @NonNull String empty, @NonNull Locale locale) {
        if (localTime == null) {
            return empty;
        }

        String timeFormat = is24Hour ? format24Hour : format12Hour;
        // The pattern is chosen by is24Hour and the output lowercased, matching formatTimeRange.
        return localTime.toString(timeFormat, locale).toLowerCase();
    }

    public static String formatDateTime(@NonNull Context context, @Nullable DateTime date, @NonNull String format) {
        // A null delimiter makes the full overload fall back to ", ".
        return formatDateTime(context, date, format, null);
    }

    public static String formatDateTime(@NonNull Context context, @Nullable DateTime date, @NonNull String format, @Nullable String delimiter) {
        // Passes "" as the empty text, so a null date gives "".
        return formatDateTime(date, DateFormat.is24HourFormat(context), format, context.getString(R.string.format_time_24h),
                context.getString(R.string.format_time_12h), "", delimiter, Locale.getDefault());
    }

    public static String formatDateTime(@Nullable DateTime date, boolean is24Hour, @NonNull String format, @NonNull String format24Hour,
                                        @NonNull String format12Hour, @NonNull String empty, @Nullable String delimiter, @NonNull Locale locale) {
        if (date == null) {
            return empty;
        }

        // The date part and the time part are each formatted with "" as their own empty text, then
        // joined with the chosen delimiter.
        return StringsUtil.join(delimiter != null ? delimiter : ", ",
                formatLocalDate(date.toLocalDate(), format, "", locale),
                formatLocalTime(date.toLocalTime(), is24Hour, format24Hour, format12Hour, "", locale));
    }


    public static int compare(@NonNull LocalDate startDate, @NonNull LocalTime startTime, @NonNull LocalDate endDate, @NonNull LocalTime endTime) {
        // Seconds and milliseconds are dropped, so the comparison is at minute precision.
        LocalDateTime startDateTime = createLocalDateTime(startDate, startTime);
        LocalDateTime endDateTime = createLocalDateTime(endDate, endTime);

        // Negative when the start is earlier, zero when both fall in the same minute, positive
        // when the start is later.
        return startDateTime.compareTo(endDateTime);
    }


    public static LocalDateTime createLocalDateTime(@NonNull LocalDate localDate, @NonNull LocalTime localTime) {
        return new LocalDateTime(
                localDate.getYear(),
                localDate.getMonthOfYear(),
                localDate.getDayOfMonth(),
                localTime.getHourOfDay(),
                localTime.getMinuteOfHour(),
                0,
                0);
    }

    public static LocalTime roundLocalTime(@NonNull LocalTime localTime) {
        int minute = localTime.getMinuteOfHour();
        // Rounds up to the next multiple of five minutes and keeps the seconds: at minute 12, (60
        // - 12) % 5 = 3 gives 15; at 15 it adds 0; at 23:58 it adds 2 and wraps to 00:00.
        return localTime.plusMinutes((60 - minute) % 5);
    }


    @NonNull
    public static LocalDate getNearestDate(@NonNull List<LocalDate> dates) {
        List<LocalDate> localDates = new ArrayList<>(dates);
        // Today's date in the default zone; both it and each candidate become milliseconds at
        // their start of day for comparison.
        LocalDate inputDate = LocalDate.now();
        long inputMillis = inputDate.toDate().getTime();
        // -1 marks "no candidate yet", since real distances are never negative, so the first date
        // is always taken.
        long nearestValue = -1;

        // An empty list returns today.
        LocalDate nearestDate = inputDate;

        for (LocalDate localDate : localDates) {
            long date = localDate.toDate().getTime();
            long diff = Math.abs(inputMillis - date);

            // Strict less-than keeps the earlier-listed date when two are the same distance away,
            // for example yesterday and tomorrow.
            if (nearestValue == -1 || diff < nearestValue) {
                nearestValue = diff;
                nearestDate = localDate;
            }
        }

        return nearestDate;
    }
}
