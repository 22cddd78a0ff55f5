// Stand-in for Fabric (io.fabric.sdk.android, a crash-report service's SDK, not served):
// Fabric.with accepts the kits and starts each one once, locally. Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric sInstance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
            Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            for (Kit kit : kits) {
                kit.onStart(appContext);
            }
        }
        return sInstance;
    }
}
