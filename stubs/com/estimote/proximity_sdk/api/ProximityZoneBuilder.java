// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK, not
// served): builds a ProximityZone from a tag, a range in metres and the enter and exit actions.
package com.estimote.proximity_sdk.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityZoneBuilder {

    private String mTag;
    private double mRange;
    private Function1<? super ProximityZoneContext, Unit> mOnEnter = context -> Unit.INSTANCE;
    private Function1<? super ProximityZoneContext, Unit> mOnExit = context -> Unit.INSTANCE;

    public ProximityZoneBuilder forTag(String tag) {
        mTag = tag;
        return this;
    }

    public ProximityZoneBuilder inCustomRange(double range) {
        mRange = range;
        return this;
    }

    public ProximityZoneBuilder onEnter(Function1<? super ProximityZoneContext, Unit> onEnter) {
        mOnEnter = onEnter;
        return this;
    }

    public ProximityZoneBuilder onExit(Function1<? super ProximityZoneContext, Unit> onExit) {
        mOnExit = onExit;
        return this;
    }

    public ProximityZone build() {
        if (mTag == null) {
            throw new IllegalStateException("A proximity zone needs a tag");
        }
        return new ProximityZone(mTag, mRange, mOnEnter, mOnExit);
    }
}
