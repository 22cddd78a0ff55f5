// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK, not
// served): a zone around the beacons with one tag, with its range and its enter and exit actions
// (Kotlin function types, as the SDK's Java callers see them).
package com.estimote.proximity_sdk.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityZone {

    private final String mTag;
    private final double mRange;
    private final Function1<? super ProximityZoneContext, Unit> mOnEnter;
    private final Function1<? super ProximityZoneContext, Unit> mOnExit;

    ProximityZone(String tag, double range,
                  Function1<? super ProximityZoneContext, Unit> onEnter,
                  Function1<? super ProximityZoneContext, Unit> onExit) {
        mTag = tag;
        mRange = range;
        mOnEnter = onEnter;
        mOnExit = onExit;
    }

    public String getTag() {
        return mTag;
    }

}
