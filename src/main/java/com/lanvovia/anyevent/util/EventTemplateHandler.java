/*
 * Builds an event's share text by filling the module's Mustache template from a map of values. The
 * map has fixed event_* keys plus one event_custom_fields_<field id> key per choice filter and per
 * text field. Choice values are grouped by filter id, sorted by choice sort order and joined. Text
 * values are converted from HTML.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.samskivert.mustache.Mustache;
import com.galderen.utils.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public final class EventTemplateHandler {

    @NonNull
    public static String getFormattedText(@NonNull Context context, @NonNull EventFilters filters) {
        Event event = filters.getEvent();
        Map<String, Object> templateData = new HashMap<>();
        templateData.put("event_name", event.getName());
        templateData.put("event_date", EventDateTimeFormatter.formatDate(context, event));
        templateData.put("event_start_time", EventDateTimeFormatter.formatTime(context, event.getStartTime()));
        templateData.put("event_end_time", EventDateTimeFormatter.formatTime(context, event.getEndTime()));
        EventLocationLink eventLocationLink = event.getLocationLink();
        templateData.put("event_location", eventLocationLink == null ? null : eventLocationLink.getName());
        Map<Long, List<FilterValue>> groupedFilterValues = groupFilterValuesByFieldId(filters.getFilters());
        for (Map.Entry<Long, List<FilterValue>> entry : groupedFilterValues.entrySet()) {
            String key = "event_custom_fields_" + entry.getKey();
            List<FilterValue> filterValues = entry.getValue();
            // Sorting by choice sort order means values with orders 2 then 1 under filter id 7 end
            // up as key event_custom_fields_7 holding the order-1 value joined before the order-2
            // value.
            Collections.sort(filterValues, (o1, o2) -> Integer.compare(o1.getChoiceSortOrder(), o2.getChoiceSortOrder()));
            List<String> values = new ArrayList<>(filterValues.size());
            CollectionUtils.collect(filterValues, FilterValue::getValue, values);
            templateData.put(key, StringsUtil.join(values));
        }
        for (TextFieldValue value : filters.getTextFieldValues()) {
            // Text fields are written after the choice groups, so if a text field's id equals a
            // filter id, the text value replaces the joined choices under that key.
            String key = "event_custom_fields_" + value.getField().getId();
            templateData.put(key, StringsUtil.fromHtml(value.getValue()));
        }

        String body = event.getModule().getShareBodyTemplate();
        // defaultValue("") makes jmustache render both missing keys and null values, such as a
        // null event_location, as empty text instead of failing.
        return Mustache.compiler().defaultValue("").compile(body).execute(templateData);
    }

    @NonNull
    private static Map<Long, List<FilterValue>> groupFilterValuesByFieldId(@NonNull List<FilterValue> filterValues) {
        // LinkedHashMap keeps the filter ids in the order they first appear in the input list.
        Map<Long, List<FilterValue>> result = new LinkedHashMap<>();
        for (FilterValue filterValue : filterValues) {
            Maps.put(result, filterValue.getFilterId(), filterValue);
        }
        return result;
    }
}
