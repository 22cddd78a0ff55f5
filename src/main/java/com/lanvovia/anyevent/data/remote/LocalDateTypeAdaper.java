/*
 * Keeps separate Joda ISO formatters for parsing and for printing, created once per adapter and
 * reused for each value.
 */
package com.lanvovia.anyevent.data.remote;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;

/**
 * Gson adapter that reads and writes Joda LocalDate as ISO-8601 date text ("2019-05-31"). JSON
 * null maps to a null LocalDate and back.
 */
class LocalDateTypeAdaper extends TypeAdapter<LocalDate> {
    private final DateTimeFormatter mParser;
    private final DateTimeFormatter mPrinter;

    LocalDateTypeAdaper() {
        // This parser takes a date with no time or offset; input such as "2019-05-31T10:00" makes
        // parseLocalDate throw IllegalArgumentException.
        mParser = ISODateTimeFormat.localDateParser();
        mPrinter = ISODateTimeFormat.date();
    }

    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(mPrinter.print(value));
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        // Only the NULL token is handled specially; any other token goes to nextString, which
        // returns a number's text and throws for an object or array.
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
        }
        return mParser.parseLocalDate(in.nextString());
    }
}
