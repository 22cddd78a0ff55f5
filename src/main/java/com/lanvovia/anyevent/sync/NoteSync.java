/*
 * Keeps a conference's notes in the local requery store in step with the remote notes and schedule
 * APIs. The download methods fetch a notes module's settings, page through the notes changed in
 * the sync window and upsert them, then page through deleted note ids and remove those rows.
 * uploadChanges pushes edits made on the device: it finds the conference's notes modules, then
 * sends note creations, modifications and deletions, attachment changes, note-event link changes,
 * and flag, admin, publish and unpublish actions, in that order. Pending work is marked by
 * nullable on-device fields and boolean flags, which are cleared after the server call succeeds or
 * returns HTTP 403. Any other failure is rethrown and stops every later step.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.NotesMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.NotesModulesApi;
import com.syrerel.api.ScheduleModulesApi;
import com.syrerel.api.models.NoteList;
import com.syrerel.api.models.UUIDList;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Package-private holder of static sync steps; each step reads the conference, module, API client
 * and store from the parameter object it is given.
 */
final class NoteSync {


    /**
     * The mapped module is upserted and then refreshed, so the in-memory entity matches the stored
     * row. processNotes looks this row up by key, so this method has to run first for the module.
     */
    static void processNotesModules(@NonNull SyncParameter parameter) throws IOException {
        Conference conference = parameter.getConference();
        Long moduleId = parameter.getModule().getId();
        EntityDataStore<Object> store = parameter.getStore();

        NotesModule module = NotesMapper.mapModule(conference,
                NetworkUtil.load(parameter.getApiClient()
                        .createService(NotesModulesApi.class)
                        .getNotesModule(conference.getId(), moduleId)));
        store.refreshAll(store.upsert(module));
    }


    /**
     * Returns without any network call when processNotesModules has not stored this module yet.
     * Every page is collected in memory and saved with one upsert at the end. If a later page
     * fails, nothing from the earlier pages is stored.
     */
    static void processNotes(@NonNull SyncParameter parameter) throws IOException {
        Module baseModule = parameter.getModule();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModule module = store.findByKey(NotesModule.class, baseModule.getId());
        if (module == null) {
            Timber.wtf("No Note module: %d", baseModule.getId());
            return;
        }

        Long conferenceId = parameter.getConference().getId();
        Long moduleId = baseModule.getId();
        NotesModulesApi api = parameter.getApiClient().createService(NotesModulesApi.class);
        String sync_from = parameter.getSyncFrom();
        String sync_to = parameter.getSyncTo();

        List<com.lanvovia.anyevent.data.model.Note> notes = new ArrayList<>();

        String next = null;
        do {
            // The first request passes a null cursor. Each request asks for up to 999 notes
            // between sync_from and sync_to.
            NoteList noteList = NetworkUtil.load(api.getNoteList(
                    conferenceId, moduleId, sync_to, next, 999L, sync_from));

            for (com.syrerel.api.models.Note note : noteList.getResults()) {
                // A note is mapped only when its author already exists as a local Attendee. Other
                // notes are logged and dropped, so attendees have to be synced before notes.
                Attendee attendee = store.findByKey(Attendee.class, note.getAuthor());
                if (attendee != null) {
                    notes.add(NotesMapper.mapNote(note, module, attendee));
                } else {
                    Timber.wtf("No data for mapping. author %d; note: %s; module: %s",
                            note.getAuthor(), note.getId(), module);
                }
            }

            // The loop ends when the server returns no next cursor. A single page of results means
            // a single request.
            next = noteList.getNext();
        } while (next != null);

        store.upsert(notes);
        Timber.v("Saved %d notes of %d notes module", notes.size(), moduleId);
    }


