// Stand-in for Google Maps (play-services-maps, a map renderer; the served 17.0.0 is built on
// androidx and cannot be held by the support-library code): where the camera
// is asked to go: a centre and zoom, or bounds to fit with a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng mTarget;
    final float mZoom;
    final LatLngBounds mBounds;
    final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }
}
