/*
 * Keeps a conference's schedule-module data in a local requery entity store in step with a remote
 * schedule API, in both directions. Each download method resolves the local ScheduleModule, then
 * pages through a server list by following the `next` cursor until it is null. Pages are cut into
 * 500-item batches, which are either written inline or run as Runnables on a fixed thread pool
 * sized to the CPU count; pending futures are awaited every N pages and again at the end.
 * uploadChanges pushes rows flagged created, modified or deleted on the device, in a fixed order.
 * It then clears those flags, adopts server ids, or drops rows the server answered with id -1.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.mapper.EventMapper;
import com.lanvovia.anyevent.data.mapper.ScheduleModuleMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.EventReminderModelUtil;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.TimberTimingLogger;
import com.syrerel.api.ScheduleModulesApi;
import com.syrerel.api.models.AddEventReminderList;
import com.syrerel.api.models.AddEventToAttendeeLinkList;
import com.syrerel.api.models.AddEventToListItemLinkList;
import com.syrerel.api.models.AddEventToOwnerLinkList;
import com.syrerel.api.models.EventList;
import com.syrerel.api.models.EventReminderList;
import com.syrerel.api.models.EventToAttendeeLink;
import com.syrerel.api.models.EventToAttendeeLinkList;
import com.syrerel.api.models.EventToListItemLink;
import com.syrerel.api.models.EventToListItemLinkList;
import com.syrerel.api.models.EventToNoteLink;
import com.syrerel.api.models.EventToNoteLinkList;
import com.syrerel.api.models.EventToOwnerLink;
import com.syrerel.api.models.EventToOwnerLinkList;
import com.syrerel.api.models.EventToResourceLink;
import com.syrerel.api.models.EventToResourceLinkList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.UUIDList;
import com.syrerel.api.models.UpdateEventToAttendeeLinkList;
import com.syrerel.api.models.UpdateEventToListItemLinkList;
import com.galderen.utils.Maps;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.requery.BlockingEntityStore;
import io.requery.Transaction;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.map.HashedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

import timber.log.Timber;

/**
 * Static-only holder: every entry point takes a SyncParameter or UploadSyncParameter, which
 * supplies the store, the API client and the sync window, so no state is kept between calls.
 */
public final class ScheduleSync {

    /**
     * Used as the TimberTimingLogger tag and as the prefix of the upload log lines, so log output
     * from every method here can be filtered by one value.
     */
    private static final String TAG = "ScheduleSync";

    /**
     * Private so the class cannot be instantiated; all behaviour is in static methods.
     */
    private ScheduleSync() {
        // no instance
    }

