/*
 * Builds and posts the app's notifications and registers the channels they use.
 * getDefaultNotification targets the primary channel id. On API 26+ a notification is shown only
 * if its channel exists, so createChannels must run before anything is posted. Per-notification
 * sound follows the user's setting, while channel sound is fixed when the channel is created; both
 * use the same raw resource URI.
 */
package com.lanvovia.anyevent.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.tipmedcom.cony.mobile.R;

public final class Notifications {

    public static NotificationCompat.Builder getDefaultNotification(@NonNull Context context) {
        // The channel id must match the default channel registered in createChannels. Auto-cancel
        // removes the notification when the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.lanvovia.anyevent.util.PRIMARY_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        return setSound(context, builder);
    }

    public static void notify(@NonNull Context context,
                              int notificationId,
                              @NonNull NotificationCompat.Builder notification) {
        // With a null tag the id alone identifies the notification, so posting again with the same
        // id replaces it.
        notify(context, null, notificationId, notification);
    }

    public static void notify(@NonNull Context context,
                              @Nullable String notificationTag,
                              int notificationId,
                              @NonNull NotificationCompat.Builder notification) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The builder becomes a Notification only here, so every setter must be applied before
        // this call.
        notificationManager.notify(notificationTag, notificationId, notification.build());
    }

    public static void createChannels(@NonNull Context context) {
        // Create channels (API 26+ only)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The user-visible name of the channel.
        CharSequence name;
        int importance;
        NotificationChannel notificationChannel;

        // 1. Default channel
        name = context.getString(R.string.notification_channel_default);
        importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Creating a channel again with an existing id does not change its importance or sound, so
        // edits here take effect only on fresh installs or under a new id.
        notificationChannel = new NotificationChannel("com.lanvovia.anyevent.util.PRIMARY_CHANNEL", name, importance);
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its content.
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationChannel.setSound(Notifications.getDefaultNotificationSound(context), null);
        notificationManager.createNotificationChannel(notificationChannel);

        // 2. AWS upload notifications
        name = context.getString(R.string.notification_channel_aws_upload);
        importance = NotificationManager.IMPORTANCE_DEFAULT;
        notificationChannel = new NotificationChannel("com.lanvovia.anyevent.AWS_UPLOAD_CHANNEL", name, importance);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        // Upload notifications are silent: no lights, no vibration and no sound.
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);

        // 3. Beacons channel
        name = context.getString(R.string.notification_channel_scan_beacons);
        // IMPORTANCE_MIN keeps the foreground beacon-scan notification as unobtrusive as the
        // system allows.
        importance = NotificationManager.IMPORTANCE_MIN;
        notificationChannel = new NotificationChannel("FOREGROUND_BEACON_SCAN_CHANNEL", name, importance);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);

        // 4. Check in notifications channel
        name = context.getString(R.string.notification_channel_check_in);
        // IMPORTANCE_HIGH lets check-in notifications play sound and may show them as heads-up
        // notifications.
        importance = NotificationManager.IMPORTANCE_HIGH;
        notificationChannel = new NotificationChannel("CHECK_IN_CHANNEL", name, importance);
        notificationChannel.setSound(Notifications.getDefaultNotificationSound(context), null);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static NotificationCompat.Builder setSound(@NonNull Context context,
                                                      @NonNull NotificationCompat.Builder builder) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        // The setting is read on every call, so changing it affects only later notifications. On
        // API 26+ the channel's own sound takes precedence over this builder setting.
        if (dataManager.getSettingsDataManager().isSoundNotificationsEnabled()) {
            return builder.setSound(getDefaultNotificationSound(context));
        }
        return builder.setSound(null);
    }

    private static Uri getDefaultNotificationSound(@NonNull Context context) {
        // Builds an android.resource URI from the package, type and entry names of R.raw.definite,
        // so it points at that raw resource in whichever package holds it.
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getResources().getResourcePackageName(R.raw.definite))
                .appendPath(context.getResources().getResourceTypeName(R.raw.definite))
                .appendPath(context.getResources().getResourceEntryName(R.raw.definite))
                .build();
    }
}
