/*
 * Tracks how far a resource file has got in loading and gives most of its states a localized label
 * from the app's string resources.
 */
package com.lanvovia.anyevent.data.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tipmedcom.cony.mobile.R;

public enum EResourceFileStatus {
    NOT_LOADED,
    LOADING,
    LOADED,
    EXPIRED,
    NEED_UPDATE;

    @NonNull
    public String getDescription(@NonNull Context context) {
        switch (this) {
            case NOT_LOADED:
                return context.getString(R.string.resource_status_not_loaded);
            case LOADING:
                return context.getString(R.string.resource_status_loading);
            case LOADED:
                return context.getString(R.string.resource_status_loaded);
            case NEED_UPDATE:
                return context.getString(R.string.resource_status_need_update);
            default:
                // EXPIRED has no case and lands here, as would any constant added without one,
                // yielding an empty string.
                return "";
        }
    }
}
