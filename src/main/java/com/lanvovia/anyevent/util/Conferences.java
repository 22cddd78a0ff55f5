/*
 * Picks the location label for a conference: the state when the country is exactly "USA", and the
 * country for any other value.
 */
package com.lanvovia.anyevent.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Conference;

public final class Conferences {

    @Nullable
    public static String getConferenceCountryOrState(@NonNull Conference conference) {
        return conference.getCountry().equals("USA") ? conference.getState() : conference.getCountry();
    }
}
