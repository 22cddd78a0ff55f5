/*
 * Copies latitude and longitude from the API location into a new Android Location; no other
 * Location fields are set.
 */
package com.lanvovia.anyevent.data.mapper;

import android.location.Location;
import android.support.annotation.NonNull;

public final class LocationMapper {

    public static Location map(@NonNull com.syrerel.api.models.Location location) {

        Location result = new Location("");
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        return result;
    }
}
