/*
 * Starts conference sync jobs, either for all conferences, for one conference, or periodically
 * with an interval in seconds, but only while a static flag allows it. It also registers and
 * unregisters a broadcast receiver for the sync started, error and ended actions.
 */
package com.lanvovia.anyevent.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

public final class SyncActions {
    /**
     * Starts true. While it is false, all three sync entry points return without scheduling
     * anything.
     */
    private static boolean sSyncAllowed = true;

    public static void syncNow() {
        if (sSyncAllowed) {
            ConferenceSyncJob.syncAllNow();
        }
    }

    public static void syncNow(long conferenceId) {
        if (sSyncAllowed) {
            ConferenceSyncJob.syncNow(conferenceId);
        }
    }

    public static void scheduleSync(long intervalSec) {
        if (sSyncAllowed) {
            ConferenceSyncJob.runPeriodic(intervalSec);
        }
    }

    public static void subscribe(@NonNull final Context context, @NonNull final BroadcastReceiver receiver) {
        final IntentFilter syncFilter = new IntentFilter();
        syncFilter.addAction("com.lanvovia.anyevent.extras.ACTION_SYNC_STARTED");
        syncFilter.addAction("com.lanvovia.anyevent.extras.ACTION_SYNC_ERROR");
        syncFilter.addAction("com.lanvovia.anyevent.extras.ACTION_SYNC_ENDED");

        context.registerReceiver(receiver, syncFilter);
    }

    /**
     * The receiver must have been registered through subscribe on the same context; Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public static void unsubscribe(@NonNull final Context context, @NonNull final BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
