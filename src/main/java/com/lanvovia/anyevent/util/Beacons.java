/*
 * Builds and parses tags that link beacons to a conference id, "conf_<id>" for the conference and
 * "event_conf_<id>" for its events. Parsing reads the number after the last underscore, so both
 * forms give back the id.
 */
package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;

import java.util.Locale;

public final class Beacons {

    @NonNull
    public static String getConferenceBeaconsTag(long conferenceId) {
        // Locale.US keeps the digits ASCII whatever the device locale, so Long.parseLong can read
        // them back.
        return String.format(Locale.US, "conf_%d", conferenceId);
    }

    @NonNull
    public static String getEventBeaconsTag(long conferenceId) {
        return String.format(Locale.US, "event_conf_%d", conferenceId);
    }

    public static long getConferenceByTag(@NonNull String tag) {
        // Takes the id after the last "_". For example, "conf_123456" gives 123456,
        // and "event_conf_12345" gives 12345.
        return Long.parseLong(tag.substring(tag.lastIndexOf('_') + 1));
    }

}
