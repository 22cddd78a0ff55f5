/*
 * Deletes a stored module notification when the broadcast built by getDeleteIntent arrives.
 * getDeleteIntent packs the notification as a parcelable extra and targets this receiver
 * explicitly. onReceive ignores other actions, holds a partial wake lock while the data manager
 * deletes the entry, and blocks until the delete finishes.
 */
package com.lanvovia.anyevent.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.ModuleNotification;

import timber.log.Timber;

public class ModuleNotificationCleaner extends BroadcastReceiver {
    private static final String ACTION_REMOVE_NOTIFICATIONS =
            "com.lanvovia.anyevent.util.ACTION_REMOVE_NOTIFICATIONS";
    private static final String EXTRA_MODULE_NOTIFICATION =
            "com.lanvovia.anyevent.util.MODULE_NOTIFICATION";

    public static @NonNull
    Intent getDeleteIntent(@NonNull Context context, @NonNull ModuleNotification notification) {
        // The explicit class delivers the broadcast only to this receiver, and the action lets
        // onReceive tell it apart.
        Intent intent = new Intent(ACTION_REMOVE_NOTIFICATIONS);
        intent.putExtra(EXTRA_MODULE_NOTIFICATION, notification);
        intent.setClass(context, ModuleNotificationCleaner.class);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REMOVE_NOTIFICATIONS.equals(intent.getAction())) {
            context = context.getApplicationContext();
            PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = manager
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // The partial wake lock keeps the CPU running through the blocking delete. The finally
            // block releases it on every path, including the early return for a missing extra.
            wakeLock.acquire();
            try {

                ModuleNotification removeNotification =
                        intent.getParcelableExtra(EXTRA_MODULE_NOTIFICATION);
                if (removeNotification == null) {
                    Timber.v("%s got not ModuleNotification to proceed", getClass().getSimpleName());
                    return;
                }

                // blockingGet waits for the delete so the work ends before onReceive returns.
                // doOnError logs a failure, which blockingGet then rethrows.
                AnyEventApplication.get(context).getComponent().dataManager()
                        .deleteModuleNotification(removeNotification)
                        .doOnError(Timber::e)
                        .blockingGet();
                Timber.v("Deleted module notification %s", removeNotification);

            } finally {
                wakeLock.release();
            }
        }
    }
}
