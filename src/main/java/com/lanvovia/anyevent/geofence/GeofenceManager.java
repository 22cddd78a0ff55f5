/*
 * Registers Google Play geofences around conference locations and routes their transitions to
 * GeofenceTransitionsIntentService. Each geofence's request id is the conference id as a string,
 * which the transition service parses back and clearGeofence uses for removal.
 * ConferencePreference records, per conference, whether a geofence is registered. addGeofence uses
 * it to skip conferences already added, and clearGeofences uses it to remove only registered ones
 * that no longer qualify.
 */
package com.lanvovia.anyevent.geofence;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.ConferencePreference;
import com.lanvovia.anyevent.data.model.Conference;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class GeofenceManager {

    /**
     * Radius of the circular region; the Geofence API takes this value in meters.
     */
    private static final double DISTANCE_TO_CONFERENCE_GEOFENCE = 2000.0; // meters

    /**
     * 5000 ms, narrowed to int for setLoiteringDelay.
     */
    private static final Long LOITERING_DELAY = TimeUnit.SECONDS.toMillis(5);

    public static void addGeofences(@NonNull Context context, @NonNull List<Conference> conferences,
                                    @NonNull ConferencePreference conferencePreference) {
        for (Conference conference : conferences) {
            addGeofence(context, conference, conferencePreference);
        }
    }

    /**
     * Callers must already hold location permission, because the lint check for it is suppressed
     * here.
     */
    @SuppressLint("MissingPermission")
    public static void addGeofence(@NonNull Context context, @NonNull Conference conference,
                                   @NonNull ConferencePreference conferencePreference) {
        final Long conferenceId = conference.getId();

        // Skips conferences already recorded as added and those with neither check-in flag; a
        // conference without a location is skipped below.
        if (conferencePreference.isGeofenceAdded(conferenceId) || !shouldAddGeofence(conference)) {
            return;
        }

        Geofence geofence = buildGeofenceForConference(conference);
        if (geofence == null) {
            return;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // The enter and dwell constants are distinct bits, so their sum equals their bitwise OR
        // and requests both initial triggers.
        builder.setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER
                + Geofence.GEOFENCE_TRANSITION_DWELL);
        builder.addGeofence(geofence);

        Task<Void> task = geofencingClient.addGeofences(builder.build(), getGeofencePendingIntent(context));
        // The flag is stored only when the asynchronous task finishes; a failure records false, so
        // a later call tries again.
        task
                .addOnSuccessListener(aVoid -> {
                    Timber.v("Success add geofence for conference %d", conferenceId);
                    conferencePreference.setGeofenceAdded(conferenceId, true);
                })
                .addOnFailureListener(e -> {
                    Timber.e(e, "Fail add geofence for conference %d", conferenceId);
                    conferencePreference.setGeofenceAdded(conferenceId, false);
                });
    }

    public static boolean shouldAddGeofence(@NonNull Conference conference) {
        return conference.isAllowCheckIn() || conference.isAllowCheckInEvent();
    }

    public static void clearGeofences(@NonNull Context context, @NonNull List<Conference> conferences,
                                      @NonNull ConferencePreference conferencePreference) {
        for (Conference conference : conferences) {
            Long conferenceId = conference.getId();
            // Removes only geofences recorded as added whose conference now allows neither kind of
            // check-in.
            if (conferencePreference.isGeofenceAdded(conferenceId) && !shouldAddGeofence(conference)) {
                clearGeofence(context, conferenceId, conferencePreference);
            }
        }
    }

    public static void clearGeofence(@NonNull Context context, @NonNull Long conferenceId,
                                     @NonNull ConferencePreference conferencePreference) {
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        List<String> ids = Collections.singletonList(conferenceId.toString());
        // The removal result is not awaited; the flag is cleared at once.
        geofencingClient.removeGeofences(ids);
        conferencePreference.setGeofenceAdded(conferenceId, false);
        Timber.v("Remove geofence for conference %d", conferenceId);
    }

    @Nullable
    private static Geofence buildGeofenceForConference(@NonNull Conference conference) {
        Location location = conference.getLocation();
        if (location == null) {
            return null;
        }
        return new Geofence.Builder()
                .setRequestId(String.valueOf(conference.getId()))
                .setLoiteringDelay(LOITERING_DELAY.intValue())
                .setCircularRegion(location.getLatitude(), location.getLongitude(),
                        (float) DISTANCE_TO_CONFERENCE_GEOFENCE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER
                        | Geofence.GEOFENCE_TRANSITION_EXIT
                        | Geofence.GEOFENCE_TRANSITION_DWELL)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();
    }

    private static PendingIntent getGeofencePendingIntent(@NonNull Context context) {
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent for every
        // geofence.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
