/*
 * Performs one sync step as a Callable. From a SyncInfoDomain it takes a data type and whether the
 * action is a deletion, then dispatches to the matching static sync routine with the shared
 * SyncParameter. Types that have both delete and update routines go through small private helpers
 * that choose between them. Other types call one routine whatever the action. Exceptions from the
 * routines are rethrown unchecked, so callers of call() do not handle IOException. toString gives
 * a short label for logs.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.room.model.DataTypeEntity;
import com.lanvovia.anyevent.modules.quiz.data.QuizSync;
import com.lanvovia.anyevent.modules.sync.domain.SyncInfoDomain;
import com.lanvovia.anyevent.modules.weblinks.data.WebLinkSync;

import io.reactivex.exceptions.Exceptions;

import java.io.IOException;
import java.util.concurrent.Callable;

import timber.log.Timber;

class SyncContentDownloader implements Callable<Void> {
    /**
     * Supplies the data type and action type that pick the routine in call().
     */
    @NonNull
    private final SyncInfoDomain mSyncInfo;
    /**
     * Passed unchanged to every routine; it carries the conference, module, sync window, store and
     * API client they read.
     */
    @NonNull
    private final SyncParameter mSyncContext;

    SyncContentDownloader(@NonNull final SyncInfoDomain syncInfo,
                          @NonNull final SyncParameter syncParameter) {
        mSyncInfo = syncInfo;
        mSyncContext = syncParameter;
    }

    /**
     * Always returns null on success, as a Callable of Void must return something.
     */
    @Override
    public Void call() {
        // Any action type other than DELETED is treated as a create or update.
        final boolean deleted = mSyncInfo.getActionType().equals(SyncInfoDomain.ActionType.DELETED);
        final DataTypeEntity dataType = DataTypeEntity.from(mSyncInfo.getDataType());

        try {
            // Cases that call a process method directly never read deleted, so a DELETED action
            // for those types runs the same routine as an update.
            switch (dataType) {
                case ATTENDEE:
                    syncAttendee(deleted);

                    break;
                case ATTENDEE_MODULE:
                    AttendeeSync.processAttendeeModule(mSyncContext);

                    break;
                case BANNER:
                    syncBanners(deleted);

                    break;
                case CONFERENCE:
                    ConferenceSync.processConference(mSyncContext);

                    break;
                case DISCLAIMER:
                    syncDisclaimers(deleted);

                    break;
                case DISCUSSION_MODULE:
                    DiscussionSync.processDiscussionModule(mSyncContext);

                    break;
                case DISCUSSION_POST:
                    DiscussionSync.processDiscussionContent(mSyncContext);

                    break;
                case DISCUSSION_THREAD:
                    DiscussionSync.processDiscussionThreads(mSyncContext);

                    break;
                case EVENT:
                    syncEvents(deleted);

                    break;
                case EVENT_ATTENDEE:
                    syncEventAttendees(deleted);

                    break;
                case EVENT_LIST_ITEM:
                    syncEventListItems(deleted);

                    break;
                case EVENT_NOTE:
                    syncEventNotes(deleted);

                    break;
                case EVENT_OWNER:
                    syncEventOwners(deleted);

                    break;
                case EVENT_REMINDER:
                    syncEventReminders(deleted);

                    break;
                case EVENT_RESOURCE:
                    syncEventResources(deleted);

                    break;
                case FOLDER:
                    syncFolders(deleted);

                    break;
                case GROUP_MODULE:
                    // Not implemented

                    break;
                case INFO_MODULE:
                    InfoSync.processInfoModule(mSyncContext);

                    break;
                case LIST_ASSETS:
                    syncListAssets(deleted);

                    break;
                case LIST_ITEM:
                    syncListItems(deleted);

                    break;
                case LIST_MODULE:
                    ListItemSync.processListModule(mSyncContext);

                    break;
                case LOCAL_AREA_MODULE:
                    LocalAreaSync.processLocalAreaModule(mSyncContext);

                    break;
                case LOCATION:
                    syncLocation(deleted);

                    break;
                case MY_AGENDA_MODULE:
                    AgendaSync.processAgendaModule(mSyncContext);

                    break;
                case NOTE:
                    syncNotes(deleted);

                    break;
                case NOTES_MODULE:
                    NoteSync.processNotesModules(mSyncContext);

                    break;
                case QUIZ:
                    QuizSync.processQuiz(mSyncContext);

                    break;
                case QUIZ_ANSWER:
                    QuizSync.processQuizAnswer(mSyncContext);

                    break;
                case QUIZ_MODULE:
                    QuizSync.processQuizModule(mSyncContext);

                    break;
                case QUIZ_QUESTION:
                    syncQuizQuestion(deleted);

                    break;
                case QUIZ_RESULT:
                    QuizSync.processQuizResult(mSyncContext);

                    break;
                // The update path of processResources also pulls resource feedback at its end. The
                // delete path removes downloaded files along with the rows.
                case RESOURCE:
                    syncResources(deleted);

                    break;
                case RESOURCE_FEEDBACK:
                    ResourcesSync.processResourcesFeedback(mSyncContext);

                    break;
                case RESOURCES_MODULE:
                    ResourcesSync.processResourcesModules(mSyncContext);

                    break;
                case SCHEDULE_MODULE:
                    ScheduleSync.processScheduleModule(mSyncContext);

                    break;
                case UPDATES_MODULE:
                    UpdatesSync.processUpdatesModule(mSyncContext);

                    break;
                case UPDATE_POST:
                    syncUpdatePosts(deleted);

                    break;
                case WEB_LINK:
                    syncWebLinks(deleted);

                    break;
                case WEB_LINKS_MODULE:
                    WebLinkSync.processWebLinksModule(mSyncContext);

                    break;
                // Logs any data type no case handles; nothing is synced and call() still returns
                // normally.
                default:
                    Timber.wtf("Wrong data type:  %s", mSyncInfo.getDataType());
            }
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }

        return null;
    }

    /**
     * All helpers below follow one rule: when deleted is true they call the data type's deletion
     * routine, and otherwise they call its fetch-and-store routine. The IOException they declare
     * is turned unchecked by call().
     */
    private void syncEventNotes(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventNoteLinks(mSyncContext);
        } else {
            ScheduleSync.processEventNotes(mSyncContext);
        }
    }

    private void syncEventResources(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventResourcesLinks(mSyncContext);
        } else {
            ScheduleSync.processEventResources(mSyncContext);
        }
    }

    private void syncEventListItems(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventListItemLinks(mSyncContext);
        } else {
            ScheduleSync.processEventListItems(mSyncContext);
        }
    }

    private void syncEventOwners(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventOwnerLinks(mSyncContext);
        } else {
            ScheduleSync.processEventOwners(mSyncContext);
        }
    }

    private void syncEventAttendees(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventAttendeeLinks(mSyncContext);
        } else {
            ScheduleSync.processEventAttendees(mSyncContext);
        }
    }

    private void syncEventReminders(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEventReminders(mSyncContext);
        } else {
            ScheduleSync.processEventReminders(mSyncContext);
        }
    }

    private void syncListAssets(final boolean deleted) throws IOException {
        if (deleted) {
            ListItemSync.processDeletedListAssets(mSyncContext);
        } else {
            ListItemSync.processListAssets(mSyncContext);
        }
    }

    private void syncListItems(final boolean deleted) throws IOException {
        if (deleted) {
            ListItemSync.processDeletedListItems(mSyncContext);
        } else {
            ListItemSync.processListItems(mSyncContext);
        }
    }

    private void syncWebLinks(final boolean deleted) throws IOException {
        if (deleted) {
            WebLinkSync.processDeletedWebLinks(mSyncContext);
        } else {
            WebLinkSync.processWebLinks(mSyncContext);
        }
    }

    private void syncUpdatePosts(final boolean deleted) throws IOException {
        if (deleted) {
            UpdatesSync.processDeletedUpdatePosts(mSyncContext);
        } else {
            UpdatesSync.processUpsertUpdatePosts(mSyncContext);
        }
    }

    /**
     * Deletion removes the folders, their direct child folders and the files inside them. The
     * update path saves folders first and then links parents in a second pass.
     */
    private void syncFolders(final boolean deleted) throws IOException {
        if (deleted) {
            ResourcesSync.processDeletedFolders(mSyncContext);
        } else {
            ResourcesSync.processUpsertFolders(mSyncContext);
        }
    }

    private void syncNotes(final boolean deleted) throws IOException {
        if (deleted) {
            NoteSync.processDeletedNotes(mSyncContext);
        } else {
            NoteSync.processNotes(mSyncContext);
        }
    }

    private void syncEvents(final boolean deleted) throws IOException {
        if (deleted) {
            ScheduleSync.processDeletedEvents(mSyncContext);
        } else {
            ScheduleSync.processScheduleContent(mSyncContext);
        }
    }

    private void syncAttendee(final boolean deleted) throws IOException {
        if (deleted) {
            AttendeeSync.processDeletedAttendees(mSyncContext);
        } else {
            AttendeeSync.processAttendees(mSyncContext);
        }
    }

    private void syncDisclaimers(final boolean deleted) throws IOException {
        if (deleted) {
            ConferenceSync.processDeletedDisclaimers(mSyncContext);
        } else {
            ConferenceSync.processDisclaimers(mSyncContext);
        }
    }

    private void syncBanners(final boolean deleted) throws IOException {
        if (deleted) {
            ConferenceSync.processDeletedBanners(mSyncContext);
        } else {
            ConferenceSync.processBanners(mSyncContext);
        }
    }

    /**
     * Deletion also deletes the resources' downloaded local files before their rows.
     */
    private void syncResources(final boolean deleted) throws IOException {
        if (deleted) {
            ResourcesSync.processDeletedResources(mSyncContext);
        } else {
            ResourcesSync.processResources(mSyncContext);
        }
    }

    private void syncLocation(final boolean deleted) throws IOException {
        if (deleted) {
            EventLocationSync.processDeleted(mSyncContext);
        } else {
            EventLocationSync.processUpdated(mSyncContext);
        }
    }

    private void syncQuizQuestion(final boolean deleted) throws IOException {
        if (deleted) {
            QuizSync.processDeletedQuizQuestion(mSyncContext);
        } else {
            QuizSync.processQuizQuestion(mSyncContext);
        }
    }

    /**
     * Gives a log label such as "DELETED X[12]" for data type X, module 12 and a DELETED action,
     * or "X[]" when no module is set.
     */
    @Override
    public String toString() {
        final Module module = mSyncContext.getModule();
        final String id = module != null ? String.valueOf(module.getId()) : "";

        if (mSyncInfo.getActionType().equals(SyncInfoDomain.ActionType.DELETED)) {
            return "DELETED " + mSyncInfo.getDataType() + "[" + id + "]";
        }

        return mSyncInfo.getDataType() + "[" + id + "]";
    }
}
