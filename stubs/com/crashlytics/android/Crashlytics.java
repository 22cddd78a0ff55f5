// Stand-in for Crashlytics (com.crashlytics.android, a crash-report service, not served): the kit
// that Fabric.with starts, and logException, which writes the exception to the device log
// instead of reporting it. Nothing is sent anywhere.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Not reported (stand-in): " + throwable, throwable);
    }
}
