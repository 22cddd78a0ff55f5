/*
 * Brings one conference's local store up to date with the server in three steps. run fetches the
 * module list, lets proceedModuleListChanges delete modules the server dropped and collect the new
 * ones, then merges server change records with pending local ones in getChangesToDownload.
 * processModules wraps each record in a SyncContentDownloader task keyed by the stage number from
 * getDownloadOrder. processDownloadQueue then runs the stages in ascending order, each stage in
 * parallel on a thread pool, and waits for a stage to finish before starting the next. Finally
 * proceedGroupModules relinks group modules to their children; the task queue is held in the
 * instance field mDownloadQueue.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.mapper.ModuleMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.data.model.SyncInfo;
import com.lanvovia.anyevent.data.room.model.DataTypeEntity;
import com.lanvovia.anyevent.modules.sync.data.SyncInfoMapper;
import com.lanvovia.anyevent.modules.sync.data.SyncInfoRemoteMapper;
import com.lanvovia.anyevent.modules.sync.domain.SyncInfoDomain;
import com.tipmedcom.cony.mobile.R;
import com.syrerel.ApiClient;
import com.syrerel.api.ConferencesApi;
import com.syrerel.api.models.ModuleList;

import io.reactivex.exceptions.Exceptions;
import io.requery.EntityCache;
import io.requery.meta.Attribute;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

import timber.log.Timber;

public class ConferenceChangesDownloader implements Runnable {

    /**
     * Matches modules by id alone, so a row loaded from the store and the object mapped from the
     * server response count as the same module; hash uses the same id so CollectionUtils.removeAll
     * can rely on it.
     */
    private static final Equator<Module> MODULE_EQUATOR = new Equator<Module>() {
        @Override
        public boolean equate(Module o1, Module o2) {
            return o1.getId().equals(o2.getId());
        }

        @Override
        public int hash(Module o) {
            return o.getId().hashCode();
        }
    };

    /**
     * Orders change records before they are deduplicated and staged. Two folders or two resources
     * sort updated before deleted and otherwise tie. For a folder and a resource, updated still
     * goes before deleted; with no such difference the folder goes first. For example,
     * FOLDER/UPDATED against RESOURCE/UPDATED returns -1, but FOLDER/DELETED against
     * RESOURCE/UPDATED returns 1. Every other pair falls back to the declaration order of
     * DataTypeEntity. Stages come from getDownloadOrder, so this order only sets the queueing and
     * submission order of tasks within a stage.
     */
    private static final Comparator<SyncInfoDomain> SYNC_ENTITIES_COMPARATOR = (o1, o2) -> {

        final DataTypeEntity o1Type = DataTypeEntity.from(o1.getDataType());
        final DataTypeEntity o2Type = DataTypeEntity.from(o2.getDataType());
        final SyncInfoDomain.ActionType o1Action = o1.getActionType();
        final SyncInfoDomain.ActionType o2Action = o2.getActionType();

        if (o1Type.equals(DataTypeEntity.FOLDER) && o2Type.equals(DataTypeEntity.FOLDER)
                || o1Type.equals(DataTypeEntity.RESOURCE) && o2Type.equals(DataTypeEntity.RESOURCE)) {
            //updated entries go before deleted ones
            if (o1Action.equals(SyncInfoDomain.ActionType.DELETED) && o2Action.equals(SyncInfoDomain.ActionType.UPDATED)) {
                return 1;
            } else if (o1Action.equals(SyncInfoDomain.ActionType.UPDATED) && o2Action.equals(SyncInfoDomain.ActionType.DELETED)) {
                return -1;
            }

            return 0;
        } else if (o1Type.equals(DataTypeEntity.FOLDER) && o2Type.equals(DataTypeEntity.RESOURCE)
                || o1Type.equals(DataTypeEntity.RESOURCE) && o2Type.equals(DataTypeEntity.FOLDER)) {
            if (o1Action.equals(SyncInfoDomain.ActionType.DELETED) && o2Action.equals(SyncInfoDomain.ActionType.UPDATED)) {
                return 1;
            } else if (o1Action.equals(SyncInfoDomain.ActionType.UPDATED) && o2Action.equals(SyncInfoDomain.ActionType.DELETED)) {
                return -1;
            }

            // Neither updated-before-deleted case applied here, so the folder wins: o1 a resource
            // returns 1, o1 a folder returns -1.
            return !o1Type.equals(DataTypeEntity.FOLDER) ? 1 : -1;
        }
        return o1Type.compareTo(o2Type);
    };

    @NonNull
    private final Context mContext;

    @NonNull
    private final SyncParameter mSyncContext;

    /**
     * Tasks grouped by stage number; filled by addToDownloadQueue and read, but not emptied, by
     * processDownloadQueue.
     */
    private MultiValuedMap<Integer, SyncContentDownloader> mDownloadQueue = new ArrayListValuedHashMap<>();

    ConferenceChangesDownloader(@NonNull final Context context, @NonNull final SyncParameter syncContext) {
        mContext = context;
        mSyncContext = syncContext;
    }

    /**
     * Blocks on each future in list order. The first failed or interrupted one ends the wait by
     * throwing ApplicationSyncFailedException with the cause attached; futures after it are
     * neither waited for nor cancelled here.
     */
    public static void await(@NonNull final List<? extends java.util.concurrent.Future> futures) {
        for (final Future<?> future : futures) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
               throw new ApplicationSyncFailedException("Errors in during sync. Try again.", e);
            }
        }
    }

    @Override
    public void run() {
        final Conference conference = mSyncContext.getConference();
        final Long conferenceId = conference.getId();
        Timber.v("downloadChanges: conference (%d) %s", conferenceId, conference.getName());
        final ConferencesApi conferenceService = mSyncContext.getApiClient().createService(ConferencesApi.class);

        ModuleList list;
        try {
            // A failed request or a null body aborts the whole sync; Exceptions.propagate wraps
            // checked exceptions in a RuntimeException so run can throw them.
            list = conferenceService.getModuleList(conferenceId).execute().body();
        } catch (IOException error) {
            Timber.v("proceedModules failed");
            throw Exceptions.propagate(error);
        }
        if (list == null) {
            throw Exceptions.propagate(new Exception("Modules don't loaded"));
        }
        final Collection<Module> modules = ModuleMapper.mapModuleList(conference, list);

        //Step 1: delete removed Modules from server
        final List<Module> addedModules = proceedModuleListChanges(conferenceId, modules);

        //Step 2: download changes for conference, its modules and its module content
        List<SyncInfoDomain> syncInfoList;
        try {
            syncInfoList = getChangesToDownload(modules);
        } catch (IOException error) {
            Timber.v("getChangesToDownload failed");
            throw Exceptions.propagate(error);
        }
        // With no change records nothing else happens: pending local SyncInfo rows stay, the
        // post-migration quiz flag stays set, and the attendee profile is not downloaded.
        if (!syncInfoList.isEmpty()) {
            final DataManager dataManager = AnyEventApplication.get(mContext).getComponent().dataManager();
            final EntityDataStore<Object> store = mSyncContext.getStore();

            // The LinkedHashSet drops equal records while keeping the sorted order from
            // getChangesToDownload.
            final Set<SyncInfoDomain> downloadModulesList = new LinkedHashSet<>(syncInfoList);
            processModules(downloadModulesList, conference, store, dataManager, addedModules, modules);

            // Pending local records are cleared only after every stage succeeded; if
            // processModules throws, this line is not reached and the rows are merged in again by
            // getChangesToDownload on the next sync.
            store.delete(SyncInfo.class)
                    .where(SyncInfo.CONFERENCE_ID.eq(conferenceId))
                    .get().value();

            // The synthetic quiz records were processed above, so later runs stop adding them.
            dataManager.setNeedPostMigrationQuizModules(false);

            try {
                AttendeeProfileSync.downloadAttendeeProfile(conferenceService, conference, store);
            } catch (Exception error) {
                Timber.v("downloadAttendeeProfile failed");
                throw Exceptions.propagate(error);
            }
        }
    }

    /**
     * Stage number for a record. A lower stage finishes entirely before a higher one starts. The
     * conference comes first, then group modules, other modules, schedule modules and module
     * content. Discussion threads, and deleted event notes and discussion posts (6) go before
     * updated ones (7). The quiz tree runs last as quiz, result, question, answer (9 to 12).
     * Unlisted types use 8.
     */
    private static Integer getDownloadOrder(@NonNull final SyncInfoDomain info) {
        final DataTypeEntity type = DataTypeEntity.from(info.getDataType());
        switch (type) {
            case CONFERENCE:
                // -1 puts the conference ahead of every module stage, because processDownloadQueue
                // visits keys in ascending numeric order.
                return -1;
            case GROUP_MODULE:
                return 0;
            case EVENT:
            case LIST_ITEM:
            case WEB_LINK:
            case RESOURCE:
            case ATTENDEE:
            case LIST_ASSETS:
            case UPDATE_POST:
                return 4;
            case ATTENDEE_MODULE:
            case UPDATES_MODULE:
            case LIST_MODULE:
            case INFO_MODULE:
            case NOTES_MODULE:
            case WEB_LINKS_MODULE:
            case LOCAL_AREA_MODULE:
            case QUIZ_MODULE:
            case BANNER:
            case DISCLAIMER:
                return 1;
            case LOCATION:
            case FOLDER:
            case MY_AGENDA_MODULE:
                return 3;
            case SCHEDULE_MODULE:
            case RESOURCES_MODULE:
                // Folders (3) go after their module and before the files (4) that link to them.
                return 2;
            case DISCUSSION_THREAD:
                // Threads are stored under their discussion module (5), so they come after it.
                return 6;
            case EVENT_NOTE:
            case DISCUSSION_POST:
                if (info.getActionType().equals(SyncInfoDomain.ActionType.DELETED)) {
                    return 6;
                }
                return 7;
            case DISCUSSION_MODULE:
            case NOTE:
            case EVENT_ATTENDEE:
            case EVENT_REMINDER:
            case EVENT_OWNER:
            case EVENT_LIST_ITEM:
            case EVENT_RESOURCE:
            case RESOURCE_FEEDBACK:
                return 5;
            case QUIZ:
                return 9;
            case QUIZ_RESULT:
                return 10;
            case QUIZ_QUESTION:
                return 11;
            case QUIZ_ANSWER:
                return 12;
            default:
                return 8;
        }
    }

    /**
     * Runs after all content stages. Groups are upserted first so that stored modules can point at
     * their rows. Each stored module of the conference that the server still lists then gets its
     * parent set to the stored group, or cleared. Last, each group's incomplete-reservation flag
     * and updated flag are recomputed from its children.
     */
    private void proceedGroupModules(@NonNull final Collection<Module> virtualModules) {
        final EntityDataStore<Object> store = mSyncContext.getStore();

        //filter out only group modules
        final ArrayList<Module> groupModules = new ArrayList<>(virtualModules);
        // filter removes non-group modules from the copy in place, leaving virtualModules whole
        // for the parent lookup below.
        CollectionUtils.filter(groupModules, object -> object.getType().equals(ModuleType.GROUPS));

        // Group rows are written before children are pointed at them by key. The empty attribute
        // list picks the Iterable overload (all default attributes), not refresh(E) of the list.
        store.refresh(store.upsert(groupModules), new Attribute<?, ?>[0]);

        //link children with groups
        final List<Module> modules = store
                .select(Module.class)
                .where(Module.CONFERENCE_ID.eq(mSyncContext.getConference().getId()))
                .get()
                .toList();
        // Modules with no server counterpart keep their stored parent; the parent is looked up in
        // the store by id so the link points at a stored row, not at the server object.
        for (final Module module : modules) {
            final Module virtualModule = IterableUtils.find(virtualModules, object ->
                    Objects.equals(object.getId(), module.getId()));
            if (virtualModule != null) {
                final Module parent = virtualModule.getParent();
                if (parent != null) {
                    module.setParent(
                            store.findByKey(Module.class, parent.getId())
                    );
                } else {
                    module.setParent(null);
                }
                store.update(module);
            }
        }

        //update Groups that has incomplete Reservations and that have Updated Modules
        for (final Module group : groupModules) {
            // Children come from the in-memory list whose parents were just set. For example,
            // group 7 with modules 3 and 5 under it gives childrenIds [3, 5], and drafts are
            // counted for those schedule module ids.
            final ArrayList<Module> children = new ArrayList<>(modules);
            CollectionUtils.filter(children, object -> object.getParent() != null &&
                    Objects.equals(object.getParent().getId(), group.getId()));
            final Collection<Long> childrenIds = CollectionUtils.collect(children, Module::getId);

            final boolean hasIncompleteReservation = store.count(ReservationDraft.class)
                    .where(ReservationDraft.SCHEDULE_MODULE_ID.in(childrenIds))
                    .get().value() > 0;
            mSyncContext.getDataManager().setIncompleteReservation(group.getId(), hasIncompleteReservation);

            // This count queries the store, so it sees the parent links written in the loop above.
            final boolean hasUpdatedChildren = store.count(Module.class)
                    .where(Module.PARENT.eq(group))
                    .and(Module.UPDATED.eq(true))
                    .get().value() > 0;
            // The flag is overwritten, so a group stays marked only while at least one child is
            // still flagged updated.
            group.setUpdated(hasUpdatedChildren);
            store.update(group);
        }
    }

    /**
     * Splits modules by id. Local rows the server no longer lists go to DeleteModuleHandler, and
     * server modules with no local row are returned, sorted by ModuleType declaration order.
     * Example: local ids {1, 2, 3} and fetched {2, 3, 4} delete module 1 and return module 4.
     */
    @NonNull
    private List<Module> proceedModuleListChanges(final long conferenceId, @NonNull final Collection<Module> fetchedModules) {
        final EntityDataStore<Object> store = mSyncContext.getStore();

        final List<Module> localModules = store.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId))
                .get()
                .toList();

        final List<Module> deletedModules = IterableUtils.toList(CollectionUtils.removeAll(localModules, fetchedModules, MODULE_EQUATOR));
        DeleteModuleHandler.processDeletedModules(mSyncContext, deletedModules);

        // The entity cache is cleared only when something was deleted, so it no longer hands out
        // entities of removed modules.
        if (!deletedModules.isEmpty()) {
            mSyncContext.getCache().clear();
        }

        final List<Module> addedModules = IterableUtils.toList(CollectionUtils.removeAll(fetchedModules, localModules, MODULE_EQUATOR));
        Collections.sort(addedModules, (o1, o2) -> o1.getType().compareTo(o2.getType()));
        return addedModules;
    }

    /**
     * Returns the server's change records for the range given by syncTo and syncFrom, plus pending
     * local SyncInfo rows the server did not already report, sorted by SYNC_ENTITIES_COMPARATOR.
     */
    @NonNull
    private List<SyncInfoDomain> getChangesToDownload(@NonNull final Collection<Module> fetchedModules) throws IOException {
        final long conferenceId = mSyncContext.getConference().getId();
        final List changesList = mSyncContext.getApiClient()
                .createService(ConferencesApi.class)
                .getSyncInfo(conferenceId, mSyncContext.getSyncTo(), mSyncContext.getSyncFrom())
                .execute()
                .body();
        final List<SyncInfoDomain> changesToDownload = SyncInfoRemoteMapper.mapSyncInfoListFromEntity(changesList);

        final EntityDataStore<Object> store = mSyncContext.getStore();
        List<SyncInfo> localChangesList = new ArrayList<>(
                store.select(SyncInfo.class)
                        .where(SyncInfo.CONFERENCE_ID.eq(conferenceId))
                        .get()
                        .toList()
        );

        //gather all Quiz tree when quiz modules need post-migration sync
        if (mSyncContext.getDataManager().isNeedPostMigrationQuizModules()) {
            Iterable<Module> quizModules = IterableUtils.filteredIterable(new ArrayList<>(fetchedModules), object ->
                    object.getType().equals(ModuleType.QUIZ));
            List<SyncInfo> quizSyncInfoList = new ArrayList<>();
            for (Module module : quizModules) {
                quizSyncInfoList.add(getSyncInfo(module.getId(), conferenceId, "QuizModule"));
                quizSyncInfoList.add(getSyncInfo(module.getId(), conferenceId, "Quiz"));
                quizSyncInfoList.add(getSyncInfo(module.getId(), conferenceId, "QuizQuestion"));
                quizSyncInfoList.add(getSyncInfo(module.getId(), conferenceId, "QuizAnswer"));
                quizSyncInfoList.add(getSyncInfo(module.getId(), conferenceId, "QuizResult"));
            }
            localChangesList.addAll(quizSyncInfoList);
        }

        final List<SyncInfoDomain> localChanges = SyncInfoMapper.mapSyncInfoListFromEntity(localChangesList);
        for (final SyncInfoDomain info : localChanges) {
            // contains uses SyncInfoDomain.equals, so a local record equal to a server one is
            // dropped and the server version is kept.
            if (!changesToDownload.contains(info)) {
                changesToDownload.add(info);
            }
        }

        // Collections.sort is stable, so records the comparator ties keep their server-first
        // order.
        Collections.sort(changesToDownload, SYNC_ENTITIES_COMPARATOR);
        return changesToDownload;
    }

    /**
     * Builds an in-memory record with action "updated"; this method does not save it.
     */
    @NonNull
    private SyncInfo getSyncInfo(@Nullable Long moduleId, long conferenceId, @NonNull String dataType) {
        SyncInfo syncInfo = new SyncInfo();
        syncInfo.setActionType("updated");
        syncInfo.setDataType(dataType);
        syncInfo.setConferenceId(conferenceId);
        syncInfo.setModuleId(moduleId);
        return syncInfo;
    }

    /**
     * Visits stage numbers in ascending order through the TreeSet; for example, keys {4, -1, 1}
     * run as -1, 1, 4. Each stage's tasks go to a pool sized to the CPU count, and await blocks
     * until the whole stage is done, so a higher stage never starts while a lower one runs.
     */
    private void processDownloadQueue() {
        final Set<Integer> downloadOrder = new TreeSet<>(mDownloadQueue.asMap().keySet());

        final long loadStartTime = System.currentTimeMillis();
        final List<Future<?>> futures = new ArrayList<>();
        final ExecutorService threads = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        try {
            for (final Integer order : downloadOrder) {
                final Collection<SyncContentDownloader> tasks = mDownloadQueue.get(order);

                // Cleared per stage so that await waits only on this stage's tasks.
                if (!futures.isEmpty()) {
                    futures.clear();
                }

                if (!tasks.isEmpty()) {
                    for (final SyncContentDownloader downloader : tasks) {
                        futures.add(threads.submit(downloader));
                    }
                    Timber.v("Start downloading order %s. Count=%s: {%s}", order, tasks.size(), Arrays.toString(tasks.toArray()));
                    // A failed task throws from here, so later stages are skipped. The finally
                    // block still shuts the pool down: already submitted tasks finish, but no new
                    // ones are accepted.
                    await(futures);
                    Timber.v("End downloading order %s", order);
                }
            }
            Timber.v("End loading in %s msec", System.currentTimeMillis() - loadStartTime);
        } finally {
            threads.shutdown();
        }
    }

    /**
     * ArrayListValuedHashMap.get returns a write-through view, so adding to it stores the task
     * even when the key had no entry yet.
     */
    private void addToDownloadQueue(@NonNull final SyncInfoDomain syncInfo, @NonNull final SyncParameter context) {
        final Integer key = getDownloadOrder(syncInfo);
        final Collection<SyncContentDownloader> downloaders = mDownloadQueue.get(key);
        downloaders.add(new SyncContentDownloader(syncInfo, context));
    }

    /**
     * Builds one SyncParameter per record from the shared client, store, cache and range, choosing
     * the module and syncFrom per record. It then runs all stages and relinks groups.
     */
    private void processModules(@NonNull final Collection<SyncInfoDomain> downloadModulesList,
                                @NonNull final Conference conference,
                                @NonNull final EntityDataStore<Object> store,
                                @NonNull final DataManager dataManager,
                                @NonNull final List<Module> addedModules,
                                @NonNull final Collection<Module> serverModules) {
        final ApiClient apiClient = mSyncContext.getApiClient();
        final List<Long> addedModuleIds = IterableUtils.toList(CollectionUtils.collect(addedModules, Module::getId));
        final boolean isTwoPane = mContext.getResources().getBoolean(R.bool.is_tablet);
        final String syncTo = mSyncContext.getSyncTo();
        final String syncFrom = mSyncContext.getSyncFrom();
        final long currentAttendeeId = mSyncContext.getCurrentAttendeeId();
        final EntityCache cache = mSyncContext.getCache();
        for (final SyncInfoDomain syncInfo : downloadModulesList) {
            final Long syncInfoModuleId = syncInfo.getModuleId();

            // refreshAll reloads the conference from the store for each record, so every task gets
            // its latest stored state.
            final SyncParameter.Builder contextBuilder = SyncParameter.newBuilder()
                    .withApiClient(apiClient)
                    .withConference(store.refreshAll(conference))
                    .withStore(store)
                    .withCache(cache)
                    .withSyncTo(syncTo)
                    .withContext(mContext)
                    .withDataManager(dataManager)
                    .withCurrentAttendeeId(currentAttendeeId)
                    .withIsTablet(isTwoPane)
                    .withServerModules(serverModules);

            //The Modules may be added during current running or earlier but not provided into Conference content yet.
            // We can get it from server. or from local db.
            final int index = addedModuleIds.indexOf(syncInfoModuleId);
            // addedModuleIds was collected from addedModules in the same order, so index points at
            // the matching module. A new module uses the server object and a null syncFrom; module
            // 4 from the example above is fetched without a start point.
            if (index != -1) {
                contextBuilder.withModule(addedModules.get(index)).withSyncFrom(null);
            } else {
                // Otherwise the module comes from the store; local records also get a null
                // syncFrom, while server records keep the run's syncFrom.
                final Module module = store.findByKey(Module.class, syncInfoModuleId);
                contextBuilder.withModule(module);

                if (syncInfo.getType() == SyncInfoDomain.Type.LOCAL) {
                    contextBuilder.withSyncFrom(null);
                } else {
                    contextBuilder.withSyncFrom(syncFrom);
                }
            }

            addToDownloadQueue(syncInfo, contextBuilder.build());
        }

        processDownloadQueue();

        //Step 3: proceed group modules
        proceedGroupModules(serverModules);
    }

}
