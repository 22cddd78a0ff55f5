/*
 * Schedules and runs the background job that synchronises conferences with the server. The static
 * builders queue one-time requests (one conference or all of them) or a periodic one, each
 * requiring a connected network. onRunJob holds a class-wide lock while it stops without an access
 * token, finishes pending conference leaves, uploads user changes and refreshes the user profile.
 * It then syncs each target conference: offline changes go up, changes since the stored syncFrom
 * up to the server's current time come down, and that time becomes the new syncFrom. Progress and
 * errors are reported through broadcasts limited to this app's package.
 */
package com.lanvovia.anyevent.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.ConferencePreference;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.mapper.UserMapper;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.SyncInfo;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.aws.data.AwsUploadJob;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImagesJob;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.syrerel.ApiClient;
import com.syrerel.api.AuthApi;
import com.syrerel.api.ConferencesApi;
import com.syrerel.api.UtilsApi;
import com.syrerel.api.models.SyncInfoList;
import com.syrerel.api.models.User;

import io.reactivex.exceptions.Exceptions;
import io.requery.EntityCache;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.io.SyncFailedException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

/**
 * Job for conference data synchronisation.
 */
class ConferenceSyncJob extends Job {

    /**
     * Sync a single conference now.
     *
     * @param conferenceId Conference id.
     * @return Job id.
     */
    static int syncNow(long conferenceId) {
        // The presence of this extra is what makes onRunJob sync only one conference.
        final PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong("com.lanvovia.anyevent.CONFERENCE_ID", conferenceId);

        // The tag is shared with syncAllNow and setUpdateCurrent(true) replaces a pending request
        // with the same tag. If a single-conference request and an all-conferences request are
        // both scheduled before either runs, only the last one runs. It runs between 1 and 10
        // seconds after scheduling.
        return new JobRequest.Builder("ConferenceSync.OneTime")
                .setExtras(extras)
                .setExecutionWindow(1_000L, 10_000L)
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    /**
     * Sync all conferences now.
     *
     * @return Job id.
     */
    static int syncAllNow() {
        // With no extras, onRunJob syncs every conference returned by getSyncableConferences.
        return new JobRequest.Builder("ConferenceSync.OneTime")
                .setExecutionWindow(1_000L, 10_000L)
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    /**
     * Periodic sync.
     *
     * @param interval Synchronisation interval.
     * @return Job id;
     */
    static int runPeriodic(long interval) {
        // The periodic tag differs from the one-time tag, so a periodic request and a one-time
        // request do not replace each other.
        return new JobRequest.Builder("ConferenceSync.Periodic")
                .setPeriodic(interval)
                .setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        String jobName = getClass().getSimpleName();
        final Context context = getContext();
        // Locking on the class object makes one-time and periodic runs in this process take turns,
        // so they never write the same store at the same time.
        synchronized (ConferenceSyncJob.class) {
            Timber.v("%s: started", jobName);

            final ApplicationComponent applicationComponent
                    = AnyEventApplication.get(context).getComponent();
            // Without an access token the job fails before any network call or local change.
            if (isMissingToken(applicationComponent)) {
                Timber.v("Token is missing -> %s stopped", jobName);
                return Result.FAILURE;
            }

            final DataManager dataManager = applicationComponent.dataManager();
            final EntityCache entityCache = applicationComponent.dbConfiguration()
                    .getCache();
            final ApiClient apiClient = applicationComponent.apiClient();
            final EntityDataStore<Object> dataStore = applicationComponent.dataStore();

            // Pending leaves are handled first, so that data is already deleted before the
            // conference list below is read.
            leaveConference(dataManager);

            // Errors here are reported inside the call and do not stop the run.
            syncUserDataChanges(context, dataManager, apiClient, dataStore);

            List<Conference> conferences;

            // Conference parameters has been provided
            PersistableBundleCompat extras = params.getExtras();
            if (extras.containsKey("com.lanvovia.anyevent.CONFERENCE_ID")) {
                // The default of 0 is never used because the key was checked just above.
                final long conferenceId = extras.getLong("com.lanvovia.anyevent.CONFERENCE_ID", 0);
                final Conference conference = dataManager.getConference(conferenceId).blockingGet();
                conferences = Collections.singletonList(conference);
            } else {
                // Sync all available conferences
                conferences = getSyncableConferences(dataManager);
            }

            final ConferencePreference preference = dataManager.getConferencePreference();
            // The return value is ignored; any exception other than unauthorized leaves this loop,
            // so the remaining conferences are skipped in this run.
            for (Conference conference : conferences) {
                syncConference(context, dataManager, entityCache, apiClient, dataStore, preference,
                        conference);
            }

            // Sync clone information
            final Clone clone = dataManager.getClone(true).blockingGet();
            // Switching events is offered when the clone has more than one conference or shows the
            // login card.
            dataManager.setShowSwitchEvent(clone.getConferences().size() > 1
                    || clone.isDisplayLoginCard());

            // No current conference: notify listeners about the clone level sync
            if (!dataManager.checkCurrentConferenceId()) {
                // Id -1 tells listeners this is a clone-level sync; started and ended are sent
                // back to back only so that they refresh.
                Bundle bundle = new Bundle();
                bundle.putLong("com.lanvovia.anyevent.CONFERENCE_ID", -1);
                notifySyncStatusChanged(context, "com.lanvovia.anyevent.extras.ACTION_SYNC_STARTED", bundle);
                Timber.v("Synced clone information");
                notifySyncStatusChanged(context, "com.lanvovia.anyevent.extras.ACTION_SYNC_ENDED", bundle);
            }
            // Clearing the cache at the end of the locked section makes later reads load from the
            // database instead of reusing entities cached during the sync.
            entityCache.clear();
        }
        Timber.v("%s: ended", jobName);
        // The follow-up jobs are started outside the lock and only when the run gets this far.
        CacheImagesJob.run();
        AwsUploadJob.run();
        return Result.SUCCESS;
    }

    @Override
    protected void onReschedule(int newJobId) {
        super.onReschedule(newJobId);

        // An error is broadcast only when the reschedule happens because the network requirement
        // is not met.
        if (!isRequirementNetworkTypeMet()) {
            notifySyncError(getContext(), new SyncFailedException("Network is not available"
                    + " (sync rescheduled)"));
        }
    }

    /**
     * Get current time from server.
     *
     * @param apiClient API client.
     * @return Current server time.
     * @throws IOException Exception.
     */
    @Nullable
    private static String getCurrentTime(@NonNull ApiClient apiClient) throws IOException {
        final UtilsApi utilsApi = apiClient.createService(UtilsApi.class);
        // Sync windows use the server clock, so their bounds do not depend on the device time.
        return NetworkUtil.load(utilsApi.getCurrentTime()).getTime();
    }

    private void leaveConference(DataManager dataManager) {
        final ConferencePreference preference = dataManager.getConferencePreference();
        // For each conference waiting to be left, a failure while deleting its data is only logged
        // and the leave is still completed.
        for (Long conferenceId : preference.getLeaveConferences()) {
            Timber.v("(Leave) Start delete data of conference %s", conferenceId);
            final Throwable throwable = dataManager.deleteConferenceData(conferenceId)
                    .blockingGet();
            if (throwable != null) {
                Timber.e(throwable);
            }
            Timber.v("(Leave) Ended delete data of conference %s", conferenceId);

            dataManager.deferredLeaveConference(false, conferenceId);

            // Reset current conference id if needed
            if (dataManager.checkCurrentConferenceId()
                    && dataManager.getCurrentConferenceId() == conferenceId) {
                // If the conference being left is the current one, the current conference and
                // current attendee are both cleared.
                dataManager.clearCurrentConferenceId();
                dataManager.clearCurrentAttendeeId();
            }

            // Conference was deleted locally
            preference.leaveCompleted(conferenceId);

            // Reset sync from date, and prepare for loading
            preference.setSyncFrom(conferenceId, null);
            // A null syncFrom forces a full download if the user joins again, and an unloaded flag
            // makes the next first load subscribe to notifications again.
            preference.setConferenceLoaded(conferenceId, false);
        }
    }

    /**
     * Sync changes of user profile and attendee profile.
     *
     * @param context     Context.
     * @param dataManager Data manager.
     * @param apiClient   Api client.
     * @param dataStore   Data store.
     */
    private void syncUserDataChanges(@NonNull final Context context,
                                     @NonNull final DataManager dataManager,
                                     @NonNull final ApiClient apiClient,
                                     @NonNull final EntityDataStore<Object> dataStore) {
        try {
            // Offline user changes are uploaded before the current user is fetched, so the fetched
            // profile already reflects them.
            new UserChangesUploader(dataManager, apiClient, dataStore).run();

            // Make sure the information in the user profile model is current
            final User user = apiClient.createService(AuthApi.class)
                    .getCurrentUser(DateTimeZone.getDefault().getID())
                    .execute().body();
            // A null body skips the profile update and the activity tracking.
            if (user != null) {
                dataManager.updateUser(UserMapper.mapToModel(user)).blockingGet();
                dataManager.trackAttendeeActivity().blockingGet();
            }
        } catch (Exception ex) {
            // On 401 all local data is cleared; for any error a broadcast is sent and the
            // exception is swallowed, so the run continues.
            if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, ex)) {
                dataManager.clear().blockingGet();
            }

            Timber.e(ex);
            notifySyncError(context, ex);
        }
    }

