package com.lanvovia.anyevent.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tipmedcom.cony.mobile.R;

import org.joda.time.DateTime;

/**
 * Formatter to convert between java class {@link DateTime} and its string display in the update list.
 */
public final class UpdateDateTimeFormatter {

  /**
   * Format date and time using android resources.
   *
   * @param context a valid context
   * @param dateTime the {@link DateTime} to format
   * @return the formatted string
   */
  public static String formatDateTime(@NonNull Context context, @Nullable DateTime dateTime) {
    // The pattern is read from a string resource, so it follows the device's resource
    // configuration. The last argument is a single space.
    return DateUtil.formatDateTime(
        context,
        dateTime,
        context.getString(R.string.update_post_list_format_date), " ");
  }
}
