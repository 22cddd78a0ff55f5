/*
 * Requery converter that stores a Joda LocalTime as its ISO text and parses it back with
 * LocalTime.parse, mapping null to null both ways.
 */
package com.lanvovia.anyevent.data.model.converter;

import io.requery.Converter;

import org.joda.time.LocalTime;

public class LocalTimeConverter implements Converter<LocalTime, String> {
    @Override
    public Class<LocalTime> getMappedType() {
        return LocalTime.class;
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
    public String convertToPersisted(LocalTime value) {
        // toString gives HH:mm:ss.SSS, for example 09:30:00.000.
        return value == null ? null : value.toString();
    }

    @Override
    public LocalTime convertToMapped(Class<? extends LocalTime> type,
                                         String value) {
        // parse throws IllegalArgumentException on text that is not an ISO time.
        return value == null ? null : LocalTime.parse(value);
    }

}
