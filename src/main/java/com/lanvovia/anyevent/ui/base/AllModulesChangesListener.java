/*
 * Collapses local sync broadcasts about thread changes, thread deletions and updates-post changes
 * into one delayed callback, optionally only for a single conference. startListening stores the
 * Runnable and registers this receiver with LocalBroadcastManager for the three actions. onReceive
 * sends each action to a handler that checks the broadcast's conference id against the filter.
 * When it matches, the handler cancels any pending run and posts the callback again two seconds
 * out. stopListening cancels the pending run, unregisters the receiver and drops the callback.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AllModulesChangesListener extends BroadcastReceiver {

    // Changes arriving within this window are collapsed into a single callback
    private static final long NOTIFICATION_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(2);

    /**
     * Created with the Looper of the constructing thread, so the callback runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Set by startListening and cleared by stopListening.
     */
    private Runnable mChangesHandler;

    /**
     * Conference filter: null accepts broadcasts for every conference, any other value only for
     * that id.
     */
    private Long mConferenceId;

    public AllModulesChangesListener() {
        this(null);
    }

    public AllModulesChangesListener(@Nullable Long conferenceId) {
        this.mConferenceId = conferenceId;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED":
                    processChangedThreads(intent);
                    break;
                case "com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED":
                    processDeletedThreads(intent);
                    break;
                case "com.lanvovia.anyevent.sync.ACTION_UPDATES_POSTS_CHANGED":
                    processChangedUpdatesPosts(intent);
                    break;
                default:
                    // An action outside the three handled ones raises an exception instead of
                    // being ignored.
                    throw new UnsupportedOperationException("No implementation for and action " + action);
            }

        }
    }

    public void startListening(@NonNull Context context, @NonNull Runnable r) {
        mChangesHandler = r;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED");
        intentFilter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED");
        intentFilter.addAction("com.lanvovia.anyevent.sync.ACTION_UPDATES_POSTS_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
    }

    public void stopListening(@NonNull Context context) {
        mHandler.removeCallbacks(mChangesHandler);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        mChangesHandler = null;
    }

    private void processDeletedThreads(@NonNull Intent intent) {
        // A broadcast without the extra reads as 0, which matches only a filter of 0. The boxed
        // Long makes Objects.equals compare values, so extra 5 against filter 5 passes.
        Long conferenceId = intent.getLongExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", 0);
        if (mConferenceId == null || Objects.equals(conferenceId, mConferenceId)) {
            // Removing before reposting restarts the window: broadcasts at 0 s and 1.5 s give a
            // single run at 3.5 s.
            mHandler.removeCallbacks(mChangesHandler);
            mHandler.postDelayed(mChangesHandler, NOTIFICATION_DELAY_MILLIS);
        }
    }

    private void processChangedThreads(@NonNull Intent intent) {
        // Same filter and debounce as for deletions, so mixed actions also merge into one run.
        Long conferenceId = intent.getLongExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", 0);
        if (mConferenceId == null || Objects.equals(conferenceId, mConferenceId)) {
            mHandler.removeCallbacks(mChangesHandler);
            mHandler.postDelayed(mChangesHandler, NOTIFICATION_DELAY_MILLIS);
        }
    }

    private void processChangedUpdatesPosts(@NonNull Intent intent) {
        Long conferenceId = intent.getLongExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", 0);
        if (mConferenceId == null || Objects.equals(conferenceId, mConferenceId)) {
            // Shares the pending run with the other two actions; any matching broadcast pushes it
            // back.
            mHandler.removeCallbacks(mChangesHandler);
            mHandler.postDelayed(mChangesHandler, NOTIFICATION_DELAY_MILLIS);
        }
    }
}
