// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): the callback
// that SupportMapFragment.getMapAsync hands the GoogleMap to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
