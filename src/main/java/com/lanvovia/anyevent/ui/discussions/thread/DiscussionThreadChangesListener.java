/*
 * A local broadcast receiver that watches sync broadcasts about changed or deleted discussion
 * threads and forwards them to a presenter. It forwards only when the broadcast's id list contains
 * the one thread it was built for. startListening stores the presenter and registers for both
 * actions, and stopListening unregisters and drops the presenter. The presenter is therefore
 * reachable only between a startListening call and the matching stopListening call.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.UUID;

class DiscussionThreadChangesListener extends BroadcastReceiver {
    /**
     * Fixed at construction, so each listener follows exactly one thread.
     */
    private final UUID mThreadUuid;
    /**
     * Set by startListening and cleared by stopListening.
     */
    private DiscussionThreadPresenter mPresenter;

    DiscussionThreadChangesListener(@NonNull UUID threadUuid) {
        mThreadUuid = threadUuid;
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        // The two cases match the two actions registered in startListening.
        switch (action) {
            case "com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED":
                processThreadsChanged(intent);
                break;
            case "com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED":
                processThreadDeleted(intent);
                break;
            default:
                throw new UnsupportedOperationException("No implementation for and action "
                        + action);
        }
    }

    void startListening(@NonNull Context context,
                        @NonNull DiscussionThreadPresenter presenter) {
        mPresenter = presenter;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED");
        filter.addAction("com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED");
        // LocalBroadcastManager delivers only broadcasts sent within this process, on the main
        // thread.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    void stopListening(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        // Cleared after unregistering so the listener no longer holds the presenter.
        mPresenter = null;
    }

    private void processThreadDeleted(@NonNull Intent intent) {
        // Example: with the list [A, B] and mThreadUuid equal to B, the presenter is told the
        // thread was deleted; with [A] alone the broadcast is ignored.
        ArrayList<UUID> threadIds = (ArrayList<UUID>) intent
                .getSerializableExtra("com.lanvovia.anyevent.sync.EXTRA_THREAD_ID_LIST");
        if (threadIds.contains(mThreadUuid)) {
            mPresenter.onThreadDeleted();
        }
    }

    private void processThreadsChanged(@NonNull Intent intent) {
        ArrayList<UUID> threadIds = (ArrayList<UUID>) intent
                .getSerializableExtra("com.lanvovia.anyevent.sync.EXTRA_THREAD_ID_LIST");
        if (threadIds.contains(mThreadUuid)) {
            // The presenter is asked to reload the same thread whose id matched.
            mPresenter.updateData(mThreadUuid);
        }
    }
}
