/*
 * Turns sync broadcasts into SyncActionsListener calls. It holds the listener only weakly, so a
 * registered receiver does not keep the listener alive, and once the listener is collected,
 * broadcasts are ignored. Each intent's action selects the started, error or ended callback, and
 * the conference id comes from an extra.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

class SyncActionsReceiver extends BroadcastReceiver {
    WeakReference<SyncActionsListener> mListenerRef;

    SyncActionsReceiver(@NonNull SyncActionsListener listener) {
        mListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // A listener that has been garbage-collected makes the broadcast a no-op.
        SyncActionsListener listener = mListenerRef.get();
        if (listener == null) return;
        // When the extra is absent, the id passed on is -1.
        long activeConferenceId = intent.getLongExtra("com.lanvovia.anyevent.CONFERENCE_ID", -1);
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.lanvovia.anyevent.extras.ACTION_SYNC_STARTED":
                listener.onSyncStarted(activeConferenceId);
                break;
            case "com.lanvovia.anyevent.extras.ACTION_SYNC_ERROR":
                // The error extra may be absent, in which case onSyncError receives null, as its
                // parameter allows.
                Exception ex = (Exception)intent.getSerializableExtra("com.lanvovia.anyevent.extras.EXTRA_SYNC_ERROR");
                listener.onSyncError(ex);
                break;
            case "com.lanvovia.anyevent.extras.ACTION_SYNC_ENDED":
                listener.onSyncEnded(activeConferenceId);
                // Actions other than these three are ignored.
                break;
        }
    }
}
