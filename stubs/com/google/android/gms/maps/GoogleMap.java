// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): the map's model:
// it keeps the markers added, the camera's last target and the marker click listener, and draws
// nothing. Marker clicks can come only from a real map, so the listener is held, never called.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<Marker> mMarkers = new ArrayList<>();
    private OnMarkerClickListener mOnMarkerClickListener;
    private LatLng mCameraTarget;
    private float mCameraZoom = 2;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCameraTarget = update.mTarget;
        if (!Float.isNaN(update.mZoom)) {
            mCameraZoom = update.mZoom;
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
