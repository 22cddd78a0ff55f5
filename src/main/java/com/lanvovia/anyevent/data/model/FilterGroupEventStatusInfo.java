/*
 * Holds a list of EventReservationStatus values and converts it to and from JSON of the form
 * {"eventStatus":[...]}, with each status stored as its enum constant name.
 */
package com.lanvovia.anyevent.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FilterGroupEventStatusInfo {
    /**
     * Starts as an immutable empty list, so adding to the list returned by getStatusList fails
     * until setStatusList or fromJson replaces it.
     */
    private List<EventReservationStatus> mStatusList = Collections.emptyList();

    /**
     * Invalid JSON is logged and yields whatever was parsed before the error. A missing
     * eventStatus key leaves the list empty. A string that is not a constant name makes valueOf
     * throw IllegalArgumentException, which is not caught here.
     */
    public static FilterGroupEventStatusInfo fromJson(@NonNull String value) {
        FilterGroupEventStatusInfo info = new FilterGroupEventStatusInfo();
        try {
            JSONObject json = new JSONObject(value);
            JSONArray array = json.optJSONArray("eventStatus");
            if (array != null) {
                info.mStatusList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    EventReservationStatus status = EventReservationStatus.valueOf(array.getString(i));
                    info.mStatusList.add(status);
                }
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return info;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public @NonNull
    List<EventReservationStatus> getStatusList() {
        return mStatusList;
    }

    /**
     * Always stores a fresh mutable copy, so later changes to the caller's collection do not show
     * up here; null gives an empty list.
     */
    public void setStatusList(@Nullable Collection<EventReservationStatus> collection) {
        if (collection == null) {
            mStatusList = new ArrayList<>();
        } else {
            mStatusList = new ArrayList<>(collection);
        }
    }

    public @NonNull
    String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Putting an empty array first makes accumulate append to it. Without it, a single
            // status would be stored as a bare string, which fromJson does not read back, and an
            // empty list would drop the key. Two statuses give an array of their two names in list
            // order.
            object.put("eventStatus", new JSONArray());
            for (EventReservationStatus status : mStatusList) {
                object.accumulate("eventStatus", status.name());
            }
        } catch (JSONException e) {
            Timber.e(e);
        }
        return object.toString();
    }
}
