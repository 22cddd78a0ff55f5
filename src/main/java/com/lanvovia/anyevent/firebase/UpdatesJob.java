/*
 * Fetches one update post by id from the API, rewrites its HTML and stores it, flags its module
 * and any parent module as updated, tells listeners, and then, if the conference's
 * updates-notification setting allows, stores a ModuleNotification and posts a system
 * notification. syncNow schedules the job with conference id, module id and post id extras, and
 * onRunJob reads them back under the same keys. All work runs blocking on the job's thread through
 * blockingGet and Future.get. One notification id from the data manager is shared by the stored
 * record, the posted notification and both PendingIntent request codes.
 */
package com.lanvovia.anyevent.firebase;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.mapper.UpdateMapper;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImageSync;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.sync.ConferenceDataChangesNotifier;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.GlideApp;
import com.lanvovia.anyevent.util.ModuleNotificationCleaner;
import com.lanvovia.anyevent.util.ModuleNotificationHandler;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.Notifications;
import com.lanvovia.anyevent.util.StringsUtil;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.tipmedcom.cony.mobile.R;
import com.syrerel.api.UpdatesModulesApi;
import com.syrerel.api.models.UpdatePost;

import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import timber.log.Timber;

public class UpdatesJob extends Job {

    /**
     * The fully qualified class name; it is used both to build requests and to cancel earlier
     * ones, so both must use the same value.
     */
    public static final String TAG = UpdatesJob.class.getName();

    /**
     * Returns the job id from schedule(). Any job under TAG is cancelled first, so at most one
     * update request stays queued. The job runs 1 to 10 seconds later and only with a connected
     * network, because the requirements are enforced.
     */
    static int syncNow(long conferenceId, long moduleId, @NonNull String postId) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", conferenceId);
        extras.putLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", moduleId);
        // The post id travels as a string, and onRunJob parses it with Long.parseLong, so it must
        // hold decimal digits.
        extras.putString("postId", postId);

        JobManager.instance().cancelAllForTag(TAG);

        return new JobRequest.Builder(UpdatesJob.TAG)
                .setExtras(extras)
                .setExecutionWindow(1_000, 10_000)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        // Absent extras read as 0 for both the module and the conference id.
        long moduleId = params.getExtras().getLong("com.lanvovia.anyevent.extras.EXTRA_MODULE_ID", 0);
        Context context = getContext();
        ApplicationComponent appComponent = AnyEventApplication.get(context).getComponent();
        DataManager dataManager = appComponent.dataManager();
        UpdatesModule updatesModule = dataManager.getUpdateModule(moduleId).blockingGet();

        // Without a stored updates module the post cannot be mapped, so the job ends with FAILURE
        // before any network call.
        if(updatesModule == null) {
            Timber.wtf("No module for update post %s", moduleId);
            return Result.FAILURE;
        }

        // With the empty default, parseLong throws NumberFormatException, so the postId extra that
        // syncNow sets is required.
        long postId = Long.parseLong(params.getExtras().getString("postId", ""));
        long conferenceId = params.getExtras().getLong("com.lanvovia.anyevent.extras.EXTRA_CONFERENCE_ID", 0);

