// Stand-in for Fabric (io.fabric.sdk.android, a crash-report service's SDK, not served): the
// base type of the kits that Fabric.with takes. Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called once by Fabric.with with the application context. */
    protected void onStart(Context context) {
    }
}
