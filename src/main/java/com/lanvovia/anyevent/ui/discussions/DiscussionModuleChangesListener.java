/*
 * Watches local broadcasts about discussion threads being changed or deleted. When a broadcast
 * concerns the watched module, it runs a caller-supplied Runnable on this object's Handler after a
 * 5 second quiet period. startListening must come first: it stores the Runnable and registers for
 * both actions with LocalBroadcastManager. stopListening cancels any pending run, unregisters the
 * receiver and drops the Runnable. Both actions share the same delayed run, so a burst of
 * broadcasts produces a single run.
 */
package com.lanvovia.anyevent.ui.discussions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Objects;

public class DiscussionModuleChangesListener extends BroadcastReceiver {

    /**
     * Only broadcasts whose module extra equals this id, compared by value, trigger the callback.
     */
    private Long mModuleId;
    /**
     * Bound to the Looper of the thread that builds the listener, which is the thread where the
     * Runnable will run.
     */
    private Handler mHandler = new Handler();
    private Runnable mChangesHandler;

    public DiscussionModuleChangesListener(@NonNull Long moduleId) {
        mModuleId = moduleId;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED":
                processChangedThreads(intent);
                break;

            case "com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED":
                processDeletedThreads(intent);
                break;

            default:
                // Only the two actions registered in startListening are expected, so any other
                // action fails with an exception.
                throw new UnsupportedOperationException("No implementation for and action " + action);
        }
    }

    public void startListening(@NonNull Context context, @NonNull Runnable changesHandler) {
        mChangesHandler = changesHandler;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED");
        intentFilter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void stopListening(@NonNull Context context) {
        mHandler.removeCallbacks(mChangesHandler);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        mChangesHandler = null;
    }

    private void processDeletedThreads(@NonNull Intent intent) {
        // An intent without the module extra reads as 0, so it matches only when the watched
        // module id is 0.
        long moduleId = intent.getLongExtra("com.lanvovia.anyevent.sync.EXTRA_MODULE_ID", 0);
        if (Objects.equals(moduleId, mModuleId)) {
            // Cancelling before posting again restarts the 5 second wait: matching broadcasts at 0
            // s and 3 s produce a single run at 8 s.
            mHandler.removeCallbacks(mChangesHandler);
            mHandler.postDelayed(mChangesHandler, 5 * 1000);
        }
    }

    private void processChangedThreads(@NonNull Intent intent) {
        long moduleId = intent.getLongExtra("com.lanvovia.anyevent.sync.EXTRA_MODULE_ID", 0);
        if (Objects.equals(moduleId, mModuleId)) {
            mHandler.removeCallbacks(mChangesHandler);
            mHandler.postDelayed(mChangesHandler, 5 * 1000);
        }
    }
}
