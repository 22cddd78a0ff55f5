/*
 * Gson adapter that writes Joda DateTime values as full ISO-8601 strings and reads them with
 * Joda's lenient ISO parser. JSON null maps to Java null in both directions.
 */
package com.lanvovia.anyevent.data.remote;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
    private final DateTimeFormatter mFormatter;
    // The ISO parser cannot print, so writing uses the full ISO printer.
    private final DateTimeFormatter mPrinter;

    DateTimeTypeAdapter() {
        // dateTimeParser accepts several ISO shapes, such as a date alone or a date-time with an
        // offset, so server values with fewer fields still parse.
        mFormatter = ISODateTimeFormat.dateTimeParser();
        mPrinter = ISODateTimeFormat.dateTime();
    }

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // dateTime() prints yyyy-MM-dd'T'HH:mm:ss.SSSZZ, including milliseconds and the value's
        // own offset.
        String dateTimeStr = mPrinter.print(value);
        out.value(dateTimeStr);
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        // Only a NULL token is handled specially. Any other token goes to nextString, which throws
        // for tokens that are neither strings nor numbers.
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
        }
        String dateTimeStr = in.nextString();
        // parseDateTime throws IllegalArgumentException on text the parser rejects.
        return mFormatter.parseDateTime(dateTimeStr);
    }
}
