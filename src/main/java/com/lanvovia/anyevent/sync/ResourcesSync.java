/*
 * Mirrors a conference's resources module from a paged server API into the local requery store. It
 * covers module fields, folders, resource files and their feedback, and it uploads feedback
 * written on the device. Each download method reads the conference, module, sync window, API
 * client and store from a SyncParameter. It then requests pages of up to 999 items, following the
 * server's next cursor until it is null. Resources are linked to folders by looking the folder up
 * by key, so a folder only resolves if it is already stored. processResources ends by calling
 * processResourcesFeedback, and both merge server data into rows already stored so local download
 * state and pending device feedback are kept.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.ModuleMapper;
import com.lanvovia.anyevent.data.mapper.ResourceMapper;
import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.ResourcesModulesApi;
import com.syrerel.api.models.Folder;
import com.syrerel.api.models.FolderList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.Resource;
import com.syrerel.api.models.ResourceFeedback;
import com.syrerel.api.models.ResourceFeedbackList;
import com.syrerel.api.models.ResourceList;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;

import timber.log.Timber;

final class ResourcesSync {
    /**
     * Finds the server module whose id equals the current module's id and copies its fields onto
     * the module with partialMap. It then upserts the module and refreshes the entity the upsert
     * returns, so the object reflects the stored row. When no module is set, nothing happens.
     */
    static void processResourcesModules(@NonNull final SyncParameter syncParams) {
        final Module module = syncParams.getModule();

        if (module != null) {
            ModuleMapper.partialMap(IterableUtils.find(
                    new ArrayList<>(syncParams.getServerModules()),
                    serverModule -> Objects.equals(serverModule.getId(), module.getId())), module);

            final EntityDataStore<Object> store = syncParams.getStore();

            store.refreshAll(store.upsert(module));
        }
    }

    /**
     * Requires a module in syncParams, because getModule().getId() is read without a null check.
     * For each page of deleted folder ids it removes three things: the folders themselves, folders
     * whose direct parent is one of those ids, and resource files whose parent folder is one of
     * those ids.
     */
    static void processDeletedFolders(@NonNull final SyncParameter syncParams) throws IOException {
        final Long conferenceId = syncParams.getConference().getId();
        final Long moduleId = syncParams.getModule().getId();
        final String syncFrom = syncParams.getSyncFrom();
        final String syncTo = syncParams.getSyncTo();

        final EntityDataStore<Object> store = syncParams.getStore();
        final ResourcesModulesApi api = syncParams.getApiClient()
                .createService(ResourcesModulesApi.class);

        // A null cursor asks for the first page. The loop ends when the server returns no next
        // cursor, so a single-page response makes exactly one request.
        String next = null;

        do {
            final Int64IDList folders = NetworkUtil.load(api.getDeletedFolderList(
                    conferenceId, moduleId, syncTo, next, 999L, syncFrom));

            final List<Long> results = folders.getResults();
            // get().value() runs the delete statement; the affected-row count it returns is
            // ignored.
            store.delete(ResourceFolder.class)
                    .where(ResourceFolder.ID.in(results))
                    .get()
                    .value();

            store.delete(ResourceFolder.class)
                    .where(ResourceFolder.PARENT_FOLDER_ID.in(results))
                    .get()
                    .value();

            // Remove resources:
            store.delete(ResourceFile.class)
                    .where(ResourceFile.PARENT_FOLDER_ID.in(results))
                    .get()
                    .value();

            next = folders.getNext();
        } while (next != null);
    }

    /**
     * For each page of deleted resource ids, it first deletes the downloaded copies on disk and
     * then deletes the rows. The files are removed first because the local path is read from the
     * row, which is gone once the row is deleted.
     */
    static void processDeletedResources(@NonNull final SyncParameter syncParams) throws IOException {
        final Long conferenceId = syncParams.getConference().getId();
        final Long moduleId = syncParams.getModule().getId();
        final String syncFrom = syncParams.getSyncFrom();
        final String syncTo = syncParams.getSyncTo();

        final EntityDataStore<Object> store = syncParams.getStore();
        final ResourcesModulesApi api = syncParams.getApiClient()
                .createService(ResourcesModulesApi.class);

        String next = null;

        do {
            final Int64IDList resourcesList = NetworkUtil.load(api.getDeletedResourceList(
                    conferenceId, moduleId, syncTo, next, 999L, syncFrom));

            final List<Long> results = resourcesList.getResults();

            // Only rows with a recorded local file are loaded, since only those can have something
            // on disk to remove.
            final List<ResourceFile> resources = store.select(ResourceFile.class)
                    .where(ResourceFile.ID.in(results)
                            .and(ResourceFile.LOCAL_FILE.notNull()))
                    .get()
                    .toList();

            // Files to remove from Downloaded folder:
            for (final ResourceFile file : resources) {
                final String localFile = file.getLocalFile();
                final File resource = new File(localFile);

                if (resource.exists()) {
                    // noinspection ResultOfMethodCallIgnored
                    resource.delete();
                }
            }

            // Resources to DELETE:
            store.delete(ResourceFile.class)
                    .where(ResourceFile.ID.in(results))
                    .get()
                    .value();

            next = resourcesList.getNext();
        } while (next != null);
    }

    /**
     * Requires a module; without one it logs and returns before any network call. It refreshes the
     * module from the server module list, then pages through the server's resources and upserts
     * each page. Each page is merged with the rows stored for this module, then feedback is
     * pulled.
     */
    static void processResources(@NonNull final SyncParameter syncParams) throws IOException {
        final Module module = syncParams.getModule();

        if (module == null) {
            Timber.wtf("No module set to sync: %s", syncParams);

            return;
        }

        final Long conferenceId = syncParams.getConference().getId();
        final Long moduleId = module.getId();
        final String syncFrom = syncParams.getSyncFrom();
        final String syncTo = syncParams.getSyncTo();

        final EntityDataStore<Object> store = syncParams.getStore();

        ModuleMapper.partialMap(IterableUtils.find(syncParams.getServerModules(),
                input -> Objects.equals(input.getId(), moduleId)), module);

        store.update(module);

        // Select existing loaded resources:
        final List<ResourceFile> resources = store.select(ResourceFile.class)
                .where(ResourceFile.MODULE_ID.eq(moduleId))
                .get()
                .toList();

        // Stored resources indexed by id. The map is built once, before paging, and is not updated
        // after each page's upsert, so every page is compared with the rows as they were before
        // this run.
        final Map<Long, ResourceFile> resourcesMap = new HashMap<>(resources.size());

        for (final ResourceFile resourceFile : resources) {
            resourcesMap.put(resourceFile.getId(), resourceFile);
        }

        final ResourcesModulesApi api = syncParams.getApiClient().createService(ResourcesModulesApi.class);

        String next = null;

        do {
            final ResourceList resourceList = NetworkUtil.load(api.getResourceList(
                    conferenceId, moduleId, syncTo, next, 999L, syncFrom));

            final List<Resource> results = resourceList.getResults();

            // blockingGet runs the whole mapping synchronously on this thread, so the upsert
            // receives the complete list for the page.
            store.upsert(Observable.fromIterable(results)
                    .map(resource -> setParentFolder(module, store, resource))
                    .map(resourceFile -> {
                        // A freshly mapped server resource carries no local state. For ids already
                        // stored, the download status and local file or download id are carried
                        // over, along with the feedback text, rating and created-on-device marker.
                        // For example, a stored resource with id 7 and an unsent rating of 4 keeps
                        // both after the server copy is saved, so uploadChanges can still send it.
                        if (resourcesMap.containsKey(resourceFile.getId())) {
                            updateExistingResourceStatus(resourcesMap, resourceFile);

                            final ResourceFile stored = resourcesMap.get(resourceFile.getId());
                            resourceFile.setFeedback(stored.getFeedback());
                            resourceFile.setFeedbackRating(stored.getFeedbackRating());
                            resourceFile.setFeedbackCreatedOnDevice(stored.getFeedbackCreatedOnDevice());
                        }

                        return resourceFile;
                    })
                    .toList()
                    .blockingGet());

            next = resourceList.getNext();
        } while (next != null);

        // Runs after the resources are upserted, so the map it builds includes resources new in
        // this run; feedback for any resource not stored is dropped there.
        processResourcesFeedback(syncParams);
    }

    /**
     * Requires a module. It works in two passes. First it loads every page and saves all folders.
     * Then it links each folder to its parent by looking the parent up in the store. Doing the
     * linking after all folders are saved lets a child that arrives on an earlier page than its
     * parent still find that parent.
     */
    static void processUpsertFolders(@NonNull final SyncParameter syncParams) throws IOException {
        final Long conferenceId = syncParams.getConference().getId();
        final Module module = syncParams.getModule();
        final Long moduleId = module.getId();
        final String syncFrom = syncParams.getSyncFrom();
        final String syncTo = syncParams.getSyncTo();

        final EntityDataStore<Object> store = syncParams.getStore();
        final ResourcesModulesApi api = syncParams.getApiClient()
                .createService(ResourcesModulesApi.class);

        // Two lists are filled side by side: the mapped entities to save, and the raw server
        // folders, whose getParent ids are needed in step 3.
        final List <ResourceFolder> resourceFolders = new ArrayList<>();
        final List<Folder> serverFolders = new ArrayList<>();

        // Step #1: Load all folders before saving:
        String next = null;

        do {
            final FolderList folders = NetworkUtil.load(api.getFolderList(conferenceId, moduleId, syncTo, next, 999L, syncFrom));
            final List<Folder> results = folders.getResults();

            serverFolders.addAll(results);

            for (final Folder folder : results) {
                final ResourceFolder resourceFolder = ResourceMapper.map(folder);
                resourceFolder.setModule(module);
                resourceFolders.add(resourceFolder);
            }

            next = folders.getNext();
        } while (next != null);

        // Step #2: Save all folders:
        store.upsert(resourceFolders);

        // Step #3: Update parent folders:
        store.upsert(Observable.fromIterable(serverFolders)
            .flatMapMaybe(folder -> {
                // Each folder is read back from the store after step 2 so the parent link is set
                // on the stored entity. A parent saved by an earlier sync is found the same way.
                final ResourceFolder resourceFolder = store.findByKey(ResourceFolder.class, folder.getId());

                if (resourceFolder == null) {
                    Timber.wtf("No stored folder: %s", folder);

                    // An empty Maybe is dropped by flatMapMaybe, so a folder that cannot be read
                    // back is left out of the second upsert.
                    return Maybe.empty();
                }

                final Long parentId = folder.getParent();

                if (parentId == null) {
                    return Maybe.just(resourceFolder);
                }

                final ResourceFolder parent = store.findByKey(ResourceFolder.class, parentId);

                // When the parent id is not stored, the folder is still returned and upserted,
                // without a new parent link being set.
                if (parent == null) {
                    Timber.wtf("No parent folder for %s", resourceFolder);
                    return Maybe.just(resourceFolder);
                }

                resourceFolder.setParentFolder(parent);

                return Maybe.just(resourceFolder);
            })
            .toList()
            .blockingGet());
    }

    /**
     * Looks up every resources module in the conference and stops early when there are none. It
     * then posts each resource file whose feedback-created-on-device marker is set and clears that
     * marker. Finally it saves all those rows in one update.
     */
    static void uploadChanges(@NonNull final UploadSyncParameter syncParams) {
        final Long conferenceId = syncParams.getConference().getId();
        final EntityDataStore<Object> store = syncParams.getStore();

        final Result<Module> modules = store.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId)
                .and(Module.TYPE.eq(ModuleType.RESOURCES)))
                .get();

        // The cast relies on CollectionUtils.collect returning a list.
        final List<Long> moduleIds = (List<Long>) CollectionUtils
                .collect(modules.toList(), Module::getId);

        if (moduleIds.isEmpty()) {
            Timber.v("ResourcesSync: Uploading stopped: no resources modules present in conference %s", conferenceId);

            return;
        }

        final ResourcesModulesApi api = syncParams.getApiClient()
                .createService(ResourcesModulesApi.class);

        final Result<ResourceFile> feedbackFiles = store.select(ResourceFile.class)
                .where(ResourceFile.FEEDBACK_CREATED_ON_DEVICE.notNull()
                        .and(ResourceFile.MODULE_ID.in(moduleIds)))
                .get();

        // Materialised once, so the same entity instances whose markers are cleared in the loop
        // are the ones passed to store.update at the end.
        final List<ResourceFile> feedbacks = feedbackFiles.toList();

        for (final ResourceFile feedback : feedbacks) {
            try {
                NetworkUtil.load(api.addResourceFeedback(
                        conferenceId,
                        feedback.getModule().getId(),
                        feedback.getId(),
                        feedback.getFeedbackRating(),
                        feedback.getFeedback()));

                feedback.setFeedbackCreatedOnDevice(null);
            } catch (IOException e) {
                // Exceptions.propagate rethrows the IOException unchecked. This leaves the method
                // before store.update, so no cleared marker from this run is saved, and any
                // feedback already posted stays marked locally.
                throw Exceptions.propagate(e);
            }
        }

        store.update(feedbacks);
    }

    /**
     * Requires a module. It pages through the server's feedback for the module and applies each
     * entry to the stored resource it names, then upserts the changed resources. Entries for
     * resources not stored locally are filtered out. When two entries name the same resource, the
     * later one wins, because both write to the same map entry.
     */
    static void processResourcesFeedback(@NonNull final SyncParameter syncParams) throws IOException {
        final Long conferenceId = syncParams.getConference().getId();
        final Long moduleId = syncParams.getModule().getId();
        final String syncFrom = syncParams.getSyncFrom();
        final String syncTo = syncParams.getSyncTo();

        final EntityDataStore<Object> store = syncParams.getStore();

        // Select existing loaded resources:
        final List<ResourceFile> resources = store.select(ResourceFile.class)
                .where(ResourceFile.MODULE_ID.eq(moduleId))
                .get()
                .toList();

        final Map<Long, ResourceFile> resourcesMap = new HashMap<>(resources.size());

        for (final ResourceFile resourceFile : resources) {
            resourcesMap.put(resourceFile.getId(), resourceFile);
        }

        final ResourcesModulesApi api = syncParams.getApiClient()
                .createService(ResourcesModulesApi.class);

        // Adding fields for existing:
        String next = null;

        do {
            final ResourceFeedbackList feedbackList = NetworkUtil.load(api.getResourceFeedbackList(
                    conferenceId, moduleId, syncTo, next, 999L, syncFrom));

            final List<ResourceFeedback> results = feedbackList.getResults();

            store.upsert(Observable.fromIterable(results)
                    .filter(input -> resourcesMap.containsKey(input.getResource()))
                    .map(resourceFeedback -> {
                        final ResourceFile resourceFile = resourcesMap.get(resourceFeedback.getResource());

                        // Only text and rating are replaced. The created-on-device marker is left
                        // as stored, so a pending upload stays pending even though its text now
                        // holds the server's values.
                        updateExistingResourceFeedback(resourceFile, resourceFeedback);

                        return resourceFile;
                    })
                    .toList()
                    .blockingGet());

            next = feedbackList.getNext();
        } while (next != null);
    }

    /**
     * Precondition: resourcesMap holds resourceFile's id (checked by the caller). A LOADED file
     * keeps its local file and becomes NEED_UPDATE if its size or URL changed. Otherwise it stays
     * LOADED. A file not loaded keeps its stored status and download id only
     * when size and URL are unchanged. Otherwise nothing is carried over.
     */
    private static void updateExistingResourceStatus(@NonNull final Map<Long, ResourceFile> resourcesMap,
                                                     @NonNull final ResourceFile resourceFile) {
        final ResourceFile persisted = resourcesMap.get(resourceFile.getId());

        if (persisted.getStatus().equals(EResourceFileStatus.LOADED)) {
            // For example, a stored LOADED file of 2048 bytes that the server now reports as 4096
            // bytes at the same URL becomes NEED_UPDATE. Its old local file is still kept.
            if ((resourceFile.getSizeInBytes() != persisted.getSizeInBytes())
                    || !Objects.equals(resourceFile.getUrl(), persisted.getUrl())) {
                resourceFile.setStatus(EResourceFileStatus.NEED_UPDATE);
            } else {
                resourceFile.setStatus(EResourceFileStatus.LOADED);
            }

            resourceFile.setLocalFile(persisted.getLocalFile());
        } else if ((resourceFile.getSizeInBytes() == persisted.getSizeInBytes())
                && Objects.equals(resourceFile.getUrl(), persisted.getUrl())) {
            // Unchanged resource: keep its current status and download
            resourceFile.setStatus(persisted.getStatus());
            resourceFile.setDownloadId(persisted.getDownloadId());
        }
    }

    /**
     * Copies only the server's feedback text and rating; every other field of the resource is left
     * as it is.
     */
    private static void updateExistingResourceFeedback(@NonNull final ResourceFile resourceFile,
                                                       @NonNull final ResourceFeedback resourceFeedback) {
        resourceFile.setFeedback(resourceFeedback.getFeedback());
        resourceFile.setFeedbackRating(resourceFeedback.getRating());
    }

    /**
     * Maps a server resource to an entity owned by the given module and links its parent folder by
     * key. With no folder id, the resource is returned without a parent. With an id that is not
     * stored, the resource is logged and its parent is set to null. Folders therefore have to be
     * stored before resources for the link to resolve.
     */
    private static @NonNull
    ResourceFile setParentFolder(final Module module, final EntityDataStore<Object> store, final Resource resource) {
        final ResourceFile resourceFile = ResourceMapper.map(resource);
        resourceFile.setModule(module);

        final Long folderId = resource.getFolder();

        if (folderId == null) {
            Timber.wtf("No folder for %s", resource);

            return resourceFile;
        }

        final ResourceFolder parentFolder = store.findByKey(
                ResourceFolder.class,
                folderId);

        if (parentFolder == null) {
            Timber.wtf("No parent folder for %s", resource);
        }

        resourceFile.setParentFolder(parentFolder);

        return resourceFile;
    }
}