    @SuppressLint("CheckResult")
    private boolean syncConference(@NonNull final Context context,
                                   @NonNull final DataManager dataManager,
                                   @NonNull final EntityCache cache,
                                   @NonNull final ApiClient apiClient,
                                   @NonNull final EntityDataStore<Object> dataStore,
                                   @NonNull final ConferencePreference preference,
                                   @NonNull final Conference conference) {
        final Long conferenceId = conference.getId();
        Bundle bundle = new Bundle();
        bundle.putLong("com.lanvovia.anyevent.CONFERENCE_ID", conferenceId);
        // STARTED is broadcast before any network call. The normal and download-skipped returns
        // both broadcast ENDED, while the catch path broadcasts an error instead.
        notifySyncStatusChanged(context, "com.lanvovia.anyevent.extras.ACTION_SYNC_STARTED", bundle);

        try {
            final String syncFrom = dataManager.getConferencePreference()
                    .getSyncFrom(conferenceId);
            final String syncTo = getCurrentTime(apiClient);

            final ConferencesApi conferencesApiService
                    = apiClient.createService(ConferencesApi.class);
            SyncInfoList syncInfoList = NetworkUtil.load(
                    conferencesApiService.getSyncInfo(conferenceId, syncTo, syncFrom)
            );

            // Upload change of user data in offline mode
            uploadChanges(dataManager, cache, apiClient, dataStore, conference);

            // Download changes (including updates on conference level)
            final String lastSyncTo = downloadChanges(dataManager, cache, apiClient, dataStore,
                    conference);
            // Failure in downloading data
            if (lastSyncTo != null) {
                // The server time reached by the download becomes the next syncFrom, so the next
                // run asks only for later changes. A null value means no attendee profile was
                // found, and syncFrom stays as it was.
                preference.setSyncFrom(conferenceId, lastSyncTo);
            } else {
                notifySyncStatusChanged(context, "com.lanvovia.anyevent.extras.ACTION_SYNC_ENDED", bundle);
                return false;
            }

            // Conference is synced
            dataManager.setLastSyncDate(conferenceId, new DateTime());

            // Notification subscription happens once, after the first successful load;
            // leaveConference clears this flag again.
            if (!preference.isConferenceLoaded(conferenceId)) {

                // Subscribe to conference notifications after the first load
                dataManager.subscribeConference(conference.getId()).blockingGet();

                preference.setConferenceLoaded(conferenceId, true);
            }

            // The discussion notification settings are shown only when at least one active
            // DISCUSSIONS module exists for this conference.
            final boolean discussionModuleActive = dataStore.count(com.lanvovia.anyevent.data.model.Module.class)
                    .where(com.lanvovia.anyevent.data.model.Module.CONFERENCE_ID.eq(conferenceId))
                    .and(com.lanvovia.anyevent.data.model.Module.IS_ACTIVE.eq(true))
                    .and(com.lanvovia.anyevent.data.model.Module.TYPE.eq(ModuleType.DISCUSSIONS))
                    .get().value() > 0;
            preference.setDiscussionNotificationsSettingsShown(conferenceId, discussionModuleActive);

            // The same count decides the updates settings, using the UPDATES module type.
            final boolean updatesModuleActive = dataStore.count(com.lanvovia.anyevent.data.model.Module.class)
                    .where(com.lanvovia.anyevent.data.model.Module.CONFERENCE_ID.eq(conferenceId))
                    .and(com.lanvovia.anyevent.data.model.Module.IS_ACTIVE.eq(true))
                    .and(com.lanvovia.anyevent.data.model.Module.TYPE.eq(ModuleType.UPDATES))
                    .get().value() > 0;
            preference.setUpdatesNotificationsSettingsShown(conferenceId, updatesModuleActive);

            notifySyncStatusChanged(context, "com.lanvovia.anyevent.extras.ACTION_SYNC_ENDED", bundle);

            return true;
        } catch (Exception ex) {
            // Handle authentication errors and inactive conferences.

            boolean isUnauthorized = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, ex);
            boolean isForbidden = NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex);
            // 401 clears all local data and is not rethrown. A 403 with code not_attendee or
            // inactive_conference_error marks the conference to be left and schedules an
            // all-conferences sync, whose leaveConference step removes its data. Any other error
            // is rethrown.
            if (isUnauthorized) {
                dataManager.clear().blockingGet();
            } else if (isForbidden) {
                String[] errorCodes = new String[]{"not_attendee", "inactive_conference_error"};
                if (NetworkUtil.isApiErrorWithCode(ex, errorCodes)) {
                    dataManager.deferredLeaveConference(true, conferenceId);
                    // The scheduled run waits on the same class lock, so it starts only after this
                    // run ends.
                    ConferenceSyncJob.syncAllNow();
                }
            }

