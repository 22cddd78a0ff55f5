/*
 * Removes the local data of modules that a sync has reported as deleted. processDeletedModules
 * orders the list and sends each module to a per-type handler. Each handler first removes the
 * type's own rows and any linked rows, in an order where children go before their parents. Every
 * handler then ends in deleteModule, which expires the module's cached images and removes its
 * Module row. All store access goes through the EntityDataStore and application component taken
 * from the shared SyncParameter.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.LocalAreaModule_PlaceCategory;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;

import io.requery.sql.EntityDataStore;

import java.io.File;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

final class DeleteModuleHandler {

    /**
     * Sorts the caller's list in place, so the caller sees the new order afterwards. The
     * comparator reverses the natural order of the type, which for an enum is ordinal order: with
     * ordinals 1 and 3, compare(o1=1, o2=3) is positive, so the ordinal-3 module is handled first.
     * Types with no case below are skipped and their Module row is kept.
     */
    static void processDeletedModules(@NonNull SyncParameter parameter, @NonNull List<Module> modules) {
        Collections.sort(modules, (o1, o2) -> o2.getType().compareTo(o1.getType()));
        for (Module module : modules) {
            switch (module.getType()) {
                case INFO:
                    proceedInfoModuleDeleted(parameter, module);
                    break;
                case LOCAL_AREA:
                    proceedLocalAreaModuleDeleted(parameter, module);
                    break;
                case ATTENDEES:
                    proceedAttendeesModuleDeleted(parameter, module);
                    break;
                case WEBLINKS:
                    proceedWebLinksModuleDeleted(parameter, module);
                    break;
                case UPDATES:
                    proceedUpdatesModuleDeleted(parameter, module);
                    break;
                case MY_AGENDA:
                    processAgendaModuleDeleted(parameter, module);
                    break;
                case GROUPS:
                    proceedGroupsModuleDeleted(parameter, module);
                    break;
                case DISCUSSIONS:
                    proceedDiscussionModuleDeleted(parameter, module);
                    break;
                case RESOURCES:
                    proceedResourcesModuleDeleted(parameter, module);
                    break;
                case LISTS:
                    proceedListModuleDeleted(parameter, module);
                    break;
                case NOTES:
                    proceedNotesModuleDeleted(parameter, module);
                    break;
                case SCHEDULE:
                    proceedScheduleModuleDeleted(parameter, module);
                    break;
                case QUIZ:
                    proceedQuizModuleDeleted(parameter, module);
                    break;
            }
        }
    }

    /**
     * Quiz data is removed through the repository from the application component rather than the
     * store, and the count it returns is logged.
     */
    private static void proceedQuizModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        QuizRepository repository = AnyEventApplication.get(parameter.getContext())
                .getComponent()
                .baseQuizRepository();
        Long moduleId = module.getId();
        Timber.v("proceedQuizModuleDeleted: deleted %s Quiz module %s", repository.deleteQuizModule(moduleId), moduleId);
        deleteModule(moduleId, parameter);
    }

    private static void proceedInfoModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();
        // Removes the InfoModule rows for this id before deleteModule removes the base Module row.
        Timber.v("proceedInfoModuleDeleted: deleted %s InfoModule id=%s", store.delete(InfoModule.class).where(InfoModule.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        deleteModule(moduleId, parameter);
    }

    private static void proceedScheduleModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();
        // Deletes every row of the schedule that carries this module id: events first, then the
        // resource, list item, note, attendee and owner link rows. The ScheduleModule row goes
        // last, then the base Module row.
        Timber.v("proceedScheduleModuleDeleted: deleted %d events in ScheduleModule %s", store.delete(Event.class).where(Event.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %d eventResouce links in ScheduleModule %s", store.delete(EventResource.class).where(EventResource.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %d eventListItem links in ScheduleModule %s", store.delete(EventListItem.class).where(EventListItem.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %d eventNote links in ScheduleModule %s", store.delete(EventNote.class).where(EventNote.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %d eventAttendee links in ScheduleModule %s", store.delete(EventAttendee.class).where(EventAttendee.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %d eventOwner links in ScheduleModule %s", store.delete(EventOwner.class).where(EventOwner.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedScheduleModuleDeleted: deleted %s ScheduleModule id=%s", store.delete(ScheduleModule.class).where(ScheduleModule.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        deleteModule(moduleId, parameter);
        // Runs after the module rows are gone, clearing the incomplete-reservation flag the data
        // manager keeps for this id.
        parameter.getDataManager().setIncompleteReservation(moduleId, false);
    }

    private static void proceedNotesModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();
        // A NotesModule with this key must exist, because the result is used without a null check.
        NotesModule mod = store.findByKey(NotesModule.class, moduleId);
        // Clearing the schedule-module association and saving it drops the links to schedule
        // modules before the notes and the module entity are deleted.
        mod.getScheduleModules().clear();
        store.update(mod);

        Timber.v("proceedNotesModuleDeleted: deleted %s Notes of NotesModule %s", store.delete(Note.class).where(Note.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        store.delete(mod);
        Timber.v("proceedNotesModuleDeleted: deleted NotesModule %s", moduleId);
        deleteModule(moduleId, parameter);
    }

    private static void proceedListModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        Long confId = parameter.getConference().getId();
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // A ListModule with this key must exist, and it must have a FieldsSchema, because neither
        // is null-checked.
        ListModule dl = store.findByKey(ListModule.class, moduleId);
        FieldsSchema fs = dl.getListFields();
        // The schema's field and filter collections are deleted before the schema itself, so no
        // child row points at a deleted schema.
        store.delete(fs.getFields());
        store.delete(fs.getFilters());
        store.delete(fs);

        // Filter values and text values are matched on both the conference id and the module id.
        // List items are matched on the module id alone.
        Timber.v("proceedListModuleDeleted: deleted %s FilterValues of ListModule %s", store.delete(FilterValue.class).where(FilterValue.CONFERENCE_ID.eq(confId)).and(FilterValue.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedListModuleDeleted: deleted %s TextValues  of ListModule %s", store.delete(TextFieldValue.class).where(TextFieldValue.CONFERENCE_ID.eq(confId)).and(TextFieldValue.MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedListModuleDeleted: deleted %s ListItems of ListModule %s", store.delete(ListItem.class).where(ListItem.MODULE_ID.eq(moduleId)).get().value(), moduleId);

        // The ListModule entity goes last, after everything that was reached through it or keyed
        // by its id.
        store.delete(dl);

        deleteModule(moduleId, parameter);
    }

    private static void proceedResourcesModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // Folders are loaded once, and the same list is used to delete the file entities per
        // folder and then all folders together.
        List<ResourceFolder> folders = store.select(ResourceFolder.class).where(ResourceFolder.MODULE_ID.eq(moduleId)).get().toList();
        for (ResourceFolder folder : folders) {
            List<ResourceFile> files = folder.getFiles();
            // A folder with no files skips the disk and file steps, but it is still deleted with
            // the rest of the list after the loop.
            if (files.isEmpty()) {
                continue;
            }
            //delete file of folder from disk
            for (ResourceFile file : files) {
                // Files that were never downloaded have no local path, so there is nothing to
                // remove on disk.
                if (TextUtils.isEmpty(file.getLocalFile())) {
                    continue;
                }
                // A failed disk delete is only logged as a warning. The file entity is still
                // deleted from the store, so its content can stay on disk with no row pointing at
                // it.
                if (new File(file.getLocalFile()).delete()) {
                    Timber.v("proceedResourcesModuleDeleted: deleted content of file %s (Folder %s) of ResourceModule %s", file.getName(), folder.getName(), moduleId);
                } else {
                    Timber.w("proceedResourcesModuleDeleted: CAN'T delete content of file %s (Folder %s) of ResourceModule %s", file.getName(), folder.getName(), moduleId);
                }
            }
            store.delete(files);

            // The logged count is the size of the loaded list, not a count returned by the store.
            Timber.v("proceedResourcesModuleDeleted: deleted %s Files of Folder %s of ResourceModule %s", files.size(), folder.getName(), moduleId);
        }
        store.delete(folders);
        Timber.v("proceedResourcesModuleDeleted: deleted %s Folders of ResourceModule %s", folders.size(), moduleId);

        deleteModule(moduleId, parameter);
    }

    private static void proceedDiscussionModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();


        // The module is loaded by key and deleted as an entity, not with a where-delete on the
        // module id.
        DiscussionModule discussionModule = store.findByKey(DiscussionModule.class, moduleId);
        store.delete(discussionModule);
        Timber.v("proceedDiscussionModuleDeleted: deleted DiscussionModule %s", moduleId);

        deleteModule(moduleId, parameter);
    }


    private static void proceedUpdatesModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // Posts are matched on their updates-module id and deleted before the UpdatesModule row
        // they belong to.
        Timber.v("proceedUpdatesModuleDeleted: deleted %s UpdatePosts from UpdateModule %s", store.delete(UpdatePost.class).where(UpdatePost.UPDATES_MODULE_ID.eq(moduleId)).get().value(), moduleId);
        int val = store.delete(UpdatesModule.class).where(UpdatesModule.MODULE_ID.eq(moduleId)).get().value();
        Timber.v("proceedUpdatesModuleDeleted: deleted %s Updates module %s", val, moduleId);

        deleteModule(moduleId, parameter);
    }

    private static void processAgendaModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        // The agenda type has no rows of its own here, so only the shared cleanup runs.
        deleteModule(module.getId(), parameter);
    }

    /**
     * Delete a web links module. All web links of the module will be deleted as well.
     *
     * @param module Module to delete.
     */
    private static void proceedWebLinksModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        WebLinkRepository webLinkRepository = AnyEventApplication.get(parameter.getContext())
                .getComponent()
                .webLinkRepository();
        Long moduleId = module.getId();

        // Links are deleted before their module row. Both counts come from the repository and are
        // only logged.
        Timber.v("proceedWebLinksModuleDeleted: deleted %s WebLinks from WebLinksModule %s", webLinkRepository.deleteLinksByModule(moduleId), moduleId);
        Timber.v("proceedWebLinksModuleDeleted: deleted %s WebLinks module %s", webLinkRepository.deleteModuleById(moduleId), moduleId);

        deleteModule(moduleId, parameter);
    }

    private static void proceedAttendeesModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // A single where-delete on the module id, and it affects zero rows when no AttendeesModule
        // exists.
        int val = store.delete(AttendeesModule.class).where(AttendeesModule.MODULE_ID.eq(moduleId)).get().value();
        Timber.v("proceedAttendeesModuleDeleted: deleted %s AttendeeModule %s", val, moduleId);

        deleteModule(moduleId, parameter);

    }

    private static void proceedGroupsModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // Child modules whose parent is this group are detached, not deleted, so they stay in the
        // store as top-level modules. The returned value is the number of children updated.
        int value = store.update(Module.class).set(Module.PARENT, (Module) null).where(Module.PARENT_ID.eq(moduleId)).get().value();
        Timber.v("proceedGroupsModuleDeleted: removed parent from %s modules", value);

        deleteModule(moduleId, parameter);

        // Like the schedule handler, this clears the incomplete-reservation flag for the group's
        // id after its Module row is removed.
        parameter.getDataManager().setIncompleteReservation(moduleId, false);
    }

    private static void proceedLocalAreaModuleDeleted(@NonNull SyncParameter parameter, @NonNull Module module) {
        EntityDataStore<Object> store = parameter.getStore();
        Long moduleId = module.getId();

        // Category join rows are matched on their local-area module id and removed before the
        // LocalAreaModule row.
        Timber.v("proceedLocalAreaModuleDeleted: deleted %s PlaceCategories from LocalAreaModule %s", store.delete(LocalAreaModule_PlaceCategory.class).where(LocalAreaModule_PlaceCategory.LOCAL_AREA_MODULE_ID.eq(moduleId)).get().value(), moduleId);
        Timber.v("proceedLocalAreaModuleDeleted: deleted %s LocalArea module %s", store.delete(LocalAreaModule.class).where(LocalAreaModule.MODULE_ID.eq(moduleId)).get().value(), moduleId);

        deleteModule(moduleId, parameter);
    }

    /**
     * Shared final step of every handler, so it must run after the type-specific rows are gone.
     * Cached images are only marked expired, not removed here, and the returned count is just
     * logged.
     */
    private static void deleteModule(long moduleId, @NonNull SyncParameter parameter) {
        int cacheDeleted = AnyEventApplication.get(parameter.getContext())
                .getComponent()
                .cacheImageRepository()
                .markAsExpiredImagesByModule(moduleId);
        Timber.v("deleteModule: expired %s cache images", cacheDeleted);

        // Deletes by primary key, so the result is 1 when the row existed and 0 when it did not.
        int value = parameter.getStore().delete(Module.class).where(Module.ID.eq(moduleId)).get().value();
        Timber.v("deleteModule: deleted %s Module %s", value, moduleId);
    }
}
