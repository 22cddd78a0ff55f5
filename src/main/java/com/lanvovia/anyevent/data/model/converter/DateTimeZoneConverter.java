/*
 * Requery converter that stores a Joda DateTimeZone as its zone ID text and rebuilds it with
 * DateTimeZone.forID, keeping null as null in both directions.
 */
package com.lanvovia.anyevent.data.model.converter;

import io.requery.Converter;

import org.joda.time.DateTimeZone;

public class DateTimeZoneConverter implements Converter<DateTimeZone, String> {
    @Override
    public Class<DateTimeZone> getMappedType() {
        return DateTimeZone.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        // Returning null leaves the persisted column length unspecified.
        return null;
    }

    @Override
    public String convertToPersisted(DateTimeZone value) {
        return value == null ? null : value.getID();
    }

    @Override
    public DateTimeZone convertToMapped(Class<? extends DateTimeZone> type,
                                        String value) {
        // The null check matters, because forID(null) would return the default zone instead of
        // null. forID throws IllegalArgumentException for an ID Joda does not know.
        return value == null ? null : DateTimeZone.forID(value);
    }
}
