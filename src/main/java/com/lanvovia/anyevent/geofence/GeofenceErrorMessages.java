/*
 * Turns geofencing status codes into localised strings from the app's resources, through one
 * static method on a class that cannot be instantiated.
 */
package com.lanvovia.anyevent.geofence;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.location.GeofenceStatusCodes;
import com.tipmedcom.cony.mobile.R;

/**
 * Readable text for the error codes of geofencing events.
 */
final class GeofenceErrorMessages {

    /**
     * A private constructor stops the class from being instantiated.
     */
    private GeofenceErrorMessages() {
    }

    @NonNull
    static String getErrorString(@NonNull Context context, int errorCode) {
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return context.getString(R.string.geofence_not_available);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return context.getString(R.string.geofence_too_many_geofences);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return context.getString(R.string.geofence_too_many_pending_intents);
            // Any other code gets the generic message with the number as its format argument; for
            // example, code 7 produces that string with 7 filled in.
            default:
                return context.getString(R.string.geofence_unknown_error, errorCode);
        }
    }
}
