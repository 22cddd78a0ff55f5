/*
 * Receives Firebase Cloud Messaging callbacks. On a new token it stores the token and registers
 * the device again. On a message it dispatches by the data "type" field: discussion posts schedule
 * DiscussionJob, update posts schedule UpdatesJob, and clone messages show a notification that
 * opens a dialog. A notification payload, if present, is shown separately and opens the dashboard,
 * so one message can produce both results. getReplyMessage is the shared reader for inline reply
 * text, which NotificationBroadcastReceiver uses.
 */
package com.lanvovia.anyevent.firebase;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.notificationdialog.presentation.NotificationDialogActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.util.Notifications;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import timber.log.Timber;

public class MessagingService extends FirebaseMessagingService {

    /**
     * The token is stored before subscribeDevice runs, and blockingGet keeps the callback waiting
     * until the registration finishes or throws.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
        dataManager.getSettingsDataManager().setFirebaseTokenId(token);
        dataManager.subscribeDevice().blockingGet();
    }

    @Nullable
    public static CharSequence getReplyMessage(@NonNull Intent intent) {
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence("key_text_reply");
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Timber.v("onMessageReceived %s", remoteMessage);
        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        // The discussion and clone types must match exactly, while the update type ignores case.
        // An unknown type does nothing here.
        if (data.size() > 0) {
            String type = data.get("type");
            if ("discussions.newPost".equals(type)) {
                processDiscussionNotification(remoteMessage);
            } else if ("updates.newUpdatePost".equalsIgnoreCase(type)) {
                processUpdatesModuleNotification(remoteMessage);
            } else if ("clones.CloneNotification".equals(type)) {
                processCloneNotification(remoteMessage);
            }
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            showNotification(notification);
        }
    }

    private void processCloneNotification(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (data.isEmpty()) {
            return;
        }
        String title = data.get("title");
        String message = data.get("message");

        // The title and message are taken as sent and may be null if the keys are absent.
        Intent intent = NotificationDialogActivity.getStartIntent(this, title, message);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; FLAG_UPDATE_CURRENT gives an
        // untapped one this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = Notifications.getDefaultNotification(this)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);
        // The fixed id 65535 is shared with showNotification, so each new clone or plain
        // notification replaces the previous one from either path.
        Notifications.notify(this, 65535, builder);
    }

    private void showNotification(@NonNull RemoteMessage.Notification notification) {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT make the dashboard intent usable for only one tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = Notifications.getDefaultNotification(this)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setContentIntent(pendingIntent);
        Notifications.notify(this, 65535, builder);
    }

    private void processDiscussionNotification(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (data.isEmpty()) {
            return;
        }
        // The ids arrive as strings and are parsed here. A missing or non-numeric id makes
        // Long.parseLong throw out of onMessageReceived before any job is scheduled.
        DiscussionJob.syncNow(Long.parseLong(data.get("conference_id")), Long.parseLong(data.get("module_id")), data.get("thread_id"), data.get("post_id"));
    }

    private void processUpdatesModuleNotification(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (data.isEmpty()) {
            return;
        }
        UpdatesJob.syncNow(Long.parseLong(data.get("conference_id")), Long.parseLong(data.get("module_id")), data.get("post_id"));
    }
}
