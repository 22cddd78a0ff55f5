/*
 * Keeps a conference's discussion modules in step between the local requery store and the remote
 * discussion API, in both directions. The download side fetches the module and rebuilds its
 * attendee links with parallel batch inserts, replaces the module's thread list and then each
 * thread's participants, and pages posts while flagging threads that have posts from other
 * attendees. The upload side runs in the order threads, participants, posts, picking rows by their
 * CREATED_ON_DEVICE, MODIFIED_ON_DEVICE or DELETED_ON_DEVICE markers and clearing them afterwards.
 * An HTTP 403 drops the item from the upload queue; any other failure is rethrown unchecked and
 * stops the rest of the upload.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.mapper.DiscussionsMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.DiscussionModule_Attendee;
import com.lanvovia.anyevent.data.model.DiscussionParticipant;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.ImageUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.DiscussionModulesApi;
import com.syrerel.api.models.DiscussionThreadList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.Post;
import com.syrerel.api.models.PostList;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.requery.Transaction;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;

import timber.log.Timber;

final class DiscussionSync {

    /**
     * Two threads count as equal when their ids match, so CollectionUtils.removeAll can compare
     * stored entities against freshly mapped ones, which are different objects with the same ids.
     */
    private static final Equator<DiscussionThread> DISCUSSION_THREAD_EQUATOR = new Equator<DiscussionThread>() {
        @Override
        public boolean equate(DiscussionThread o1, DiscussionThread o2) {
            return o1.getId().equals(o2.getId());
        }

        @Override
        public int hash(DiscussionThread o) {
            return o.getId().hashCode();
        }
    };

    /**
     * Downloads the module description, maps it to an entity, upserts it and refreshes the stored
     * instance. Only then does it rebuild the module's attendee links, so the module row is
     * written before any link rows that carry its id.
     */
    static void processDiscussionModule(@NonNull SyncParameter syncParam) throws IOException {
        Conference conference = syncParam.getConference();
        com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        EntityDataStore<Object> store = syncParam.getStore();
        final Long moduleId = module.getId();
        final ApiClient api = syncParam.getApiClient();
        final Long conferenceId = conference.getId();
        final DiscussionModulesApi discussionModulesApi = api.createService(DiscussionModulesApi.class);
        // NetworkUtil.load runs the call and returns the body; its IOException ends this method
        // before anything is written.
        final com.syrerel.api.models.DiscussionModule discussionModuleDto = NetworkUtil.load(
                discussionModulesApi.getDiscussionModule(conferenceId, moduleId, null, 999L)
        );
        final DiscussionModule discussionModule = DiscussionsMapper.mapModule(conference, discussionModuleDto);
        store.refreshAll(store.upsert(discussionModule));
        processDiscussionModuleAttendees(syncParam);
    }

    /**
     * Builds a new parameter object from the listed fields of the incoming one and hands it to
     * processPosts, which pages through the module's posts.
     */
    static void processDiscussionContent(@NonNull SyncParameter syncParam) throws IOException {
        final Conference conference = syncParam.getConference();
        final com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        final EntityDataStore<Object> store = syncParam.getStore();
        final String syncFrom = syncParam.getSyncFrom();
        final String syncTo = syncParam.getSyncTo();
        final ApiClient api = syncParam.getApiClient();
        processPosts(SyncParameter.newBuilder()
                        .withApiClient(api)
                        .withConference(conference)
                        .withModule(module)
                        .withStore(store)
                        .withCache(syncParam.getCache())
                        .withSyncFrom(syncFrom)
                        .withCurrentAttendeeId(syncParam.getCurrentAttendeeId())
                        .withSyncTo(syncTo)
                        .build()
        );
    }

    /**
     * Threads are synced before participants because processDiscussionParticipants reads the
     * module's threads back from the store. New threads must therefore already be upserted, and
     * threads that are gone on the server must already be deleted.
     */
    static void processDiscussionThreads(@NonNull SyncParameter syncParam) throws IOException {
        final Conference conference = syncParam.getConference();
        final com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        final EntityDataStore<Object> store = syncParam.getStore();
        final String syncFrom = syncParam.getSyncFrom();
        final String syncTo = syncParam.getSyncTo();
        final ApiClient api = syncParam.getApiClient();
        final DiscussionModulesApi discussionModulesApi = api.createService(DiscussionModulesApi.class);
        SyncParameter parameter = SyncParameter.newBuilder()
                .withApiClient(api)
                .withConference(conference)
                .withModule(module)
                .withStore(store)
                .withCache(syncParam.getCache())
                .withSyncFrom(syncFrom)
                .withCurrentAttendeeId(syncParam.getCurrentAttendeeId())
                .withSyncTo(syncTo)
                .build();
        // The context is taken from the incoming parameter and passed explicitly to both helpers,
        // not through the rebuilt parameter.
        final Context context = syncParam.getContext();
        processDiscussionThreads(context, parameter, discussionModulesApi);
        processDiscussionParticipants(context, parameter, discussionModulesApi);
    }

    /**
     * Collects the ids of every DISCUSSIONS-type module in the conference and uploads local
     * changes for them. Threads go first, then participants, then posts, so threads created on the
     * device exist on the server before participants or posts refer to them.
     */
    static void uploadChanges(@NonNull Context context, @NonNull UploadSyncParameter syncParam) {
        final Long conferenceId = syncParam.getConference().getId();
        final EntityDataStore<Object> store = syncParam.getStore();
        // The cast relies on CollectionUtils.collect returning an ArrayList, which the helper
        // signatures below require.
        ArrayList<Long> modulesIds = (ArrayList<Long>) CollectionUtils.collect(
                store.select(com.lanvovia.anyevent.data.model.Module.class)
                        .where(com.lanvovia.anyevent.data.model.Module.CONFERENCE_ID.eq(conferenceId)
                                .and(com.lanvovia.anyevent.data.model.Module.TYPE.eq(ModuleType.DISCUSSIONS)))
                        .get().toList(),
                com.lanvovia.anyevent.data.model.Module::getId
        );
        // With no discussion modules there is nothing to upload, and no helper has to build an IN
        // filter from an empty id list.
        if (modulesIds.isEmpty()) {
            Timber.v("DiscussionSync: Uploading stopped: no discussion modules present in conference %s", conferenceId);
            return;
        }
        uploadThreads(syncParam, modulesIds);
        uploadParticipants(syncParam, modulesIds);
        uploadNewPosts(context, syncParam, modulesIds);
    }

    private static void uploadThreads(
            @NonNull UploadSyncParameter syncParam,
            @NonNull ArrayList<Long> modulesIds
    ) {
        final Long conferenceId = syncParam.getConference().getId();
        final DiscussionModulesApi discussionModulesApi = syncParam.getApiClient().createService(DiscussionModulesApi.class);
        final EntityDataStore<Object> store = syncParam.getStore();

        {
            // First pass: threads created on the device. They are sent with a create call, whose
            // body carries the thread's current state, including any later edits.
            final List<DiscussionThread> items = store
                    .select(DiscussionThread.class)
                    .where(
                            DiscussionThread.CREATED_ON_DEVICE.notNull()
                                    .and(DiscussionThread.DISCUSSION_MODULE_ID.in(modulesIds))
                    )
                    .get().toList();

            for (DiscussionThread thread : items) {
                try {
                    com.syrerel.api.models.DiscussionThread body = DiscussionsMapper.mapThread(thread);

                    final com.syrerel.api.models.DiscussionThread dto =
                            NetworkUtil.load(discussionModulesApi.createDiscussionThread(conferenceId, thread.getDiscussionModule().getId(), body));
                    Timber.v("DiscussionSync: thread creation synced: %s", dto.getId());

                    // The server's timestamps replace the local ones, and only when the create
                    // call succeeded.
                    thread.setCreated(dto.getCreated());
                    thread.setModified(dto.getModified());

                } catch (Exception ex) {
                    // On 403 the thread is not retried. Execution falls through and its markers
                    // are cleared below, so it stays local only.
                    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex)) {
                        // forbidden: skip upload
                    } else {
                        throw Exceptions.propagate(ex);
                    }
                }

                // Both markers are cleared because the create body already held the latest edits,
                // so the second pass must not send a separate update for this thread.
                thread.setCreatedOnDevice(null);
                thread.setModifiedOnDevice(null);
                store.update(thread);

                uploadThreadSettings(conferenceId, discussionModulesApi, store, thread);
            }
        }

        {
            // Second pass: threads only edited on the device. Threads that still carry a creation
            // marker belong to the first pass and are excluded here.
            final List<DiscussionThread> items = store
                    .select(DiscussionThread.class)
                    .where(
                            DiscussionThread.MODIFIED_ON_DEVICE.notNull()
                                    .and(DiscussionThread.CREATED_ON_DEVICE.isNull())
                                    .and(DiscussionThread.DISCUSSION_MODULE_ID.in(modulesIds))
                    )
                    .get().toList();

            for (DiscussionThread thread : items) {
                try {
                    com.syrerel.api.models.DiscussionThread body = DiscussionsMapper.mapThread(thread);

                    // The thread is addressed by the string form of its UUID together with its
                    // module id.
                    final com.syrerel.api.models.DiscussionThread dto =
                            NetworkUtil.load(discussionModulesApi.updateDiscussionThread(conferenceId, thread.getDiscussionModule().getId(),
                                    thread.getId().toString(), body));
                    Timber.v("DiscussionSync: thread update synced: %s", dto.getId());

                    // Only the modification time is taken from the server's answer; the creation
                    // time stays as stored.
                    thread.setModified(dto.getModified());

                } catch (Exception ex) {
                    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex)) {
                        // forbidden: skip upload
                    } else {
                        throw Exceptions.propagate(ex);
                    }
                }

                // The marker is cleared whether the update succeeded or was refused with 403, so
                // the edit is not sent again.
                thread.setModifiedOnDevice(null);
                store.update(thread);

                uploadThreadSettings(conferenceId, discussionModulesApi, store, thread);
            }
        }
    }

    /**
     * Clears the thread's modification marker and writes the thread back to the store. Only store
     * calls happen inside the try. An exception that NetworkUtil matches as HTTP 403 is swallowed;
     * any other is rethrown unchecked.
     */
    private static void uploadThreadSettings(Long conferenceId,
                                             DiscussionModulesApi discussionModulesApi,
                                             EntityDataStore<Object> store, DiscussionThread thread) {
        try {
            thread.setModifiedOnDevice(null);
            store.update(thread);
        } catch (Exception ex) {
            if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex)) {
                // forbidden: skip thread settings
            } else {
                throw Exceptions.propagate(ex);
            }
        }
    }

    private static void uploadParticipants(@NonNull UploadSyncParameter syncParam, @NonNull ArrayList<Long> modulesIds) {
        final Long conferenceId = syncParam.getConference().getId();
        final DiscussionModulesApi discussionModulesApi = syncParam.getApiClient().createService(DiscussionModulesApi.class);
        final EntityDataStore<Object> store = syncParam.getStore();


        // All threads of the conference's discussion modules. Both participant passes use them as
        // the IN filter, so only participants of those threads are uploaded.
        final List<DiscussionThread> threads = store
                .select(DiscussionThread.class)
                .where(DiscussionThread.DISCUSSION_MODULE_ID.in(modulesIds))
                .get().toList();

        {
            List<DiscussionParticipant> items = store
                    .select(DiscussionParticipant.class)
                    .where(
                            // participants added on the device
                            DiscussionParticipant.CREATED_ON_DEVICE.notNull()
                                    .and(DiscussionParticipant.THREAD.in(threads))
                    )
                    .get().toList();

            // Grouping by thread sends one request per thread with all its attendee ids. For
            // example, three new participants on thread A and two on thread B give two add calls,
            // with lists of three and two ids.
            final MultiValuedMap<DiscussionThread, DiscussionParticipant> multiValuedMap = groupParticipantsByThread(items);
            for (Map.Entry<DiscussionThread, Collection<DiscussionParticipant>> entry : multiValuedMap.asMap().entrySet()) {
                final DiscussionThread thread = entry.getKey();
                final Collection<DiscussionParticipant> participants = entry.getValue();

                final IntegerIDList list = prepareAttendeeIdList(participants);
                try {
                    NetworkUtil.load(discussionModulesApi.addDiscussionThreadParticipants(conferenceId, thread.getDiscussionModule().getId(), thread.getId().toString(), list));
                } catch (Exception ex) {
                    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex)) {
                        // forbidden: skip upload
                    } else {
                        throw Exceptions.propagate(ex);
                    }
                }
                // The markers are cleared even after a 403, so refused additions stay local and
                // are not retried.
                for (DiscussionParticipant item : participants) {
                    item.setCreatedOnDevice(null);
                    item.setModifiedOnDevice(null);
                    store.update(item);
                }
            }
        }

        {
            // Participants removed on the device are still stored with a deletion marker until the
            // server has been told.
            List<DiscussionParticipant> items = store
                    .select(DiscussionParticipant.class)
                    .where(
                            // participants removed on the device
                            DiscussionParticipant.DELETED_ON_DEVICE.notNull()
                                    .and(DiscussionParticipant.THREAD.in(threads))
                    )
                    .get().toList();

            final MultiValuedMap<DiscussionThread, DiscussionParticipant> multiValuedMap = groupParticipantsByThread(items);
            for (Map.Entry<DiscussionThread, Collection<DiscussionParticipant>> entry : multiValuedMap.asMap().entrySet()) {
                final DiscussionThread thread = entry.getKey();
                final Collection<DiscussionParticipant> participants = entry.getValue();

                IntegerIDList list = prepareAttendeeIdList(participants);
                try {
                    NetworkUtil.load(discussionModulesApi.removeDiscussionThreadParticipants(conferenceId, thread.getDiscussionModule().getId(), thread.getId().toString(), list));
                } catch (Exception ex) {
                    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex)) {
                        // forbidden: skip upload
                    } else {
                        throw Exceptions.propagate(ex);
                    }
                }
                // The local rows are deleted once the remove call has returned or been refused
                // with 403. Any other error propagates before this line, so those rows stay
                // queued.
                store.delete(participants);
            }
        }
    }

    /**
     * Uploads posts created on the device, one request per post. A text post sends its message; an
     * image post sends a scaled JPEG copy instead of a message.
     */
    private static void uploadNewPosts(@NonNull Context context, @NonNull UploadSyncParameter syncParam, @NonNull ArrayList<Long> modulesIds) {
        final Long conferenceId = syncParam.getConference().getId();
        final DiscussionModulesApi discussionModulesApi = syncParam.getApiClient().createService(DiscussionModulesApi.class);
        final EntityDataStore<Object> store = syncParam.getStore();
        final List<DiscussionThread> threads = store
                .select(DiscussionThread.class)
                .where(DiscussionThread.DISCUSSION_MODULE_ID.in(modulesIds))
                .get()
                .toList();
        // Ordering by CREATED sends posts to the server in the order they were written on the
        // device.
        final Result<DiscussionPost> posts = store
                .select(DiscussionPost.class)
                .where(
                        DiscussionPost.CREATED_ON_DEVICE.notNull()
                                .and(DiscussionPost.THREAD.in(threads))
                )
                .orderBy(DiscussionPost.CREATED)
                .get();
        // The count includes posts dropped after a 403 or an unknown-id error. It is logged on
        // both the normal and the failing exit.
        int count = 0;
        for (DiscussionPost post : posts) {
            final DiscussionThread thread = post.getThread();
            try {
                Post results = null;
                // Without an image URL the post is text only, and the file part is null.
                if (TextUtils.isEmpty(post.getImageUrl())) {
                    results = NetworkUtil.load(discussionModulesApi.createPost(conferenceId, thread.getDiscussionModule().getId(), thread.getId().toString(), post.getId().toString(),
                            post.getMessage(), null));
                } else {
                    // The stored image URL is resolved to a local file; a null result means the
                    // file cannot be reached.
                    final File file = FileUtil.getFile(context, Uri.parse(post.getImageUrl()));
                    if (file != null) {
                        // The scaled copy goes to the cache directory under a random name with a
                        // jpg extension, so concurrent uploads do not collide.
                        final File targetFile = new File(context.getCacheDir(), FileUtil.makeFileName(UUID.randomUUID().toString(), "jpg"));
                        if (ImageUtil.scaleBitmapFile(file.getAbsolutePath(), targetFile.getAbsolutePath())) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), targetFile);
                            results = NetworkUtil.load(discussionModulesApi.createPost(conferenceId, thread.getDiscussionModule().getId(), thread.getId().toString(), post.getId().toString(),
                                    null, requestBody));
                        } else {
                            Timber.w("Skip post upload: cannot resize image file: %s", post);
                        }
                    } else {
                        Timber.w("Skip post upload: cannot get post's image file uri: %s", post);
                        // A post whose image file cannot be resolved is dropped from the queue and
                        // the change is stored before the loop continues.
                        post.setCreatedOnDevice(null);
                        store.update(post);
                        // try to upload the rest
                        continue;
                    }
                }
                // results is null only when the image could not be scaled; this is logged and the
                // post remains queued.
                if (results == null) {
                    Timber.wtf("Post not created %s", post);
                } else {
                    // The local post is replaced by the entity mapped from the server's answer,
                    // marked as read because the device itself wrote it. Its marker is cleared so
                    // the update below ends its queue entry.
                    post = DiscussionsMapper.mapPost(thread, results, true);
                    post.setCreatedOnDevice(null);
                }
            } catch (Exception ex) {
                // A 403 or a wrong-id error drops the post from the queue by clearing its marker;
                // other errors log progress and abort the remaining posts.
                if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, ex) || NetworkUtil.isWrongIdError(ex)) {
                    // forbidden or unknown id: drop the post from the upload queue
                } else {
                    Timber.v("Uploaded: discussion posts: %d", count);
                    throw Exceptions.propagate(ex);
                }
                post.setCreatedOnDevice(null);
            }
            // Every path that reaches this line writes the post, whether it was created, dropped,
            // or kept queued after a failed scale.
            store.update(post);
            count++;
        }
        Timber.v("Uploaded: discussion posts: %d", count);
    }

    /**
     * Pages through the module's posts between syncFrom and syncTo and upserts them. It marks
     * threads that received posts from other attendees, and notifies listeners of every thread
     * touched.
     */
    private static void processPosts(@NonNull SyncParameter syncParam) throws IOException {
        final EntityDataStore store = syncParam.getStore();
        final DiscussionModulesApi api = syncParam.getApiClient().createService(DiscussionModulesApi.class);
        final Long conferenceId = syncParam.getConference().getId();
        final com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        final Long moduleId = module.getId();
        final String syncTo = syncParam.getSyncTo();
        final String syncFrom = syncParam.getSyncFrom();
        String nextPageCursor = null;
        // Threads from all pages are gathered so there is one notification at the end rather than
        // one per page.
        final Collection<DiscussionThread> changedThreads = new HashSet<>();
        final Collection<DiscussionThread> notifiedThreads = new HashSet<>();
        boolean notificationsPresent = false;
        do {
            // The loop repeats while the server returns a next-page cursor; the first request
            // sends a null cursor.
            PostList result = NetworkUtil.load(api.getModulePostList(conferenceId, moduleId, syncTo, nextPageCursor, 999L, syncFrom));
            final List<Post> posts = result.getResults();
            nextPageCursor = result.getNext();
            // Each DTO becomes an entity only if its thread is already stored locally; posts of
            // unknown threads become empty Maybes and are skipped. blockingGet keeps the mapping
            // synchronous within the page loop.
            List<DiscussionPost> discussionPosts = Observable.fromIterable(posts)
                    .flatMapMaybe(post -> {
                        DiscussionThread thread = (DiscussionThread) store.findByKey(DiscussionThread.class, UUID.fromString(post.getThread()));
                        DiscussionPost savedPost = (DiscussionPost) store.findByKey(DiscussionPost.class, UUID.fromString(post.getId()));
                        // The read flag of a previously stored copy is carried over, so
                        // downloading a post again does not mark it unread.
                        boolean isReadLocally = savedPost != null && savedPost.isRead();
                        if (thread != null) {
                            return Maybe.just(DiscussionsMapper.mapPost(thread, post, isReadLocally));
                        } else {
                            Timber.wtf("Not found thread for post %s", post);
                            return Maybe.empty();
                        }
                    })
                    .toList().blockingGet();
            store.upsert(discussionPosts);
            final long attendeeId = syncParam.getCurrentAttendeeId();
            for (DiscussionPost discussionPost : discussionPosts) {
                // A post by anyone other than the current attendee sets the thread's notification
                // flag in memory. The flag is saved only through the update below.
                if (discussionPost.getAuthorAttendeeId() != attendeeId) {
                    // there are notifications not from current attendee
                    notificationsPresent = true;
                    final DiscussionThread thread = discussionPost.getThread();
                    thread.setHasNotification(true);
                    notifiedThreads.add(thread);
                }
            }
            final Collection<DiscussionThread> someThreads = CollectionUtils.collect(discussionPosts, DiscussionPost::getThread);
            changedThreads.addAll(someThreads);
        } while (nextPageCursor != null);
        // The module and the flagged threads are written only when syncFrom is set and at least
        // one post came from another attendee; otherwise the in-memory flags are not saved.
        if (syncFrom != null && notificationsPresent) {
            module.setUpdated(true);
            store.update(module);
            store.update(notifiedThreads);
        }
        ConferenceDataChangesNotifier.notifyDiscussionModuleThreadsChanged(syncParam.getContext(), conferenceId, moduleId,
                CollectionUtils.collect(changedThreads, DiscussionThread::getId)
        );
    }

    /**
     * Replaces the module's stored threads with the server's list. Local threads missing from that
     * list are deleted, the local notification setting of threads that still exist is kept, and
     * listeners are told about deletions and changes.
     */
    private static void processDiscussionThreads(@NonNull Context context, @NonNull SyncParameter syncParam, @NonNull DiscussionModulesApi discussionModulesApi) throws IOException {
        final EntityDataStore<Object> store = syncParam.getStore();
        final List<DiscussionThread> threadDtos = new ArrayList<>();
        final Long conferenceId = syncParam.getConference().getId();
        final com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        final Long moduleId = module.getId();
        String nextPageCursor = null;
        do {
            // download threads page by page
            DiscussionThreadList result =
                    NetworkUtil.load(discussionModulesApi.getDiscussionThreadList(conferenceId, moduleId, nextPageCursor, 999L));
            for (com.syrerel.api.models.DiscussionThread thread : result.getResults()) {
                // The module is looked up for each DTO. If it is not stored, the thread is logged
                // and skipped, so it also counts as absent when obsolete threads are computed
                // below.
                final DiscussionModule discussionModule = store.findByKey(DiscussionModule.class, moduleId);
                Attendee moderator = null;
                if (discussionModule == null) {
                    Timber.wtf("Smth went wrong. Check sync queue or api responses. DiscussionModule is null. DiscussionThread %s", thread);
                } else {
                    // The moderator is resolved only from locally stored attendees; an id that is
                    // unknown locally leaves it null.
                    if (thread.getModerator() != null)
                        moderator = store.findByKey(Attendee.class, thread.getModerator());
                    threadDtos.add(DiscussionsMapper.mapThread(discussionModule, thread, moderator));
                }
            }
            nextPageCursor = result.getNext();
        } while (nextPageCursor != null);
        // Stored threads are read before the upsert so the comparison sees the state from before
        // this sync.
        final List<DiscussionThread> threads = store.select(DiscussionThread.class)
                .where(DiscussionThread.DISCUSSION_MODULE_ID.eq(moduleId))
                .get().toList();
        // removing obsolete local threads
        Collection<DiscussionThread> toRemove = CollectionUtils.removeAll(threads, threadDtos, DISCUSSION_THREAD_EQUATOR);
        if (!toRemove.isEmpty()) {
            // Deletion is done with one query on the collected ids rather than entity by entity.
            final Collection<UUID> ids = (Collection<UUID>) CollectionUtils.collect(toRemove, DiscussionThread::getId);
            final int deleted = store.delete(DiscussionThread.class)
                    .where(DiscussionThread.ID.in(ids))
                    .get()
                    .value();
            Timber.v("Deleted %s DiscussionThread of module %s", deleted, moduleId);
        }
        // keep local notification settings of existing threads
        for (DiscussionThread thread : threads) {
            for (DiscussionThread threadDto : threadDtos) {
                if (threadDto.getId().equals(thread.getId())) {
                    threadDto.setEnabledNotifications(thread.isEnabledNotifications());
                    break;
                }
            }
        }
        store.upsert(threadDtos);
        // A set syncFrom marks the module as updated once its threads have been written.
        if (syncParam.getSyncFrom() != null) {
            module.setUpdated(true);
            store.update(module);
        }
        // Deletions are announced before the change notice, which covers every thread the server
        // returned.
        if (!toRemove.isEmpty()) {
            ConferenceDataChangesNotifier.notifyDiscussionThreadsDeleted(
                    context,
                    conferenceId,
                    moduleId,
                    CollectionUtils.collect(toRemove, DiscussionThread::getId)
            );
        }
        ConferenceDataChangesNotifier.notifyDiscussionModuleThreadsChanged(
                context,
                conferenceId,
                moduleId,
                CollectionUtils.collect(threadDtos, DiscussionThread::getId)
        );
    }

    /**
     * For each stored thread of the module, downloads the participant attendee ids page by page
     * and replaces the thread's participant list with them. It then sends one change notice for
     * all of the module's threads.
     */
    private static void processDiscussionParticipants(
            @NonNull Context context,
            @NonNull SyncParameter syncParam,
            @NonNull DiscussionModulesApi discussionModulesApi
    ) throws IOException {
        final EntityDataStore<Object> store = syncParam.getStore();
        final Long moduleId = syncParam.getModule().getId();
        // Read from the store, so this depends on processDiscussionThreads having run first for
        // the same module.
        final List<DiscussionThread> threads = store.select(DiscussionThread.class)
                .where(DiscussionThread.DISCUSSION_MODULE_ID.equal(moduleId))
                .get().toList();
        for (DiscussionThread thread : threads) {
            // process attendees
            final List<DiscussionParticipant> participantsDtos = new ArrayList<>();
            String nextPageCursor = null;
            do {
                final Int64IDList result =
                        NetworkUtil.load(discussionModulesApi.getDiscussionThreadParticipantList(
                                syncParam.getConference().getId(),
                                moduleId,
                                thread.getId().toString(),
                                nextPageCursor,
                                100000L,
                                null
                        ));
                for (Long longId : result.getResults()) {
                    // Ids of attendees that are not stored locally are dropped, so a thread can
                    // end up with fewer participants than the server lists.
                    final Attendee attendee = store.findByKey(Attendee.class, longId);
                    if (attendee != null) {
                        participantsDtos.add(DiscussionsMapper.mapParticipant(thread, attendee));
                    }
                }
                nextPageCursor = result.getNext();
            } while (nextPageCursor != null);

            // Clearing the thread's participant list and refilling it, then upserting the thread,
            // writes the downloaded set in place of the old one.
            final List<DiscussionParticipant> participants = thread.getParticipants();
            participants.clear();
            participants.addAll(participantsDtos);
            store.upsert(thread);
        }
        ConferenceDataChangesNotifier.notifyDiscussionModuleThreadsChanged(
                context,
                syncParam.getConference().getId(),
                moduleId,
                CollectionUtils.collect(threads, DiscussionThread::getId)
        );
    }

    /**
     * Groups participants by the thread object each one returns. ArrayListValuedHashMap keeps
     * every value under its key, in the order of the input list.
     */
    @NonNull
    private static MultiValuedMap<DiscussionThread, DiscussionParticipant> groupParticipantsByThread(@NonNull List<DiscussionParticipant> items) {
        final MultiValuedMap<DiscussionThread, DiscussionParticipant> multiValuedMap = new ArrayListValuedHashMap<>();
        for (DiscussionParticipant item : items) {
            final DiscussionThread thread = item.getThread();
            multiValuedMap.put(thread, item);
        }
        return multiValuedMap;
    }

    @NonNull
    private static IntegerIDList prepareAttendeeIdList(@NonNull Collection<DiscussionParticipant> participants) {
        final List<Long> ids = new ArrayList<>();
        // Collects each participant's attendee id into the given list, keeping the order of the
        // input collection.
        CollectionUtils.collect(participants, value -> value.getAttendee().getId(), ids);
        final IntegerIDList list = new IntegerIDList();
        list.setIds(ids);
        return list;
    }


    /**
     * Rebuilds the module-attendee link table. All existing links of the module are deleted first,
     * then the attendee ids are downloaded page by page and inserted in chunks on a fixed thread
     * pool.
     */
    private static void processDiscussionModuleAttendees(@NonNull SyncParameter syncParam) throws IOException {
        Conference conference = syncParam.getConference();
        final com.lanvovia.anyevent.data.model.Module module = syncParam.getModule();
        Long moduleId = module.getId();
        EntityDataStore<Object> store = syncParam.getStore();
        ApiClient api = syncParam.getApiClient();
        store.delete(DiscussionModule_Attendee.class).where(DiscussionModule_Attendee.DISCUSSION_MODULE_ID.eq(moduleId)).get().value();

        DiscussionModulesApi discussionModulesApi = api.createService(DiscussionModulesApi.class);

        List<Future> downloadFutures = new ArrayList<>();
        // The pool has one thread per available processor.
        int threadPoolSize = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(threadPoolSize);

        String nextPageCursor;
        nextPageCursor = null;
        int pageCount = 0;
        try {
            do {
                pageCount++;
                Int64IDList result = NetworkUtil.load(discussionModulesApi.getDiscussionModuleAttendeeList(
                        conference.getId(),
                        moduleId,
                        nextPageCursor,
                        999L,
                        null));
                // Each page is split into chunks of at most 500 ids; for example, 999 ids become
                // chunks of 500 and 499, each inserted in its own transaction.
                List<List<Long>> partitionedList = ListUtils.partition(result.getResults(), 500);
                nextPageCursor = result.getNext();

                for (List<Long> ids : partitionedList) {
                    downloadFutures.add(executorService.submit(saveDiscussionModuleAttendees(store, module, ids)));
                }

                // wait for the running batches once every pool-size pages
                if (pageCount % threadPoolSize == 0) {
                    ConferenceChangesDownloader.await(downloadFutures);
                    downloadFutures.clear();
                }
            } while (nextPageCursor != null);

            // await for the rest
            ConferenceChangesDownloader.await(downloadFutures);

        } finally {
            // Shutting down in finally lets the pool's threads end even when a download or await
            // fails.
            executorService.shutdown();
        }
    }

    /**
     * Returns a task that inserts one link row per id for the module inside a single transaction.
     */
    @NonNull
    private static Runnable saveDiscussionModuleAttendees(
            @NonNull EntityDataStore<Object> store,
            @NonNull com.lanvovia.anyevent.data.model.Module module,
            @NonNull List<Long> ids) {
        return () -> {
            Transaction transaction = store.transaction();
            try {
                transaction.begin();

                Long moduleId = module.getId();
                for (Long id : ids) {
                    DiscussionModule_Attendee item = new DiscussionModule_Attendee();
                    item.setDiscussionModuleId(moduleId);
                    item.setAttendeeId(id);
                    store.insert(item);
                }
                transaction.commit();
            } finally {
                // A transaction is still active here only when an insert failed before commit.
                // Rolling it back makes the chunk all or nothing, and the exception reaches the
                // task's Future.
                if (transaction.active()) {
                    transaction.rollback();
                }
            }
        };
    }
}
