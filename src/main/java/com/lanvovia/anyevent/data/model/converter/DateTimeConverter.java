package com.lanvovia.anyevent.data.model.converter;

import io.requery.Converter;

import org.joda.time.DateTime;

public class DateTimeConverter implements Converter<DateTime, Long> {
    @Override
    public Class<DateTime> getMappedType() {
        return DateTime.class;
    }

    @Override
    public Class<Long> getPersistedType() {
        return Long.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    @Override
    public Long convertToPersisted(DateTime value) {
        // Stored as epoch milliseconds, so ordering by the column orders by instant. The zone is
        // not kept: values read back in the default zone. Null stays null.
        return value == null ? null : value.getMillis();
    }

    @Override
    public DateTime convertToMapped(Class<? extends DateTime> type,
                                    Long value) {
        return value == null ? null : new DateTime(value.longValue());
    }

}
