/*
 * Stores only latitude and longitude as comma-joined text and reads them back into a new Location.
 * Every other Location field, such as altitude, accuracy or time, is lost on the round trip.
 */
package com.lanvovia.anyevent.data.model.converter;

import android.location.Location;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.util.StringsUtil;

import io.requery.Converter;

/**
 * Converter for persisting a Location object as "latitude,longitude".
 */

public class LocationConverter implements Converter<Location, String> {
    @Override
    public Class<Location> getMappedType() {
        return Location.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public String convertToPersisted(@Nullable Location value) {
        if (value == null) {
            return null;
        }
        double latitude = value.getLatitude();
        double longitude = value.getLongitude();
        // String.valueOf on each double joined by a comma gives, for example, 52.5,-13.4. A minus
        // sign does not clash with the comma separator.
        return StringsUtil.join(",", String.valueOf(latitude), String.valueOf(longitude));
    }

    @Override
    public Location convertToMapped(Class<? extends Location> type, String value) {
        if (value == null) {
            return null;
        }
        // The stored text carries no provider, so the rebuilt Location gets an empty provider
        // name.
        Location location = new Location("");
        // Only the first two parts are read. Text without a comma makes coords[1] throw, and a
        // non-numeric part makes Double.valueOf throw NumberFormatException.
        String[] coords = value.split(",");
        location.setLatitude(Double.valueOf(coords[0]));
        location.setLongitude(Double.valueOf(coords[1]));
        return location;
    }
}