    /**
     * Deletes the TextFieldValue and FilterValue rows of the given events, matched by module,
     * conference and string entity id. Event ids must be passed in String form, because those two
     * tables key entities by string. Callers use it before rewriting an event's values, and after
     * deleting events.
     */
    public static void removeRelatedFields(@NonNull Long moduleId,
                                           @NonNull BlockingEntityStore<Object> data,
                                           @NonNull Long conferenceId,
                                           @NonNull List<String> eventIds) {
        // Caps each SQL IN clause at 500 ids. For example, 1200 ids give batches of 500, 500 and
        // 200. An empty list gives no batches, so nothing is deleted.
        List<List<String>> eventsIdsPartition = ListUtils.partition(eventIds, 500);
        for (List<String> eventsIds : eventsIdsPartition) {
            // `.get().value()` runs the delete and returns the number of rows removed, which is
            // only logged.
            int textValues = data
                    .delete(TextFieldValue.class)
                    .where(TextFieldValue.MODULE_ID.eq(moduleId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                    .and(TextFieldValue.ENTITY_ID.in(eventsIds))
                    .get()
                    .value();
            Timber.d("Clean up events fields %d for module %d", textValues, moduleId);

            // Filter values are removed in the same batch as text values, so one event never keeps
            // one kind without the other after this call returns normally.
            int filterValues = data
                    .delete(FilterValue.class)
                    .where(FilterValue.MODULE_ID.eq(moduleId))
                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                    .and(FilterValue.ENTITY_ID.in(eventsIds))
                    .get()
                    .value();
            Timber.d("Clean up events filters %d for module %d", filterValues, moduleId);
        }
    }

    /**
     * Downloads the schedule module definition, maps it together with its notes module, and
     * inserts or updates it locally. On an update it first reconciles the event-field schema and
     * then recomputes filter choices and color values. It returns the stored entity after a
     * refresh.
     */
    @NonNull
    static ScheduleModule processScheduleModule(@NonNull SyncParameter parameter) throws IOException {
        final Conference conference = parameter.getConference();
        final Module module = parameter.getModule();
        final EntityDataStore<Object> store = parameter.getStore();
        ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final Long baseScheduleModuleId = module.getId();
        final Long conferenceId = conference.getId();

        // Fetches the server's definition for this conference and base module id. The call can
        // throw IOException, which aborts the whole method before anything is written.
        final com.syrerel.api.models.ScheduleModule scheduleModule = NetworkUtil.load(
                apiService.getScheduleModule(conferenceId, baseScheduleModuleId)
        );
        // The notes module comes from the local store by the key the server names. findByKey gives
        // null when that notes module is not stored, and the null is passed to the mapper
        // unchanged.
        NotesModule notesModule = store.findByKey(NotesModule.class, scheduleModule.getNoteModule());
        ScheduleModule mapped = ScheduleModuleMapper.mapModule(
                conference,
                scheduleModule,
                notesModule
        );

        // Insert versus update is decided by the id the mapper produced, not by
        // baseScheduleModuleId.
        final ScheduleModule existing = store
                .findByKey(ScheduleModule.class, mapped.getId());
        ScheduleModule newModule;
        if (existing == null) {
            // refreshAll reloads every attribute after the upsert, so the caller gets what the
            // store actually holds rather than the mapped object.
            newModule = store.refreshAll(store.upsert(mapped));
        } else {
            // Both schemas are read before the update below, because the reconciliation needs the
            // old field set to compare against the new one.
            FieldsSchema existingEventFields = existing.getEventFields();
            FieldsSchema updatedEventFields = mapped.getEventFields();

            // Schema entries that are gone are processed before new ones are added. Both passes
            // run while the old module row is still stored, that is, before store.update replaces
            // it.
            FieldSchemaSync.processDeletedSchemaContent(
                    conferenceId, baseScheduleModuleId, ModuleType.SCHEDULE, store,
                    updatedEventFields,
                    existingEventFields
            );
            FieldSchemaSync.processNewSchemaContent(
                    conferenceId, baseScheduleModuleId, ModuleType.SCHEDULE,
                    store, parameter.getDataManager(),
                    updatedEventFields,
                    existingEventFields
            );

            // Filters are read from the refreshed module, so the recomputed choices and colors
            // follow the schema that was just saved.
            newModule = store.refreshAll(store.update(mapped));
            List<FieldFilter> filters = newModule.getEventFields().getFilters();
            // Choices are refreshed once for the whole filter list; color values are refreshed
            // filter by filter in the loop below.
            FieldValueUtil.updateFieldValuesChoices(conferenceId, baseScheduleModuleId, store, filters);
            for (FieldFilter filter : filters) {
                FieldValueUtil.updateEventsColorFilterValues(
                        conferenceId,
                        baseScheduleModuleId,
                        store,
                        filter
                );
            }
        }

        Timber.v("Saved %d schedule module", newModule.getId());
        return newModule;
    }

    /**
     * Entry point for downloading events. It returns quietly when the module has no local
     * ScheduleModule, and otherwise hands the sync window to processEvents. A null syncFrom there
     * means a full resync that first wipes the module's local content.
     */
    static void processScheduleContent(@NonNull final SyncParameter parameter) throws IOException {
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, parameter.getModule());
        if (scheduleModule == null) {
            return;
        }

        // syncFrom may be null (full sync); syncTo is the upper bound passed to every page
        // request.
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        processEvents(
                store, parameter.getApiClient().createService(ScheduleModulesApi.class),
                syncFrom, syncTo, scheduleModule, parameter
        );
    }

    /**
     * Downloads event-attendee links page by page and saves them through saveEventAttendeeList
     * tasks. Each page asks for up to 5000 links, and each task handles at most 500, so one page
     * can produce up to 10 tasks. All tasks are awaited before the method returns, and the pool is
     * shut down even when a page load throws.
     */
    static void processEventAttendees(@NonNull final SyncParameter parameter) throws IOException {
        final Module module = parameter.getModule();
        EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        // Splits are recorded after each page load and hand-off, and dumped once at the end.
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processAddedEventAttendeeLinks");
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        // The pool size and the throttling interval below are the same number, so at most that
        // many pages' tasks are outstanding at any time.
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            // do-while guarantees the first request is made with a null cursor; the loop stops
            // when the server returns no next cursor.
            do {
                count++;
                // Argument order for this endpoint is conference, module, syncTo, cursor,
                // syncFrom, page size.
                final EventToAttendeeLinkList linkList = NetworkUtil.load(
                        apiService.getScheduleModuleAttendeeLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<EventToAttendeeLink> linkedInfo = linkList.getResults();
                logger.addSplit("loaded " + linkedInfo.size());

                next = linkList.getNext();
                // Each 500-link sublist becomes one Runnable that opens its own transaction.
                List<List<EventToAttendeeLink>> partition = ListUtils.partition(linkedInfo, 500);
                for (List<EventToAttendeeLink> list : partition) {
                    Future future = executor.submit(
                            saveEventAttendeeList(conference, store, scheduleModule, list)
                    );
                    futures.add(future);
                }
                // Throttles memory and queue growth. With 4 processors, all futures are awaited
                // after pages 4, 8, 12 and so on, so at most 4 pages (up to 40 tasks) are pending.
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            // Waits for tasks of the last pages that did not reach a multiple of the processor
            // count.
            ConferenceChangesDownloader.await(futures);
        } finally {
            // shutdown stops accepting tasks and lets the pool threads end. It does not interrupt
            // tasks, which on the normal path have already been awaited.
            executor.shutdown();
        }
        logger.addSplit("inserted");
        logger.dumpToLog();
    }

    /**
     * Downloads event-owner links with the same paging, batching and throttling as the attendee
     * download, saving them through saveEventOwnersList. While reading each page it also records,
     * in a local set, the ids of events whose owner link points to the current attendee.
     */
    static void processEventOwners(@NonNull final SyncParameter parameter) throws IOException {
        final Module module = parameter.getModule();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processEventOwners");
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            // The set lives for one call and is filled across all pages.
            Set<UUID> ownerEvents = new HashSet<>();
            do {
                count++;
                final EventToOwnerLinkList linkList = NetworkUtil.load(
                        apiService.getScheduleModuleOwnerLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<EventToOwnerLink> linkedInfo = linkList.getResults();
                logger.addSplit("loaded " + linkedInfo.size());

                next = linkList.getNext();
                // The current attendee id is read from the data manager on every page.
                final long currentAttendeeId = parameter.getDataManager().getCurrentAttendeeId();
                for (EventToOwnerLink item : linkedInfo) {
                    // getAttendee() is compared through equals with the boxed current id, so only
                    // links whose attendee equals the current attendee are recorded.
                    if (item.getAttendee().equals(currentAttendeeId)) {
                        // Event ids arrive as strings. UUID.fromString throws on a malformed one,
                        // which aborts the whole download.
                        UUID eventId = UUID.fromString(item.getEvent());
                        ownerEvents.add(eventId);
                    }
                }

                List<List<EventToOwnerLink>> partition = ListUtils.partition(linkedInfo, 500);
                for (List<EventToOwnerLink> list : partition) {
                    Future future = executor.submit(
                            saveEventOwnersList(conference, store, module, list)
                    );
                    futures.add(future);
                }
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("inserted");
        logger.dumpToLog();
    }

    /**
     * Downloads reminders of the current attendee and saves them through saveEventRemindersList.
     * Each saved reminder replaces the attendee's existing reminders for that event and gets its
     * job rescheduled. Paging, 500-item batching and throttling match the other link downloads.
     */
    static void processEventReminders(@NonNull final SyncParameter parameter) throws IOException {
        final com.lanvovia.anyevent.data.model.Module module = parameter.getModule();
        EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processEventReminders");
        Conference conference = parameter.getConference();
        // Read once from the parameter and passed to every task, so all reminders in this sync are
        // stored for the same attendee.
        long currentAttendeeId = parameter.getCurrentAttendeeId();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            do {
                count++;
                // Each page holds up to 5000 raw reminders; the cursor and result list come from
                // the same response.
                final EventReminderList data = NetworkUtil.load(
                        apiService.getScheduleModuleReminders(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<com.syrerel.api.models.EventReminder> raws = data.getResults();
                logger.addSplit("loaded " + raws.size());

                next = data.getNext();
                List<List<com.syrerel.api.models.EventReminder>> partition = ListUtils.partition(raws, 500);
                for (List<com.syrerel.api.models.EventReminder> reminders : partition) {
                    Future future = executor.submit(
                            saveEventRemindersList(
                                    conference, store, module, reminders, currentAttendeeId
                            )

                    );
                    futures.add(future);
                }
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("inserted");
        logger.dumpToLog();
    }

    /**
     * Downloads ids of reminders deleted on the server and removes them locally through
     * deleteEventReminders. Each task cancels the scheduled jobs of its reminders before deleting
     * the rows.
     */
    static void processDeletedEventReminders(@NonNull final SyncParameter parameter) throws IOException {
        final Module module = parameter.getModule();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processDeletedEventReminders");
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            do {
                count++;
                // Unlike the other endpoints, this one takes the page size before syncFrom.
                final UUIDList data = NetworkUtil.load(
                        apiService.getScheduleModuleDeletedRemindersLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, 5000L, syncFrom
                        )
                );
                // All string ids are converted up front. A malformed id makes blockingGet rethrow
                // and aborts the whole method before this page is scheduled.
                final List<UUID> deleted = Observable.fromIterable(data.getResults())
                        .map(UUID::fromString).toList().blockingGet();
                logger.addSplit("loaded " + deleted.size());

                next = data.getNext();
                List<List<UUID>> partition = ListUtils.partition(deleted, 500);
                for (List<UUID> reminders : partition) {
                    Future future = executor.submit(
                            deleteEventReminders(parameter.getContext(), store, reminders)

                    );
                    futures.add(future);
                }
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("inserted");
        logger.dumpToLog();
    }

    /**
     * Builds a task that deletes up to 500 reminders by id in one transaction. Jobs are cancelled
     * first, while the rows can still be read, so no scheduled job is left pointing at a deleted
     * reminder. Ids with no local row are simply ignored.
     */
    @NonNull
    private static Runnable deleteEventReminders(@NonNull final Context context,
                                                 @NonNull final EntityDataStore<Object> store,
                                                 @NonNull final List<UUID> reminders) {
        return () -> {
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                // Loads only the reminders that exist locally; cancelReminderJob needs the entity,
                // not just its id.
                List<EventReminder> existingReminders = store
                        .select(EventReminder.class)
                        .where(EventReminder.ID.in(reminders))
                        .get()
                        .toList();
                for (EventReminder reminder : existingReminders) {
                    EventReminderModelUtil.cancelReminderJob(reminder);
                }

                // Deletes by the same id list that was used for the select.
                store
                        .delete(EventReminder.class)
                        .where(EventReminder.ID.in(reminders))
                        .get()
                        .value();
            } finally {
                // commit sits in finally, so it also runs when a step above throws, and whatever
                // was already executed in the transaction is committed.
                transaction.commit();
            }
        };
    }

    /**
     * Downloads event-resource links and stores them through saveEventResourcesList, using the
     * same paging, 500-item batching and processor-count throttling as the other link downloads.
     */
    static void processEventResources(@NonNull final SyncParameter parameter) throws IOException {
        final com.lanvovia.anyevent.data.model.Module module = parameter.getModule();
        EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processEventResources");
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            do {
                count++;
                // Each page carries up to 5000 links; the module used for storage is the base
                // module from the parameter, while the request uses the ScheduleModule id.
                final EventToResourceLinkList resourceLinkList = NetworkUtil.load(
                        apiService.getScheduleModuleResourceLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<EventToResourceLink> linkedInfo = resourceLinkList.getResults();
                logger.addSplit("loaded " + linkedInfo.size());

                next = resourceLinkList.getNext();
                List<List<EventToResourceLink>> partition = ListUtils.partition(linkedInfo, 500);
                for (List<EventToResourceLink> list : partition) {
                    Future future = executor.submit(
                            saveEventResourcesList(conference, store, module, list)
                    );
                    futures.add(future);
                }
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("inserted");
        logger.dumpToLog();
    }

    /**
     * Downloads event-to-list-item links, turns them into EventListItem entities on the calling
     * thread, and upserts them on the pool. A link is kept only if its event, list item and
     * section are already stored locally, so those must have been synced earlier. Links that fail
     * a lookup are logged with Timber.wtf and dropped.
     */
    static void processEventListItems(@NonNull final SyncParameter parameter) throws IOException {
        final Module module = parameter.getModule();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processEventListItems");
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            do {
                count++;
                final EventToListItemLinkList linkedInfoList = NetworkUtil.load(
                        apiService.getScheduleModuleListItemLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<EventToListItemLink> linkedInfo = linkedInfoList.getResults();
                logger.addSplit("loaded items = " + linkedInfo.size());

                // flatMapMaybe drops every link for which the lambda returns Maybe.empty(), so
                // `items` can be shorter than `linkedInfo`.
                List<EventListItem> items = Observable.fromIterable(linkedInfo)
                        .flatMapMaybe(link -> {
                            // status could be null
                            final Event event = store.findByKey(
                                    Event.class,
                                    UUID.fromString(link.getEvent())
                            );
                            if (event == null) {
                                Timber.wtf("No event %s", link.getEvent());
                                return Maybe.empty();
                            }
                            final ListItem listItem = store.findByKey(
                                    ListItem.class,
                                    link.getListItem()
                            );
                            if (listItem == null) {
                                Timber.wtf("No list item %s", link.getListItem());
                                return Maybe.empty();
                            }
                            final Section section = store.findByKey(
                                    Section.class,
                                    link.getSection()
                            );
                            if (section == null) {
                                Timber.wtf("No section  %s", link.getSection());
                                return Maybe.empty();
                            }
                            // The status is not checked: a missing SectionStatus reaches the
                            // mapper as null.
                            final SectionStatus status = store.findByKey(
                                    SectionStatus.class,
                                    link.getStatus()
                            );

                            EventListItem item = EventMapper.mapListItemToEvent(
                                    event, listItem, status, section
                            );
                            // The server link id becomes the local primary key, so a later upsert
                            // with the same id overwrites this row.
                            item.setId(link.getId());
                            item.setModule(module);
                            item.setConference(conference);
                            return Maybe.just(item);
                        })
                        .toList()
                        .blockingGet();
                logger.addSplit("create event->listitem links");

                next = linkedInfoList.getNext();

                // Each 500-item slice becomes one upsert task.
                List<List<EventListItem>> itemPartition = ListUtils.partition(items, 500);
                // The three-argument collect adds each returned Future to `futures`, so these
                // tasks are awaited by the same throttling as the other downloads.
                CollectionUtils.collect(itemPartition, list -> executor.submit(
                        () -> store.upsert(list)
                ), futures);
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload save lists to executor " + itemPartition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("upserted");
        logger.dumpToLog();
    }

    /**
     * Downloads event-note links and stores them through saveEventNotesList. Each note insert
     * falls back to an update when the insert throws. Paging, batching and throttling are
     * identical to the other link downloads.
     */
    static void processEventNotes(@NonNull final SyncParameter parameter) throws IOException {
        final com.lanvovia.anyevent.data.model.Module module = parameter.getModule();
        EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModule scheduleModule = verifyScheduleModule(store, module);
        if (scheduleModule == null) {
            return;
        }
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processEventNotes");
        Conference conference = parameter.getConference();
        String syncFrom = parameter.getSyncFrom();
        String syncTo = parameter.getSyncTo();
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String next = null;
        try {
            do {
                count++;
                // Pages of up to 5000 links; the cursor is taken from the same response.
                final EventToNoteLinkList response = NetworkUtil.load(
                        apiService.getScheduleModuleNoteLinkList(
                                conference.getId(), scheduleModule.getId(),
                                syncTo, next, syncFrom, 5000L
                        )
                );
                final List<EventToNoteLink> linkedInfo = response.getResults();
                logger.addSplit("loaded " + linkedInfo.size());

                next = response.getNext();
                List<List<EventToNoteLink>> partition = ListUtils.partition(linkedInfo, 500);
                for (List<EventToNoteLink> list : partition) {
                    Future future = executor.submit(
                            saveEventNotesList(conference, store, module, list)
                    );
                    futures.add(future);
                }
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
                logger.addSplit("offload to executor; batch size=" + partition.size());
            } while (next != null);

            ConferenceChangesDownloader.await(futures);
        } finally {
            executor.shutdown();
        }
        logger.addSplit("upserted");
        logger.dumpToLog();
    }

    /**
     * Removes attendee links the server reports as deleted, page by page, without a thread pool.
     * For each 500-id batch it first deletes the reminders belonging to those event and attendee
     * pairs, then the links themselves. Ids not stored locally remove nothing. The module id comes
     * straight from the parameter, not from verifyScheduleModule.
     */
    static void processDeletedEventAttendeeLinks(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        // Page size for the deleted-id endpoint.
        final int SYNC_COUNT = 5000;
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        String nextUrl = null;
        do {
            final Int64IDList deleteAttendees = NetworkUtil.load(
                    apiService.getScheduleModuleDeletedAttendeeList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );

            final List<List<Long>> partition = ListUtils.partition(deleteAttendees.getResults(), 500);
            for (List<Long> list : partition) {
                // Existing rows are loaded before deletion because their event and attendee are
                // needed to find the dependent reminders.
                List<EventAttendee> existings = store.select(EventAttendee.class).where(EventAttendee.ID.in(list)).get().toList();
                for (EventAttendee existing : existings) {
                    // Reminders are matched by event and conference attendee, so every reminder of
                    // that attendee for that event goes, whichever module it was stored under.
                    store.delete(EventReminder.class)
                            .where(EventReminder.EVENT.eq(existing.getEvent()))
                            .and(EventReminder.CONFERENCE_ATTENDEE.eq(existing.getConferenceAttendee()))
                            .get().value();
                }

                // The links are deleted only after their reminders, in the same batch.
                store.delete(EventAttendee.class)
                        .where(EventAttendee.ID.in(list))
                        .get()
                        .value();
            }

            // The cursor is read after the page has been applied; a null cursor ends the loop.
            nextUrl = deleteAttendees.getNext();
        } while (nextUrl != null);
    }

    /**
     * Removes owner links the server reports as deleted, in 500-id batches. Before each delete it
     * collects the event ids of the affected owners into a local set that lives for this call.
     */
    static void processDeletedEventOwnerLinks(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        final int SYNC_COUNT = 5000;
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        String nextUrl = null;
        HashSet<UUID> deletedOwners = new HashSet<>();
        do {
            final Int64IDList deleteOwners = NetworkUtil.load(
                    apiService.getScheduleModuleDeletedOwnerList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );

            final List<List<Long>> partition = ListUtils.partition(deleteOwners.getResults(), 500);
            for (List<Long> list : partition) {
                // each() streams the result and adds the owning event's id for every row about to
                // be deleted.
                store.select(EventOwner.class)
                        .where(EventOwner.ID.in(list))
                        .get()
                        .each(eventOwner -> deletedOwners.add(eventOwner.getEvent().getId()));

                store.delete(EventOwner.class)
                        .where(EventOwner.ID.in(list))
                        .get()
                        .value();
            }

            nextUrl = deleteOwners.getNext();
        } while (nextUrl != null);
    }

    /**
     * Deletes event-resource links reported deleted on the server, 500 ids per statement, page by
     * page until the cursor is null.
     */
    static void processDeletedEventResourcesLinks(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        final int SYNC_COUNT = 5000;
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        String nextUrl = null;
        do {
            final Int64IDList deleteEventResources = NetworkUtil.load(
                    apiService.getScheduleModuleDeletedResourceLinkList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );

            final List<List<Long>> partition = ListUtils.partition(deleteEventResources.getResults(), 500);
            for (List<Long> list : partition) {

                store.delete(EventResource.class)
                        .where(EventResource.ID.in(list))
                        .get()
                        .value();
            }
            nextUrl = deleteEventResources.getNext();
        } while (nextUrl != null);
    }

    /**
     * Deletes event-to-list-item links reported deleted on the server, 500 ids per statement, page
     * by page.
     */
    static void processDeletedEventListItemLinks(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        final int SYNC_COUNT = 5000;
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        String nextUrl = null;
        do {
            final Int64IDList deleteEventListItems = NetworkUtil.load(
                    apiService.getScheduleModuleDeletedListItemLinkList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );

            final List<List<Long>> partition = ListUtils.partition(deleteEventListItems.getResults(), 500);
            for (List<Long> list : partition) {

                store.delete(EventListItem.class)
                        .where(EventListItem.ID.in(list))
                        .get()
                        .value();
            }
            nextUrl = deleteEventListItems.getNext();
        } while (nextUrl != null);
    }

    /**
     * Deletes event-note links reported deleted on the server, 500 ids per statement, page by
     * page.
     */
    static void processDeletedEventNoteLinks(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        final int SYNC_COUNT = 5000;
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        String nextUrl = null;
        do {
            final Int64IDList deletedNoteEvents = NetworkUtil.load(
                    apiService.getScheduleModuleDeletedNoteLinkList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );

            final List<List<Long>> partition = ListUtils.partition(deletedNoteEvents.getResults(), 500);
            for (List<Long> list : partition) {

                store.delete(EventNote.class)
                        .where(EventNote.ID.in(list))
                        .get()
                        .value();
            }
            nextUrl = deletedNoteEvents.getNext();
        } while (nextUrl != null);
    }

    /**
     * Uploads every pending local change for the conference's schedule modules. It stops early
     * when the conference has no module of type SCHEDULE. Events go first: the later steps send
     * event ids, so running them afterwards means events created on the device have already been
     * sent. Exceptions from any step other than a tolerated 403 (and, for owner removal, 400) end
     * the run at that step.
     */
    static void uploadChanges(@NonNull final UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        // The ids of all SCHEDULE modules of the conference limit which events are uploaded.
        final ArrayList<Long> moduleIds = (ArrayList<Long>) CollectionUtils.collect(
                store.select(Module.class)
                        .where(Module.CONFERENCE_ID.eq(conferenceId))
                        .and(Module.TYPE.eq(ModuleType.SCHEDULE))
                        .get()
                        .toList(),
                Module::getId
        );
        // With no schedule modules there is nothing to scope the event queries by, so the other
        // uploads are skipped too.
        if (moduleIds.isEmpty()) {
            Timber.v("%s: Uploading stopped: no schedule modules present in conference %s", TAG, conferenceId);
            return;
        }

        uploadEventsChanges(parameter, moduleIds);
        uploadEventOwnersChanges(parameter);
        uploadEventAttendeeLinkChanges(parameter);
        uploadEventRemindersChanges(parameter);
        uploadEventListItemsChanges(parameter);
    }

    /**
     * Applies server-side event deletions page by page. Each page is cut into 500-id batches;
     * every batch deletes the events and drops them from filter groups. The page's field and
     * filter values are then removed by string id. Groups left empty are cleaned once, after all
     * pages.
     */
    static void processDeletedEvents(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();
        // Smaller page size than the link endpoints; a full page of 999 ids gives batches of 500
        // and 499.
        final int SYNC_COUNT = 999;

        String nextUrl = null;
        do {
            final UUIDList deleteRaws = NetworkUtil.load(
                    apiService.getDeletedEventList(
                            conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom
                    )
            );
            // The cursor is taken before processing, but the loop condition is only checked after
            // the page is applied.
            nextUrl = deleteRaws.getNext();
            List<String> deletedIds = deleteRaws.getResults();
            // Strings are converted to UUIDs for the Event key; a malformed id throws and aborts
            // the method.
            final List<List<UUID>> partition = ListUtils.partition(
                    IterableUtils.toList(CollectionUtils.collect(deletedIds, UUID::fromString)),
                    500
            );
            for (List<UUID> list : partition) {
                int deleted = store
                        .delete(Event.class)
                        .where(Event.ID.in(list))
                        .get()
                        .value();
                Timber.v("Deleted %d events of %d schedule module", deleted, moduleId);
                // Group membership is updated for exactly the ids of this batch, whether or not
                // the events existed locally.
                FilterGroupSync.deleteEventsFromGroups(store, parameter.getDataManager(), list);
            }
            // Receives the original string ids, because value rows store the entity id as text.
            removeRelatedFields(moduleId, store, conferenceId, deletedIds);
        } while (nextUrl != null);
        // Runs once at the end so groups emptied by any page are caught.
        FilterGroupSync.deleteEmptyGroups(store, conferenceId, moduleId);
    }

    /**
     * Uploads reminders created or modified on the device, one add request per module. The module
     * is taken from each reminder's event. For every reminder the server echoes, the stored
     * reminder value is overwritten and both device flags are cleared, matched by reminder id. On
     * a 403 the echo list stays empty, so the flags stay set and those reminders are sent again on
     * the next upload.
     */
    private static void uploadEventRemindersChanges(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);

        // Selects rows with either flag set; the OR is grouped before the conference condition.
        List<EventReminder> list = store
                .select(EventReminder.class)
                .where(EventReminder.CREATED_ON_DEVICE.notNull().or(EventReminder.MODIFIED_ON_DEVICE.notNull()))
                .and(EventReminder.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        // Grouping by module id lets one request carry all reminders of a module.
        MultiValuedMap<Long, EventReminder> collected = groupRemindersByModule(list);
        for (Map.Entry<Long, Collection<EventReminder>> entry : collected.asMap().entrySet()) {
            AddEventReminderList modulesList = new AddEventReminderList();
            for (EventReminder reminder : entry.getValue()) {
                Event event = reminder.getEvent();
                com.syrerel.api.models.EventReminder toAdd = new com.syrerel.api.models.EventReminder();
                // The local UUID is sent as the reminder id, so the echo can be matched back by
                // id.
                toAdd.setId(reminder.getId().toString());
                toAdd.setEvent(event.getId().toString());
                toAdd.setReminder(reminder.getReminder());
                modulesList.addDataItem(toAdd);
            }
            // Starts empty so a tolerated 403 leads to no local changes for this module.
            List<com.syrerel.api.models.EventReminder> data = Collections.emptyList();
            try {
                data = NetworkUtil.load(
                        apiService.addEventReminders(conferenceId, entry.getKey(), modulesList)
                ).getData();
            } catch (Exception e) {
                shouldThrows(e);
            }

            for (com.syrerel.api.models.EventReminder link : data) {
                UUID id = UUID.fromString(link.getId());
                // The server's reminder value wins over the local one.
                int reminder = store
                        .update(EventReminder.class)
                        .set(EventReminder.REMINDER, link.getReminder())
                        .set(EventReminder.CREATED_ON_DEVICE, null)
                        .set(EventReminder.MODIFIED_ON_DEVICE, null)
                        .where(EventReminder.ID.eq(id))
                        .get()
                        .value();
                Timber.v("%s: event reminder creation synced: %s", TAG, id);
            }
        }
    }

    /**
     * Runs list-item link uploads in the order created, deleted, changed.
     */
    private static void uploadEventListItemsChanges(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);

        uploadCreatedEventListItems(conferenceId, store, apiService);

        uploadDeletedEventListItems(conferenceId, store, apiService);

        uploadChangedEventListItems(conferenceId, store, apiService);
    }

    /**
     * Uploads modified event-to-list-item links grouped by their Event; the key named `module`
     * holds that Event. Each echoed link with id -1 is deleted locally by event and list item. Any
     * other link gets its id and status from the server and has its modified flag cleared, matched
     * by event, list item and section.
     */
    private static void uploadChangedEventListItems(@NonNull Long conferenceId,
                                                    @NonNull EntityDataStore<Object> store,
                                                    @NonNull ScheduleModulesApi apiService) {
        List<EventListItem> existing = store
                .select(EventListItem.class)
                .where(EventListItem.MODIFIED_ON_DEVICE.notNull())
                .and(EventListItem.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventListItem> collected = groupListItemsByEvent(existing);
        for (Map.Entry<Event, Collection<EventListItem>> entry : collected.asMap().entrySet()) {
            Event module = entry.getKey();
            // The payload carries local ids, so the server can recognise existing links.
            final UpdateEventToListItemLinkList listItemList = getUpdateEventToListItemLinkList(entry);
            List<EventToListItemLink> data = Collections.emptyList();
            try {
                // The module id comes from the grouped event's module.
                data = NetworkUtil.load(
                        apiService.updateEventListItems(
                                conferenceId, module.getModule().getId(), listItemList
                        )
                ).getData();
            } catch (Exception e) {
                shouldThrows(e);
            }

            for (EventToListItemLink link : data) {
                Long id = link.getId();
                UUID event = UUID.fromString(link.getEvent());
                Long listItem = link.getListItem();

                // A boxed id compared with -1 is unboxed, so a null id from the server would throw
                // here.
                if (id == -1) {
                    // id -1 from the server: drop the local link
                    int value = store.delete(EventListItem.class)
                            .where(EventListItem.EVENT_ID.eq(event))
                            .and(EventListItem.LIST_ITEM_ID.eq(listItem))
                            .get().value();
                } else {
                    // The section is part of the match, so an echo with a different section than
                    // the stored row updates nothing.
                    int value = store.update(EventListItem.class)
                            .set(EventListItem.ID, id)
                            .set(EventListItem.STATUS_ID, link.getStatus())
                            .set(EventListItem.MODIFIED_ON_DEVICE, null)
                            .where(EventListItem.EVENT_ID.eq(event))
                            .and(EventListItem.LIST_ITEM_ID.eq(listItem))
                            .and(EventListItem.SECTION_ID.eq(link.getSection()))
                            .get()
                            .value();
                    Timber.v("%s: event-listItem link update synced: %s", TAG, id);
                }
            }
        }
    }

    /**
     * Builds the update payload for one event's links: local id, list item, section, event id as a
     * string, and a status id that is null when the link has no status.
     */
    @NonNull
    private static UpdateEventToListItemLinkList getUpdateEventToListItemLinkList(Map.Entry<Event, Collection<EventListItem>> entry) {
        UpdateEventToListItemLinkList listItemList = new UpdateEventToListItemLinkList();
        for (EventListItem item : entry.getValue()) {
            EventToListItemLink toAdd = new EventToListItemLink();
            toAdd.setId(item.getId());
            toAdd.setListItem(item.getListItem().getId());
            toAdd.setSection(item.getSection().getId());
            final SectionStatus status = item.getStatus();
            toAdd.setStatus(status != null ? status.getId() : null);
            toAdd.setEvent(item.getEvent().getId().toString());
            listItemList.addDataItem(toAdd);
        }
        return listItemList;
    }

    /**
     * Sends removals of device-deleted list-item links, one request per event. Afterwards every
     * selected row is deleted locally in one transaction. A 403 is tolerated and the rows are
     * still deleted. Any other error is rethrown before the local delete, so all selected rows
     * stay flagged for the next upload.
     */
    private static void uploadDeletedEventListItems(@NonNull Long conferenceId,
                                                    @NonNull EntityDataStore<Object> store,
                                                    @NonNull ScheduleModulesApi apiService) {
        List<EventListItem> existing = store
                .select(EventListItem.class)
                .where(EventListItem.DELETED_ON_DEVICE.notNull())
                .and(EventListItem.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventListItem> collected = groupListItemsByEvent(existing);
        for (Map.Entry<Event, Collection<EventListItem>> entry : collected.asMap().entrySet()) {
            Event module = entry.getKey();
            // Only the local link ids are sent for removal.
            final IntegerIDList entityListItems = prepareEventListItemIdList(entry.getValue());
            try {
                NetworkUtil.load(
                        apiService.removeEventListItems(conferenceId, module.getModule().getId(), entityListItems)
                );
            } catch (Exception e) {
                shouldThrows(e);
            }
        }

        // The lambda returns null because runInTransaction takes a Callable.
        store.runInTransaction(() -> {
            for (EventListItem item : existing) {
                // Deletes by id, one statement per row, for every row selected above.
                int value = store.delete(EventListItem.class).where(EventListItem.ID.eq(item.getId())).get().value();
                Timber.v("Synced event item link deleted %s: id=%s", value, item.getId());
            }
            return null;
        });
    }

    /**
     * Uploads list-item links created on the device, one add request per event. For each echoed
     * link, id -1 deletes the local row by event and list item; any other id becomes the local id
     * and clears the created flag. A tolerated 403 leaves the flags set for a later upload.
     */
    private static void uploadCreatedEventListItems(@NonNull Long conferenceId,
                                                    @NonNull EntityDataStore<Object> store,
                                                    @NonNull ScheduleModulesApi apiService) {
        List<EventListItem> list = store
                .select(EventListItem.class)
                .where(EventListItem.CREATED_ON_DEVICE.notNull())
                .and(EventListItem.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventListItem> map = groupListItemsByEvent(list);
        for (Map.Entry<Event, Collection<EventListItem>> entry : map.asMap().entrySet()) {
            Event event = entry.getKey();
            // The add payload carries no id, so rows are matched back by event and list item.
            AddEventToListItemLinkList listItemList = getAddEventToListItemLinkList(entry);
            List<EventToListItemLink> data = Collections.emptyList();
            try {
                data = NetworkUtil.load(
                        apiService.addEventListItems(conferenceId, event.getModule().getId(), listItemList)
                ).getData();
            } catch (Exception e) {
                shouldThrows(e);
            }
            for (EventToListItemLink link : data) {
                Long id = link.getId();
                UUID eventId = UUID.fromString(link.getEvent());
                Long listItemId = link.getListItem();

                // Unboxing comparison, as in the update path.
                if (id == -1) {
                    // id -1 from the server: drop the local link
                    int value = store.delete(EventListItem.class)
                            .where(EventListItem.EVENT_ID.eq(eventId))
                            .and(EventListItem.LIST_ITEM_ID.eq(listItemId))
                            .get().value();
                    Timber.v("%s: event-listItem link creation synced->DELETED: got -1 for eventId=%s listItemId=%s", TAG, eventId, listItemId);
                    // Skips the update below for a link that was just deleted.
                    continue;
                }

                // The match ignores the section, so every local row for this event and list item
                // gets the server id.
                int value = store.update(EventListItem.class)
                        .set(EventListItem.ID, id)
                        .set(EventListItem.CREATED_ON_DEVICE, null)
                        .where(EventListItem.EVENT_ID.eq(eventId))
                        .and(EventListItem.LIST_ITEM_ID.eq(listItemId))
                        .get().value();
                Timber.v("%s: event-listItem link creation synced: %s", TAG, id);
            }
        }
    }

    /**
     * Lets upload loops continue past a 403: the method returns normally. Any other exception is
     * rethrown; Exceptions.propagate returns RuntimeExceptions as they are and wraps checked ones,
     * so callers need no throws clause.
     */
    private static void shouldThrows(Exception e) {
        // 403 responses are tolerated, anything else is rethrown
        if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e)) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * Same fields as the update payload except the id, which is left unset.
     */
    @NonNull
    private static AddEventToListItemLinkList getAddEventToListItemLinkList(Map.Entry<Event, Collection<EventListItem>> entry) {
        AddEventToListItemLinkList listItemList = new AddEventToListItemLinkList();
        for (EventListItem item : entry.getValue()) {
            EventToListItemLink toAdd = new EventToListItemLink();
            toAdd.setListItem(item.getListItem().getId());
            toAdd.setSection(item.getSection().getId());
            final SectionStatus status = item.getStatus();
            toAdd.setStatus(status != null ? status.getId() : null);
            toAdd.setEvent(item.getEvent().getId().toString());
            listItemList.addDataItem(toAdd);
        }
        return listItemList;
    }

    /**
     * Uploads owner links: creations first, then removals.
     */
    private static void uploadEventOwnersChanges(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);

        uploadCreatedEventOwners(conferenceId, store, apiService);

        uploadDeletedEventOwners(conferenceId, store, apiService);
    }

    /**
     * Uploads event creations, then modifications, then deletions for the given modules. It
     * returns the ids of every event handled. Because creation clears both the created and
     * modified flags, an event created and edited offline is sent once, by the create call.
     */
    private static ArrayList<UUID> uploadEventsChanges(UploadSyncParameter parameter, ArrayList<Long> moduleIds) {
        ArrayList<UUID> eventsIdsWithChanges = new ArrayList<>();
        final Long conferenceId = parameter.getConference().getId();
        final EntityDataStore<Object> store = parameter.getStore();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);

        //events creations
        eventsIdsWithChanges.addAll(uploadCreatedEvents(moduleIds, conferenceId, store, apiService));


        //events updates
        eventsIdsWithChanges.addAll(uploadModifiedEvents(moduleIds, conferenceId, store, apiService));

        //events deletions
        eventsIdsWithChanges.addAll(uploadDeletedEvents(moduleIds, conferenceId, store, apiService));
        return eventsIdsWithChanges;
    }

    /**
     * Sends a delete request for each device-deleted event in the given modules. Whether the
     * server accepts it or answers 403, the event's text values, filter values and row are then
     * deleted locally. Any other error propagates: events handled earlier in the loop are already
     * gone, while this one and later ones stay flagged.
     */
    @NonNull
    private static ArrayList<UUID> uploadDeletedEvents(@NonNull ArrayList<Long> moduleIds, @NonNull Long conferenceId, @NonNull EntityDataStore<Object> store, @NonNull ScheduleModulesApi apiService) {
        ArrayList<UUID> eventsIdsWithChanges = new ArrayList<>();
        Result<Event> events = store
                .select(Event.class)
                .where(Event.DELETED_ON_DEVICE.notNull())
                .and(Event.MODULE_ID.in(moduleIds))
                .get();
        for (Event event : events.toList()) {
            // The string id is used both for the request and for the value rows, which key
            // entities by text.
            final String eventId = event.getId().toString();
            try {
                NetworkUtil.load(apiService.deleteEvent(conferenceId, event.getModule().getId(), eventId));
                Timber.v("%s: event delete synced: %s", TAG, event.getId());
            } catch (Exception e) {
                shouldThrows(e);
            }

            // Taken before the event row is deleted.
            Long moduleId = event.getModule().getId();
            store.delete(TextFieldValue.class)
                    .where(TextFieldValue.ENTITY_ID.eq(eventId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                    .and(TextFieldValue.MODULE_ID.eq(moduleId))
                    .get().value();
            store.delete(FilterValue.class)
                    .where(FilterValue.ENTITY_ID.eq(eventId))
                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                    .and(FilterValue.MODULE_ID.eq(moduleId))
                    .get().value();
            // The id is recorded before the row is removed.
            eventsIdsWithChanges.add(event.getId());
            int value = store.delete(Event.class).where(Event.ID.eq(event.getId())).get().value();
        }
        return eventsIdsWithChanges;
    }

    /**
     * Sends an update for each modified event in the given modules that is not also flagged as
     * created. The payload is built from the event and its stored text and filter values. On
     * success the server's modified timestamp is adopted. The modified flag is cleared and the
     * event saved either way, so after a 403 the edit is not sent again.
     */
    @NonNull
    private static ArrayList<UUID> uploadModifiedEvents(@NonNull ArrayList<Long> moduleIds,
                                                        @NonNull Long conferenceId,
                                                        @NonNull EntityDataStore<Object> store,
                                                        @NonNull ScheduleModulesApi apiService) {
        ArrayList<UUID> eventsIdsWithChanges = new ArrayList<>();
        // Excluding created events leaves them to uploadCreatedEvents, which runs first and sends
        // the full event.
        Result<Event> events = store
                .select(Event.class)
                .where(Event.MODIFIED_ON_DEVICE.notNull())
                .and(Event.CREATED_ON_DEVICE.isNull())
                .and(Event.MODULE_ID.in(moduleIds))
                .get();
        for (Event event : events.toList()) {
            Long moduleId = event.getModule().getId();
            final String eventId = event.getId().toString();
            // Field values are matched by string entity id, conference and module.
            List<TextFieldValue> fieldValues = store.select(TextFieldValue.class)
                    .where(TextFieldValue.ENTITY_ID.eq(eventId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                    .and(TextFieldValue.MODULE_ID.eq(moduleId))
                    .get().toList();
            List<FilterValue> filterValues = store.select(FilterValue.class)
                    .where(FilterValue.ENTITY_ID.eq(eventId))
                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                    .and(FilterValue.MODULE_ID.eq(moduleId))
                    .get().toList();
            try {
                final com.syrerel.api.models.Event item = NetworkUtil.load(
                        apiService.updateEvent(conferenceId, event.getModule().getId(), eventId,
                                EventMapper.mapEvent(event, fieldValues, filterValues)
                        )
                );
                Timber.v("%s: event update synced: %s", TAG, item.getId());

                // Adopts the server's timestamp so later comparisons use server time.
                event.setModified(item.getModified());
            } catch (Exception e) {
                shouldThrows(e);
            }

            // Reached after success and after a tolerated 403.
            event.setModifiedOnDevice(null);
            eventsIdsWithChanges.add(event.getId());
            store.update(event);

        }
        return eventsIdsWithChanges;
    }

    /**
     * Sends a create request for each device-created event in the given modules, with its text and
     * filter values. On success the server's created and modified timestamps are adopted. Both
     * device flags are then cleared and the event saved, also after a 403.
     */
    @NonNull
    private static ArrayList<UUID> uploadCreatedEvents(@NonNull ArrayList<Long> moduleIds,
                                                       @NonNull Long conferenceId,
                                                       @NonNull EntityDataStore<Object> store,
                                                       @NonNull ScheduleModulesApi apiService) {
        ArrayList<UUID> eventsIdsWithChanges = new ArrayList<>();
        Result<Event> events = store
                .select(Event.class)
                .where(Event.CREATED_ON_DEVICE.notNull())
                .and(Event.MODULE_ID.in(moduleIds))
                .get();
        for (Event event : events.toList()) {
            final Long moduleId = event.getModule().getId();
            final String eventId = event.getId().toString();
            List<TextFieldValue> fieldValues = store.select(TextFieldValue.class)
                    .where(TextFieldValue.ENTITY_ID.eq(eventId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                    .and(TextFieldValue.MODULE_ID.eq(moduleId))
                    .get().toList();
            List<FilterValue> filterValues = store.select(FilterValue.class)
                    .where(FilterValue.ENTITY_ID.eq(eventId))
                    .and(FilterValue.CONFERENCE_ID.eq(conferenceId))
                    .and(FilterValue.MODULE_ID.eq(moduleId))
                    .get().toList();
            try {
                final com.syrerel.api.models.Event item = NetworkUtil.load(
                        apiService.createEvent(conferenceId, event.getModule().getId(),
                                EventMapper.mapEvent(event, fieldValues, filterValues)
                        )
                );
                Timber.v("%s: event creation synced: %s", TAG, item.getId());

                // The event keeps its local UUID; only timestamps are taken from the response.
                event.setCreated(item.getCreated());
                event.setModified(item.getModified());
            } catch (Exception e) {
                shouldThrows(e);
            }

            // Both flags are cleared, so uploadModifiedEvents, which runs next, does not resend
            // this event.
            event.setCreatedOnDevice(null);
            event.setModifiedOnDevice(null);
            eventsIdsWithChanges.add(event.getId());
            store.update(event);

        }
        return eventsIdsWithChanges;
    }

    /**
     * Uploads attendee-link changes in the order leaves, joins, status updates, and logs the three
     * counts. Each count is what the step returns, not a count of requests.
     */
    private static void uploadEventAttendeeLinkChanges(@NonNull UploadSyncParameter parameter) {
        int leaved = uploadLeavedEvents(parameter);

        int joined = uploadJoinedEvents(parameter);

        int updated = uploadChangedEventAttendees(parameter);

        Timber.v("uploadEventAttendees: %d updated, %d leaved, %d joined", updated, leaved, joined);
    }

    /**
     * Sends removals of device-deleted owner links, one request per event. Responses 403 and 400
     * are tolerated; any other error is rethrown before local changes. After the loop, every
     * selected owner row is deleted locally in one transaction, including rows whose removal got a
     * tolerated error.
     */
    private static void uploadDeletedEventOwners(@NonNull Long conferenceId,
                                                 @NonNull EntityDataStore<Object> store,
                                                 @NonNull ScheduleModulesApi apiService) {
        List<EventOwner> deletedOwners = store
                .select(EventOwner.class)
                .where(EventOwner.DELETED_ON_DEVICE.notNull())
                .and(EventOwner.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventOwner> collected = groupOwnersByEvent(deletedOwners);
        for (Map.Entry<Event, Collection<EventOwner>> entry : collected.asMap().entrySet()) {
            Event module = entry.getKey();
            // Sends the local owner-link ids.
            final IntegerIDList entityOwners = prepareEventOwnerIdList(entry.getValue());
            try {
                NetworkUtil.load(
                        apiService.removeEventOwners(conferenceId, module.getModule().getId(), entityOwners)
                );
            } catch (Exception e) {
                // 403 and 400 responses are tolerated, anything else is rethrown
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e) &&
                        !NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, e)) {
                    throw Exceptions.propagate(e);
                }
            }
        }

        // The local delete runs once, after all requests, and only when none of them threw.
        store.runInTransaction(() -> {
            for (EventOwner owner : deletedOwners) {
                Integer value = store.delete(EventOwner.class).where(EventOwner.ID.eq(owner.getId())).get().value();
                Timber.v("Synced delete of eventOwner %s (count deleted=%s)", owner.getId(), value);
            }
            return null;
        });
    }

    /**
     * Uploads owner links created on the device, one add request per event, with attendee and
     * event id per link. Echoes with id -1 delete the local row by event and attendee; others give
     * the row its server id and clear the created flag. After a 403 nothing changes locally.
     */
    private static void uploadCreatedEventOwners(@NonNull Long conferenceId,
                                                 @NonNull EntityDataStore<Object> store,
                                                 @NonNull ScheduleModulesApi apiService) {
        List<EventOwner> list = store
                .select(EventOwner.class)
                .where(EventOwner.CREATED_ON_DEVICE.notNull())
                .and(EventOwner.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventOwner> map = groupOwnersByEvent(list);
        for (Map.Entry<Event, Collection<EventOwner>> entry : map.asMap().entrySet()) {
            Event event = entry.getKey();
            AddEventToOwnerLinkList link = new AddEventToOwnerLinkList();
            for (EventOwner owner : entry.getValue()) {
                EventToOwnerLink toAdd = new EventToOwnerLink();
                // The attendee id comes from the owner's conference attendee.
                toAdd.setAttendee(owner.getConferenceAttendee().getId());
                toAdd.setEvent(owner.getEvent().getId().toString());
                link.addDataItem(toAdd);
            }
            List<EventToOwnerLink> data = Collections.emptyList();
            try {
                data = NetworkUtil.load(
                        apiService.addEventOwners(conferenceId, event.getModule().getId(), link)
                ).getData();
            } catch (Exception e) {
                shouldThrows(e);
            }
            for (EventToOwnerLink ownerLink : data) {
                Long id = ownerLink.getId();
                UUID eventId = UUID.fromString(ownerLink.getEvent());
                Long attendeeId = ownerLink.getAttendee();

                // Unboxing comparison; a null id in the echo would throw.
                if (id == -1) {
                    // id -1 from the server: drop the local link
                    int value = store.delete(EventOwner.class)
                            .where(EventOwner.EVENT_ID.eq(eventId))
                            .and(EventOwner.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                            .get()
                            .value();
                    Timber.v("%s: event-owner link creation synced ->DELETED: got -1 for eventId=%s attendeeId=%s", TAG, eventId, attendeeId);
                    continue;
                }

                // Matches by event and attendee because the local row may still hold a
                // device-assigned id.
                int value = store.update(EventOwner.class)
                        .set(EventOwner.ID, id)
                        .set(EventOwner.CREATED_ON_DEVICE, null)
                        .where(EventOwner.EVENT_ID.eq(eventId))
                        .and(EventOwner.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                        .get()
                        .value();
                Timber.v("%s: event-owner link creation synced: %s", TAG, id);
            }
        }
    }

    /**
     * Uploads status changes of attendee links, one request per event. Echoes with id -1 delete
     * the local link. Other echoes set the server id and status and clear the modified flag. It
     * returns the total number of rows the echoes updated.
     */
    private static int uploadChangedEventAttendees(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final EntityDataStore<Object> store = parameter.getStore();

        int numberOfChangedAttendees = 0;
        List<EventAttendee> list = store
                .select(EventAttendee.class)
                .where(EventAttendee.MODIFIED_ON_DEVICE.notNull())
                .and(EventAttendee.CONFERENCE_ID.eq(conferenceId))
                .get().toList();
        MultiValuedMap<Event, EventAttendee> collected = groupAttendeesByEvent(list);
        for (Map.Entry<Event, Collection<EventAttendee>> entry : collected.asMap().entrySet()) {
            Event event = entry.getKey();
            final UpdateEventToAttendeeLinkList linkList = new UpdateEventToAttendeeLinkList();
            for (EventAttendee attendee : entry.getValue()) {
                // Local id, event, attendee and mapped status are sent for each link.
                EventToAttendeeLink info = new EventToAttendeeLink();
                info.setId(attendee.getId());
                info.setEvent(attendee.getEvent().getId().toString());
                info.setAttendee(attendee.getConferenceAttendee().getId());
                info.setStatus(EventMapper.mapEventAttendeeStatus(attendee.getStatus()));
                linkList.addDataItem(info);
            }
            List<EventToAttendeeLink> data = Collections.emptyList();
            try {
                data = NetworkUtil.load(
                        apiService.updateEventAttendees(conferenceId, event.getModule().getId(), linkList)
                ).getData();
            } catch (Exception e) {
                shouldThrows(e);
            }

            for (EventToAttendeeLink info : data) {
                Long id = info.getId();
                UUID eventId = UUID.fromString(info.getEvent());
                Long attendeeId = info.getAttendee();

                if (id == -1) {
                    // id -1 from the server: drop the local record
                    int value = store.delete(EventAttendee.class)
                            .where(EventAttendee.EVENT_ID.eq(eventId))
                            .and(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                            .get().value();
                } else {
                    // The status from the echo is mapped back, so the server's status replaces the
                    // local one.
                    Integer updated = store
                            .update(EventAttendee.class)
                            .set(EventAttendee.ID, id)
                            .set(EventAttendee.STATUS, EventMapper.mapEventAttendeeStatus(info.getStatus()))
                            .set(EventAttendee.MODIFIED_ON_DEVICE, null)
                            .where(EventAttendee.EVENT_ID.eq(eventId))
                            .and(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                            .get().value();
                    // Adds the affected row count, normally 0 or 1 per echo.
                    numberOfChangedAttendees += updated;
                    Timber.v("%s: event-attendee link update synced: %s", TAG, id);
                }
            }
        }
        return numberOfChangedAttendees;
    }

    /**
     * Sends leaves for device-deleted attendee links. The current attendee's own links go one by
     * one through leaveEvent, and other attendees' links go in batches per event. It returns the
     * rows deleted locally.
     */
    private static int uploadLeavedEvents(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final EntityDataStore<Object> store = parameter.getStore();

        int count = 0;
        long currentAttendeeId = parameter.getCurrentAttendeeId();
        List<EventAttendee> deletedJoins = store
                .select(EventAttendee.class)
                .where(EventAttendee.DELETED_ON_DEVICE.notNull())
                .and(EventAttendee.CONFERENCE_ID.eq(conferenceId))
                .get().toList();

        // Both helpers filter the same list, so every deleted join is handled exactly once, by one
        // of them.
        count += proceedCurrentAttendeeLeaves(conferenceId, currentAttendeeId, apiService, store, deletedJoins);

        count += proceedOtherAttendeeLeaves(conferenceId, currentAttendeeId, apiService, store, deletedJoins);

        return count;
    }

    /**
     * Removes other attendees' device-deleted links: one removeEventAttendees call per event with
     * the links' local ids. After success or a 403 those ids are deleted locally. Other errors log
     * how many rows were already removed and propagate, leaving this and later events' rows in
     * place.
     */
    private static int proceedOtherAttendeeLeaves(@NonNull Long conferenceId,
                                                  long currentAttendeeId,
                                                  @NonNull ScheduleModulesApi apiService,
                                                  @NonNull EntityDataStore<Object> store,
                                                  @NonNull List<EventAttendee> deletedJoins) {
        int count = 0;
        // Keeps only links whose conference attendee is not the current attendee.
        final ArrayList<EventAttendee> others = removeAllByAttendee(currentAttendeeId, deletedJoins);
        MultiValuedMap<Event, EventAttendee> attendeesMap = groupAttendeesByEvent(others);
        for (Map.Entry<Event, Collection<EventAttendee>> entry : attendeesMap.asMap().entrySet()) {
            Event event = entry.getKey();
            Collection<EventAttendee> values = entry.getValue();
            IntegerIDList ids = prepareEventAttendeeIdList(values);
            try {
                NetworkUtil.load(
                        apiService.removeEventAttendees(conferenceId, event.getModule().getId(), ids)
                );
            } catch (Exception e) {
                if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e)) {
                    // 403 is tolerated, the local records are removed anyway
                } else {
                    Timber.v("proceedOtherAttendeeLeaves: leaved %d before api error", count);
                    throw Exceptions.propagate(e);
                }
            }

            // Deletes by the same ids that were sent.
            int value = store.delete(EventAttendee.class)
                    .where(EventAttendee.ID.in(ids.getIds())).get()
                    .value();
            count += value;
        }
        return count;
    }

    /**
     * Handles the current attendee's own leaves one event at a time. It calls leaveEvent using the
     * link's own module, not the event's. After success or a 403 the local link row is deleted by
     * id. Other errors propagate after logging the count so far.
     */
    private static int proceedCurrentAttendeeLeaves(@NonNull Long conferenceId,
                                                    long currentAttendeeId,
                                                    @NonNull ScheduleModulesApi apiService,
                                                    @NonNull EntityDataStore<Object> store,
                                                    @NonNull List<EventAttendee> deletedJoins) {
        int count = 0;
        // Keeps only links of the current attendee.
        ArrayList<EventAttendee> current = retainAllByAttendee(currentAttendeeId, deletedJoins);
        for (EventAttendee item : current) {
            Event event = item.getEvent();
            try {
                NetworkUtil.load(
                        apiService.leaveEvent(conferenceId, item.getModule().getId(), event.getId().toString())
                );

            } catch (Exception e) {
                // 403 is tolerated, anything else is rethrown
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e)) {
                    Timber.v("proceedCurrentAttendeeLeaves: leaved %d before api error", count);
                    throw Exceptions.propagate(e);
                }
            }
            // Counts rows actually deleted, so a missing row adds 0.
            int value = store.delete(EventAttendee.class).where(EventAttendee.ID.eq(item.getId())).get().value();
            count += value;
        }
        return count;
    }

    /**
     * Sends joins for attendee links created on the device: the current attendee's joins one by
     * one, other attendees' joins batched per event. It returns the sum of the two helpers'
     * counts.
     */
    private static int uploadJoinedEvents(@NonNull UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();
        final ScheduleModulesApi apiService = parameter
                .getApiClient()
                .createService(ScheduleModulesApi.class);
        final EntityDataStore<Object> store = parameter.getStore();

        int count = 0;
        long currentAttendeeId = parameter.getCurrentAttendeeId();
        List<EventAttendee> addedJoins = store
                .select(EventAttendee.class)
                .where(EventAttendee.CREATED_ON_DEVICE.notNull())
                .and(EventAttendee.CONFERENCE_ID.eq(conferenceId))
                .get().toList();

        // Both lists are copies filtered from addedJoins, so the original list is not changed.
        ArrayList<EventAttendee> currentAttendee = retainAllByAttendee(currentAttendeeId, addedJoins);
        ArrayList<EventAttendee> others = removeAllByAttendee(currentAttendeeId, addedJoins);

        count += proceedCurrentAttendeeJoins(conferenceId, apiService, store, currentAttendee);

        count += proceedOtherAttendeesJoins(conferenceId, apiService, store, others);

        return count;
    }

    /**
     * Adds other attendees to events, one addEventAttendees request per event. After a 403, `data`
     * stays null and nothing changes locally. Echoes with id -1 delete the local link; others
     * adopt the server id and clear the created flag. The count gets 1 per successful request plus
     * the rows each echo updated: 2 links accepted in one request give 3.
     */
    private static int proceedOtherAttendeesJoins(@NonNull Long conferenceId,
                                                  @NonNull ScheduleModulesApi apiService,
                                                  @NonNull EntityDataStore<Object> store,
                                                  @NonNull List<EventAttendee> others) {
        int count = 0;
        MultiValuedMap<Event, EventAttendee> attendeesMap = groupAttendeesByEvent(others);
        for (Map.Entry<Event, Collection<EventAttendee>> entry : attendeesMap.asMap().entrySet()) {
            List<EventToAttendeeLink> data = null;
            Event event = entry.getKey();
            AddEventToAttendeeLinkList item = getAddEventToAttendeeLinkList(entry);
            try {
                data = NetworkUtil.load(
                        apiService.addEventAttendees(conferenceId, event.getModule().getId(), item)
                ).getData();
                count++;
            } catch (Exception e) {
                shouldThrows(e);
            }

            // Null only when the request failed with a tolerated 403.
            if (data != null) {
                for (EventToAttendeeLink toAttendeeLink : data) {
                    if (toAttendeeLink.getId() == -1) {
                        // id -1 from the server: drop the local record
                        int value = store.delete(EventAttendee.class)
                                .where(EventAttendee.EVENT_ID.eq(UUID.fromString(toAttendeeLink.getEvent())))
                                .and(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(toAttendeeLink.getAttendee()))
                                .get().value();
                    } else {
                        // Matched by event and attendee, since the local row still carries its
                        // device-side id.
                        Integer updated = store.update(EventAttendee.class)
                                .set(EventAttendee.ID, toAttendeeLink.getId())
                                .set(EventAttendee.CREATED_ON_DEVICE, null)
                                .where(EventAttendee.EVENT_ID.eq(UUID.fromString(toAttendeeLink.getEvent())))
                                .and(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(toAttendeeLink.getAttendee()))
                                .get().value();
                        count += updated;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Builds the add payload from attendee, event id string and mapped status, with no id.
     */
    @NonNull
    private static AddEventToAttendeeLinkList getAddEventToAttendeeLinkList(Map.Entry<Event, Collection<EventAttendee>> entry) {
        AddEventToAttendeeLinkList attendeesList = new AddEventToAttendeeLinkList();
        for (EventAttendee attendee : entry.getValue()) {
            EventToAttendeeLink info = new EventToAttendeeLink();
            info.setAttendee(attendee.getConferenceAttendee().getId());
            info.setEvent(attendee.getEvent().getId().toString());
            info.setStatus(EventMapper.mapEventAttendeeStatus(attendee.getStatus()));
            attendeesList.addDataItem(info);
        }
        return attendeesList;
    }

    /**
     * Joins events for the current attendee, one joinEvent call per link. The server's link id
     * replaces the local one, and the created flag is cleared. After a 403, the local link and
     * that attendee's reminders for the event in that module are deleted, so the join is not
     * repeated. Other errors propagate after logging the count so far.
     */
    private static int proceedCurrentAttendeeJoins(@NonNull Long conferenceId,
                                                   @NonNull ScheduleModulesApi apiService,
                                                   @NonNull EntityDataStore<Object> store,
                                                   @NonNull List<EventAttendee> currentAttendee) {
        int count = 0;
        for (EventAttendee item : currentAttendee) {
            EventToAttendeeLink data = null;
            // Kept before setId below changes the entity, because the stored row still has this id
            // and the update must find it.
            final Long localId = item.getId();
            Long id;
            Event event = item.getEvent();
            try {
                data = NetworkUtil.load(
                        apiService.joinEvent(conferenceId, event.getModule().getId(), event.getId().toString())
                );
                // Counts successful calls, not updated rows.
                count++;

                id = data.getId();
                item.setId(id);
            } catch (Exception e) {
                if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, e)) {
                    // 403: delete the local join and its reminders so the join is not repeated
                    int value = store.delete(EventAttendee.class)
                            .where(EventAttendee.ID.eq(localId))
                            .get().value();

                    // The reminders that belong to the join being discarded are removed with it.
                    store.delete(EventReminder.class)
                            .where(EventReminder.MODULE.eq(item.getModule()))
                            .and(EventReminder.EVENT.eq(event))
                            .and(EventReminder.CONFERENCE_ATTENDEE.eq(item.getConferenceAttendee()))
                            .get().value();
                    continue;
                } else {
                    Timber.v("proceedCurrentAttendeeJoins: joined %d before api error", count);
                    throw Exceptions.propagate(e);
                }
            }

            // Rewrites the primary key from the local id to the server id and clears the created
            // flag.
            int EventAttendeeUpdateCount = store.update(EventAttendee.class)
                    .set(EventAttendee.ID, id)
                    .set(EventAttendee.CREATED_ON_DEVICE, null)
                    .where(EventAttendee.ID.eq(localId))
                    .get().value();
            // Exactly one row should carry the local id; any other count is logged as an anomaly
            // and the loop continues.
            if (EventAttendeeUpdateCount != 1) {
                Timber.wtf("Updated %s eventAttendee id (must be 1)", EventAttendeeUpdateCount);
            }
        }
        return count;
    }

    /**
     * Returns a copy of the list holding only links whose conference attendee id differs from
     * currentAttendeeId. The input list is left as it was.
     */
    @NonNull
    private static ArrayList<EventAttendee> removeAllByAttendee(final long currentAttendeeId,
                                                                @NonNull List<EventAttendee> deletedJoins) {
        ArrayList<EventAttendee> others = new ArrayList<>(deletedJoins);
        // CollectionUtils.filter removes, in place on the copy, the elements the predicate
        // rejects.
        CollectionUtils.filter(others, input -> input.getConferenceAttendee().getId() != currentAttendeeId);
        return others;
    }

    /**
     * Opposite of removeAllByAttendee: a copy holding only the links of currentAttendeeId.
     */
    @NonNull
    private static ArrayList<EventAttendee> retainAllByAttendee(final long currentAttendeeId,
                                                                @NonNull List<EventAttendee> deletedJoins) {
        ArrayList<EventAttendee> others = new ArrayList<>(deletedJoins);
        CollectionUtils.filter(others, input -> input.getConferenceAttendee().getId() == currentAttendeeId);
        return others;
    }

    /**
     * Collects the local ids of the given attendee links into the id-list payload used for
     * removals.
     */
    @NonNull
    private static IntegerIDList prepareEventAttendeeIdList(Collection<EventAttendee> values) {
        final ArrayList<Long> toSend = new ArrayList<>();
        CollectionUtils.collect(values, EventAttendee::getId, toSend);
        IntegerIDList ids = new IntegerIDList();
        ids.setIds(toSend);
        return ids;
    }

    /**
     * Builds a task that stores up to 500 note links in one transaction. Links with an empty note
     * or event id are skipped. If either id is not a valid UUID, both log lines are written and
     * the link is skipped. A failed insert falls back to an update that sets the server id and
     * clears the created flag on the row matching the event and note.
     */
    @NonNull
    private static Runnable saveEventNotesList(@NonNull final Conference conference,
                                               @NonNull final EntityDataStore<Object> store,
                                               @NonNull final com.lanvovia.anyevent.data.model.Module module,
                                               @NonNull final List<EventToNoteLink> list) {
        return () -> {
            // Holds the note id first as the raw String, then as the parsed UUID.
            Object noteId;
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                for (EventToNoteLink link : list) {
                    noteId = link.getNote();
                    String event = link.getEvent();
                    // Checked before parsing, since UUID.fromString cannot take an empty string.
                    if (TextUtils.isEmpty((String) noteId) || TextUtils.isEmpty(event)) {
                        continue;
                    }

                    UUID eventId;
                    try {
                        eventId = UUID.fromString(event);
                        noteId = UUID.fromString((String) noteId);
                    } catch (IllegalArgumentException e) {
                        Timber.e("Parsing eventId %s from eventNote %s failed", event, link);
                        Timber.e("Parsing noteId %s from eventNote %s failed", noteId, link);
                        continue;
                    }

                    try {
                        store.insert(EventNote.class)
                                .value(EventNote.ID, link.getId())
                                .value(EventNote.EVENT_ID, eventId)
                                .value(EventNote.CONFERENCE_ID, conference.getId())
                                .value(EventNote.MODULE_ID, module.getId())
                                .value(EventNote.NOTE_ID, (UUID) noteId).get();
                    } catch (Exception e) {
                        // Runs only when the insert throws; the note id is parsed again from the
                        // link's string.
                        store.update(EventNote.class)
                                .set(EventNote.ID, link.getId())
                                .set(EventNote.CREATED_ON_DEVICE, null)
                                .where(EventNote.EVENT_ID.eq(eventId))
                                .and(EventNote.NOTE_ID.eq(UUID.fromString(link.getNote())))
                                .get().value();
                    }
                }
            } finally {
                transaction.commit();
            }
        };
    }

    /**
     * Builds a task that inserts up to 500 resource links in one transaction. Links without a
     * resource id or with an empty or malformed event id are skipped. A failed insert is only
     * logged at info level; no update is attempted, so an existing row keeps its values.
     */
    @NonNull
    private static Runnable saveEventResourcesList(@NonNull final Conference conference,
                                                   @NonNull final EntityDataStore<Object> store,
                                                   @NonNull final com.lanvovia.anyevent.data.model.Module module,
                                                   @NonNull final List<EventToResourceLink> list) {
        return () -> {
            // Reused across iterations: first the raw String, then the parsed UUID.
            Object eventId;
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                for (EventToResourceLink link : list) {
                    Long resourceId = link.getResource();
                    eventId = link.getEvent();
                    if (resourceId == null || TextUtils.isEmpty((String) eventId)) {
                        continue;
                    }

                    try {
                        eventId = UUID.fromString((String) eventId);
                    } catch (IllegalArgumentException e) {
                        Timber.e("Parsing eventId %s from eventResource %s failed", eventId, link);
                        continue;
                    }

                    try {
                        store.insert(EventResource.class)
                                .value(EventResource.ID, link.getId())
                                .value(EventResource.EVENT_ID, (UUID) eventId)
                                .value(EventResource.CONFERENCE_ID, conference.getId())
                                .value(EventResource.MODULE_ID, module.getId())
                                .value(EventResource.RESOURCE_FILE_ID, resourceId).get();
                    } catch (Exception e) {
                        Timber.i(e);
                    }
                }
            } finally {
                transaction.commit();
            }
        };
    }

    /**
     * Builds a task that inserts up to 500 owner links in one transaction. It skips links without
     * an attendee or with an empty or malformed event id. When the insert throws, the row matching
     * that event and attendee gets the server id and its created flag cleared.
     */
    @NonNull
    private static Runnable saveEventOwnersList(@NonNull final Conference conference,
                                                @NonNull final EntityDataStore<Object> store,
                                                @NonNull final Module module,
                                                @NonNull final List<EventToOwnerLink> list) {
        return () -> {
            Object eventId;
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                for (EventToOwnerLink link : list) {
                    Long attendeeId = link.getAttendee();
                    eventId = link.getEvent();
                    if (attendeeId == null || TextUtils.isEmpty((String) eventId)) {
                        continue;
                    }

                    try {
                        eventId = UUID.fromString((String) eventId);
                    } catch (IllegalArgumentException e) {
                        Timber.e("Parsing eventId %s from eventOwner %s failed", eventId, link);
                        continue;
                    }

                    try {
                        store.insert(EventOwner.class)
                                .value(EventOwner.ID, link.getId())
                                .value(EventOwner.EVENT_ID, (UUID) eventId)
                                .value(EventOwner.CONFERENCE_ID, conference.getId())
                                .value(EventOwner.MODULE_ID, module.getId())
                                .value(EventOwner.CONFERENCE_ATTENDEE_ID, attendeeId).get();
                    } catch (Exception e) {
                        // The event id is parsed again from the link string; it already parsed
                        // once above, so this cannot throw here.
                        store.update(EventOwner.class)
                                .set(EventOwner.ID, link.getId())
                                .set(EventOwner.CREATED_ON_DEVICE, null)
                                .where(EventOwner.EVENT_ID.eq(UUID.fromString(link.getEvent())))
                                .and(EventOwner.CONFERENCE_ATTENDEE_ID.eq(link.getAttendee()))
                                .get().value();
                    }
                }
            } finally {
                transaction.commit();
            }
        };
    }

    /**
     * Builds a task that stores up to 500 reminders for one attendee in one transaction. For each
     * reminder with a valid event id, all of that attendee's reminders for the event are cancelled
     * and deleted, and the new one is upserted, has its job scheduled, and is saved again. Each
     * event therefore ends with at most one reminder per attendee from this path. Events not
     * stored locally give a null event on the entity.
     */
    private static Runnable saveEventRemindersList(@NonNull final Conference conference,
                                                   @NonNull final EntityDataStore<Object> store,
                                                   @NonNull final com.lanvovia.anyevent.data.model.Module module,
                                                   @NonNull final List<com.syrerel.api.models.EventReminder> list,
                                                   final long currentAttendeedId) {


        return () -> {
            Object eventId;
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                for (com.syrerel.api.models.EventReminder raw : list) {
                    eventId = raw.getEvent();
                    if (TextUtils.isEmpty((String) eventId)) {
                        continue;
                    }

                    try {
                        eventId = UUID.fromString((String) eventId);
                    } catch (IllegalArgumentException e) {
                        Timber.e("Parsing eventId %s from eventReminder %s failed", eventId, raw);
                        continue;
                    }
                    // findByKey returns null when the event is not stored locally, and that null
                    // is set on the reminder.
                    Event event = store.findByKey(Event.class, eventId);
                    // Looked up again for every reminder in the batch.
                    Attendee attendee = store.findByKey(Attendee.class, currentAttendeedId);
                    EventReminder reminder = new EventReminder();
                    // The server's reminder id becomes the local UUID key.
                    reminder.setId(UUID.fromString(raw.getId()));
                    reminder.setEvent(event);
                    reminder.setConferenceAttendee(attendee);
                    reminder.setReminder(raw.getReminder());
                    reminder.setModule(module);
                    reminder.setConference(conference);

                    // Old entries are read first because their jobs must be cancelled while the
                    // entities are still available.
                    List<EventReminder> reminders = store.select(EventReminder.class)
                            .where(EventReminder.EVENT_ID.eq((UUID) eventId))
                            .and(EventReminder.CONFERENCE_ATTENDEE_ID.eq(currentAttendeedId))
                            .get().toList();
                    for (EventReminder toRemove : reminders) {
                        EventReminderModelUtil.cancelReminderJob(toRemove);
                    }

                    // Deleting before the upsert keeps only the new reminder for this event and
                    // attendee, even when its id differs from the old one.
                    store.delete(EventReminder.class)
                            .where(EventReminder.EVENT_ID.eq((UUID) eventId))
                            .and(EventReminder.CONFERENCE_ATTENDEE_ID.eq(currentAttendeedId))
                            .get().value();
                    // The upsert result is the stored entity that the job is scheduled for.
                    EventReminder newEntry = store.upsert(reminder);
                    EventReminderModelUtil.updateReminderJob(newEntry);
                    // Saves the entity again after updateReminderJob has run on it.
                    store.update(newEntry);
                }
            } finally {
                transaction.commit();
            }
        };
    }

    /**
     * Builds a task that stores up to 500 attendee links in one transaction, mapping the server
     * status to EventAttendeeStatus. Links without an attendee or with an empty or malformed event
     * id are skipped. When the insert throws, the error is logged and the row for that event and
     * attendee takes the server id and status, with both device flags cleared. Server data
     * therefore replaces any pending local change to that link.
     */
    @NonNull
    private static Runnable saveEventAttendeeList(@NonNull final Conference conference,
                                                  @NonNull final EntityDataStore<Object> store,
                                                  @NonNull final ScheduleModule module,
                                                  @NonNull final List<EventToAttendeeLink> list) {
        return () -> {
            Object eventId;
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                for (EventToAttendeeLink link : list) {
                    Long attendeeId = link.getAttendee();
                    eventId = link.getEvent();
                    if (attendeeId == null || TextUtils.isEmpty((String) eventId)) {
                        continue;
                    }

                    try {
                        eventId = UUID.fromString((String) eventId);
                    } catch (IllegalArgumentException e) {
                        Timber.e("Parsing eventId %s from eventAttendee %s failed", eventId, link);
                        continue;
                    }
                    // Id and status are computed once and used by both the insert and the fallback
                    // update.
                    final Long id = link.getId();
                    final EventAttendeeStatus status = EventMapper.mapEventAttendeeStatus(link.getStatus());
                    try {
                        store.insert(EventAttendee.class)
                                .value(EventAttendee.ID, id)
                                .value(EventAttendee.EVENT_ID, (UUID) eventId)
                                .value(EventAttendee.CONFERENCE_ID, conference.getId())
                                .value(EventAttendee.MODULE_ID, module.getId())
                                .value(EventAttendee.CONFERENCE_ATTENDEE_ID, attendeeId)
                                .value(EventAttendee.STATUS, status).get();

                    } catch (Exception e) {
                        Timber.e(e);
                        store.update(EventAttendee.class)
                                .set(EventAttendee.ID, id)
                                .set(EventAttendee.STATUS, status)
                                .set(EventAttendee.CREATED_ON_DEVICE, null)
                                .set(EventAttendee.MODIFIED_ON_DEVICE, null)
                                .where(EventAttendee.EVENT_ID.eq((UUID) eventId))
                                .and(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                                .get().value();
                    }
                }
            } finally {
                transaction.commit();
            }
        };
    }

    /**
     * Resolves the ScheduleModule whose MODULE_ID matches the base module. It returns null, after
     * logging, when the module is null or no such row exists. Every download entry point that
     * calls it returns early on null.
     */
    @Nullable
    private static ScheduleModule verifyScheduleModule(@NonNull final EntityDataStore<Object> store,
                                                       @Nullable final Module module) {
        if (module == null) {
            Timber.e("No base schedule module");
            return null;
        }
        final Long moduleId = module.getId();
        // firstOrNull takes the first match; the query has no ordering.
        final ScheduleModule scheduleModule = store.select(ScheduleModule.class)
                .where(ScheduleModule.MODULE_ID.eq(moduleId))
                .get()
                .firstOrNull();
        if (scheduleModule == null) {
            Timber.e("No schedule module %s", moduleId);
        }
        return scheduleModule;
    }

    /**
     * Downloads events page by page (999 per page) and writes each page on the thread pool. In a
     * full sync (syncFrom null) the module's local content is wiped first and rows are plainly
     * inserted. In an incremental sync, events are upserted, their reminders rescheduled, their
     * group membership rebuilt and their field and filter values replaced. Group assignments from
     * all pages collect in one shared map that is saved once at the end.
     */
    private static void processEvents(@NonNull final EntityDataStore<Object> store,
                                      @NonNull final ScheduleModulesApi apiService,
                                      @Nullable final String syncFrom,
                                      @NonNull final String syncTo,
                                      @NonNull final ScheduleModule scheduleModule,
                                      @NonNull final SyncParameter parameter) throws IOException {
        final TimberTimingLogger logger = new TimberTimingLogger(TAG, "processUpsertedEvents");
        final Long moduleId = scheduleModule.getId();
        final Conference conference = parameter.getConference();
        final Long conferenceId = conference.getId();
        // Smaller page than the link endpoints; each page becomes a single task, not 500-item
        // batches.
        final int SYNC_COUNT = 999;
        List<Future> futures = new ArrayList<>();

        int count = 0;
        final int currentAmountProcessors = Runtime.getRuntime().availableProcessors();
        final ExecutorService executor = Executors.newFixedThreadPool(currentAmountProcessors);
        String nextUrl = null;
        try {
            // Runs before any page is loaded, so a full sync starts from an empty module.
            if (syncFrom == null) { // if full sync request
                cleanupModule(store, scheduleModule, conference);
                logger.addSplit("cleanup module");
            }
            // Sums each task's thread time from SystemClock.currentThreadTimeMillis, which counts
            // time running in the current thread; tasks on different threads add up, so the total
            // can exceed wall time.
            AtomicLong timeCounter = new AtomicLong();

            // Raw map shared by every page task; all access to it below is synchronized on the map
            // itself.
            final Map groupsMap = new HashedMap();
            do {
                count++;

                final EventList eventList = NetworkUtil.load(
                        apiService.getEventList(conferenceId, moduleId, syncTo, nextUrl, (long) SYNC_COUNT, syncFrom)
                );
                final List<com.syrerel.api.models.Event> raws = eventList.getResults();
                logger.addSplit("loaded events = " + raws.size());

                // Text fields and filter values are mapped from the raw events before the events
                // themselves.
                List<TextFieldValue> fields = EventMapper.mapFields(raws, conference, scheduleModule);
                List<FilterValue> filters = EventMapper.mapFilters(raws, conference, scheduleModule);

                // Indexes this page's filter values by entity id so the event mapper can use them.
                Map colorMap = new HashMap<>();
                for (FilterValue fv : filters) {
                    Maps.put(colorMap, fv.getEntityId(), fv);
                }
                List<Event> events = EventMapper.mapEventList(raws, scheduleModule, colorMap, store);
                logger.addSplit("mapped events");

                // Each task captures only its own page's events, fields and filters, so tasks for
                // different pages can run at the same time.
                futures.add(executor.submit(() -> {
                    long startTime = SystemClock.currentThreadTimeMillis();
                    if (syncFrom == null) {

                        // Plain inserts are enough here because cleanupModule has removed the
                        // module's events beforehand.
                        final Iterable<Event> insertedEvents = store.insert(events);

                        // Several page tasks may group events at once; the lock keeps updates to
                        // the shared map one at a time.
                        synchronized (groupsMap) {
                            FilterGroupSync.groupEvents(groupsMap, conferenceId, scheduleModule,
                                    insertedEvents, filters);
                        }
                        store.insert(fields);
                        store.insert(filters);
                    } else {
                        final Iterable<Event> upserted = store.upsert(events);

                        // Reminders attached to upserted events get their jobs updated and are
                        // stored.
                        upsertReminder(store, upserted);
                        // Old group membership is dropped before regrouping, so an event whose
                        // filter values changed leaves its former groups.
                        FilterGroupSync.deleteEventsFromGroups(store,
                                parameter.getDataManager(), upserted);
                        synchronized (groupsMap) {
                            FilterGroupSync.groupEvents(groupsMap, conferenceId, scheduleModule,
                                    upserted, filters);
                        }

                        // The events' existing values are deleted before the new ones are
                        // upserted, so values the server no longer sends do not remain.
                        removeRelatedFields(moduleId, store, conferenceId,
                                CollectionUtils.collect(events,
                                        event -> String.valueOf(event.getId()),
                                        new ArrayList<>()));

                        store.upsert(fields);
                        store.upsert(filters);
                    }
                    timeCounter.addAndGet(SystemClock.currentThreadTimeMillis() - startTime);
                    return null;
                }));

                // The cursor is read on the calling thread; it does not wait for the task.
                nextUrl = eventList.getNext();
                // Same throttling as the link downloads: all pending page tasks are awaited after
                // every N pages, N being the processor count.
                if (count % currentAmountProcessors == 0) {
                    ConferenceChangesDownloader.await(futures);
                    futures.clear();
                }
            } while (nextUrl != null);
            ConferenceChangesDownloader.await(futures);
            // Groups are saved only after all page tasks have finished. They run as one more
            // awaited task on the pool, so no page is still writing to the map.
            ConferenceChangesDownloader.await(Collections.singletonList(
                    executor.submit(() -> {
                        FilterGroupSync.saveGroups(store, groupsMap, parameter.getDataManager());
                        FilterGroupSync.deleteEmptyGroups(store, conferenceId, moduleId);
                        return null;
                    })
            ));
            // Reports the summed task thread time, not elapsed time.
            logger.addSplit("saved all module events in " + timeCounter.get() + "ms");
        } finally {
            executor.shutdown();
        }

        logger.dumpToLog();
    }

    /**
     * For each event that carries a reminder, updates the reminder's job and then upserts the
     * reminder; events without one are skipped.
     */
    private static void upsertReminder(@NonNull EntityDataStore<Object> store, Iterable<Event> items) {
        for (Event item : items) {
            EventReminder reminder = item.getReminder();
            if (reminder == null) {
                continue;
            }
            EventReminderModelUtil.updateReminderJob(reminder);
            store.upsert(reminder);
        }
    }

    /**
     * Wipes a schedule module's local content before a full sync: events by module id, and their
     * field values, filter values, note, attendee, owner, resource and list-item links by module
     * and conference. Each count is only logged.
     */
    private static void cleanupModule(@NonNull EntityDataStore<Object> store, @NonNull ScheduleModule scheduleModule, @NonNull Conference conference) {
        final Long moduleId = scheduleModule.getId();
        // Events are matched by module id alone, while every other table is also restricted to the
        // conference.
        int eventCount = store
                .delete(Event.class)
                .where(Event.MODULE_ID.equal(moduleId))
                .get().value();
        Timber.d("Clean up %d events of module %d",
                eventCount, moduleId);

        int fieldsCount = store.delete(TextFieldValue.class)
                .where(TextFieldValue.MODULE_ID.eq(moduleId))
                .and(TextFieldValue.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d events fields of module %d", fieldsCount, moduleId);

        int filterCount = store.delete(FilterValue.class)
                .where(FilterValue.MODULE_ID.eq(moduleId))
                .and(FilterValue.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d events filters of module %d", filterCount, moduleId);

        int eventNoteCount = store.delete(EventNote.class)
                .where(EventNote.MODULE_ID.eq(moduleId))
                .and(EventNote.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d eventNotes of module %d", eventNoteCount, moduleId);

        int eventAttendeeCount = store.delete(EventAttendee.class)
                .where(EventAttendee.MODULE_ID.eq(moduleId))
                .and(EventAttendee.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d eventAttendees of module %d", eventAttendeeCount, moduleId);

        int eventOwnerCount = store.delete(EventOwner.class)
                .where(EventOwner.MODULE_ID.eq(moduleId))
                .and(EventOwner.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d eventOwners of module %d", eventOwnerCount, moduleId);

        int eventResourceCount = store.delete(EventResource.class)
                .where(EventResource.MODULE_ID.eq(moduleId))
                .and(EventResource.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d eventResources of module %d", eventResourceCount, moduleId);

        int eventListItemCount = store.delete(EventListItem.class)
                .where(EventListItem.MODULE_ID.eq(moduleId))
                .and(EventListItem.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up %d eventListItems of module %d", eventListItemCount, moduleId);
    }

    /**
     * Groups reminders by the module id of their event, so all reminders of one module go in one
     * upload request.
     */
    @NonNull
    private static MultiValuedMap<Long, EventReminder> groupRemindersByModule(@NonNull List<EventReminder> list) {
        MultiValuedMap<Long, EventReminder> collected = new ArrayListValuedHashMap<>();
        for (EventReminder reminder : list) {
            collected.put(reminder.getEvent().getModule().getId(), reminder);
        }
        return collected;
    }

    /**
     * Groups attendee links by their Event entity; each key becomes one request in the attendee
     * uploads.
     */
    @NonNull
    private static MultiValuedMap<Event, EventAttendee> groupAttendeesByEvent(@NonNull List<EventAttendee> list) {
        MultiValuedMap<Event, EventAttendee> collected = new ArrayListValuedHashMap<>();
        for (EventAttendee eventAttendee : list) {
            collected.put(eventAttendee.getEvent(), eventAttendee);
        }
        return collected;
    }

    /**
     * Groups owner links by their Event entity; each key becomes one add or remove request.
     */
    @NonNull
    private static MultiValuedMap<Event, EventOwner> groupOwnersByEvent(@NonNull List<EventOwner> list) {
        MultiValuedMap<Event, EventOwner> collected = new ArrayListValuedHashMap<>();
        for (EventOwner owner : list) {
            collected.put(owner.getEvent(), owner);
        }
        return collected;
    }

    /**
     * Groups list-item links by their Event entity; each key becomes one create, update or remove
     * request.
     */
    @NonNull
    private static MultiValuedMap<Event, EventListItem> groupListItemsByEvent(@NonNull List<EventListItem> list) {
        MultiValuedMap<Event, EventListItem> collected = new ArrayListValuedHashMap<>();
        for (EventListItem listItem : list) {
            collected.put(listItem.getEvent(), listItem);
        }
        return collected;
    }


    /**
     * Collects the local ids of owner links into the id-list payload sent for removal.
     */
    @NonNull
    private static IntegerIDList prepareEventOwnerIdList(Collection<EventOwner> values) {
        final ArrayList<Long> toSend = new ArrayList<>();
        CollectionUtils.collect(values, EventOwner::getId, toSend);
        IntegerIDList ids = new IntegerIDList();
        ids.setIds(toSend);
        return ids;
    }

    /**
     * Collects the local ids of list-item links into the id-list payload sent for removal.
     */
    @NonNull
    private static IntegerIDList prepareEventListItemIdList(Collection<EventListItem> values) {
        final ArrayList<Long> toSend = new ArrayList<>();
        CollectionUtils.collect(values, EventListItem::getId, toSend);
        IntegerIDList ids = new IntegerIDList();
        ids.setIds(toSend);
        return ids;
    }
}
