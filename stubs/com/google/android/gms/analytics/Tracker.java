// Stand-in for Google Analytics' tracker (a service): keeps its fields, logs each hit it is handed
// with those fields (tag GAv4), sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {

    private final Map<String, String> mFields = new HashMap<>();

    Tracker() {
        mFields.put("&cid", UUID.randomUUID().toString());
    }

    public String get(String key) {
        return mFields.get(key);
    }

    public void setScreenName(String screenName) {
        mFields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mFields);
        hit.putAll(params);
        Log.v("GAv4", "Hit: " + hit);
    }
}
