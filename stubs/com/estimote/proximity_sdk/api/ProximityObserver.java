// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK, not
// served): observes a list of zones until its Handler is stopped. There is no beacon radio here,
// so the zones are only held; no zone is ever entered or left.
package com.estimote.proximity_sdk.api;

import java.util.List;

public interface ProximityObserver {

    Handler startObserving(List<ProximityZone> zones);

    interface Handler {
        void stop();
    }
}
