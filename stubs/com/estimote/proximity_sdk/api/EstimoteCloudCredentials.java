// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK and
// its cloud, not served): the app id and token that a ProximityObserverBuilder is given. They are
// kept, never sent.
package com.estimote.proximity_sdk.api;

public class EstimoteCloudCredentials {

    private final String mAppId;
    private final String mAppToken;

    public EstimoteCloudCredentials(String appId, String appToken) {
        mAppId = appId;
        mAppToken = appToken;
    }

}