        // Download full update post from the API and store it in the database.
        // On 401 all user data is cleared; on 403 "not_attendee" the conference is left.
        UpdatePost apiUpdatePost;
        UpdatesModulesApi updatesModulesApi = appComponent.apiClient().createService(UpdatesModulesApi.class);
        try {
            // execute() runs the call synchronously on the job thread, which is allowed because
            // onRunJob runs off the main thread.
            apiUpdatePost = updatesModulesApi.getUpdatePost(conferenceId, moduleId, postId).execute().body();
            Timber.v("UpdatesJob:getUpdatePost %s", apiUpdatePost);
        } catch(IOException e) {
            Timber.v(e, "UpdatesJob:getUpdatePost");
            boolean unauthorized = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, e);
            boolean forbiddenNotAttendee = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e) &&
                    NetworkUtil.isApiErrorWithCode( e, "not_attendee");

            // Both handled cases report SUCCESS because local state has been changed. Any other
            // I/O error reports FAILURE.
            if(unauthorized) {
                dataManager.clear().blockingGet();
                return Result.SUCCESS;
            }

            if(forbiddenNotAttendee) {
                dataManager.deferredLeaveConference(true, conferenceId);
                return Result.SUCCESS;
            }

            return Result.FAILURE;
        }

        com.lanvovia.anyevent.data.model.UpdatePost dbUpdatePost = UpdateMapper.mapPost(apiUpdatePost, updatesModule);

        // The message HTML passes through two steps in order. Images are cached under conference,
        // module, UPDATE_POST and the post id, and then deep links are processed. The result
        // replaces the message before it is saved.
        CacheImageDomain.EntityInfo info =
                new CacheImageDomain.EntityInfo(conferenceId, moduleId, DataTypeDomain.UPDATE_POST,
                String.valueOf(dbUpdatePost.getId()));
        String html = CacheImageSync.processHtml(context, dbUpdatePost.getMessage(), info);
        dbUpdatePost.setMessage(DeepLinks.processHtml(html));

        com.lanvovia.anyevent.data.model.UpdatePost savedUpdatePost =
                dataManager.saveUpdatePost(dbUpdatePost).blockingGet();

        // The module and its parent, when present, are flagged through the requery store directly,
        // separately from saveUpdatePost.
        com.lanvovia.anyevent.data.model.Module dbModule = updatesModule.getModule();
        dbModule.setUpdated(true);
        EntityDataStore<Object> dataStore = appComponent.dataStore();
        dataStore.update(dbModule);

        com.lanvovia.anyevent.data.model.Module parentDbModule = dbModule.getParent();
        if(parentDbModule != null) {
            parentDbModule.setUpdated(true);
            dataStore.update(parentDbModule);
        }

        // Listeners are told only after the post and module flags are written, so a reload sees
        // the new data.
        ConferenceDataChangesNotifier.notifyUpdatesModulePostsChanged(context, conferenceId, updatesModule.getId());

        Timber.v("Added new update post %s", savedUpdatePost);

        // The post is stored whether or not a notification follows; this setting only gates the
        // notification.
        boolean needToShowNotification = canShowNotification(conferenceId);

        if(!needToShowNotification) {
            Timber.v("Not need to show notification");
            return Result.SUCCESS;
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(dbUpdatePost.getTitle());
        // The expanded text is the processed, stored HTML turned into styled text, not the raw API
        // message.
        bigTextStyle.bigText(StringsUtil.fromHtml(dbUpdatePost.getMessage()));

        // This id is reused as the notification id and as the request code of both PendingIntents.
        // Distinct request codes keep FLAG_UPDATE_CURRENT from overwriting the intents of another
        // post's notification.
        Integer nextNotificationId = dataManager.getNextModuleNotificationId().blockingGet();

        // TODO make it transactional
        ModuleNotification moduleNotification = new ModuleNotification();
        moduleNotification.setConferenceId(conferenceId);
        moduleNotification.setModuleId(moduleId);
        moduleNotification.setModuleType(ModuleType.UPDATES);
        moduleNotification.setNotificationId(nextNotificationId);
        // The entity id is the API post id as a string, and it is also the tag passed to
        // cancel(tag, id) in NotificationUtils.
        moduleNotification.setEntityId(String.valueOf(apiUpdatePost.getId()));

        // The record is written before the notification is posted, so it exists when a click or
        // dismiss broadcast refers to it.
        dataManager.saveNotification(moduleNotification).blockingGet();

        PendingIntent onClickIntent = PendingIntent.getBroadcast(
                context,
                nextNotificationId,
                ModuleNotificationHandler.getIntent(context, moduleNotification),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent onDeleteIntent = PendingIntent.getBroadcast(
                context,
                nextNotificationId,
                ModuleNotificationCleaner.getDeleteIntent(context, moduleNotification),
                PendingIntent.FLAG_UPDATE_CURRENT);
        showUpdatePostNotification(dbUpdatePost, bigTextStyle, onClickIntent, onDeleteIntent, nextNotificationId);

        return Result.SUCCESS;
    }

    /**
     * A NumberFormatException thrown while reading the setting is treated as disabled, and the
     * notification is skipped.
     */
    private boolean canShowNotification(long conferenceId) {
        boolean updatesNotification;

        try {
            updatesNotification = AnyEventApplication.get(getContext()).getComponent()
                    .dataManager()
                    .getSettingsDataManager()
                    .isUpdatesNotificationEnabled(conferenceId);
        } catch (NumberFormatException ignored) {
            return false;
        }

        return updatesNotification;
    }

    /**
     * Each post notification is a non-summary member of a group keyed by its updates module id,
     * for example "42", so posts of one module bundle together.
     */
    private void showUpdatePostNotification(@NonNull com.lanvovia.anyevent.data.model.UpdatePost updatePost,
                                             @NonNull NotificationCompat.BigTextStyle bigTextStyle,
                                             @NonNull PendingIntent onClickIntent,
                                             @NonNull PendingIntent onDeleteIntent,
                                             int notificationId) {
        Context context = getContext();

        NotificationCompat.Builder builder =
                Notifications.getDefaultNotification(context)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setStyle(bigTextStyle)
                        .setGroupSummary(false)
                        .setGroup(updatePost.getUpdatesModule().getId().toString())
                        .setContentIntent(onClickIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                        .setDeleteIntent(onDeleteIntent);
        // The thumbnail loads synchronously. A null bitmap, whether from an empty URL or a failed
        // load, only drops the large icon.
        Bitmap largeBitmap = loadUpdatePostThumbnail(updatePost);
        if(largeBitmap != null) {
            builder.setLargeIcon(largeBitmap);
        }

        Notifications.notify(context, notificationId, builder);
    }

    @Nullable
    private Bitmap loadUpdatePostThumbnail(@NonNull com.lanvovia.anyevent.data.model.UpdatePost updatePost) {
        if(!TextUtils.isEmpty(updatePost.getThumbnailUrl())) {
            try {
                Future<Bitmap> future = GlideApp.with(getContext().getApplicationContext())
                        .asBitmap()
                        .load(updatePost.getThumbnailUrl())
                        .submit(256, 256);
                // get() blocks until Glide has loaded and decoded the image at 256 by 256.
                // Interruption or a load error is logged, and null is returned.
                return future.get();
            } catch (InterruptedException | ExecutionException e) {
                Timber.e(e, "Can't load image");
            }
        }
        return null;
    }
}
