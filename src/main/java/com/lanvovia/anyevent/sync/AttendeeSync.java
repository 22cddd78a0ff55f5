/*
 * Syncs one attendees module of a conference: its settings, attendee pages with text and filter
 * values and group membership, supervisor links, and server-reported deletions. processAttendees
 * pages through attendees by cursor on a fixed thread pool, fetching each page and writing it in a
 * separate task. It then sets supervisor ids in transactions once all pages are stored. A null
 * sync start means a full sync: the module's rows are deleted first and attendees are inserted.
 * Otherwise rows are upserted and their old values and group entries replaced.
 * processDeletedAttendees removes attendees the server lists as deleted, with their values, group
 * entries and published notes.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.mapper.AttendeeMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.AttendeesModulesApi;
import com.syrerel.api.ConferencesApi;
import com.syrerel.api.models.AttendeeList;
import com.syrerel.api.models.Int64IDList;

import io.requery.Transaction;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.HashedMap;

import timber.log.Timber;

final class AttendeeSync {

    /**
     * Fetches the module settings from the server, maps them against the conference and upserts
     * the result. refreshAll then reloads the saved entity from the store.
     */
    static void processAttendeeModule(@NonNull final SyncParameter syncParameter) throws IOException {
        final Conference conference = syncParameter.getConference();
        final Long moduleId = syncParameter.getModule().getId();
        final AttendeesModulesApi api = syncParameter.getApiClient().createService(AttendeesModulesApi.class);
        final com.syrerel.api.models.AttendeesModule module = NetworkUtil.load(api.getAttendeesModule(conference.getId(), moduleId));
        final AttendeesModule mappedModule = AttendeeMapper.mapModule(conference, module);
        final EntityDataStore<Object> store = syncParameter.getStore();
        final AttendeesModule savedModule = store.upsert(mappedModule);
        store.refreshAll(savedModule);
    }

    /**
     * Fetches run one after another because each page's cursor comes from the previous response.
     * Only the store writes of earlier pages overlap with the next fetch. Interruption, or any
     * failure inside a task, is logged and rethrown as ApplicationSyncFailedException.
     */
    static void processAttendees(@NonNull final SyncParameter syncParameter) {
        final Module module = syncParameter.getModule();
        // A missing module is logged with Timber.wtf and the method returns without touching the
        // store.
        if (module == null) {
            Timber.wtf("Missing module to sync: %s", syncParameter);
            return;
        }
        final ApiClient apiClient = syncParameter.getApiClient();
        final Conference conference = syncParameter.getConference();
        final EntityDataStore<Object> entityDataStore = syncParameter.getStore();
        final String updatedFrom = syncParameter.getSyncFrom();
        final String updatedTo = syncParameter.getSyncTo();

        try {
            final ConferencesApi api = apiClient.createService(ConferencesApi.class);
            final Long conferenceId = conference.getId();
            final Long moduleId = module.getId();
            // The stored module row is used both for mapping each page and for the cleanup below.
            final AttendeesModule attendeesModule = entityDataStore.findByKey(AttendeesModule.class, moduleId);
            final long start = System.currentTimeMillis();

            //clean up outdated data if more recent data must be downloaded from the beginning
            cleanupModule(entityDataStore, updatedFrom, attendeesModule, conference);

            // Maps attendee id to manager id across all pages. It is written only on the calling
            // thread, after each fetch future returns.
            final HashMap<Long, Long> chiefs = new HashMap<>();
            final int processors = Runtime.getRuntime().availableProcessors();
            // The processor count sets the pool size. It also sets how many write futures collect
            // before they are handed to await.
            final ExecutorService executor = Executors.newFixedThreadPool(processors);
            try {
                int i = 0;
                // The groups cache is shared by all write tasks. Each task locks on it while
                // grouping, and the final task saves it after the writes are passed to await.
                Map groupsCache = new HashedMap<>();
                String nextCursor = null;
                final List<Future<?>> executions = new ArrayList<>();
                do {
                    // Lambdas can capture only effectively final variables, hence these
                    // per-iteration copies of the cache and cursor.
                    final Map finalGroupsCache = groupsCache;
                    final String finalNextCursor = nextCursor;
                    final Future<AttendeeResponse> attendeesSyncFuture =
                        executor.submit(() -> processAttendees(conference, updatedFrom, updatedTo, api, attendeesModule, finalNextCursor));
                    // Blocking on the fetch keeps fetches sequential. The first fetch passes a
                    // null cursor.
                    final AttendeeResponse response = attendeesSyncFuture.get();
                    nextCursor = response.mNext;
                    chiefs.putAll(response.mChiefs);

                    executions.add(
                        executor.submit(() -> {
                            // On a full sync the cleanup has already removed this module's rows.
                            // So plain inserts are used and there are no old group entries to
                            // drop.
                            if (updatedFrom == null) {
                                final Iterable<Attendee> savedAttendees = entityDataStore.insert(response.mAttendees);
                                synchronized (finalGroupsCache) {
                                    AttendeesFilterGroupSync.groupAttendees(finalGroupsCache, conference, moduleId, savedAttendees, response.mFilterFields);
                                }
                                entityDataStore.insert(response.mTextFields);
                                entityDataStore.insert(response.mFilterFields);
                            } else {
                                // On an incremental sync, attendees are upserted, removed from
                                // their groups and regrouped from the fresh filter values. Their
                                // old text and filter values are then deleted by string id before
                                // the new ones are inserted.
                                final Iterable<Attendee> savedAttendees = entityDataStore.upsert(response.mAttendees);
                                AttendeesFilterGroupSync.deleteAttendeesFromGroups(entityDataStore, savedAttendees);
                                synchronized (finalGroupsCache) {
                                    AttendeesFilterGroupSync.groupAttendees(finalGroupsCache, conference, moduleId, savedAttendees, response.mFilterFields);
                                }

                                final Collection<String> attendeeIds =
                                    CollectionUtils.collect(response.mAttendees, a -> String.valueOf(a.getId()));
                                entityDataStore
                                    .delete(TextFieldValue.class)
                                    .where(TextFieldValue.ENTITY_ID.in(attendeeIds))
                                    .and(TextFieldValue.MODULE_ID.eq(moduleId))
                                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                                    .get()
                                    .value();
                                entityDataStore
                                    .delete(FilterValue.class)
                                    .where(FilterValue.ENTITY_ID.in(attendeeIds))
                                    .and(FilterValue.MODULE_ID.eq(moduleId))
                                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                                    .get()
                                    .value();
                                entityDataStore.insert(response.mTextFields);
                                entityDataStore.insert(response.mFilterFields);
                            }
                        })
                    );
                    // Example with 4 processors: after pages 4, 8 and 12 the collected write
                    // futures go to ConferenceChangesDownloader.await and the list is cleared. So
                    // no more than 4 futures build up between checkpoints.
                    if (++i % processors == 0) {
                        ConferenceChangesDownloader.await(executions);
                        executions.clear();
                    }
                    // A null next cursor marks the last page. The remaining writes go to await,
                    // then one more task saves the cached groups and deletes this module's empty
                    // groups before the loop exits.
                    if (nextCursor == null) {
                        ConferenceChangesDownloader.await(executions);
                        ConferenceChangesDownloader.await(
                            Collections.singletonList(
                                executor.submit(() -> {
                                    AttendeesFilterGroupSync.saveGroups(entityDataStore, finalGroupsCache);
                                    AttendeesFilterGroupSync.deleteEmptyGroups(entityDataStore, conferenceId, moduleId);
                                })
                            )
                        );
                        break;
                    }
                } while (true);
            } finally {
                // shutdown runs on both normal exit and failure. It refuses new tasks but does not
                // interrupt running ones.
                executor.shutdown();
            }

            // Supervisor ids are applied only after every page is stored, so each update finds its
            // attendee row whichever page it arrived on.
            final Transaction transaction = entityDataStore.transaction();
            final Set<Map.Entry<Long, Long>> entries = chiefs.entrySet();
            try {
                transaction.begin();
                int batch = 0;
                for (Map.Entry<Long, Long> longLongEntry : entries) {
                    final Long manager = longLongEntry.getValue();
                    final Long attendee = longLongEntry.getKey();
                    Timber.v("Setup manager %s for attendee %s", manager, attendee);
                    entityDataStore
                        .update(Attendee.class)
                        .set(Attendee.SUPERVISOR_ID, manager)
                        .where(Attendee.ID.eq(attendee))
                        .get()
                        .value();
                    ++batch;
                    // The transaction commits and restarts every 500 updates. For example, 1,200
                    // links commit at 500 and 1,000, and the last 200 commit in the finally block.
                    if (batch % 500 == 0) {
                        transaction.commit();
                        transaction.begin();
                    }
                }
            } finally {
                transaction.commit();
            }
            Timber.v("Full sync %s ", (System.currentTimeMillis() - start));
        } catch (InterruptedException | ExecutionException e) {
            Timber.e(e);
            throw new ApplicationSyncFailedException("Errors in during sync. Try again.", e);
        }
    }

    /**
     * Acts only on a full sync, when updatedFrom is null. It then deletes the module's attendees
     * and this conference's text and filter values for the module. With a start time nothing is
     * removed, and the deleted counts are only logged.
     */
    private static void cleanupModule(
        @NonNull EntityDataStore<Object> entityDataStore,
        @Nullable String updatedFrom,
        @NonNull AttendeesModule module,
        @NonNull Conference conference) {
        if (updatedFrom == null) {
            final Long moduleId = module.getId();
            int count = entityDataStore.delete(Attendee.class)
                .where(Attendee.ATTENDEES_MODULE_ID.equal(moduleId))
                .get()
                .value();
            Timber.d("Clean up attendees %d for module %d", count, moduleId);
            count = entityDataStore.delete(TextFieldValue.class)
                .where(TextFieldValue.MODULE_ID.eq(moduleId))
                .and(TextFieldValue.CONFERENCE_ID.eq(conference.getId()))
                .get()
                .value();
            Timber.d("Clean up attendees fields %d for module %d", count, moduleId);
            count = entityDataStore.delete(FilterValue.class)
                .where(FilterValue.MODULE_ID.eq(moduleId))
                .and(FilterValue.CONFERENCE_ID.eq(conference.getId()))
                .get()
                .value();
            Timber.d("Clean up attendees filters %d for module %d", count, moduleId);
        }
    }

    /**
     * requireNonNull throws if no module is given. The deleted-id list is paged 999 ids at a time
     * by cursor until no next cursor comes back, and groups left empty are then removed.
     */
    static void processDeletedAttendees(@NonNull SyncParameter syncParameter) throws IOException {
        final ApiClient apiClient = syncParameter.getApiClient();
        final Conference conference = syncParameter.getConference();
        final EntityDataStore<Object> entityDataStore = syncParameter.getStore();
        final String updatedFrom = syncParameter.getSyncFrom();
        final String updatedTo = syncParameter.getSyncTo();

        final Long conferenceId = conference.getId();
        final Long moduleId = Objects.requireNonNull(syncParameter.getModule())
            .getId();
        final ConferencesApi api = apiClient.createService(ConferencesApi.class);
        String from = null;
        do {
            final Int64IDList list = NetworkUtil.load(api.getDeletedAttendeeList(conferenceId, updatedTo, from, 999L, updatedFrom));
            final List<Long> attendeeLongs = list.getResults();
            // An empty page skips all deletes but still follows its next cursor.
            if (!attendeeLongs.isEmpty()) {
                // Attendees whose supervisor is among the deleted ids have that link cleared
                // first, before the supervisor rows are deleted.
                final List<Attendee> attendees = entityDataStore
                    .select(Attendee.class)
                    .where(Attendee.SUPERVISOR_ID.in(attendeeLongs))
                    .get()
                    .toList();
                for (Attendee attendee : attendees) {
                    attendee.setSupervisor(null);
                }
                entityDataStore.update(attendees);
                entityDataStore
                    .delete(Attendee.class)
                    .where(Attendee.ID.in(attendeeLongs))
                    .get()
                    .value();
                AttendeesFilterGroupSync.deleteAttendeesFromGroups(entityDataStore, attendeeLongs);
                // Value rows key entities by string id, so the numeric ids are converted for the
                // value deletes.
                final List<String> ids = new ArrayList<>();
                for (int i = 0; i < attendeeLongs.size(); ++i) {
                    ids.add(String.valueOf(attendeeLongs.get(i)));
                }
                entityDataStore
                    .delete(TextFieldValue.class)
                    .where(TextFieldValue.ENTITY_ID.in(ids))
                    .and(TextFieldValue.MODULE_ID.eq(moduleId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                    .get()
                    .value();
                entityDataStore
                    .delete(FilterValue.class)
                    .where(FilterValue.ENTITY_ID.in(ids))
                    .and(FilterValue.MODULE_ID.eq(moduleId))
                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                    .get()
                    .value();
                // Only published notes written by the deleted attendees are removed. Notes in any
                // other status remain.
                final Integer count = entityDataStore
                    .delete(Note.class)
                    .where(Note.AUTHOR_ID.in(attendeeLongs).and(Note.STATUS.eq(NoteStatus.STATUSPUBLISHED)))
                    .get()
                    .value();
                Timber.v("Deleted %d published notes of deleted attendees", count);
            }
            from = list.getNext();
        } while (from != null);
        AttendeesFilterGroupSync.deleteEmptyGroups(entityDataStore, conferenceId, moduleId);
    }

    /**
     * Result of fetching one page: the next cursor (null on the last page), the mapped attendees
     * with their text and filter values, and the page's attendee-to-manager ids.
     */
    static class AttendeeResponse {
        @Nullable String mNext;
        @NonNull List<TextFieldValue> mTextFields;
        @NonNull List<FilterValue> mFilterFields;
        @NonNull List<Attendee> mAttendees;
        @NonNull HashMap<Long, Long> mChiefs;

        AttendeeResponse(@Nullable String next,
                         @NonNull List<TextFieldValue> textFields,
                         @NonNull List<FilterValue> filterValues,
                         @NonNull List<Attendee> attendees,
                         @NonNull HashMap<Long, Long> chiefs) {
            mNext = next;
            mTextFields = textFields;
            mFilterFields = filterValues;
            mAttendees = attendees;
            mChiefs = chiefs;
        }
    }

    /**
     * Runs on the pool and loads one page of up to 999 attendees for the updatedFrom/updatedTo
     * window, starting at the given cursor. It maps attendees and values against the module and
     * conference. Attendees without a manager are left out of the manager map.
     */
    private static AttendeeResponse processAttendees(@NonNull Conference conference,
                                                     @Nullable String updatedFrom,
                                                     @NonNull String updatedTo,
                                                     @NonNull ConferencesApi api,
                                                     @NonNull AttendeesModule attendeesModule,
                                                     @Nullable String nextCursor) throws IOException {
        final long start = System.currentTimeMillis();
        final AttendeeList list = NetworkUtil.load(api.getAttendeeList(conference.getId(), updatedTo, nextCursor, 999L, updatedFrom));
        final List<com.syrerel.api.models.Attendee> attendees = list.getResults();
        final List<Attendee> mappedAttendees = AttendeeMapper.mapAttendees(attendees, attendeesModule, conference);
        // collecting all values
        final List<TextFieldValue> textFields = AttendeeMapper.mapAttendeesTextValues(attendees, attendeesModule, conference);
        final List<FilterValue> filterValues = AttendeeMapper.mapAttendeesFilterValues(attendees, attendeesModule, conference);
        Timber.v("Load sync %s ", (System.currentTimeMillis() - start));

        final HashMap<Long, Long> chiefs = new HashMap<>();
        // collect chiefs
        for (com.syrerel.api.models.Attendee attendee : attendees) {
            final Long manager = attendee.getManager();
            if (manager != null) {
                chiefs.put(attendee.getId(), manager);
            }
        }
        return new AttendeeResponse(list.getNext(), textFields, filterValues, mappedAttendees, chiefs);
    }
}