    /**
     * Unlike processNotes, each page of deleted ids is applied as soon as it arrives. If a later
     * page fails, the deletions from earlier pages stay. Ids with no local row simply add nothing
     * to the count.
     */
    static void processDeletedNotes(@NonNull SyncParameter parameter) throws IOException {
        Long conferenceId = parameter.getConference().getId();
        Long moduleId = parameter.getModule().getId();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModulesApi notesApi = parameter.getApiClient().createService(NotesModulesApi.class);
        String sync_from = parameter.getSyncFrom();
        String sync_to = parameter.getSyncTo();

        String next = null;
        do {
            UUIDList deletedNotes = NetworkUtil.load(notesApi.getDeletedNoteList(
                    conferenceId, moduleId, sync_to, next, 999L, sync_from));

            // Each id string is parsed with UUID.fromString inside the Observable. A malformed
            // string surfaces through blockingGet and ends the whole call.
            List<UUID> ids = Observable.fromIterable(deletedNotes.getResults())
                    .map(UUID::fromString)
                    .toList()
                    .blockingGet();
            int deleted = store.delete(com.lanvovia.anyevent.data.model.Note.class)
                    .where(com.lanvovia.anyevent.data.model.Note.ID.in(ids))
                    .get()
                    .value();

            Timber.v("Deleted %d notes", deleted);

            next = deletedNotes.getNext();
        } while (next != null);
    }


