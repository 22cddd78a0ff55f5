/*
 * Fetches one discussion post from the server in a background job, stores it locally and, when
 * allowed, shows a system notification for it. syncNow queues the job with the conference, module,
 * thread and post ids in its extras, and onRunJob reads them back, calls the API and upserts the
 * mapped post. Only after that does it decide whether to notify. A text post gets a messaging
 * notification with a reply action and a picture-only post gets a big-picture notification, each
 * followed by a per-thread summary on Android 6.0 and later. Every shown notification first gets a
 * ModuleNotification record whose id from DataManager is also the request code of its content,
 * delete and reply pending intents.
 */
package com.lanvovia.anyevent.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.mapper.DiscussionsMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.sync.ConferenceDataChangesNotifier;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ModuleNotificationCleaner;
import com.lanvovia.anyevent.util.ModuleNotificationHandler;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.Notifications;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.tipmedcom.cony.mobile.R;
import com.syrerel.api.DiscussionModulesApi;
import com.syrerel.api.models.Post;

import io.requery.sql.EntityDataStore;
import retrofit2.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DiscussionJob extends Job {

    /**
     * Serves both to cancel pending requests and to build new ones, so at most one request of this
     * job waits in the queue.
     */
    public static final String TAG = DiscussionJob.class.getName();

    /**
     * Returns the job id from schedule(). The extra keys written here must match the ones onRunJob
     * reads, or the job runs with defaults of 0 and an empty string.
     */
    static int syncNow(long conferenceId, long moduleId, @NonNull String threadId, @NonNull String postId) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", conferenceId);
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", moduleId);
        extras.putString("threadId", threadId);
        extras.putString("postId", postId);

        // Each new push cancels the job still waiting, so during a burst only the last post is
        // fetched by this job. The earlier posts reach the device only through later syncs.
        JobManager.instance().cancelAllForTag(TAG);
        // The job may start between 1 and 10 seconds from now. Because the requirements are
        // enforced, it waits for a connected network even if that window has passed.
        return new JobRequest.Builder(TAG)
                .setExtras(extras)
                .setExecutionWindow(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(10))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        // Missing extras fall back to 0 and to the empty string, and these values are passed to
        // the API unchanged.
        long conferenceId = params.getExtras().getLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", 0L);
        long moduleId = params.getExtras().getLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", 0L);
        String threadId = params.getExtras().getString("threadId", "");
        String postId = params.getExtras().getString("postId", "");

        Context context = getContext();
        ApplicationComponent component = AnyEventApplication.get(context).getComponent();

        DiscussionModulesApi api = component.apiClient().createService(DiscussionModulesApi.class);
        DataManager dataManager = component.dataManager();

        Post updatedPost;
        try {
            // execute() is synchronous and runs on the job's worker thread. Only an IOException is
            // handled below, where NetworkUtil decides whether it carried an HTTP 401 or 403.
            Response<Post> response = api.getPost(conferenceId, moduleId, threadId, postId).execute();
            updatedPost = response.body();
            Timber.v("DiscussionJob:getUpdatePost %s", updatedPost);
        } catch (IOException e) {
            Timber.v(e, "DiscussionJob:getUpdatePost");
            boolean notAuthorized = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, e);
            boolean forbiddenExceptionError = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e);
            // A 401 wipes the local data through dataManager.clear() and ends the job as SUCCESS.
            if (notAuthorized) {
                dataManager.clear().blockingGet();
                return Result.SUCCESS;
            }
            // A 403 counts only when the API error code is "not_attendee", which schedules leaving
            // the conference. Any other failure, including other 403s, ends as FAILURE.
            if (forbiddenExceptionError) {
                boolean notAttendeeError = NetworkUtil.isApiErrorWithCode(e, "not_attendee");
                if (notAttendeeError) {
                    dataManager.deferredLeaveConference(true, conferenceId);
                    return Result.SUCCESS;
                }
            }

            return Result.FAILURE;
        }

        EntityDataStore<Object> dataStore = component.dataStore();
        // The post's thread string is parsed as a UUID to find the local thread. A post whose
        // thread is not stored locally is dropped, and a malformed value makes UUID.fromString
        // throw.
        DiscussionThread thread = dataStore.findByKey(DiscussionThread.class, UUID.fromString(updatedPost.getThread()));
        if (thread == null) {
            Timber.w("No thread for discussion post %s", updatedPost);
            return Result.FAILURE;
        }

        DiscussionPost post = DiscussionsMapper.mapPost(thread, updatedPost, false);

        // upsert inserts the post or overwrites the row with the same key, so the same post
        // arriving twice leaves a single row.
        DiscussionPost savedPost = dataStore.upsert(post);

        // Only posts by someone other than the current attendee flag the child module, its parent
        // if any, and the thread as updated. The user's own posts, echoed back by the server, mark
        // nothing.
        if (dataManager.getCurrentAttendeeId() != updatedPost.getAuthor().getId()) {
            com.lanvovia.anyevent.data.model.Module childModule = thread.getDiscussionModule().getModule();
            childModule.setUpdated(true);
            dataStore.update(childModule);
            com.lanvovia.anyevent.data.model.Module parentModule = childModule.getParent();
            if (parentModule != null) {
                parentModule.setUpdated(true);
                dataStore.update(parentModule);
            }
            thread.setHasNotification(true);
            dataStore.update(thread);
        }

        // Listeners are told that this one thread changed, whoever wrote the post and whether or
        // not a notification follows.
        ConferenceDataChangesNotifier.notifyDiscussionModuleThreadsChanged(context, conferenceId,
                thread.getDiscussionModule().getId(), Collections.singletonList(thread.getId()));

        Timber.v("Upset discussion post %s", savedPost);

        // When notifications are blocked, the post is already saved, so the job still ends as
        // SUCCESS.
        if (!canShowDiscussionNotification(conferenceId, thread)) {
            Timber.v("Notification for discussion is disabled");
            return Result.SUCCESS;
        }

        // The current user's attendee supplies the MessagingStyle display name. Both lookups block
        // the job thread.
        AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conferenceId).blockingGet();
        Attendee user = dataManager.getAttendee(attendeeProfile.getId()).blockingGet();
        String avatarUrl = updatedPost.getAuthor().getAvatar();
        // A non-empty message text selects the text notification with a reply action. Otherwise
        // the post is treated as an image, and if the image fails to load, no record and no
        // notification are created.
        if (!TextUtils.isEmpty(updatedPost.getMessage())) {
            // The record is saved before building the notification because its id is needed for
            // the pending intents and for notify().
            ModuleNotification notification = createModuleNotification(conferenceId, moduleId, threadId, updatedPost.getId(), dataManager);
            NotificationCompat.Action action = createRemoteInputAction(context, post, notification);

            String senderName = createMessagingDisplayName(context, user);
            showDiscussionTextNotification(post, action, loadAvatar(avatarUrl), notification, senderName);
            // This runs after the post's own notification is posted, so that notification is
            // already among the active ones the summary counts.
            sendStackNotificationIfNeeded(conferenceId, threadId, post, dataManager, moduleId);
        } else {
            Bitmap picture = loadPostBitmap(post);
            if (picture != null) {
                ModuleNotification notification = createModuleNotification(conferenceId, moduleId, threadId, updatedPost.getId(), dataManager);
                showDiscussionPictureNotification(post, loadAvatar(avatarUrl), picture, notification);
                sendStackNotificationIfNeeded(conferenceId, threadId, post, dataManager, moduleId);
            }
        }

        return Result.SUCCESS;
    }

    @NonNull
    private NotificationCompat.Action createRemoteInputAction(@NonNull Context context, @NonNull DiscussionPost post, @NonNull ModuleNotification notification) {
        Bundle extras = new Bundle();
        extras.putInt("key_notification_id", notification.getNotificationId());
        RemoteInput remoteInput = new RemoteInput.Builder("key_text_reply")
                .setLabel(context.getString(R.string.quick_reply))
                .build();
        return new NotificationCompat.Action.Builder(R.drawable.ic_reply_black_24dp,
                context.getString(R.string.notification_reply),
                createReplyPendingIntent(post, notification))
                .addRemoteInput(remoteInput)
                .setAllowGeneratedReplies(true)
                .addExtras(extras)
                .build();
    }

    @NonNull
    private ModuleNotification createModuleNotification(long conferenceId, long moduleId, @Nullable String threadId, @NonNull String postId, DataManager dataManager) {
        Integer notificationId = dataManager.getNextModuleNotificationId().blockingGet();
        ModuleNotification notification = new ModuleNotification();
        notification.setConferenceId(conferenceId);
        notification.setModuleId(moduleId);
        notification.setModuleType(ModuleType.DISCUSSIONS);
        notification.setNotificationId(notificationId);
        notification.setNotificationGroupKey(threadId);
        notification.setEntityId(postId);
        dataManager.saveNotification(notification).blockingGet();
        return notification;
    }

    /**
     * Returns false while the app is in the foreground, when the thread's notifications are off,
     * or when the conference's discussion setting is off. A NumberFormatException from the
     * settings lookup also counts as off.
     */
    private boolean canShowDiscussionNotification(long conferenceId, DiscussionThread thread) {
        AnyEventApplication app = AnyEventApplication.get(getContext());
        if (app.isForeground()) {
            return false;
        }
        if (!thread.isEnabledNotifications()) {
            return false;
        }
        ApplicationComponent applicationComponent = app.getComponent();
        try {
            boolean discussionsNotificationEnabled = applicationComponent.dataManager()
                    .getSettingsDataManager().isDiscussionNotificationEnabled(conferenceId);
            if (!discussionsNotificationEnabled) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    @Nullable
    private Bitmap loadAvatar(@Nullable String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            try {

                return GlideApp.with(getContext().getApplicationContext())
                        .asBitmap()
                        .load(avatarUrl)
                        .submit(256, 256)
                        .get();
            } catch (InterruptedException | ExecutionException e) {
                Timber.e(e, "Can't load avatar");
            }
        }
        return null;
    }

    /**
     * On Android 7.0 and later the reply goes inline as a broadcast to
     * NotificationBroadcastReceiver with the notification id and thread UUID. On older versions
     * the reply action only opens the discussion, like tapping the notification.
     */
    private PendingIntent createReplyPendingIntent(@NonNull DiscussionPost post, @NonNull ModuleNotification notification) {
        DiscussionThread thread = post.getThread();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent replyMessageIntent = NotificationBroadcastReceiver.getReplyMessageIntent(getContext(), notification.getNotificationId(), thread.getId());
            return PendingIntent.getBroadcast(getContext().getApplicationContext(), notification.getNotificationId(), replyMessageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return createDiscussionPendingIntent(notification);
        }
    }

    /**
     * The notification id as request code keeps each notification's intent separate.
     * FLAG_UPDATE_CURRENT puts the latest extras into an existing matching PendingIntent.
     */
    private PendingIntent createDiscussionPendingIntent(@NonNull ModuleNotification notification) {
        Intent notificationIntent = ModuleNotificationHandler.getIntent(getContext(), notification);
        return PendingIntent.getBroadcast(getContext(), notification.getNotificationId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void showDiscussionPictureNotification(@NonNull DiscussionPost post, @Nullable Bitmap icon, @NonNull Bitmap picture, @NonNull ModuleNotification notification) {
        DiscussionThread thread = post.getThread();
        // The thread UUID string is the group key, and it is the same key
        // sendStackNotificationIfNeeded uses to find and summarise the thread's notifications.
        String groupKey = thread.getId().toString();

        Context context = getContext();
        NotificationCompat.Builder builder = Notifications.getDefaultNotification(context)
                .setDeleteIntent(createDeletePendingIntent(notification))
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(picture)
                        .setBigContentTitle(thread.getName())
                        .bigLargeIcon(icon))
                .setGroupSummary(false)
                .setGroup(groupKey)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(createDiscussionPendingIntent(notification));

        Notifications.notify(context, notification.getNotificationId(), builder);
    }

    @Nullable
    private Bitmap loadPostBitmap(@NonNull DiscussionPost post) {
        Bitmap picture = null;
        try {
            picture = GlideApp.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(post.getImageUrl())
                    .submit(512, 512)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            Timber.e(e, "Can't load image");
        }

        if (picture == null) {
            Timber.wtf("No image from post %s", post);
        }
        return picture;
    }

    private void showDiscussionTextNotification(@NonNull DiscussionPost post, @NonNull NotificationCompat.Action action, @Nullable Bitmap icon, @NonNull ModuleNotification notification, String senderName) {
        Context context = getContext();
        // The message carries the post time in epoch milliseconds and the author's formatted name.
        // The style's own user name is the current user passed in as senderName.
        NotificationCompat.MessagingStyle.Message message = new NotificationCompat.MessagingStyle.Message(post.getMessage(),
                post.getCreated().toDate().getTime(),
                context.getString(R.string.attendees_name_format, post.getAuthorFirstName(), post.getAuthorLastName()));

        DiscussionThread thread = post.getThread();
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(senderName)
                .setConversationTitle(thread.getName())
                .addMessage(message);

        String groupKey = thread.getId().toString();
        NotificationCompat.Builder builder = Notifications.getDefaultNotification(context)
                .setDeleteIntent(createDeletePendingIntent(notification))
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(messagingStyle)
                .setGroupSummary(false)
                .setGroup(groupKey)
                .addAction(action)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createDiscussionPendingIntent(notification))
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setLargeIcon(icon);

        Notifications.notify(context, notification.getNotificationId(), builder);
    }

    /**
     * A missing attendee yields an empty name rather than null, so MessagingStyle still gets a
     * string.
     */
    private String createMessagingDisplayName(Context context, @Nullable Attendee user) {
        if (user == null) {
            return "";
        }
        return context.getString(R.string.attendees_name_format, user.getFirstName(), user.getLastName());
    }

    @NonNull
    private PendingIntent createDeletePendingIntent(@NonNull ModuleNotification notification) {
        Intent deleteIntent = ModuleNotificationCleaner.getDeleteIntent(getContext(), notification);
        return PendingIntent.getBroadcast(getContext(), notification.getNotificationId(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * This only runs on Android 6.0 and later, because NotificationManager.getActiveNotifications
     * exists only from API 23.
     */
    private void sendStackNotificationIfNeeded(long conferenceId, @NonNull String threadId, @NonNull DiscussionPost post, @NonNull DataManager dataManager, long moduleId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DiscussionThread thread = post.getThread();
            if (thread == null) {
                Timber.wtf("Thread is null");
                return;
            }

            String groupKey = thread.getId().toString();
            // The existing summary record is looked up with the thread UUID string as both group
            // key and entity id, the same shape in which createModuleNotification stores it below.
            // It is null before the first summary.
            ModuleNotification threadSummaryNotification = dataManager.getModuleNotification(ModuleType.DISCUSSIONS, moduleId, groupKey, groupKey).blockingGet();
            //Find active notifications of the current discussion, except its summary
            ArrayList<StatusBarNotification> activeGroupNotifications = new ArrayList<>();
            Context context = getContext();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Every active notification in this thread's group is collected. The summary itself is
            // skipped by matching its id only.
            for (StatusBarNotification statusBarNotification : manager.getActiveNotifications()) {
                if (groupKey.equals(statusBarNotification.getNotification().getGroup())) {
                    if (threadSummaryNotification != null && statusBarNotification.getId() == threadSummaryNotification.getNotificationId()) {
                        continue;
                    }
                    activeGroupNotifications.add(statusBarNotification);
                }
            }

            // A summary appears only when two or more post notifications are active. For example,
            // 3 active posts give the "new posts" text formatted with 3 and at least three inbox
            // lines.
            if (activeGroupNotifications.size() > 1) {
                NotificationCompat.Builder builder = Notifications.getDefaultNotification(context);
                String text = context.getString(R.string.notification_discussion_new_posts, activeGroupNotifications.size());
                builder.setContentTitle(thread.getName())
                        .setContentText(text);

                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                compactMessages(activeGroupNotifications, inboxStyle);
                inboxStyle.setSummaryText(text);
                builder.setStyle(inboxStyle);

                builder.setGroup(groupKey).setGroupSummary(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);

                // The summary record is created once per thread. Later runs reuse its id, so the
                // summary is replaced rather than stacked.
                if (threadSummaryNotification == null) {
                    threadSummaryNotification = createModuleNotification(conferenceId, moduleId, threadId, threadId, dataManager);
                }
                builder.setContentIntent(createDiscussionPendingIntent(threadSummaryNotification));
                builder.setDeleteIntent(createDeletePendingIntent(threadSummaryNotification));
                builder.setDefaults(Notification.DEFAULT_ALL);
                // Unlike the post notifications, the summary is posted with the group key as a
                // tag, so tag and id together identify it.
                Notifications.notify(context, groupKey, threadSummaryNotification.getNotificationId(), builder);
            }
        }
    }

    /**
     * Text notifications carry EXTRA_MESSAGES from MessagingStyle, and each message's "text"
     * becomes one inbox line. Notifications without it, such as the picture ones, add a single
     * "new image" line.
     */
    private void compactMessages(@NonNull ArrayList<StatusBarNotification> activeGroupNotifications, @NonNull NotificationCompat.InboxStyle inboxStyle) {
        for (StatusBarNotification notification : activeGroupNotifications) {
            Parcelable[] messages = (Parcelable[]) notification.getNotification().extras.get(Notification.EXTRA_MESSAGES);
            if (messages != null) {
                for (Parcelable parcelable : messages) {
                    Bundle bundle = (Bundle) parcelable;
                    String text = (String) bundle.get("text");
                    inboxStyle.addLine(text);
                }
            } else {
                inboxStyle.addLine(getContext().getString(R.string.notification_discussion_new_image));
            }
        }
    }
}
