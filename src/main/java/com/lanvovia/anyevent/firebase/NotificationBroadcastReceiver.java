/*
 * Handles the inline-reply broadcast from discussion notifications. It reads the typed text, saves
 * it as a new local post in the thread, tells listeners the thread changed and requests a
 * conference sync. It then cancels that thread's discussion notifications. getReplyMessageIntent
 * builds the intent that DiscussionJob wraps in a broadcast PendingIntent on Android 7.0 and
 * later.
 */
package com.lanvovia.anyevent.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.sync.ConferenceDataChangesNotifier;
import com.lanvovia.anyevent.sync.SyncActions;

import java.util.Collections;
import java.util.UUID;

import org.joda.time.DateTime;

import timber.log.Timber;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * The action "key_text_reply" is what onReceive checks. The thread UUID travels as a string
     * and is parsed back there.
     */
    public static Intent getReplyMessageIntent(@NonNull Context context, int notificationId, @NonNull UUID threadUuid) {
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("key_text_reply");
        intent.putExtra("key_notification_id", notificationId);
        intent.putExtra("key_thread_uuid", threadUuid.toString());
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and so is an empty or missing reply, which leaves the
        // notification in place.
        if ("key_text_reply".equals(intent.getAction())) {
            CharSequence messageText = MessagingService.getReplyMessage(intent);
            if (TextUtils.isEmpty(messageText)) {
                return;
            }
            // UUID.fromString throws if the thread extra is missing or malformed.
            UUID uuid = UUID.fromString(intent.getStringExtra("key_thread_uuid"));
            AnyEventApplication application = AnyEventApplication.get(context);
            ApplicationComponent component = application.getComponent();
            DataManager dataManager = component.dataManager();

            DiscussionThread thread = dataManager.getDiscussionThread(uuid).blockingGet();
            if (thread == null) {
                Timber.wtf("No thread %s", uuid);
                return;
            }

            // The post gets a fresh random UUID, and both its created and created-on-device times
            // are set to the current time.
            DiscussionPost post = new DiscussionPost();
            post.setId(UUID.randomUUID());
            post.setThread(thread);
            post.setCreated(DateTime.now());
            post.setMessage(messageText.toString());
            post.setCreatedOnDevice(DateTime.now());

            // The post is saved locally and blocks until done. The sync requested below is what
            // follows up with the server.
            DiscussionPost savedPost = dataManager.createDiscussionPost(post).blockingGet();
            Timber.v("Save discussion post %s ", savedPost);

            DiscussionModule discussionModule = thread.getDiscussionModule();
            Long conferenceId = discussionModule.getModule().getConference().getId();
            ConferenceDataChangesNotifier.notifyDiscussionModuleThreadsChanged(
                    context, conferenceId, discussionModule.getId(), Collections.singletonList(thread.getId()));

            SyncActions.syncNow(conferenceId);

            // Cancels the DISCUSSIONS notifications recorded for this module under the thread UUID
            // string, which includes the one the user replied from, and waits for completion.
            NotificationUtils.cancelModuleNotifications(context, dataManager, ModuleType.DISCUSSIONS, discussionModule.getId(), uuid.toString())
                    .blockingGet();
        }
    }
}
