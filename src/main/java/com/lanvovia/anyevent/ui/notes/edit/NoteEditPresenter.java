/*
 * Drives the note editing screen. It either creates a new note or loads a stored one, and it keeps
 * a snapshot of the starting title, content, tags, attachments and event. Later that snapshot
 * tells closing from asking about unsaved changes. Attachments are edited in memory in the
 * inherited mAttachments list. Stored attachments that the user removes are only queued, and they
 * are deleted on save. Saving stores the note, then its attachments, then the queued deletions,
 * and only then syncs and navigates. Results arrive on the main thread, and every call on the view
 * first checks that one is attached. A load must finish before any method that reads mNotesModule.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.notes.BaseNotePresenter;
import com.lanvovia.anyevent.ui.notes.BaseNoteView;
import com.lanvovia.anyevent.ui.notes.FileAttachmentViewModel;
import com.lanvovia.anyevent.ui.notes.NoteAttachmentViewModel;
import com.lanvovia.anyevent.ui.notes.PhotoAttachmentViewModel;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FileUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

class NoteEditPresenter extends BaseNotePresenter<NoteEditView> {

    /**
     * Set by both loadData paths before a new note is created; createNewNote and
     * isEventChooserVisible read it, so it is null until a load succeeds.
     */
    private NotesModule mNotesModule;

    /**
     * Checked after a successful save to decide whether a sync with the current conference starts.
     */
    private boolean mNeedSync = true;

    /**
     * Filled in handleNoteWithEvent before the base class shows the note; checkUnsavedChanges and
     * addTemplate compare against it.
     */
    private OriginalData mOriginalData = new OriginalData();

    /**
     * Stored attachments (non-null id) that the user removed. They are deleted only in saveNote,
     * so leaving without saving keeps them.
     */
    private List<NoteAttachment> mRemovedAttachments = new ArrayList<>();

    NoteEditPresenter(Context context,
                      @NonNull DataManager dataManager,
                      @NonNull AnalyticsLogger analyticsLogger) {
        super(context, dataManager, analyticsLogger);
    }

    @Override
    @NonNull
    protected String getFileDownloadComponentName() {
        return "note.edit";
    }

    @Override
    @NonNull
    protected String getAttachmentDownloadComponentName() {
        return "note.edit.download.for.view";
    }

    /**
     * Photo and file models on this screen show a remove button, so attachments can be dropped
     * while editing.
     */
    @Override
    protected PhotoAttachmentViewModel createPhotoAttachmentViewModel(@NonNull NoteAttachment attachment) {
        return new PhotoAttachmentViewModel(attachment)
                .withShowRemoveBtn(true);
    }

    @Override
    protected FileAttachmentViewModel createFileAttachmentViewModel(@NonNull NoteAttachment attachment) {
        return new FileAttachmentViewModel(attachment)
                .withShowRemoveBtn(true);
    }

    /**
     * New attachments are only added to the in-memory list and shown; they are written to storage
     * in saveNote.
     */
    @Override
    protected void handleNewAttachments(@NonNull Note note, @NonNull List<NoteAttachment> attachments) {
        mAttachments.addAll(attachments);
        showNewAttachments(attachments);
    }

    @Override
    protected void handleNoteWithEvent(@NonNull Note note, @NonNull Event event) {
        // A template fills the content only for a real event (not the EmptyEntities.EVENT
        // placeholder) and a note with no id yet, so an existing note's text is never replaced. It
        // runs before the snapshot, so the template counts as original content and closing at once
        // asks nothing.
        if (event != EmptyEntities.EVENT && note.getId() == null) {
            String template = event.getModule().getNoteTemplate();
            if (!TextUtils.isEmpty(template))
                note.setContent(template);
        }

        // A null title or content is stored as an empty string.
        mOriginalData.mTitle = note.getTitle() == null ? "" : note.getTitle();
        mOriginalData.mContent = note.getContent() == null ? "" : note.getContent();

        List<String> tags = note.getTags();
        // Elements are copied into the snapshot's own lists, so later changes to the note's lists
        // do not move the baseline.
        if (tags != null) mOriginalData.mTags.addAll(tags);

        List<NoteAttachment> attachments = note.getAttachments();
        if (attachments != null) mOriginalData.mAttachments.addAll(attachments);

        // The placeholder is stored as null, which matches the null event callers pass when no
        // event is chosen.
        mOriginalData.mEvent = event == EmptyEntities.EVENT ? null : event;

        // Called after the snapshot so the base class shows the same state that was recorded.
        super.handleNoteWithEvent(note, event);
    }

    /**
     * Entry for writing a note about a given event: the event is loaded and a new note is built
     * for it; any failure goes to handleLoadingError.
     */
    public void loadData(@NonNull UUID eventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        addDisposableToDispose(mDataManager.getEvent(eventId)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Must be set before createNewNote, which copies it into the note.
                    mNotesModule = event.getModule().getNotesModule();
                    handleNoteWithEvent(createNewNote(), event);
                }, this::handleLoadingError));
    }

    /**
     * Entry from a notes module: a null id creates a new note, otherwise the stored note is loaded
     * once the module arrives.
     */
    public void loadData(long notesModuleLocalId,
                         @Nullable UUID id) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        addDisposableToDispose(mDataManager.getNotesModule(notesModuleLocalId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesModule -> handleNotesModule(notesModule, id), this::handleLoadingError));
    }

    /**
     * Warns only when the note is a copy and a view can show the message.
     */
    void handleCopyNote(boolean isCopy) {
        if (!isCopy || !isViewAttached())
            return;

        getMvpView().showMessage(mContext.getString(R.string.note_warning_copy_attachments));
    }

    NotesModule getNotesModule() {
        return mNotesModule;
    }

    /**
     * The flags choose where to navigate after the save. With a view attached, a blocking progress
     * stays up until the save chain succeeds.
     */
    void saveNote(@NonNull Note note,
                  @Nullable Event event,
                  boolean shareEmail,
                  boolean sendToAdmin,
                  boolean publish) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }

        // Steps run in order: the saved note n comes first, then attachments are saved from a copy
        // of mAttachments, then the queued removals are deleted, and n is passed on. The returned
        // local ids are not used. A failure at any step goes to handleError.
        addDisposableToDispose(mDataManager.saveNote(note, event)
                .flatMap(n -> mDataManager.saveNoteAttachments(n, new ArrayList<>(mAttachments))
                        .flatMap(localIds ->
                                mDataManager.deleteNoteAttachments(mRemovedAttachments)
                                        .andThen(Single.just(n))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    if (mNeedSync) {
                        SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                    }
                    if (isViewAttached()) {
                        NoteEditView view = getMvpView();

                        view.hideBlockingLoadingProgress();
                        // When several flags are set, one action wins: shareEmail, then publish,
                        // then sendToAdmin. For example, shareEmail and publish both true lead
                        // only to sharing by email.
                        if (shareEmail || sendToAdmin || publish) {
                            if (shareEmail) {
                                view.navigateToDetailAndShareEmail(n);
                            }
                            else if (publish) {
                                view.navigateToDetailAndPublish(n);
                            }
                            else {
                                view.navigateToDetailAndSendToAdmin(n);
                            }
                        }
                        else {
                            view.navigateToDetail(n);
                        }
                    }
                }, this::handleError));
    }

    void checkUnsavedChanges(@NonNull Note note,
                             @Nullable Event event,
                             boolean needConfirmation) {
        // needConfirmation forces the dialog whatever the data. Tag lists compare in order, so a
        // reorder alone counts as a change; attachments compare whatever their order.
        boolean hasUnsavedChanges = (needConfirmation ||
                !Objects.equals(mOriginalData.mTitle, note.getTitle())) ||
                !Objects.equals(mOriginalData.mContent, note.getContent()) ||
                !Objects.equals(mOriginalData.mTags, note.getTags()) ||
                !org.apache.commons.collections4.CollectionUtils.isEqualCollection(mOriginalData.mAttachments, mAttachments) ||
                !Objects.equals(mOriginalData.mEvent, event);

        // With no view attached, the result is computed but nothing happens.
        if (isViewAttached()) {
            NoteEditView view = getMvpView();

            if (hasUnsavedChanges) view.showUnsavedChangesDialog();
            else view.close();
        }
    }

    /**
     * Asks the view to insert the chosen event's template. A null event does nothing. A new note
     * always gets the template; an existing note gets it only when its event differs from the
     * original one, for example when it moves from event A to event B.
     */
    void addTemplate(@NonNull Note note, @Nullable Event event) {
        if (event == null) {
            return;
        }

        // An existing note whose event is unchanged gets no template
        if (note.getId() != null && Objects.equals(mOriginalData.mEvent, event)) {
            return;
        }

        String template = event.getModule().getNoteTemplate();

        // An empty template, or no attached view, adds nothing.
        if (!TextUtils.isEmpty(template) && isViewAttached()) {
            getMvpView().addTemplate(template);
        }
    }

    /**
     * Private creators never see the chooser. Otherwise it is shown if any schedule module of the
     * loaded notes module allows notes, so mNotesModule must already be set.
     */
    boolean isEventChooserVisible() {
        if (isPrivateCreator()) {
            return false;
        }

        List<ScheduleModule> modules = mNotesModule.getScheduleModules();

        for (ScheduleModule module : modules) {
            if (module.isAllowTakingNotes()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The attachment leaves mAttachments at once. Only stored ones, with a non-null id, are queued
     * for deletion on save; unsaved ones are simply dropped. The view model is cast by MIME type
     * to the photo or file type the create methods build.
     */
    void removeAttachment(@NonNull NoteAttachmentViewModel attachment) {
        NoteAttachment noteAttachment = attachment.getAttachment();
        mAttachments.remove(noteAttachment);

        if (noteAttachment.getId() != null) {
            mRemovedAttachments.add(noteAttachment);
        }

        if (isViewAttached()) {
            BaseNoteView view = getMvpView();
            String mimeType = attachment.getAttachment().getMimeType();

            if (FileUtil.isImageFile(mimeType)) {
                PhotoAttachmentViewModel photoAttachment = (PhotoAttachmentViewModel) attachment;
                view.removePhotoAttachment(photoAttachment);

                // The section count is recomputed from the remaining list. For example, removing
                // one of three photos shows a count of 2, and removing the last one hides the
                // section.
                List<NoteAttachment> attachments = getPhotoAttachments(mAttachments);
                if (attachments.isEmpty()) {
                    view.hideNotePhotosSection();
                }
                else {
                    view.showNotePhotosSection(attachments.size());
                }
            }
            else if (FileUtil.isPdfFile(mimeType)) {
                view.removePdfAttachment((FileAttachmentViewModel) attachment);

                List<NoteAttachment> attachments = getPdfAttachments(mAttachments);
                if (attachments.isEmpty()) {
                    view.hideNotePdfSection();
                }
                else {
                    view.showNotePdfSection(attachments.size());
                }
            }
            else if (FileUtil.isVideoFile(mimeType)) {
                view.removeVideoAttachment((FileAttachmentViewModel) attachment);

                List<NoteAttachment> attachments = getVideoAttachments(mAttachments);
                if (attachments.isEmpty()) {
                    // The inherited flag is kept in step with whether any video is left.
                    mHasVideoAttachments = false;
                    view.hideNoteVideoSection();
                }
                else {
                    mHasVideoAttachments = true;
                    view.showNoteVideoSection(attachments.size());
                }
            }
        }
    }

    /**
     * A new note belongs to the loaded module, starts with private status, and has the current
     * attendee as author, with that attendee's private flag.
     */
    @NonNull
    private Note createNewNote() {
        Note result = new Note();
        result.setModule(mNotesModule);

        Attendee attendee = new Attendee();
        attendee.setPrivateAttendee(isPrivateCurrentAttendee());
        attendee.setId(mDataManager.getCurrentAttendeeId());

        result.setAuthor(attendee);
        result.setStatus(NoteStatus.STATUSPRIVATE);

        return result;
    }

    /**
     * Stores the module first so that createNewNote, or the later handleNote, sees it.
     */
    private void handleNotesModule(@NonNull NotesModule notesModule, @Nullable UUID noteId) {
        mNotesModule = notesModule;

        if (noteId == null) {
            handleNote(createNewNote());
        }
        else {
            addDisposableToDispose(mDataManager.getNote(noteId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleNote, this::handleLoadingError));
        }
    }

    /**
     * Starting values used to detect edits; title and content are never null once recorded.
     */
    private static class OriginalData {

        String mTitle;

        String mContent;

        List<String> mTags = new ArrayList<>();

        List<NoteAttachment> mAttachments = new ArrayList<>();

        Event mEvent;

    }

}
