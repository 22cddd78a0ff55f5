/*
 * Lets requery store Joda LocalDate values in a String column and parse them back; the persisted
 * size is left unspecified by returning null.
 */
package com.lanvovia.anyevent.data.model.converter;

import io.requery.Converter;

import org.joda.time.LocalDate;

public class LocalDateConverter implements Converter<LocalDate, String> {
    @Override
    public Class<LocalDate> getMappedType() {
        return LocalDate.class;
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
    public String convertToPersisted(LocalDate value) {
        // Stored as ISO-8601 date text such as "2019-05-21", which the migrations read back with
        // LocalDate.parse. Null stays null.
        return value == null ? null : value.toString();
    }

    @Override
    public LocalDate convertToMapped(Class<? extends LocalDate> type,
                                     String value) {
        // LocalDate.parse throws on text that is not an ISO date, so a malformed stored value
        // makes the read fail.
        return value == null ? null : LocalDate.parse(value);
    }

}
