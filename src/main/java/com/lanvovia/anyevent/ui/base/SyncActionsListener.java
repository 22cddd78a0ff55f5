/*
 * Callbacks a sync broadcast receiver uses to report the start, end or failure of a conference
 * sync.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.Nullable;

interface SyncActionsListener {
    void onSyncStarted(long conferenceId);

    void onSyncEnded(long conferenceId);

    void onSyncError(@Nullable Exception ex);
}
