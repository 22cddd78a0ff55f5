package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;

import java.util.Locale;

public final class Beacons {

    @NonNull
    public static String getConferenceBeaconsTag(long conferenceId) {
        return String.format(Locale.US, "conf_%d", conferenceId);
    }

    @NonNull
    public static String getEventBeaconsTag(long conferenceId) {
        return String.format(Locale.US, "event_conf_%d", conferenceId);
    }

    public static long getConferenceByTag(@NonNull String tag) {
        // Assumes the id is the last six characters. For example, "conf_123456" gives 123456,
        // while a five-digit id brings in "_" and fails to parse.
        return Long.parseLong(tag.substring(tag.length() - 6, tag.length()));
    }

}