            Timber.e(ex);

            notifySyncError(context, ex);

            if (!isUnauthorized) {
                // Rethrowing ends the loop in onRunJob, so no later conference is synced and the
                // clone step is skipped.
                throw Exceptions.propagate(ex);
            }
            // Authentication failed and local data was cleared, so the error is not propagated
            return false;
        }
    }

    /**
     * Download changes from server.
     *
     * @param dataManager   Data manager.
     * @param entityCache   Entity cache.
     * @param apiClient     Api client.
     * @param dataStore     Data store.
     * @param conference    Changes for conference to download.
     * @return Server time to which data are up-to-date.
     *
     * @throws IOException Exception
     */
    @Nullable
    private String downloadChanges(@NonNull final DataManager dataManager,
                                   @NonNull final EntityCache entityCache,
                                   @NonNull final ApiClient apiClient,
                                   @NonNull final EntityDataStore<Object> dataStore,
                                   @NonNull final Conference conference)
            throws IOException {
        final Long conferenceId = conference.getId();

        // syncFrom and server time are read again here, separately from the values in
        // syncConference.
        String syncFrom = dataManager.getConferencePreference().getSyncFrom(conferenceId);
        final String syncTo = getCurrentTime(apiClient);

        // Check if there are delayed sync infos
        final boolean thereAreDelayedSyncs = dataStore.count(SyncInfo.class)
                .where(SyncInfo.CONFERENCE_ID.eq(conferenceId))
                .get().value() > 0;

        // Quiz modules may still need to be downloaded after a migration
        final boolean thereAreDelayedQuizModule = dataManager.isNeedPostMigrationQuizModules();
        // The download runs when delayed sync infos remain, migrated quiz modules are pending, the
        // conference was never synced (null syncFrom), or the server time string differs from
        // syncFrom. It is skipped only when the two strings are exactly equal.
        if (thereAreDelayedSyncs || thereAreDelayedQuizModule
                || syncFrom == null
                || !syncFrom.equals(syncTo)) {
            // A failed profile lookup is treated the same as a missing profile.
            final AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conferenceId)
                    .onErrorReturn(throwable -> null)
                    .blockingGet();
            // This will probably happen just when you leave conference and sync is running
            if (attendeeProfile == null) {
                Timber.w("Missing attendee profile - skip downloading data for conference %s",
                        conferenceId);
                // Returning null tells syncConference to stop without advancing syncFrom.
                return null;
            }

            final long currentAttendeeId = attendeeProfile.getId();

            final Context context = getContext();
            final SyncParameter syncParameters = SyncParameter.newBuilder()
                    .withContext(context)
                    .withApiClient(apiClient)
                    .withConference(conference)
                    .withSyncFrom(syncFrom)
                    .withSyncTo(syncTo)
                    .withStore(dataStore)
                    .withCache(entityCache)
                    .withCurrentAttendeeId(currentAttendeeId)
                    .withDataManager(dataManager)
                    .build();

            final ConferenceChangesDownloader conferenceChangesDownloader
                    = new ConferenceChangesDownloader(context, syncParameters);
            conferenceChangesDownloader.run();

        } else {
            Timber.v("Data on the server is same "
                    + "syncFrom: %s,syncTo: %s", syncFrom, syncTo);
        }

        // syncTo is returned even when the download was skipped, and in that case it equals the
        // old syncFrom.
        return syncTo;
    }

    /**
     * Upload changes to server.
     *
     * @param dataManager Data manager.
     * @param entityCache Entity cache.
     * @param apiClient   Api client.
     * @param dataStore   Data store.
     * @param conference  Conference.
     */
    private void uploadChanges(@NonNull final DataManager dataManager,
                               @NonNull final EntityCache entityCache,
                               @NonNull final ApiClient apiClient,
                               @NonNull final EntityDataStore<Object> dataStore,
                               @NonNull final Conference conference) {
        // A missing profile skips only the upload; downloadChanges makes its own check.
        final AttendeeProfile attendeeProfile = dataManager.getAttendeeProfileByConference(conference.getId())
                .onErrorReturn(throwable -> null)
                .blockingGet();
        if (attendeeProfile == null) {
            Timber.w("Missing attendee profile - skip uploading data for conference %s",
                    conference.getId());
            return;
        }

        final long currentAttendeeId = attendeeProfile.getId();

        final Context context = getContext();
        // Upload parameters carry no sync window, context or data manager, unlike the download
        // parameters.
        final UploadSyncParameter uploadSyncParameters = UploadSyncParameter.newBuilder()
                .withApiClient(apiClient)
                .withConference(conference)
                .withStore(dataStore)
                .withCache(entityCache)
                .withCurrentAttendeeId(currentAttendeeId)
                .build();


        final ConferenceChangesUploader conferenceChangesUploader
                = new ConferenceChangesUploader(context, uploadSyncParameters);

        conferenceChangesUploader.run();
    }

    private boolean isMissingToken(@NonNull ApplicationComponent applicationComponent) {
        // Only a null token counts as missing.
        return applicationComponent.preferencesHelper().getAccessToken() == null;
    }

    private List<Conference> getSyncableConferences(@NonNull final DataManager dataManager) {
        return dataManager.getAlreadyLoginConferences().blockingGet();
    }

    private void notifySyncStatusChanged(@NonNull Context context, @NonNull String action,
                                         @NonNull Bundle bundle) {
        Intent intent = new Intent(action);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);

        context.sendBroadcast(intent);
    }

    private void notifySyncError(@NonNull Context context, @Nullable Throwable e) {
        Intent intent = new Intent("com.lanvovia.anyevent.extras.ACTION_SYNC_ERROR");
        intent.setPackage(context.getPackageName());
        // The Throwable travels as a Serializable extra for receivers to read back.
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_SYNC_ERROR", e);

        context.sendBroadcast(intent);
    }
}
