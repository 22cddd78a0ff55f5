/*
 * Requery converter that stores an Android SparseLongArray as key=value pairs joined by semicolons
 * and rebuilds the array by parsing each pair. For example, keys 3 and 7 holding 10 and 20 are
 * stored as 3=10;7=20.
 */
package com.lanvovia.anyevent.data.model.converter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseLongArray;

import io.requery.Converter;

public class SparseLongArrayConverter implements Converter<SparseLongArray, String> {
    @Override
    public Class<SparseLongArray> getMappedType() {
        return SparseLongArray.class;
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
    public String convertToPersisted(@Nullable SparseLongArray value) {
        // A null or empty array is stored as null. Null or empty text reads back as a new empty
        // array, so the entity never receives null from this converter.
        if (value == null || value.size() <= 0) {
            return null;
        }

        // The entry count is only a starting capacity, and the builder grows as text is appended.
        StringBuilder builder = new StringBuilder(value.size());
        // SparseLongArray keeps its keys sorted, so keyAt and valueAt walk the pairs in ascending
        // key order and the stored text lists the keys in ascending order.
        for (int i = 0; i < value.size(); i++) {
            if (i > 0) {
                builder.append(";");
            }
            builder.append(value.keyAt(i));
            builder.append("=");
            builder.append(value.valueAt(i));
        }
        return builder.toString();
    }

    @Override
    public SparseLongArray convertToMapped(@NonNull Class<? extends SparseLongArray> type,
                                           @Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return new SparseLongArray(0);
        }

        SparseLongArray result = new SparseLongArray();
        String[] split = value.split(";");
        for (String entity : split) {
            String[] entities = entity.split("=");
            // Malformed parts make parseInt or parseLong throw NumberFormatException and fail the
            // whole read. If a key appears twice, put keeps the later value.
            int key = Integer.parseInt(entities[0]);
            long val = Long.parseLong(entities[1]);
            result.put(key, val);
        }
        return result;
    }
}
