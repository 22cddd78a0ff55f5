// Stand-in for the Estimote proximity SDK (com.estimote.proximity_sdk, a beacon device's SDK, not
// served): what a zone's enter and exit actions are handed: the zone's tag and the attachments of
// the beacon that was seen.
package com.estimote.proximity_sdk.api;

import java.util.Collections;
import java.util.Map;

public class ProximityZoneContext {

    private final String mTag;
    private final Map<String, String> mAttachments;

    public ProximityZoneContext(String tag, Map<String, String> attachments) {
        mTag = tag;
        mAttachments = Collections.unmodifiableMap(attachments);
    }

    public String getTag() {
        return mTag;
    }

    public Map<String, String> getAttachments() {
        return mAttachments;
    }
}
