// Stand-in for Google Analytics (a service; the served 8.4.0 needs play-services 8.4.0 beside it):
// hands out trackers that accept hits and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