    static void uploadChanges(@NonNull UploadSyncParameter parameter) {
        Long conferenceId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        // Only modules of this conference with type NOTES are selected. Their ids limit every
        // later upload query.
        Result<Module> modulesResult = store.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.NOTES)))
                .get();
        // The cast only succeeds if the collection returned by collect is an ArrayList.
        ArrayList<Long> moduleIds = (ArrayList<Long>) CollectionUtils.collect(modulesResult.toList(), Module::getId);
        // With no notes modules, nothing is uploaded and no request is made.
        if (moduleIds.isEmpty()) {
            Timber.v("NoteSync: Uploading stopped: no notes modules present in conference %s", conferenceId);
            return;
        }

        // Collects the ids of notes created, modified or deleted in this run. The link step below
        // only creates links for these notes, so note uploads must come first.
        ArrayList<UUID> noteIds = uploadNotesChanges(parameter, moduleIds);
        // Attachments whose note is still pending creation or modification are skipped. For that
        // reason this step runs after the note uploads have cleared those markers.
        uploadNotesAttachmentsChanges(parameter, moduleIds);
        uploadEventNotesChanges(parameter, noteIds);
        uploadInappropriateNotes(parameter, moduleIds);
        uploadSendToAdminNotes(parameter, moduleIds);
        uploadPublishNotes(parameter, moduleIds);
        uploadUnpublishNotes(parameter, moduleIds);
    }

    /**
     * Notes still pending creation or modification are excluded, so the server already knows each
     * note sent here. Each note is sent using its own module id.
     */
    private static void uploadSendToAdminNotes(@NonNull UploadSyncParameter parameter, @NonNull ArrayList<Long> moduleIds) {
        Long conferenceId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModulesApi api = parameter.getApiClient().createService(NotesModulesApi.class);

        Result<com.lanvovia.anyevent.data.model.Note> noteResult = store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.SENT_TO_ADMIN.eq(true)
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds))
                        .and(com.lanvovia.anyevent.data.model.Note.CREATED_ON_DEVICE.isNull())
                        .and(com.lanvovia.anyevent.data.model.Note.MODIFIED_ON_DEVICE.isNull()))
                .get();

        for (com.lanvovia.anyevent.data.model.Note note : noteResult.toList()) {
            try {
                NetworkUtil.load(api.sendNoteToAdmin(conferenceId, note.getModule().getId(), note.getId().toString()));
            } catch (Exception exception) {
                // A 403 response counts as handled. The flag is still cleared, so a forbidden note
                // is not retried on every sync.
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }
            // Each note is cleared and saved right after its own call. If a later note fails, the
            // earlier ones stay cleared.
            note.setSentToAdmin(false);
            store.update(note);
            Timber.v("NoteSync: sent note to admin: %s", note.getId());
        }
    }

    /**
     * Sends notes whose status is STATUS_TO_PUBLISH and are not pending creation or modification.
     * After success or a 403 their local status becomes STATUSPUBLISHED.
     */
    private static void uploadPublishNotes(@NonNull UploadSyncParameter parameter, @NonNull ArrayList<Long> moduleIds) {
        Long conferenceId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModulesApi api = parameter.getApiClient().createService(NotesModulesApi.class);

        Result<com.lanvovia.anyevent.data.model.Note> noteResult = store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.STATUS.eq(com.lanvovia.anyevent.data.model.NoteStatus.STATUS_TO_PUBLISH)
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds))
                        .and(com.lanvovia.anyevent.data.model.Note.CREATED_ON_DEVICE.isNull())
                        .and(com.lanvovia.anyevent.data.model.Note.MODIFIED_ON_DEVICE.isNull()))
                .get();

        for (com.lanvovia.anyevent.data.model.Note note : noteResult.toList()) {
            try {
                NetworkUtil.load(api.publishNote(conferenceId, note.getModule().getId(), note.getId().toString()));
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }
            note.setStatus(com.lanvovia.anyevent.data.model.NoteStatus.STATUSPUBLISHED);
            store.update(note);
            Timber.v("NoteSync: publish note: %s", note.getId());
        }
    }

    /**
     * Mirrors uploadPublishNotes. It sends notes in STATUS_TO_UNPUBLISH and sets their local
     * status to STATUSPRIVATE.
     */
    private static void uploadUnpublishNotes(@NonNull UploadSyncParameter parameter, @NonNull ArrayList<Long> moduleIds) {
        Long conferenceId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModulesApi api = parameter.getApiClient().createService(NotesModulesApi.class);

        Result<com.lanvovia.anyevent.data.model.Note> noteResult = store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.STATUS.eq(com.lanvovia.anyevent.data.model.NoteStatus.STATUS_TO_UNPUBLISH)
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds))
                        .and(com.lanvovia.anyevent.data.model.Note.CREATED_ON_DEVICE.isNull())
                        .and(com.lanvovia.anyevent.data.model.Note.MODIFIED_ON_DEVICE.isNull()))
                .get();

        for (com.lanvovia.anyevent.data.model.Note note : noteResult.toList()) {
            try {
                NetworkUtil.load(api.unpublishNote(conferenceId, note.getModule().getId(), note.getId().toString()));
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }
            note.setStatus(com.lanvovia.anyevent.data.model.NoteStatus.STATUSPRIVATE);
            store.update(note);
            Timber.v("NoteSync: unpublish note: %s", note.getId());
        }
    }

    /**
     * Selects notes by the reported flag and module only. The on-device markers are not checked
     * here. The flag is reset once the server accepts the report or answers 403.
     */
    private static void uploadInappropriateNotes(@NonNull UploadSyncParameter parameter, @NonNull ArrayList<Long> moduleIds) {
        Long conferenceId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        NotesModulesApi api = parameter.getApiClient().createService(NotesModulesApi.class);

        Result<com.lanvovia.anyevent.data.model.Note> noteResult = store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.REPORTED_AS_INAPPROPRIATE.eq(true)
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds)))
                .get();

        for (com.lanvovia.anyevent.data.model.Note note : noteResult.toList()) {
            try {
                NetworkUtil.load(api.flagNote(conferenceId, note.getModule().getId(), note.getId().toString()));
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }
            note.setReportedAsInappropriate(false);
            store.update(note);
            Timber.v("NoteSync: sent note mark as inappropriate: %s", note.getId());
        }
    }

    /**
     * Runs in two passes: link removals first, then link creations. The removal pass takes every
     * link marked deleted on device, whatever noteIds holds. The creation pass only takes links
     * whose note id is in noteIds.
     */
    private static void uploadEventNotesChanges(@NonNull UploadSyncParameter syncParam, @NonNull ArrayList<UUID> noteIds) {
        Long conferenceId = syncParam.getConference().getId();
        EntityDataStore<Object> store = syncParam.getStore();
        ScheduleModulesApi api = syncParam.getApiClient().createService(ScheduleModulesApi.class);

        for (EventNote agendaEventNote : store.select(EventNote.class)
                .where(EventNote.DELETED_ON_DEVICE.notNull())
                .get().toList()) {

            Event event = agendaEventNote.getEvent();
            com.lanvovia.anyevent.data.model.Note note = agendaEventNote.getNote();
            try {
                NetworkUtil.load(api.deleteScheduleModuleNoteLink(conferenceId, event.getModule().getId(),
                        event.getId().toString(), note.getId().toString()));
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }

            // The local link row is deleted once the server call succeeds or returns 403.
            store.delete(EventNote.class)
                    .where(EventNote.ID.eq(agendaEventNote.getId()))
                    .get().value();
        }

        for (EventNote agendaEventNote : store.select(EventNote.class)
                .where(EventNote.CREATED_ON_DEVICE.notNull().and(EventNote.NOTE_ID.in(noteIds)))
                .get().toList()) {

            // Stays null unless the server creates the link. The catch block either rethrows or
            // continues, so the id swap below always has a value.
            Long newEventNoteId = null;
            Event event = agendaEventNote.getEvent();
            com.lanvovia.anyevent.data.model.Note note = agendaEventNote.getNote();
            try {
                newEventNoteId = NetworkUtil.load(api.createScheduleModuleNoteLink(
                        conferenceId, event.getModule().getId(),
                        event.getId().toString(), note.getId().toString())).getId();
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
                // On 403 the row keeps its local id and only loses its created marker. continue
                // then skips the id swap, so the link is not sent again.
                store.update(EventNote.class)
                        .set(EventNote.CREATED_ON_DEVICE, null)
                        .where(EventNote.ID.eq(agendaEventNote.getId()))
                        .get()
                        .value();
                continue;
            }

            Long oldEventNoteId = agendaEventNote.getId();
            // The local link row carries an id assigned on the device, while the server returns
            // its own id. If a row with the server id already exists, for example one downloaded
            // earlier, the local row is removed instead of being renamed, which avoids a duplicate
            // key. Example: local id 12 and server id 57; if 57 exists, row 12 is deleted;
            // otherwise row 12 becomes 57.
            boolean alreadyExists = store.count(EventNote.class)
                    .where(EventNote.ID.eq(newEventNoteId))
                    .get()
                    .value() != 0;

            if (alreadyExists) {
                store.delete(EventNote.class)
                        .where(EventNote.ID.eq(oldEventNoteId))
                        .get()
                        .value();

                Timber.v("NoteSync: %s note-event link exists, old note-event link %s deleted",
                        newEventNoteId, oldEventNoteId);
            } else {
                // The primary key is changed with a query on the old id rather than through the
                // entity. This also clears the created marker in the same statement.
                int updated = store.update(EventNote.class)
                        .set(EventNote.ID, newEventNoteId)
                        .set(EventNote.CREATED_ON_DEVICE, null)
                        .where(EventNote.ID.eq(oldEventNoteId))
                        .get()
                        .value();

                // Anything other than exactly one changed row is logged. continue then skips the
                // success log.
                if(updated != 1) {
                    Timber.wtf("NoteSync: cannot update note-event link record: %s->%s: %s", oldEventNoteId, newEventNoteId, updated);
                    continue;
                }

                Timber.v("NoteSync: note-event link creation synced: %s->%s", oldEventNoteId, newEventNoteId);
            }
        }
    }

    /**
     * Creations run before modifications and deletions, and all three append to the same noteIds
     * list that is returned.
     */
    private static ArrayList<UUID> uploadNotesChanges(@NonNull UploadSyncParameter syncParam, @NonNull ArrayList<Long> moduleIds) {
        ArrayList<UUID> noteIds = new ArrayList<>();

        Long conferenceId = syncParam.getConference().getId();
        EntityDataStore<Object> store = syncParam.getStore();
        NotesModulesApi api = syncParam.getApiClient().createService(NotesModulesApi.class);

        uploadCreatedNotes(moduleIds, noteIds, conferenceId, store, api);
        uploadModifiedNotes(moduleIds, noteIds, conferenceId, store, api);
        uploadDeletedNotes(moduleIds, noteIds, conferenceId, store, api);

        return noteIds;
    }

    /**
     * The local row is deleted after success or 403. Its id is still added to noteIds, although
     * the row no longer exists.
     */
    private static void uploadDeletedNotes(@NonNull ArrayList<Long> moduleIds, @NonNull ArrayList<UUID> noteIds,
                                           @NonNull Long conferenceId, @NonNull EntityDataStore<Object> store,
                                           @NonNull NotesModulesApi api) {
        for (com.lanvovia.anyevent.data.model.Note note : store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.DELETED_ON_DEVICE.notNull()
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds)))
                .get().toList()) {

            UUID id = note.getId();
            try {
                NetworkUtil.load(api.deleteNote(conferenceId, note.getModule().getId(), id.toString()));
                Timber.v("NoteSync: note delete synced: %s", id);
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }

            noteIds.add(id);
            store.delete(com.lanvovia.anyevent.data.model.Note.class)
                    .where(com.lanvovia.anyevent.data.model.Note.ID.eq(id))
                    .get().value();
        }
    }

    /**
     * Notes still marked as created are left out, because uploadCreatedNotes sends their full
     * content and clears both markers.
     */
    private static void uploadModifiedNotes(@NonNull ArrayList<Long> moduleIds, @NonNull ArrayList<UUID> noteIds,
                                            @NonNull Long conferenceId, @NonNull EntityDataStore<Object> store,
                                            @NonNull NotesModulesApi api) {
        for (com.lanvovia.anyevent.data.model.Note note : store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.MODIFIED_ON_DEVICE.notNull()
                        .and(com.lanvovia.anyevent.data.model.Note.CREATED_ON_DEVICE.isNull())
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds)))
                .get().toList()) {

            try {
                // A note that still has a non-remote attachment keeps its marker. It is not added
                // to noteIds, so it is retried on a later sync.
                if (!isAllAttachmentsSynced(note)) continue; // upload notes on next sync

                com.syrerel.api.models.Note result = NetworkUtil.load(api.updateNote(conferenceId, note.getModule().getId(),
                        note.getId().toString(), NotesMapper.mapNote(note)));
                Timber.v("NoteSync: note update synced: %s", result.getId());
                // Only the server's modified timestamp is copied back. On 403 the note keeps its
                // previous timestamp.
                note.setModified(result.getModified());
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }

            // Reached after success or 403. Clearing the marker here stops the note from being
            // sent again.
            note.setModifiedOnDevice(null);
            noteIds.add(note.getId());
            store.update(note);
        }
    }

    /**
     * The whole note is mapped and sent in one create call. The server's created and modified
     * timestamps replace the local ones.
     */
    private static void uploadCreatedNotes(@NonNull ArrayList<Long> moduleIds, @NonNull ArrayList<UUID> noteIds,
                                           @NonNull Long conferenceId, @NonNull EntityDataStore<Object> store,
                                           @NonNull NotesModulesApi api) {
        for (com.lanvovia.anyevent.data.model.Note note : store.select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.CREATED_ON_DEVICE.notNull()
                        .and(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds)))
                .get().toList()) {

            try {
                if (!isAllAttachmentsSynced(note)) continue; // upload notes on next sync

                com.syrerel.api.models.Note result = NetworkUtil.load(api.createNote(conferenceId, note.getModule().getId(),
                        NotesMapper.mapNote(note)));
                Timber.v("NoteSync: note creation synced: %s", result.getId());
                note.setCreated(result.getCreated());
                note.setModified(result.getModified());
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }

            // Both markers are cleared because creation already carried the latest content, so
            // uploadModifiedNotes will not send the note again.
            note.setCreatedOnDevice(null);
            note.setModifiedOnDevice(null);
            noteIds.add(note.getId());
            store.update(note);
        }
    }

    /**
     * Returns true for a note with no attachments. It stops at the first attachment whose fileUrl
     * is not a remote resource and returns false.
     */
    private static boolean isAllAttachmentsSynced(@NonNull com.lanvovia.anyevent.data.model.Note note) {
        boolean synced = true;
        for (NoteAttachment attachment : note.getAttachments()) {
            if (!FileUtil.isRemoteResource(attachment.getFileUrl())) {
                synced = false;
                break;
            }
        }
        return synced;
    }

    private static void uploadNotesAttachmentsChanges(@NonNull UploadSyncParameter syncParam, @NonNull ArrayList<Long> moduleIds) {
        Long conferenceId = syncParam.getConference().getId();
        EntityDataStore<Object> store = syncParam.getStore();
        NotesModulesApi api = syncParam.getApiClient().createService(NotesModulesApi.class);

        // Loads every note of the selected modules. Both attachment queries filter with an IN on
        // this list.
        List<com.lanvovia.anyevent.data.model.Note> notes = store
                .select(com.lanvovia.anyevent.data.model.Note.class)
                .where(com.lanvovia.anyevent.data.model.Note.MODULE_ID.in(moduleIds))
                .get().toList();

        uploadCreatedAttachments(conferenceId, store, api, notes);
        uploadDeletedAttachments(conferenceId, store, api, notes);
    }

    /**
     * Removes each attachment marked deleted on device from the server, then deletes its local
     * row. A 403 also leads to the local delete.
     */
    private static void uploadDeletedAttachments(@NonNull Long conferenceId, @NonNull EntityDataStore<Object> store,
                                                 @NonNull NotesModulesApi api,
                                                 @NonNull List<com.lanvovia.anyevent.data.model.Note> notes) {
        for (NoteAttachment noteAttachment : store.select(NoteAttachment.class)
                .where(NoteAttachment.DELETED_ON_DEVICE.notNull()
                        .and(NoteAttachment.NOTE.in(notes)))
                .get().toList()) {

            com.lanvovia.anyevent.data.model.Note note = noteAttachment.getNote();
            try {
                NetworkUtil.load(api.removeNoteAttachment(conferenceId, note.getModule().getId(),
                        note.getId().toString(), noteAttachment.getId().toString()));
            } catch (Exception exception) {
                if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                    throw Exceptions.propagate(exception);
                }
            }

            store.delete(NoteAttachment.class)
                    .where(NoteAttachment.ID.eq(noteAttachment.getId()))
                    .get().value();
        }
    }

    /**
     * Works only on attachments marked as created on device that belong to the loaded notes.
     */
    private static void uploadCreatedAttachments(@NonNull Long conferenceId, @NonNull EntityDataStore<Object> store,
                                                 @NonNull NotesModulesApi api,
                                                 @NonNull List<com.lanvovia.anyevent.data.model.Note> notes) {
        for (NoteAttachment noteAttachment : store.select(NoteAttachment.class)
                .where(NoteAttachment.CREATED_ON_DEVICE.notNull()
                        .and(NoteAttachment.NOTE.in(notes)))
                .get().toList()) {

            String fileUrl = noteAttachment.getFileUrl();
            com.lanvovia.anyevent.data.model.Note note = noteAttachment.getNote();
            // An attachment is skipped when its note is still pending creation or modification, or
            // when its fileUrl is not a remote resource. A skipped attachment keeps its marker and
            // is checked again on the next sync.
            if (note.getCreatedOnDevice() != null || note.getModifiedOnDevice() != null ||
                    !FileUtil.isRemoteResource(fileUrl) ) continue;

            uploadNoteAttachment(api, store, conferenceId, noteAttachment);
        }
    }

    /**
     * Sends the note's module and id together with the attachment's fileUrl, id, name and order.
     * The created marker is cleared and saved after success or a 403, and any other error is
     * rethrown.
     */
    private static void uploadNoteAttachment(@NonNull NotesModulesApi api, @NonNull EntityDataStore<Object> store,
                                             long conferenceId, @NonNull NoteAttachment noteAttachment) {
        try {
            com.lanvovia.anyevent.data.model.Note note = noteAttachment.getNote();
            NetworkUtil.load(api.uploadNoteAttachment(conferenceId, note.getModule().getId(),
                    note.getId().toString(), noteAttachment.getFileUrl(),
                    noteAttachment.getId().toString(), noteAttachment.getFileName(),
                    noteAttachment.getOrder()));
        } catch (Exception exception) {
            if (!NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, exception)) {
                throw Exceptions.propagate(exception);
            }
        }

        noteAttachment.setCreatedOnDevice(null);
        store.update(noteAttachment);
    }
}
