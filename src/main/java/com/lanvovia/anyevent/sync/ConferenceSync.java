/*
 * Pulls conference-level data from the server into the local requery store, and sends the
 * notification token once per conference. Each sync method builds a ConferencesApi service from
 * the sync parameters' API client and blocks on NetworkUtil.load. List endpoints are paged by
 * passing each response's next URL into the following request until it comes back null. Conference
 * updates reconcile the stored attendee field schema before the stored row is overwritten, then
 * reschedule event reminders if the time zone changed. Added and deleted disclaimers and banners
 * are fetched by separate methods, all bounded by the same syncFrom and syncTo window.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.NotificationSettingsManager;
import com.lanvovia.anyevent.data.mapper.BannerMapper;
import com.lanvovia.anyevent.data.mapper.ConferenceMapper;
import com.lanvovia.anyevent.data.mapper.DisclaimerMapper;
import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.util.EventReminderModelUtil;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.ConferencesApi;
import com.syrerel.api.models.BannerList;
import com.syrerel.api.models.DisclaimerList;
import com.syrerel.api.models.Int64IDList;

import io.reactivex.exceptions.Exceptions;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A helper class for syncing conference level entities.
 */
final class ConferenceSync {

    /**
     * Uploads notification token for conference (if it is not uploaded).
     *
     * @param context        Context.
     * @param syncParameters Sync parameters.
     */
    static void uploadNotificationToken(@NonNull Context context,
                                        @NonNull UploadSyncParameter syncParameters) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        final NotificationSettingsManager settingsDataManager = dataManager.getSettingsDataManager();
        final Long conferenceId = syncParameters.getConference().getId();
        // The token is sent only when it is not yet marked as sent for this conference and a
        // Firebase token exists. With an empty token the flag stays unset, so a later run tries
        // again.
        if (!settingsDataManager.isTokenSent(conferenceId)
                && !TextUtils.isEmpty(settingsDataManager.getFirebaseTokenId())) {
            // Completable.blockingGet returns the error instead of throwing it, and returns null
            // on success.
            final Throwable throwable = dataManager.subscribeConference(conferenceId)
                    .blockingGet();
            if (throwable != null) {
                Timber.v("uploadNotificationToken failed");
                // The error is rethrown unchecked so the caller's sync fails; setTokenSent is
                // never reached, so the upload is retried next time.
                throw Exceptions.propagate(throwable);
            }
            Timber.v("Notification token was sent");
            settingsDataManager.setTokenSent(conferenceId);
        }
    }

    /**
     * Sync conference.
     *
     * @param syncParameters Sync parameters.
     * @throws IOException Exception.
     */
    static void processConference(SyncParameter syncParameters) throws IOException {
        final com.syrerel.api.ConferencesApi conferenceApiService
                = syncParameters.getApiClient().createService(com.syrerel.api.ConferencesApi.class);
        final Conference localConference = syncParameters.getConference();
        // The server copy replaces the local conference, but its order is copied from the local
        // conference so the stored order survives the update.
        Conference remoteConference = ConferenceMapper.map(false,
                NetworkUtil.load(conferenceApiService.getConference(localConference.getId())));
        remoteConference.setOrder(localConference.getOrder());

        Conference updatedConference;
        final Long conferenceId = remoteConference.getId();
        final EntityDataStore<Object> dataStore = syncParameters.getStore();
        // The stored row decides the path: an existing conference needs its attendee schema
        // reconciled, while a new one is simply inserted.
        final Conference existingConference = dataStore.findByKey(Conference.class, conferenceId);
        final DataManager dataManager = syncParameters.getDataManager();
        if (existingConference != null) {
            final FieldsSchema remoteAttendeeFieldsSchema = remoteConference.getAttendeeFieldsSchema();
            final FieldsSchema localAttendeeFieldsSchema = existingConference.getAttendeeFieldsSchema();

            Long attendeesParentId = dataManager.getAttendeesModuleId().blockingGet();
            // Deleted schema content is handled before new content. Both compare the remote schema
            // with the stored one, so both must run before the update below overwrites the stored
            // schema.
            FieldSchemaSync.processDeletedSchemaContent(conferenceId, attendeesParentId,
                    ModuleType.ATTENDEES, dataStore, remoteAttendeeFieldsSchema,
                    localAttendeeFieldsSchema);
            FieldSchemaSync.processNewSchemaContent(conferenceId, attendeesParentId,
                    ModuleType.ATTENDEES, dataStore, dataManager, remoteAttendeeFieldsSchema,
                    localAttendeeFieldsSchema);

            // refreshAll reloads the entity after the write, so updatedConference holds what the
            // store now contains.
            updatedConference = dataStore.refreshAll(
                    dataStore.update(remoteConference)
            );

            // Field value choices are rebuilt from the filters of the schema that was just stored,
            // not from the remote object.
            FieldValueUtil.updateFieldValuesChoices(conferenceId, attendeesParentId, dataStore,
                    updatedConference.getAttendeeFieldsSchema().getFilters());
        } else {
            // When conference is new we cannot have any attendee data, so we just save the conference
            updatedConference = dataStore.refreshAll(
                    dataStore.upsert(remoteConference)
            );
        }

        // Update notifications timezone in case it has been changed
        if (!localConference.getTimeZone().equals(updatedConference.getTimeZone())) {
            // The time zone is compared against the conference passed in the sync parameters, so
            // localConference.getTimeZone() must not be null here.
            final Result<EventReminder> queryResult = dataStore.select(EventReminder.class)
                    .where(EventReminder.CONFERENCE.eq(updatedConference)).get();
            final List<EventReminder> notifications = queryResult.toList();
            for (EventReminder eventReminder : notifications) {

                // Recalculate each event reminder job based on new timezone
                EventReminderModelUtil.updateReminderJob(eventReminder);

                // Save event reminder with new execution time
                dataStore.update(eventReminder);
            }
        }

        // The palette is rebuilt only when the synced conference is the one currently selected, so
        // syncing another conference leaves it unchanged.
        if (dataManager.getCurrentConferenceId() == updatedConference.getId()) {
            Palette.setupFromConference(updatedConference, dataManager);
        }
    }

    /**
     * Sync conference disclaimers.
     *
     * @param syncParameters Sync parameters.
     */
    static void processDisclaimers(@NonNull SyncParameter syncParameters) throws IOException {
        List<Disclaimer> disclaimers = new ArrayList<>();

        final Conference conference = syncParameters.getConference();
        final Long conferenceId = conference.getId();
        final String syncFrom = syncParameters.getSyncFrom();
        final String syncTo = syncParameters.getSyncTo();

        final EntityDataStore<Object> dataStore = syncParameters.getStore();

        final ConferencesApi conferencesApiService
                = syncParameters.getApiClient().createService(ConferencesApi.class);

        // A null next URL makes the first request start at the first page.
        String nextDisclaimersUrl = null;
        do {
            // Each page is requested with a page size of 999.
            DisclaimerList response = NetworkUtil.load(
                    conferencesApiService.getDisclaimerList(
                            conferenceId,
                            syncTo,
                            nextDisclaimersUrl,
                            999L,
                            syncFrom
                    )
            );
            // Mapped disclaimers from every page are collected first and stored together after the
            // last page.
            disclaimers.addAll(DisclaimerMapper.map(response.getResults()));

            nextDisclaimersUrl = response.getNext();
        } while (nextDisclaimersUrl != null);

        // Adding to the conference's disclaimer collection and upserting the conference stores
        // them through that relation; nothing is written when every page was empty.
        if (!disclaimers.isEmpty()) {
            conference.getDisclaimers().addAll(disclaimers);
            dataStore.upsert(conference);
        }
    }

    /**
     * Sync deleted conference disclaimers.
     *
     * @param syncParameters Sync parameters.
     */
    static void processDeletedDisclaimers(@NonNull SyncParameter syncParameters)
            throws IOException {
        final Long conferenceId = syncParameters.getConference().getId();
        final String syncFrom = syncParameters.getSyncFrom();
        final String syncTo = syncParameters.getSyncTo();
        final EntityDataStore<Object> dataStore = syncParameters.getStore();

        final ConferencesApi conferencesApiService
                = syncParameters.getApiClient().createService(ConferencesApi.class);

        String nextDeletedDisclaimersUrl = null;
        do {
            Int64IDList response = NetworkUtil.load(
                    conferencesApiService.getDeletedDisclaimerList(
                            conferenceId,
                            syncTo,
                            nextDeletedDisclaimersUrl,
                            999L,
                            syncFrom
                    )
            );

            // Deletions are applied page by page rather than collected.
            List<Long> ids = response.getResults();
            // An empty page skips the query, avoiding an empty IN list.
            if (!ids.isEmpty()) {
                // value() runs the delete; without it the requery query is only built and never
                // executed.
                dataStore.delete(Disclaimer.class)
                        .where(Disclaimer.ID.in(ids))
                        .get().value();
            }

            nextDeletedDisclaimersUrl = response.getNext();

        } while (nextDeletedDisclaimersUrl != null);
    }

    /**
     * Sync conference banners.
     *
     * @param syncParameters Sync parameters.
     */
    static void processBanners(@NonNull SyncParameter syncParameters) throws IOException {
        List<Banner> banners = new ArrayList<>();

        final Conference conference = syncParameters.getConference();
        final Long conferenceId = conference.getId();
        final String syncFrom = syncParameters.getSyncFrom();
        final String syncTo = syncParameters.getSyncTo();

        final EntityDataStore<Object> dataStore = syncParameters.getStore();

        final ConferencesApi conferencesApiService
                = syncParameters.getApiClient().createService(ConferencesApi.class);
        // The device type sent to the server selects the banner variant for tablets or phones.
        final String device = syncParameters.isTablet() ? "TABLET" : "PHONE";

        String nextBannersUrl = null;
        do {
            BannerList response = NetworkUtil.load(
                    conferencesApiService.getBannerList(
                            conferenceId,
                            device,
                            syncTo,
                            nextBannersUrl,
                            999L,
                            syncFrom
                    )
            );
            // Banners from all pages are collected before a single upsert.
            banners.addAll(BannerMapper.map(response.getResults()));

            nextBannersUrl = response.getNext();
        } while (nextBannersUrl != null);

        // Same rule as disclaimers: the banners join the conference's collection and the
        // conference is upserted only if at least one arrived.
        if (!banners.isEmpty()) {
            conference.getBanners().addAll(banners);
            dataStore.upsert(conference);
        }
    }

    /**
     * Sync deleted banners.
     *
     * @param syncParameters Sync parameters.
     */
    static void processDeletedBanners(@NonNull SyncParameter syncParameters) throws IOException {
        final Long conferenceId = syncParameters.getConference().getId();
        final String syncFrom = syncParameters.getSyncFrom();
        final String syncTo = syncParameters.getSyncTo();
        final EntityDataStore<Object> dataStore = syncParameters.getStore();

        final ConferencesApi conferencesApiService
                = syncParameters.getApiClient().createService(ConferencesApi.class);
        String nextDeletedBannersUrl = null;
        do {
            Int64IDList response = NetworkUtil.load(
                    conferencesApiService.getDeletedBannerList(
                            conferenceId,
                            syncTo,
                            nextDeletedBannersUrl,
                            999L,
                            syncFrom
                    )
            );
            // Ids of deleted banners are removed page by page, and an empty page skips the delete
            // query.
            List<Long> ids = response.getResults();
            if (!ids.isEmpty()) {
                dataStore.delete(Banner.class)
                        .where(Banner.ID.in(ids))
                        .get().value();
            }
            nextDeletedBannersUrl = response.getNext();
        } while (nextDeletedBannersUrl != null);
    }
}
