/*
 * Broadcasts sync results within the app process through LocalBroadcastManager so that registered
 * receivers can reload. Every intent carries the conference id and the module id. The two
 * discussion variants also carry the affected thread ids, under one action for changed threads and
 * another for deleted ones. Receivers must register for these exact action strings and read the
 * same extra keys.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import timber.log.Timber;

public final class ConferenceDataChangesNotifier {

    public static void notifyUpdatesModulePostsChanged(@NonNull final Context context, final long conferenceId, @NonNull final Long moduleId) {
        final Intent intent = new Intent("com.lanvovia.anyevent.sync.ACTION_UPDATES_POSTS_CHANGED");
        intent.putExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", conferenceId);
        intent.putExtra("com.lanvovia.anyevent.sync.EXTRA_MODULE_ID", moduleId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void notifyDiscussionModuleThreadsChanged(@NonNull final Context context, final long conferenceId, @NonNull final Long moduleId, @NonNull final Collection<UUID> threads) {
        Timber.v("notifyDiscussionThreadsChanged: moduleId %s, threads count=%s", moduleId, threads.size());

        final Intent notification = new Intent("com.lanvovia.anyevent.sync.ACTION_THREADS_CHANGED");
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", conferenceId);
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_MODULE_ID", moduleId);
        // Copying into an ArrayList gives putExtra a Serializable list of UUIDs, which a plain
        // Collection is not guaranteed to be; an empty collection still sends an empty list.
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_THREAD_ID_LIST", new ArrayList<>(threads));

        LocalBroadcastManager.getInstance(context).sendBroadcast(notification);
    }

    public static void notifyDiscussionThreadsDeleted(@NonNull final Context context, @NonNull final Long conferenceId, @NonNull final Long moduleId, @NonNull final Collection<UUID> threads) {
        Timber.v("notifyDiscussionThreadsDeleted: moduleId %s, threads count=%s", moduleId, threads.size());

        final Intent notification = new Intent("com.lanvovia.anyevent.sync.ACTION_THREADS_DELETED");
        // conferenceId is a boxed Long here, unlike the long in the two methods above, so this
        // call uses putExtra's Serializable overload; the extra still holds a Long value.
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_CONFERENCE_ID", conferenceId);
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_MODULE_ID", moduleId);
        notification.putExtra("com.lanvovia.anyevent.sync.EXTRA_THREAD_ID_LIST", new ArrayList<>(threads));

        LocalBroadcastManager.getInstance(context).sendBroadcast(notification);
    }

}
