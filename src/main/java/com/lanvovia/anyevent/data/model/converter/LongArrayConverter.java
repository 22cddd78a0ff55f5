/*
 * Requery converter that stores a Long array as semicolon-separated decimal text and parses that
 * text back into a new Long array.
 */
package com.lanvovia.anyevent.data.model.converter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.requery.Converter;

import org.apache.commons.lang3.ArrayUtils;

public class LongArrayConverter implements Converter<Long[], String> {
    @Override
    public Class<Long[]> getMappedType() {
        return Long[].class;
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
    public String convertToPersisted(@Nullable Long[] value) {
        // Null and empty arrays are both stored as null. Reading null or empty text returns the
        // shared empty array, so either case reads back as an empty array, never null.
        if (value == null || value.length == 0) return null;

        StringBuilder result = new StringBuilder();
        for (Long item : value) {
            // Testing the builder length puts a separator only between items, so {1, 2, 3} becomes
            // 1;2;3.
            if (result.length() > 0) result.append(";");

            result.append(item);
        }

        return result.toString();
    }

    @Override
    public Long[] convertToMapped(@NonNull Class<? extends Long[]> type, @Nullable String value) {
        if (TextUtils.isEmpty(value)) return ArrayUtils.EMPTY_LONG_OBJECT_ARRAY;

        String[] split = value.split(";");

        Long[] result = new Long[split.length];
        for (int i = 0; i < split.length; i++) {
            // parseLong throws NumberFormatException on any part that is not a whole number, and
            // the whole read fails.
            result[i] = Long.parseLong(split[i]);
        }
        return result;
    }
}
