/*
 * Extends requery's Android default type mapping with the app's own converters, so values of the
 * types these converters handle can be read from and written to columns. The constructor registers
 * all nine converters right after the superclass is set up for the given platform, so a mapping is
 * complete as soon as it exists. AnyEventDatabaseSource returns a new one of these from
 * onCreateMapping.
 */
package com.lanvovia.anyevent.data.local;

import com.lanvovia.anyevent.data.model.converter.DateTimeConverter;
import com.lanvovia.anyevent.data.model.converter.DateTimeZoneConverter;
import com.lanvovia.anyevent.data.model.converter.ListStringConverter;
import com.lanvovia.anyevent.data.model.converter.LocalDateConverter;
import com.lanvovia.anyevent.data.model.converter.LocalDateTimeConverter;
import com.lanvovia.anyevent.data.model.converter.LocalTimeConverter;
import com.lanvovia.anyevent.data.model.converter.LocationConverter;
import com.lanvovia.anyevent.data.model.converter.LongArrayConverter;
import com.lanvovia.anyevent.data.model.converter.SparseLongArrayConverter;

import io.requery.android.DefaultMapping;
import io.requery.sql.Platform;

final class DatabaseMapping extends DefaultMapping {

    DatabaseMapping(Platform platform) {
        super(platform);
        addConverters();
    }

    private void addConverters() {
        addConverter(new DateTimeConverter());
        addConverter(new ListStringConverter());
        addConverter(new DateTimeZoneConverter());
        addConverter(new LocationConverter());
        addConverter(new LocalDateTimeConverter());
        addConverter(new LocalDateConverter());
        addConverter(new LocalTimeConverter());
        addConverter(new SparseLongArrayConverter());
        addConverter(new LongArrayConverter());
    }
}
