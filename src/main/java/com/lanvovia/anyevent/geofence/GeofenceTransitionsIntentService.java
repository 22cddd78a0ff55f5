/*
 * Receives geofence transitions on the IntentService worker thread and turns each triggering
 * conference geofence into a start request (enter) or a stop request (exit) for
 * BeaconBackgroundService.
 */
package com.lanvovia.anyevent.geofence;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import timber.log.Timber;

public class GeofenceTransitionsIntentService extends IntentService {

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An error is logged as readable text, and the event is not processed further.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceErrorMessages.getErrorString(this, geofencingEvent.getErrorCode());
            Timber.e(errorMessage);
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
        for (Geofence geofence : triggeringGeofences) {
            // The request id is the conference id string set by GeofenceManager.
            long conferenceId = Long.parseLong(geofence.getRequestId());
            // Dwell and any other transition are ignored.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                BeaconBackgroundService.startService(this, conferenceId);
            } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                BeaconBackgroundService.stopService(this, conferenceId);
            }
        }
    }
}
