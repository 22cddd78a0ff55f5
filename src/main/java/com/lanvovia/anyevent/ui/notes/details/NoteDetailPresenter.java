/*
 * Presenter for the note detail screen. It loads a note through DataManager and runs the report,
 * send-to-admin, publish, unpublish and copy actions. It also builds an email share intent that
 * carries the note's downloaded attachments. Every asynchronous call is registered with
 * addDisposableToDispose and delivers its result on the Android main thread, and the view is
 * touched only when attached. Sharing by email is a three-step sequence: loadAttachments starts
 * the downloads and records a count, addDownloadedAttachment counts each result down to zero and
 * then fires onFinishLoadAttachments, and createEmailIntent builds the intent from the collected
 * URIs and then empties the collection.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.sync.attachments.AttachmentDownloaderService;
import com.lanvovia.anyevent.sync.attachments.DownloadedAttachment;
import com.lanvovia.anyevent.ui.notes.BaseNotePresenter;
import com.lanvovia.anyevent.ui.notes.FileAttachmentViewModel;
import com.lanvovia.anyevent.ui.notes.PhotoAttachmentViewModel;
import com.lanvovia.anyevent.util.EventDateTimeFormatter;
import com.lanvovia.anyevent.util.IntentUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

class NoteDetailPresenter extends BaseNotePresenter<NoteDetailView> {

    /**
     * Holds the downloaded files for the email share, sorted by getOrder(). The TreeSet compares
     * only the order value, so two attachments with equal order count as duplicates and the second
     * one is not added.
     */
    private Set<DownloadedAttachment> mDownloadedAttachments;
    /**
     * Counts the downloads still expected. loadAttachments sets it from mAttachments.size(), and
     * addDownloadedAttachment decrements it once per callback.
     */
    private int mAttachmentsCount;


    NoteDetailPresenter(Context context, @NonNull DataManager dataManager, @NonNull AnalyticsLogger logger) {
        super(context, dataManager, logger);
        mDownloadedAttachments = new TreeSet<>((o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder()));
    }

    @Override
    protected PhotoAttachmentViewModel createPhotoAttachmentViewModel(@NonNull NoteAttachment attachment) {
        return new PhotoAttachmentViewModel(attachment).withShowRemoveBtn(false);
    }

    @Override
    protected FileAttachmentViewModel createFileAttachmentViewModel(@NonNull NoteAttachment attachment) {
        return new FileAttachmentViewModel(attachment).withShowRemoveBtn(false);
    }

    @Override
    protected void handleNewAttachments(@NonNull Note note, @NonNull List<NoteAttachment> newAttachments) {
        // Saves the note first and then saves the new attachments against it. The attachments are
        // appended to mAttachments and shown only after both saves succeed; if either fails, the
        // local list stays unchanged and handleError runs.
        addDisposableToDispose(mDataManager.saveNote(note)
                .flatMap(n -> mDataManager.saveNoteAttachments(note, newAttachments))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteAttachments -> {
                    mAttachments.addAll(noteAttachments);
                    showNewAttachments(noteAttachments);
                }, e -> this.handleError(e))
        );
    }

    /**
     * Only the progress indicator depends on the view being attached. The note or the error is
     * handed to handleNote or handleLoadingError on the main thread.
     */
    public void loadData(@NonNull UUID noteId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        addDisposableToDispose(mDataManager.getNote(noteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        note -> this.handleNote(note),
                        error -> this.handleLoadingError(error)
                )
        );
    }

    void onSyncCompleted(long conferenceId, @Nullable UUID noteId) {
        // Reloads only when a current conference is set, it matches the synced one, and a note id
        // was given. For example, a sync for conference 7 while conference 5 is current is
        // ignored.
        if (mDataManager.checkCurrentConferenceId() && mDataManager.getCurrentConferenceId() == conferenceId && noteId != null) {
            loadData(noteId);
        }
    }

    boolean canCreateNoteCopy(@NonNull Note note) {
        return isNoteCreator(note);
    }

    boolean canReportNote(@NonNull Note note) {
        boolean isPublished = note.getStatus().equals(NoteStatus.STATUSPUBLISHED);
        // Reporting is allowed only for a published note made by someone else, and never when
        // isPrivateCreator() is true.
        return !isPrivateCreator() && !isNoteCreator(note) && isPublished;
    }

    void reportNote(@NonNull Note note) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }
        addDisposableToDispose(mDataManager.reportNote(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteReported -> {
                                    // On success the blocking progress shown above is hidden here;
                                    // on failure handleError runs instead.
                                    if (isViewAttached()) {
                                        NoteDetailView view = getMvpView();
                                        view.hideBlockingLoadingProgress();
                                        view.showReportSuccessMessage();
                                    }
                                },
                        throwable -> this.handleError(throwable)));
    }

    void sendNoteToAdmin(@NonNull Note note) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }
        addDisposableToDispose(mDataManager.sendNoteToAdmin(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteSendToAdmin -> {
                            if (isViewAttached()) {
                                NoteDetailView view = getMvpView();
                                view.hideBlockingLoadingProgress();
                                // Shows the status of the note emitted by sendNoteToAdmin, not the
                                // status of the note that was passed in. publishNote and
                                // unpublishNote follow the same flow.
                                view.showNoteStatus(noteSendToAdmin.getStatus());
                            }
                        },
                        throwable -> this.handleError(throwable)));
    }

    void publishNote(@NonNull Note note) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }
        addDisposableToDispose(mDataManager.publishNote(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notePublished -> {
                            if (isViewAttached()) {
                                NoteDetailView view =getMvpView();
                                view.hideBlockingLoadingProgress();
                                view.showNoteStatus(notePublished.getStatus());
                            }
                        },
                        throwable -> this.handleError(throwable)));
    }

    void unpublishNote(@NonNull Note note) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }
        addDisposableToDispose(mDataManager.unpublishNote(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(noteUnpublished -> {
                            if (isViewAttached()) {
                                NoteDetailView view =getMvpView();
                                view.hideBlockingLoadingProgress();
                                view.showNoteStatus(noteUnpublished.getStatus());
                            }
                        },
                        throwable -> this.handleError(throwable)));
    }

    void createCopy(@NonNull Note note) {
        // No progress indicator is shown. The emitted copy, not the original note, is passed on to
        // the editor.
        addDisposableToDispose(mDataManager.copyNote(note.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copiedNote -> {
                            if (isViewAttached()) {
                                getMvpView().navigateToEditCopy(copiedNote);
                            }
                        },
                        throwable -> this.handleError(throwable)
                )
        );
    }

    void createEmailIntent(@NonNull Note note, @Nullable Event event) {
        String[] emailAddresses;
        String emailBody;
        // With no event, the email has no recipients and its body is just the note content.
        if (event == null) {
            emailAddresses = new String[0];
            emailBody = note.getContent();
        } else {
            // Whatever getAdminEmails() returns is placed as a single element, so it is handed on
            // as one address string.
            emailAddresses = new String[]{note.getModule().getModule().getConference().getAdminEmails()};
            // Puts name, date and time lines before the content, each ended by "\n<br/>", with one
            // extra break before the note text.
            StringBuilder builder = new StringBuilder(mContext.getString(R.string.note_email_event_name, event.getName()));
            builder.append("\n<br/>");
            builder.append(mContext.getString(R.string.note_email_event_date,
                    EventDateTimeFormatter.formatDate(mContext, event)));
            builder.append("\n<br/>");
            builder.append(mContext.getString(R.string.note_email_event_time,
                    EventDateTimeFormatter.formatTime(mContext, event)));
            builder.append("\n<br/>");
            builder.append("\n<br/>");
            builder.append(note.getContent());
            emailBody = builder.toString();
        }
        if (isViewAttached()) {
            ArrayList<Uri> attachmentUris = new ArrayList<>(mDownloadedAttachments.size());
            // URIs are taken in the set's order-sorted sequence.
            CollectionUtils.collect(mDownloadedAttachments, DownloadedAttachment::getUri, attachmentUris);
            Intent intent = IntentUtil.getEmailShareIntent(emailAddresses, note.getTitle(), emailBody, attachmentUris);
            NoteDetailView view = getMvpView();
            view.hideBlockingLoadingProgress();
            view.navigateToEmailApp(intent);
        }
        // Cleared even when the view is detached, so the next share starts from an empty set.
        mDownloadedAttachments.clear();
    }

    void loadAttachments() {
        // The view reference is fetched before the attached check but is used only inside the
        // checks.
        NoteDetailView view = getMvpView();
        if (isViewAttached()) {
            view.showBlockingLoadingProgress(mContext.getString(R.string.note_load_attachments_progress_text));
        }
        // Must be set before the downloads start because addDownloadedAttachment counts down from
        // it. For example, three attachments lead to three callbacks, the count reaches 0, and the
        // finish callback fires.
        mAttachmentsCount = mAttachments.size();
        if (mAttachmentsCount > 0) {
            // Passes a copy of the list under a component name that differs from the one returned
            // by getAttachmentDownloadComponentName.
            AttachmentDownloaderService.startDownload(mContext, "note.detail.download.for.share.email", new ArrayList<>(mAttachments));
        } else {
            // With nothing to download, loading finishes at once because no callbacks will arrive.
            if (isViewAttached()) {
                view.onFinishLoadAttachments();
            }
        }
    }

    void addDownloadedAttachment(@Nullable DownloadedAttachment downloadedAttachment) {
        // A null result still counts down, so completion is not held up; that item is simply left
        // out of the email.
        if (downloadedAttachment != null) {
            mDownloadedAttachments.add(downloadedAttachment);
        }
        mAttachmentsCount--;
        // Fires only when the count hits exactly 0; any calls after that make it negative and do
        // not fire again.
        if (mAttachmentsCount == 0) {
            if (isViewAttached()) {
                NoteDetailView view = getMvpView();
                view.onFinishLoadAttachments();
            }
        }
    }

    void onEventClick(@Nullable Event event) {
        // A null event is ignored.
        if (isViewAttached() && event != null) {
            getMvpView().navigateToEventDetails(event);
        }
    }

    @Override
    @NonNull
    protected String getAttachmentDownloadComponentName() {
        return "note.detail.download.for.view";
    }

    @NonNull
    @Override
    protected String getFileDownloadComponentName() {
        return "note.detail";
    }
}
