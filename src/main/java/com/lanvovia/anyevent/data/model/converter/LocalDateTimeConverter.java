/*
 * Requery converter that stores a Joda LocalDateTime as the ISO-8601 text from toString and parses
 * it back with LocalDateTime.parse, mapping null to null both ways.
 */
package com.lanvovia.anyevent.data.model.converter;

import io.requery.Converter;

import org.joda.time.LocalDateTime;

public class LocalDateTimeConverter implements Converter<LocalDateTime, String> {
    @Override
    public Class<LocalDateTime> getMappedType() {
        return LocalDateTime.class;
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
    public String convertToPersisted(LocalDateTime value) {
        // toString gives the yyyy-MM-ddTHH:mm:ss.SSS form with no zone, which is the form parse
        // reads back.
        return value == null ? null : value.toString();
    }

    @Override
    public LocalDateTime convertToMapped(Class<? extends LocalDateTime> type,
                                     String value) {
        // parse throws IllegalArgumentException on text that is not in ISO form.
        return value == null ? null : LocalDateTime.parse(value);
    }

}
