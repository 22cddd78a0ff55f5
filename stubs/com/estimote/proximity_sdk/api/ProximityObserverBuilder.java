// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK and
// its cloud, not served): takes the settings the app gives and builds a ProximityObserver that
// holds the observed zones. Nothing is scanned or sent to the cloud.
package com.estimote.proximity_sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProximityObserverBuilder {

    private final Context mContext;
    private final EstimoteCloudCredentials mCredentials;
    private Function1<? super Throwable, Unit> mOnError = error -> Unit.INSTANCE;

    public ProximityObserverBuilder(Context context, EstimoteCloudCredentials credentials) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCredentials = credentials;
    }

    public ProximityObserverBuilder onError(Function1<? super Throwable, Unit> onError) {
        mOnError = onError;
        return this;
    }

    public ProximityObserverBuilder withBalancedPowerMode() {
        return this;
    }

    public ProximityObserverBuilder withEstimoteSecureMonitoringDisabled() {
        return this;
    }

    public ProximityObserverBuilder withTelemetryReportingDisabled() {
        return this;
    }

    public ProximityObserver build() {
        return new ZoneHolder();
    }

    /** Holds the zones of each running observation; a stopped Handler drops its zones. */
    private static final class ZoneHolder implements ProximityObserver {

        private final List<List<ProximityZone>> mObserved = new ArrayList<>();

        @Override
        public synchronized Handler startObserving(List<ProximityZone> zones) {
            final List<ProximityZone> observed = Collections.unmodifiableList(new ArrayList<>(zones));
            mObserved.add(observed);
            return () -> {
                synchronized (ZoneHolder.this) {
                    mObserved.remove(observed);
                }
            };
        }
    }
}
