// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): what a marker is
// made from: position, title, snippet, icon and the icon's anchor.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng mPosition;
    String mTitle;
    String mSnippet;
    BitmapDescriptor mIcon;
    float mAnchorU = 0.5f;
    float mAnchorV = 1f;

    public MarkerOptions position(LatLng latLng) {
        mPosition = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }
}
