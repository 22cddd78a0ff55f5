/*
 * Opens the screen for a tapped module notification. getIntent packs the notification into an
 * explicit broadcast to this receiver; onReceive holds a partial wake lock, reads the notification
 * back and picks a handler by module type. Schedule, discussion and update notifications each open
 * their own activity, and a type with no case does nothing. Each handler first switches the data
 * manager's current conference to the notification's conference and then resolves the entity id, a
 * UUID for discussions and reminders and a number for update posts. When the target is missing,
 * the handler logs a message and returns.
 */
package com.lanvovia.anyevent.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.ui.discussions.thread.DiscussionThreadActivity;
import com.lanvovia.anyevent.ui.schedule.details.EventDetailsActivity;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostDetailActivity;
import com.lanvovia.anyevent.ui.updates.list.UpdatePostListActivity;

import java.util.List;
import java.util.UUID;

import timber.log.Timber;

public class ModuleNotificationHandler extends BroadcastReceiver {
    private static final String ACTION_HANDLE_NOTIFICATIONS =
                    "com.lanvovia.anyevent.util.ACTION_HANDLE_NOTIFICATIONS";
    private static final String EXTRA_MODULE_NOTIFICATION =
                    "com.lanvovia.anyevent.util.MODULE_NOTIFICATION";

    public static @NonNull
    Intent getIntent(@NonNull Context context, @NonNull ModuleNotification notification) {
        Intent intent = new Intent(ACTION_HANDLE_NOTIFICATIONS);
        intent.putExtra(EXTRA_MODULE_NOTIFICATION, notification);
        intent.setClass(context, ModuleNotificationHandler.class);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_HANDLE_NOTIFICATIONS.equals(intent.getAction())) {
            context = context.getApplicationContext();
            PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = manager
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
            // The lock is released in finally, so early returns and exceptions from the lookups
            // still let the device sleep.
            wakeLock.acquire();
            try {

                ModuleNotification notification =
                        intent.getParcelableExtra(EXTRA_MODULE_NOTIFICATION);
                if (notification == null) {
                    Timber.v("%s got not ModuleNotification to proceed", getClass().getSimpleName());
                    return;
                }

                switch (notification.getModuleType()) {
                    case SCHEDULE:
                        processEventReminderNotification(context, notification);
                        break;
                    case DISCUSSIONS:
                        processDiscussionNotification(context, notification);
                        break;
                    case UPDATES:
                        processUpdatePostNotification(context, notification);
                        break;
                }
            } finally {
                wakeLock.release();
            }
        }
    }

    private void processDiscussionNotification(@NonNull final Context context,
                                               @NonNull final ModuleNotification notification) {
        ApplicationComponent component = AnyEventApplication.get(context).getComponent();

        DataManager dataManager = component.dataManager();
        dataManager.changeCurrentConference(notification.getConferenceId());
        // The entity id may name either a thread or a post. The thread lookup is tried first, and
        // a miss falls back to finding a post with that key and opening its thread. A malformed id
        // makes UUID.fromString throw IllegalArgumentException.
        UUID discussionId = UUID.fromString(notification.getEntityId());
        DiscussionThread discussionThread =
                dataManager.getDiscussionThread(discussionId).blockingGet();
        if (discussionThread == null) {
            DiscussionPost post = component.dataStore()
                    .findByKey(DiscussionPost.class, discussionId);
            if (post == null) {
                Timber.v("%s found no discussion thread or post to open", getClass().getSimpleName());
                return;
            }
            discussionThread = post.getThread();
        }

        Intent intent = DiscussionThreadActivity.getStartIntent(context, discussionThread);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void processEventReminderNotification(@NonNull final Context context,
                                                  @NonNull final ModuleNotification notification) {
        ApplicationComponent component = AnyEventApplication.get(context).getComponent();

        DataManager dataManager = component.dataManager();
        dataManager.changeCurrentConference(notification.getConferenceId());
        UUID reminderId = UUID.fromString(notification.getEntityId());
        // The reminder is read from the data store by its UUID key, and the screen opened shows
        // the details of the reminder's event, not the reminder itself.
        EventReminder eventReminder = component.dataStore().findByKey(EventReminder.class, reminderId);
        if (eventReminder == null) {
            Timber.v("%s found no event reminder to open", getClass().getSimpleName());
            return;
        }

        Intent intent = EventDetailsActivity.getStartIntent(context, eventReminder.getEvent().getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void processUpdatePostNotification(@NonNull final Context context,
                                               @NonNull final ModuleNotification notification) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();

        Long moduleId = notification.getModuleId();
        dataManager.changeCurrentConference(notification.getConferenceId());

        List<UpdatePost> updatePosts = dataManager.getUpdatePosts(moduleId).blockingGet();
        // All post ids of the module are collected in the order getUpdatePosts returns them and
        // passed to the detail screen along with the chosen post's id.
        long[] ids = new long[updatePosts.size()];
        for (int i = 0; i < updatePosts.size(); i++)
            ids[i] = updatePosts.get(i).getId();
        // Here the entity id is a decimal post id, and a non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        long postId = Long.parseLong(notification.getEntityId());
        UpdatePost updatePost = dataManager.getUpdatePost(postId).blockingGet();
        if (updatePost == null) {
            Timber.v("%s found no update post to open", getClass().getSimpleName());
            return;
        }
        Intent postIntent = UpdatePostDetailActivity.getStartIntent(context,
                updatePost.getId(), ids, moduleId);
        postIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The list screen needs the Module wrapped by the update module, which is fetched only
        // after the post is known to exist.
        UpdatesModule updatesModule = dataManager.getUpdateModule(moduleId).blockingGet();
        Module module = updatesModule.getModule();
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // The back stack is built as dashboard, then the module's post list, then the post.
        // Pressing back from the post therefore returns through the list to the dashboard.
        taskStackBuilder.addNextIntent(DashboardActivity.getStartIntent(context, true));
        taskStackBuilder.addNextIntent(UpdatePostListActivity.getStartIntent(context, module));
        taskStackBuilder.addNextIntent(postIntent);
        taskStackBuilder.startActivities();
    }
}
