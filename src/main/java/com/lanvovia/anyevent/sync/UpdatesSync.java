/*
 * Synchronises posts of updates modules between the local requery store and UpdatesModulesApi. The
 * download methods take a SyncParameter. One stores the module itself; the others page through
 * changed posts and through ids of posts deleted on the server, upserting or deleting local rows.
 * The upload side, entered through uploadChanges, finds the conference's updates modules and sends
 * posts marked on the device as read or deleted, one request per module. It stores the cleared
 * marks only after the server accepts them.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.UpdateMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;
import com.lanvovia.anyevent.modules.cacheimages.data.CacheImageSync;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;
import com.lanvovia.anyevent.util.DeepLinks;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.UpdatesModulesApi;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.UpdatePostList;
import com.galderen.utils.Maps;

import io.reactivex.exceptions.Exceptions;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

final class UpdatesSync {

    /**
     * Downloads changed posts of the parameter's module page by page, rewrites each message's HTML
     * through image caching and deep-link handling, upserts the posts, then notifies listeners.
     * getModule() is nullable, so a parameter without a module fails at module.getId() before any
     * request.
     */
    static void processUpsertUpdatePosts(@NonNull final SyncParameter parameter) throws IOException {
        List<UpdatePost> updatePostList = new ArrayList<>();
        final Long conferenceId = parameter.getConference().getId();
        final Module module = parameter.getModule();
        final Long moduleId = module.getId();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();

        final UpdatesModulesApi api = parameter.getApiClient().createService(UpdatesModulesApi.class);

        final EntityDataStore<Object> store = parameter.getStore();
        // The stored module is looked up before any page is fetched. mapPostList receives it for
        // every page, and its id is used in the final notification. processUpdatesModule is one
        // method that upserts such a row.
        final UpdatesModule updatesModule = store.findByKey(UpdatesModule.class, moduleId);

        // null asks for the first page. Each response's next value is sent with the following
        // request, and the loop stops once a response has no next. A first response whose next is
        // null therefore means exactly one request.
        String next = null;
        do {
            // Only the cursor changes between iterations; the conference, module, window bounds
            // and the fixed 999 argument are the same on every page.
            UpdatePostList updatePostListContainer = NetworkUtil.load(api.getUpdatePostList(
                    conferenceId,
                    moduleId,
                    syncTo,
                    next,
                    999L,
                    syncFrom
            ));

            List<UpdatePost> updatePosts = UpdateMapper.mapPostList(updatePostListContainer.getResults(), updatesModule);
            for (UpdatePost post : updatePosts) {
                // Keys the post for CacheImageSync by conference id, module id, data type
                // UPDATE_POST and the post id as a string.
                final CacheImageDomain.EntityInfo entityInfo = new CacheImageDomain.EntityInfo(parameter.getConference().getId(),
                        module.getId(),
                        DataTypeDomain.UPDATE_POST,
                        String.valueOf(post.getId()));

                final String originalMessage = post.getMessage();
                // Images are handled before deep links, so DeepLinks.processHtml sees the
                // image-processed HTML. The final string overwrites the message before the posts
                // are stored.
                final String processedImagesMessage = CacheImageSync.processHtml(parameter.getContext(),
                        originalMessage,
                        entityInfo);
                final String processedMessage = DeepLinks.processHtml(processedImagesMessage);
                post.setMessage(processedMessage);
            }

            updatePostList.addAll(updatePosts);
            next = updatePostListContainer.getNext();

            if (!updatePostList.isEmpty()) {
                store.upsert(updatePostList);
            }
        } while (next != null);

        //seems that the sync was successful so mark module as "updated"
        if (syncFrom != null) {
            // A null syncFrom leaves the module flag untouched. Reaching this point means no page
            // threw, since any exception leaves the method before here.
            module.setUpdated(true);
            store.update(module);
        }

        // Listeners hear about the change once, after the last page. A failure on any page skips
        // this notification.
        ConferenceDataChangesNotifier.notifyUpdatesModulePostsChanged(parameter.getContext(),
                conferenceId,
                updatesModule.getId());
    }

    /**
     * Removes local posts whose ids the server reports as deleted within the window, paging with
     * the same cursor scheme as the upsert loop. Ids with no local row simply remove nothing. No
     * notification is sent and the module's updated flag is not touched.
     */
    static void processDeletedUpdatePosts(@NonNull final SyncParameter parameter) throws IOException {
        final Long conferenceId = parameter.getConference().getId();
        final Long moduleId = parameter.getModule().getId();
        final String syncFrom = parameter.getSyncFrom();
        final String syncTo = parameter.getSyncTo();

        final UpdatesModulesApi api = parameter.getApiClient().createService(UpdatesModulesApi.class);
        final EntityDataStore<Object> store = parameter.getStore();

        String next = null;
        do {
            final Int64IDList response = NetworkUtil.load(api.getDeletedUpdatePostList(conferenceId,
                    moduleId,
                    syncTo,
                    next,
                    999L,
                    syncFrom));
            List<Long> deletedPosts = response.getResults();
            next = response.getNext();

            // Deletion is committed page by page. If a later request fails, rows from earlier
            // pages are already gone. The logged value is the number of rows this statement
            // removed.
            Integer deleted = store.delete(UpdatePost.class)
                    .where(UpdatePost.ID.in(deletedPosts))
                    .get()
                    .value();
            Timber.v("Deleted %d update post", deleted);
        } while (next != null);
    }

    /**
     * Fetches the module's description, maps it to an UpdatesModule under the conference and
     * upserts it. refreshAll then reloads the written entity from the database.
     */
    static void processUpdatesModule(@NonNull final SyncParameter parameter) throws IOException {
        final Conference conference = parameter.getConference();
        final Long moduleId = parameter.getModule().getId();

        final UpdatesModulesApi api = parameter.getApiClient().createService(UpdatesModulesApi.class);
        final EntityDataStore<Object> store = parameter.getStore();

        final UpdatesModule updatesModule = UpdateMapper.mapModule(conference,
                NetworkUtil.load(api.getUpdatesModule(conference.getId(), moduleId)));
        store.refreshAll(store.upsert(updatesModule));
    }


    /**
     * These helpers collect locally changed posts per module, upload them and store the cleared flags;
     * any failed request is rethrown.
     */
    private static void uploadReadUpdatePosts(@NonNull final UploadSyncParameter parameter, @NonNull final ArrayList<Long> updatesModuleIds) {
        Long conferenceId = parameter.getConference().getId();
        UpdatesModulesApi api = parameter.getApiClient().createService(UpdatesModulesApi.class);
        EntityDataStore<Object> store = parameter.getStore();
        // Only posts with a device-side modification mark inside the given modules are picked.
        // uploadChanges passes just this conference's updates module ids, so other conferences are
        // not included.
        List<UpdatePost> updatePosts = store.select(UpdatePost.class)
                .where(UpdatePost.MODIFIED_ON_DEVICE.notNull()
                        .and(UpdatePost.UPDATES_MODULE_ID.in(updatesModuleIds)))
                .get()
                .toList();

        Map<Long, List<UpdatePost>> uploadPostPerModuleMap = new HashMap<>();
        for (UpdatePost updatePost : updatePosts) {
            // Posts are grouped by module id because the request marks posts per module. For
            // example, posts in modules 5 and 7 lead to two requests.
            Maps.put(uploadPostPerModuleMap, updatePost.getUpdatesModule().getId(), updatePost);
            // The mark is cleared only in memory here. It reaches the database through
            // store.update after that module's request succeeds. A module whose request fails
            // keeps its stored mark and is selected again on a later upload.
            updatePost.setModifiedOnDevice(null);
        }

        Set<Map.Entry<Long, List<UpdatePost>>> entrySet = uploadPostPerModuleMap.entrySet();
        for (Map.Entry<Long, List<UpdatePost>> updatesEntry : entrySet) {
            try {

                List<UpdatePost> updatePostList = updatesEntry.getValue();
                Long moduleId = updatesEntry.getKey();
                NetworkUtil.load(api.markUpdatePostsRead(conferenceId, moduleId, prepareIdList(updatePostList)));
                store.update(updatePostList);
                Timber.v("Uploaded: updates: %d, module: %d", updatePostList.size(), moduleId);
            } catch (final Exception e) {
                // Exceptions.propagate rethrows unchecked exceptions and wraps checked ones,
                // ending the loop. Modules not yet reached are not sent in this run. HashMap order
                // is unspecified, so which modules those are can vary.
                throw Exceptions.propagate(e);
            }
        }
    }

    private static void uploadDeletedUpdatePosts(@NonNull final UploadSyncParameter parameter, @NonNull final ArrayList<Long> updatesModuleIds) {
        Long conferenceId = parameter.getConference().getId();
        UpdatesModulesApi api = parameter.getApiClient().createService(UpdatesModulesApi.class);
        EntityDataStore<Object> store = parameter.getStore();
        // Same flow as the read upload, driven by the deleted-on-device mark and sent through
        // markUpdatePostsDeleted.
        final List<UpdatePost> deletedPosts = store.select(UpdatePost.class)
                .where(UpdatePost.DELETED_ON_DEVICE.notNull()
                        .and(UpdatePost.UPDATES_MODULE_ID.in(updatesModuleIds)))
                .get()
                .toList();

        Map<Long, List<UpdatePost>> deletedPostPerModuleMap = new HashMap<>();
        for (UpdatePost updatePost : deletedPosts) {
            Maps.put(deletedPostPerModuleMap, updatePost.getUpdatesModule().getId(), updatePost);
            // Cleared in memory only; saved by store.update after this module's request succeeds.
            updatePost.setDeletedOnDevice(null);
        }

        Set<Map.Entry<Long, List<UpdatePost>>> entrySet = deletedPostPerModuleMap.entrySet();
        for (Map.Entry<Long, List<UpdatePost>> updatesEntry : entrySet) {
            try {

                List<UpdatePost> updatePostList = updatesEntry.getValue();
                Long moduleId = updatesEntry.getKey();
                NetworkUtil.load(api.markUpdatePostsDeleted(conferenceId, moduleId, prepareIdList(updatePostList)));
                store.update(updatePostList);
                Timber.v("Uploaded: deleted posts: %d, module: %d", updatePostList.size(), moduleId);
            } catch (final Exception e) {
                throw Exceptions.propagate(e);
            }
        }
    }

    @NonNull
    private static IntegerIDList prepareIdList(Collection<UpdatePost> collection) {
        Collection<Long> collect = new ArrayList<>();
        CollectionUtils.collect(collection, UpdatePost::getId, collect);
        IntegerIDList idList = new IntegerIDList();
        idList.setIds(new ArrayList<>(collect));

        return idList;
    }

    /**
     * Entry point for uploading. A conference without updates modules returns early without any
     * network call.
     */
    static void uploadChanges(@NonNull final UploadSyncParameter parameter) {
        final Long conferenceId = parameter.getConference().getId();

        EntityDataStore<Object> store = parameter.getStore();
        // Only modules of type UPDATES in this conference are collected; their ids bound both post
        // selections that follow.
        Result<Module> result = store.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId)
                        .and(Module.TYPE.eq(ModuleType.UPDATES)))
                .get();
        Collection<Long> collect = new ArrayList<>();
        CollectionUtils.collect(result.toList(), Module::getId, collect);
        ArrayList<Long> updatesModuleIds = new ArrayList<>(collect);
        if (updatesModuleIds.isEmpty()) {
            Timber.v("UpdatesSync: Uploading stopped: no updates modules present in conference %s", conferenceId);
            return;
        }

        //Read posts first, then deleted ones
        uploadReadUpdatePosts(parameter, updatesModuleIds);

        // Runs only if every read-mark request succeeded, because a failure there throws out of
        // this method first.
        uploadDeletedUpdatePosts(parameter, updatesModuleIds);
    }
}
