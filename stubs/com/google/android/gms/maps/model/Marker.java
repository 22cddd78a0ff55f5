// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): a marker on a
// GoogleMap. showInfoWindow only records that the window is open; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        if (options.mPosition == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mSnippet = options.mSnippet;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
    }
}
