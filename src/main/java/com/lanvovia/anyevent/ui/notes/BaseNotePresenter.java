/*
 * A base presenter for note screens. It loads a note's attachments into a sorted cache and shows
 * them to the view in photo, PDF and video sections. It adds picked files as new attachments whose
 * order follows the cache, and decides which edit and share actions the current attendee may take.
 * It also handles scanned QR codes: email, phone and SMS codes open dialogs, and URI codes are
 * probed on a background thread by UrlTypeRunnable, then either opened in a browser or downloaded
 * through FileDownloaderService. The state it shares is mAttachments, mHasVideoAttachments and two
 * privacy flags that start false and are filled asynchronously. Subclasses supply the view-model
 * factories, the handling of new attachments and the download component names.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.sync.attachments.AttachmentDownloaderService;
import com.lanvovia.anyevent.sync.attachments.DownloadedAttachment;
import com.lanvovia.anyevent.sync.files.FileDownloaderService;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.integration.android.IntentResult;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.UrlTypeRunnable;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * T is the view these methods drive. View calls are made behind isViewAttached checks, because Rx
 * and Handler callbacks can arrive after the view has detached.
 */
public abstract class BaseNotePresenter<T extends BaseNoteView> extends BaseRxPresenter<T> {
    // Attachments are kept sorted by their order, ascending
    protected TreeSet<NoteAttachment> mAttachments;
    /** True if there is at least one video attachment */
    protected boolean mHasVideoAttachments;
    @NonNull
    protected final DataManager mDataManager;
    protected AnalyticsLogger mAnalyticsLogger;

    /**
     * Set by loadAuthorAttendee. It is true when the author's attendee record is missing or is
     * marked private, and it stays false until that load finishes. canSendNoteToAdmin reads it.
     */
    private boolean mIsPrivateCreator;
    /**
     * Set by loadCurrentAttendeePrivateStatus and exposed to subclasses through
     * isPrivateCurrentAttendee. It stays false until that load finishes.
     */
    private boolean mPrivateCurrentAttendee;

    public BaseNotePresenter(Context context, @NonNull DataManager dataManager,
                             @NonNull AnalyticsLogger analyticsLogger) {
        super(context);
        // The comparator looks only at order, so the TreeSet treats two attachments with the same
        // order as one element. Example: with orders 0 and 1 cached, adding another attachment of
        // order 1 leaves the set unchanged.
        mAttachments = new TreeSet<>((a1, a2) -> Integer.compare(a1.getOrder(), a2.getOrder()));
        mDataManager = dataManager;
        mAnalyticsLogger = analyticsLogger;
    }

    /**
     * Each call adds to mAttachments without clearing it first, while handleAttachments replaces
     * the view's sections with the emitted list. toList emits once, after the source completes, so
     * the view sees all attachments together.
     */
    public void loadAttachments(@NonNull Note note) {
        // The filter runs on the io scheduler and the map on the main thread, so mAttachments is
        // filled on the main thread. Types other than image, PDF and video are neither cached nor shown.
        addDisposableToDispose(mDataManager.getNoteAttachments(note)
                .subscribeOn(Schedulers.io())
                // Remove unsupported types
                .filter(attachment -> {
                    String mimeType = attachment.getMimeType();
                    return FileUtil.isImageFile(mimeType) || FileUtil.isPdfFile(mimeType)
                            || FileUtil.isVideoFile(mimeType);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(attachment -> {
                    // Cache attachment
                    mAttachments.add(attachment);

                    // Create attachment view model
                    if (FileUtil.isImageFile(attachment.getMimeType())) {
                        // Images get photo view models, while PDFs and videos both get file view
                        // models. handleAttachments casts them back by MIME type, so the factories
                        // must return these types.
                        return createPhotoAttachmentViewModel(attachment);
                    } else {
                        return createFileAttachmentViewModel(attachment);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAttachments, this::handleError));
    }

    /**
     * Adds attachments of given MIME type
     *
     * @param note a note to add attachments to
     * @param attachments a list of attachment URIs to add
     * @param mimeType an expected attachment MIME type
     */
    public void addAttachments(@NonNull Note note, @NonNull List<Uri> attachments, @NonNull String mimeType) {
        // Each URI must belong to the same type family as mimeType, and its file must resolve.
        // Rejected URIs raise an error on the view and are skipped, and the rest are passed to
        // handleNewAttachments.
        int numberAttachments = attachments.size();
        List<NoteAttachment> newAttachments = new ArrayList<>(numberAttachments);

        // Calc initial order for new attachments
        int nextOrder = 0;
        // An empty cache starts numbering at 0. Otherwise the last element of the ascending set
        // holds the highest order.
        if (!mAttachments.isEmpty()) {
            // attachments is a set sorted by order ascending, so the last one has the highest order
            nextOrder = mAttachments.last().getOrder() + 1;
        }

        int i = 0;

        // Create attachments in order of insertion
        for (Uri uri : attachments) {
            String uriType = FileUtil.getMimeType(mContext, uri);
            if (!(FileUtil.isImageFile(uriType) && FileUtil.isImageFile(mimeType))
                    && !(FileUtil.isPdfFile(uriType) && FileUtil.isPdfFile(mimeType))
                    && !(FileUtil.isVideoFile(uriType) && FileUtil.isVideoFile(mimeType))) {
                if (isViewAttached()) {
                    getMvpView().showError(mContext.getString(R.string.notes_unsupported_type));
                }
                continue;
            }
            // The content URI has to resolve to a real file, because its name, absolute path and
            // length are stored on the attachment.
            File file = FileUtil.getFile(mContext, uri);
            if (file == null) {
                if (isViewAttached()) {
                    getMvpView().showError(mContext.getString(R.string.notes_error_loading_file));
                }
                continue;
            }

            NoteAttachment attachment = new NoteAttachment();
            attachment.setFileName(file.getName());
            attachment.setFileUrl(file.getAbsolutePath());
            attachment.setMimeType(mimeType);
            attachment.setSizeInBytes(file.length());
            attachment.setOrder(nextOrder + i);
            newAttachments.add(attachment);
            i++;
        }

        // The new attachments are not added to mAttachments here. The list may be empty if every
        // URI was skipped.
        handleNewAttachments(note, newAttachments);
    }

    public void addPhotoAttachment(@NonNull Note note, @NonNull Uri attachment) {
        addAttachments(note, Collections.singletonList(attachment), "image/*");
    }

    public void addPdfAttachment(@NonNull Note note, @NonNull Uri attachment) {
        addAttachments(note, Collections.singletonList(attachment), "application/pdf");
    }

    public void addVideoAttachment(@NonNull Note note, @NonNull Uri attachment) {
        // The flag is set before addAttachments checks the URI. From then on canEmailNote and
        // canPublish return false.
        mHasVideoAttachments = true;
        addAttachments(note, Collections.singletonList(attachment), "video/*");
    }

    /**
     * Editing is limited to the note's author, and only while the note's status is STATUSPRIVATE.
     */
    public boolean canEditNote(@NonNull Note note) {
        boolean isPrivate = note.getStatus().equals(NoteStatus.STATUSPRIVATE);
        return isNoteCreator(note) && isPrivate;
    }

    /**
     * This and the next two checks combine a module switch with canEditNote, so each action also
     * needs an author-owned private note.
     */
    public boolean canAddVideo(@NonNull Note note) {
        boolean allowVideos = note.getModule().isAllowVideos();
        return allowVideos && canEditNote(note);
    }

    public boolean canAddAttachments(@NonNull Note note) {
        boolean allowAttachments = note.getModule().isAllowAttachments();
        return allowAttachments && canEditNote(note);
    }

    public boolean canScanQrCodes(@NonNull Note note) {
        boolean allowQrCodeScan = note.getModule().isAllowQrCodesScanner();
        return allowQrCodeScan && canEditNote(note);
    }

    /**
     * Sharing is offered when at least one of the four share routes is open.
     */
    public boolean canShareNote(@NonNull Note note) {
        return canEmailNote(note) || canSendNoteToAdmin(note)
                || canPublish(note) || canUnpublish(note);
    }

    /**
     * Requires the author, a status other than published, sharing enabled on the module, and no
     * known video attachment.
     */
    public boolean canEmailNote(@NonNull Note note) {
        boolean allowSharing = note.getModule().isAllowSharing();
        NoteStatus status = note.getStatus();
        boolean isPublished = status.equals(NoteStatus.STATUSPUBLISHED);
        return isNoteCreator(note) && !isPublished && allowSharing && !mHasVideoAttachments;
    }

    /**
     * Open to the author while the note is private or waiting to be unpublished, and only if the
     * author is not flagged private. That flag is false until loadAuthorAttendee has finished.
     */
    public boolean canSendNoteToAdmin(@NonNull Note note) {
        NoteStatus status = note.getStatus();
        boolean canSend = status.equals(NoteStatus.STATUSPRIVATE)
                || status.equals(NoteStatus.STATUS_TO_UNPUBLISH);

        return !isPrivateCreator() && isNoteCreator(note) && canSend;
    }

    public boolean canPublish(@NonNull Note note) {
        boolean allowPublishing = note.getModule().isAllowPublish();
        NoteStatus status = note.getStatus();
        boolean isPublished = status.equals(NoteStatus.STATUSPUBLISHED);
        boolean isToBePublished = status.equals(NoteStatus.STATUS_TO_PUBLISH);
        return isNoteCreator(note) && allowPublishing && !isPublished && !isToBePublished
                && !mHasVideoAttachments;
    }

    /**
     * && binds before ||, so this is true for the author when isSentToAdmin is set, or for anyone
     * whenever the status is STATUSSENTTOADMIN.
     */
    public boolean canCancelRequest(@NonNull Note note) {
        return isNoteCreator(note) && note.isSentToAdmin()
                || note.getStatus().equals(NoteStatus.STATUSSENTTOADMIN);
    }

    /**
     * The author may withdraw a note that is published or waiting to be published.
     */
    public boolean canUnpublish(@NonNull Note note) {
        NoteStatus status = note.getStatus();
        boolean isPublished = status.equals(NoteStatus.STATUSPUBLISHED);
        boolean isToBePublished = status.equals(NoteStatus.STATUS_TO_PUBLISH);
        return isNoteCreator(note) && (isPublished || isToBePublished);
    }

    /**
     * Deletes note
     *
     * @param note a note to delete
     */
    public void deleteNote(@NonNull Note note) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.note_edit_progress_text));
        }

        addDisposableToDispose(mDataManager.deleteNote(note)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        T mvpView = getMvpView();
                        mvpView.hideBlockingLoadingProgress();
                        mvpView.close();
                    }
                }, this::handleError));
    }

    protected abstract PhotoAttachmentViewModel createPhotoAttachmentViewModel(@NonNull NoteAttachment attachment);

    protected abstract FileAttachmentViewModel createFileAttachmentViewModel(@NonNull NoteAttachment attachment);

    /**
     * Receives only the accepted attachments, with their order already assigned.
     * showNewAttachments is available to display them.
     */
    protected abstract void handleNewAttachments(@NonNull Note note, @NonNull List<NoteAttachment> attachments);

    /**
     * Component name passed to FileDownloaderService when a QR-code URL is downloaded in loadFile.
     */
    protected abstract @NonNull String getFileDownloadComponentName();
    /**
     * Component name passed to AttachmentDownloaderService when a PDF attachment is opened.
     */
    protected abstract @NonNull String getAttachmentDownloadComponentName();

    protected boolean isPrivateCreator() {
        return mIsPrivateCreator;
    }

    protected boolean isPrivateCurrentAttendee() {
        return mPrivateCurrentAttendee;
    }

    /**
     * A null result or null contents only logs a "No content" error, and no progress is shown.
     * Otherwise the blocking progress stays up until the chosen branch hides it.
     */
    protected void handleQrCodeResult(@NonNull Note currentNote, @Nullable IntentResult result) {
        com.lanvovia.anyevent.data.model.Module module = currentNote.getModule().getModule();
        long moduleId = module.getId();
        String moduleName = module.getName();
        String code;

        if (result != null && result.getContents() != null) {
            if (isViewAttached()) {
                getMvpView().showBlockingLoadingProgress(
                        mContext.getString(R.string.note_handle_qr_code_progress_text)
                );
            }

            code = result.getContents();
            // The scanned text is wrapped in a zxing Result with no raw bytes or points, tagged as
            // QR_CODE, so that ResultParser can classify it.
            ParsedResult parsedResult = ResultParser.parseResult(
                    new Result(code, null, null, BarcodeFormat.QR_CODE)
            );
            ParsedResultType resultType = parsedResult.getType();
            switch (resultType) {
                case EMAIL_ADDRESS:
                    mAnalyticsLogger.logQrCodeEvent("QRCODE_SUCCESS", moduleId,
                            moduleName, code, null);
                    handleEmailResult(parsedResult);
                    break;
                case TEL:
                    mAnalyticsLogger.logQrCodeEvent("QRCODE_SUCCESS", moduleId,
                            moduleName, code, null);
                    handlePhoneResult(parsedResult);
                    break;
                case SMS:
                    mAnalyticsLogger.logQrCodeEvent("QRCODE_SUCCESS", moduleId,
                            moduleName, code, null);
                    handleSmsResult(parsedResult);
                    break;
                case URI:
                    // If the QR code corresponds to an URI, then try to determine whether
                    // the URI corresponds to an image or PDF, in order to load it as an attachment
                    final Handler handler = new Handler();
                    new Thread(new UrlTypeRunnable(code, (newUrl, urlType) ->
                            handler.post(() -> handleUriResult(currentNote, code, newUrl, urlType)))).start();

                    break;
                // Any other parsed type, such as plain text or geo data, is logged as an error.
                // The progress is hidden and an unsupported-type message is shown.
                default:
                    mAnalyticsLogger.logQrCodeEvent("QRCODE_ERROR", moduleId,
                            moduleName, code, null);
                    if (isViewAttached()) {
                        T mvpView = getMvpView();
                        mvpView.hideBlockingLoadingProgress();
                        mvpView.showError(mContext.getString(R.string.notes_qr_code_unsupported_type));
                    }
                    break;
            }
        } else {
            mAnalyticsLogger.logQrCodeEvent("QRCODE_ERROR", moduleId, moduleName,
                    "No content", null);
        }
    }

    /**
     * Hides the blocking progress, then guesses the MIME type from the URI's file extension.
     * Example: ".../doc.pdf" gives "pdf", then "application/pdf", and the file is added as a PDF.
     * Types other than image or PDF, and a null URI, add nothing.
     */
    protected void onFinishLoadingFile(@NonNull Note note, @Nullable Uri uri) {
        if (isViewAttached()) {
            getMvpView().hideBlockingLoadingProgress();
        }
        if (uri != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (FileUtil.isImageFile(mimeType)) {
                addPhotoAttachment(note, uri);
            } else if (FileUtil.isPdfFile(mimeType)) {
                addPdfAttachment(note, uri);
            }
        }
    }

    protected void onErrorLoadingFile(@NonNull String error) {
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showError(error);
        }
    }

    /**
     * A downloaded attachment is opened in the PDF viewer, since onPdfAttachmentClick is the only
     * path here that starts an attachment download.
     */
    protected void onFinishLoadingAttachment(@NonNull DownloadedAttachment downloadedAttachment) {
        if (isViewAttached()) {
            getMvpView().hideBlockingLoadingProgress();
        }

        Uri uri = downloadedAttachment.getUri();
        if (isViewAttached() && uri != null) {
            getMvpView().navigateToPdfViewer(uri);
        }
    }

    protected void onErrorLoadingAttachment(@NonNull String error) {
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showError(error);
        }
    }

    /**
     * Maps each attachment through the subclass factory into a list sized in advance.
     * CollectionUtils.collect returns that same list.
     */
    protected List<PhotoAttachmentViewModel> createPhotoAttachmentViewModels(@NonNull List<NoteAttachment> attachments) {
        List<PhotoAttachmentViewModel> viewModels = new ArrayList<>(attachments.size());
        return CollectionUtils.collect(attachments,
                                        this::createPhotoAttachmentViewModel, viewModels);
    }

    protected List<FileAttachmentViewModel> createFileAttachmentViewModels(@NonNull List<NoteAttachment> attachments) {
        List<FileAttachmentViewModel> viewModels = new ArrayList<>(attachments.size());
        return CollectionUtils.collect(attachments,
                                            this::createFileAttachmentViewModel, viewModels);
    }

    /**
     * Returns false when there is no current attendee or the note has no author. Otherwise it
     * compares the author's id with the current attendee id.
     */
    protected boolean isNoteCreator(@NonNull Note note) {
        boolean isNoteCreator = false;

        // Check if current attendee (if any) created the note
        if (mDataManager.hasCurrentAttendeeId()) {
            long currentAttendeeId = mDataManager.getCurrentAttendeeId();
            Attendee author = note.getAuthor();
            if (author != null) {
                isNoteCreator = author.getId() == currentAttendeeId;
            }
        }

        return isNoteCreator;
    }

    /**
     * A note without an id is shown with no event. Otherwise an empty lookup becomes the
     * EmptyEntities.EVENT sentinel, so the Single always emits.
     */
    protected void handleNote(@NonNull Note note) {
        UUID noteId = note.getId();
        if (noteId == null) {
            handleNoteWithEvent(note, EmptyEntities.EVENT);
        } else {
            addDisposableToDispose(mDataManager.getEventOfNote(noteId)
                    .toSingle(EmptyEntities.EVENT)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> handleNoteWithEvent(note, event), this::handleError));
        }
    }

    /**
     * Hides both kinds of progress before showing the error. Use it where a blocking progress may
     * be visible.
     */
    protected void handleError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideLoadingProgress();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showError(throwable.getLocalizedMessage());
        }
    }

    /**
     * Leaves any blocking progress visible and reports through showLoadingError instead of
     * showError.
     */
    protected void handleLoadingError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideLoadingProgress();
            mvpView.showLoadingError(throwable.getLocalizedMessage());
        }
    }

    /**
     * The EmptyEntities.EVENT sentinel is turned back into null for the view.
     */
    protected void handleNoteWithEvent(@NonNull Note note, @NonNull Event event) {
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideLoadingProgress();
            mvpView.hideBlockingLoadingProgress();
            if (event.equals(EmptyEntities.EVENT)) {
                mvpView.showNote(note, null);
            } else {
                mvpView.showNote(note, event);
            }
        }
    }

    /**
     * The recipients, subject and body come from the scanned code, and the last argument is passed
     * as null.
     */
    protected void createEmailIntent(@NonNull EmailAddressParsedResult emailAddress) {
        if (isViewAttached()) {
            Intent emailIntent = IntentUtil.getEmailShareIntent(emailAddress.getTos(),
                    emailAddress.getSubject(), emailAddress.getBody(), null
            );
            getMvpView().navigateToEmailApp(emailIntent);
        }
    }

    /**
     * The dialer intent gets the tel: URI built by zxing from the scanned number.
     */
    protected void createPhoneIntent(@NonNull TelParsedResult result) {
        if (isViewAttached()) {
            Intent intent = IntentUtil.getDialerIntent(Uri.parse(result.getTelURI()));
            getMvpView().navigateToDialerApp(intent);
        }
    }

    /**
     * The SMS intent gets the sms: URI built by zxing from the scanned code.
     */
    protected void createSmsIntent(@NonNull SMSParsedResult result) {
        if (isViewAttached()) {
            Intent intent = IntentUtil.getSmsIntent(Uri.parse(result.getSMSURI()));
            getMvpView().navigateToSmsApp(intent);
        }
    }

    /**
     * Filters a copy, so the input is not changed. When passed mAttachments, the result keeps its
     * ascending order.
     */
    protected List<NoteAttachment> getPhotoAttachments(@NonNull Collection<NoteAttachment> attachments) {
        ArrayList<NoteAttachment> photoAttachments = new ArrayList<>(attachments);
        CollectionUtils.filter(photoAttachments, att -> FileUtil.isImageFile(att.getMimeType()));
        return photoAttachments;
    }

    protected List<NoteAttachment> getPdfAttachments(@NonNull Collection<NoteAttachment> attachments) {
        ArrayList<NoteAttachment> pdfAttachments = new ArrayList<>(attachments);
        CollectionUtils.filter(pdfAttachments, att -> FileUtil.isPdfFile(att.getMimeType()));
        return pdfAttachments;
    }

    protected List<NoteAttachment> getVideoAttachments(@NonNull Collection<NoteAttachment> attachments) {
        ArrayList<NoteAttachment> videoAttachments = new ArrayList<>(attachments);
        CollectionUtils.filter(videoAttachments, att -> FileUtil.isVideoFile(att.getMimeType()));
        return videoAttachments;
    }

    /**
     * Section counts come from mAttachments, while only the given attachments are appended as view
     * models. Example: the cache holds 3 photos including 1 new one, so the header shows 3 and one
     * tile is added. New attachments should be in mAttachments first, or the counts exclude them.
     */
    protected void showNewAttachments(@NonNull List<NoteAttachment> attachments) {
        if (isViewAttached()) {
            T mvpView = getMvpView();
            List<NoteAttachment> photoAttachments = getPhotoAttachments(attachments);

            // Show photo section if any photo was added
            if (!photoAttachments.isEmpty()) {
                int totalPhotoAttachments = getPhotoAttachments(mAttachments).size();
                mvpView.showNotePhotosSection(totalPhotoAttachments);
                mvpView.addPhotoAttachments(
                        createPhotoAttachmentViewModels(photoAttachments)
                );
            }

            List<NoteAttachment> pdfAttachments = getPdfAttachments(attachments);

            // Show PDF section if any PDF was added
            if (!pdfAttachments.isEmpty()) {
                int totalPdfAttachments = getPdfAttachments(mAttachments).size();
                mvpView.showNotePdfSection(totalPdfAttachments);
                mvpView.addPdfAttachments(
                        createFileAttachmentViewModels(pdfAttachments)
                );
            }

            List<NoteAttachment> videoAttachments = getVideoAttachments(attachments);

            // Show Video section if any video was added
            if (!videoAttachments.isEmpty()) {
                int totalVideoAttachments = getVideoAttachments(mAttachments).size();
                mvpView.showNoteVideoSection(totalVideoAttachments);
                mvpView.addVideoAttachments(
                        createFileAttachmentViewModels(videoAttachments)
                );
            }
        }
    }

    /**
     * Scanning needs a network connection. Without one, an offline dialog is shown instead of the
     * scanner.
     */
    protected void scanQrCode() {
        if (isViewAttached()) {
            boolean networkConnected = NetworkUtil.isNetworkConnected(mContext);
            if (networkConnected) {
                getMvpView().navigateToQrScanner();
            } else {
                getMvpView().showOfflineDialog();
            }
        }
    }

    /**
     * The progress stays up while AttachmentDownloaderService downloads a one-element list.
     * onFinishLoadingAttachment and onErrorLoadingAttachment are the handlers that hide it.
     */
    protected void onPdfAttachmentClick(@NonNull FileAttachmentViewModel pdfAttachment) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(
                    mContext.getString(R.string.note_load_attachments_progress_text)
            );
        }

        ArrayList<NoteAttachment> attachments = new ArrayList<>(1);
        attachments.add(pdfAttachment.getAttachment());
        AttachmentDownloaderService.startDownload(mContext, getAttachmentDownloadComponentName(),
                attachments);
    }

    /**
     * Remote URLs are played as they are. Local paths are turned into a URI through
     * FileUtil.getUriForFile.
     */
    protected void onVideoAttachmentClick(@NonNull FileAttachmentViewModel videoAttachment) {
        if (isViewAttached()) {
            String uriStr = videoAttachment.getAttachment().getFileUrl();
            Uri uri;
            if (FileUtil.isRemoteResource(uriStr)) {
                uri = Uri.parse(uriStr);
            } else {
                uri = FileUtil.getUriForFile(mContext, uriStr);
            }
            getMvpView().navigateToVideoPlayer(uri);
        }
    }

    /**
     * Does nothing when the note has no author. A missing attendee record becomes the
     * EmptyEntities.ATTENDEE sentinel, which counts as a private creator.
     */
    void loadAuthorAttendee(@NonNull Note note) {
        Attendee author = note.getAuthor();
        if (author != null) {
            addDisposableToDispose(mDataManager.getAttendee(author.getId())
                    .switchIfEmpty(Maybe.just(EmptyEntities.ATTENDEE))
                    .toSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(attendee -> mIsPrivateCreator = attendee.equals(EmptyEntities.ATTENDEE)
                            || attendee.isPrivateAttendee(), this::handleLoadingError));
        }
    }

    /**
     * Maybe.toSingle signals NoSuchElementException when no profile exists, which goes to
     * handleLoadingError and leaves the flag false.
     */
    void loadCurrentAttendeePrivateStatus() {
        addDisposableToDispose(mDataManager.getCurrentAttendeeProfile()
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendee -> mPrivateCurrentAttendee = attendee.isPrivateAttendee(),
                        this::handleLoadingError));
    }

    /**
     * The cast matches the EMAIL_ADDRESS type checked in handleQrCodeResult. The progress shown
     * there is hidden before the dialog opens.
     */
    private void handleEmailResult(@NonNull ParsedResult parsedResult) {
        EmailAddressParsedResult result = (EmailAddressParsedResult) parsedResult;
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showEmailDialog(result);
        }
    }

    /**
     * The cast matches the TEL branch. The progress is hidden, then the phone dialog opens with
     * the parsed number.
     */
    private void handlePhoneResult(@NonNull ParsedResult parsedResult) {
        TelParsedResult result = (TelParsedResult) parsedResult;
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showPhoneDialog(result);
        }
    }

    /**
     * The cast matches the SMS branch. The progress is hidden, then the SMS dialog opens with the
     * parsed result.
     */
    private void handleSmsResult(@NonNull ParsedResult parsedResult) {
        SMSParsedResult result = (SMSParsedResult) parsedResult;
        if (isViewAttached()) {
            T mvpView = getMvpView();
            mvpView.hideBlockingLoadingProgress();
            mvpView.showSmsDialog(result);
        }
    }

    /**
     * Runs on the thread of the Handler created in handleQrCodeResult. Both the raw code and the
     * resolved URL are logged. PDF and image URLs are downloaded, sites open in the browser, and
     * any other type shows an error.
     */
    private void handleUriResult(@NonNull Note currentNote, @NonNull String code,
                                 @NonNull String newUrl, @NonNull UrlTypeRunnable.Type type) {
        if (isViewAttached()) {
            getMvpView().hideBlockingLoadingProgress();
        }
        com.lanvovia.anyevent.data.model.Module module = currentNote.getModule().getModule();
        long moduleId = module.getId();
        String moduleName = module.getName();
        switch (type) {
            case PDF:
            case IMAGE:
                // loadFile shows the blocking progress again for the download that follows.
                loadFile(newUrl, type);
                mAnalyticsLogger.logQrCodeEvent("QRCODE_SUCCESS", moduleId,
                        moduleName, code, newUrl);
                break;
            case SITE:
                mAnalyticsLogger.logQrCodeEvent("QRCODE_SUCCESS", moduleId, moduleName,
                        code, newUrl);
                if (isViewAttached()) {
                    getMvpView().navigateToBrowser(newUrl);
                }
                break;
            default:
                mAnalyticsLogger.logQrCodeEvent("QRCODE_ERROR", moduleId, moduleName,
                        code, newUrl);
                if (isViewAttached()) {
                    getMvpView().showError(mContext.getString(R.string.notes_qr_code_unsupported_type));
                }
                break;
        }
    }

    /**
     * The download runs in FileDownloaderService, tagged with the subclass component name and the
     * probed type.
     */
    private void loadFile(@NonNull String fileUrl, UrlTypeRunnable.Type type) {
        T mvpView = getMvpView();
        if (isViewAttached()) {
            mvpView.showBlockingLoadingProgress(
                    mContext.getString(R.string.note_load_attachments_progress_text)
            );
        }
        FileDownloaderService.startDownload(mContext, getFileDownloadComponentName(), fileUrl, type);
    }

    /**
     * Receives the full loaded list and replaces each section, hiding empty ones.
     * mHasVideoAttachments is reset from this list, but only while a view is attached.
     */
    private void handleAttachments(@NonNull List<? extends NoteAttachmentViewModel> attachments) {
        if (isViewAttached()) {
            T mvpView = getMvpView();
            List<PhotoAttachmentViewModel> photoAttachments = new ArrayList<>();
            List<FileAttachmentViewModel> pdfAttachments = new ArrayList<>();
            List<FileAttachmentViewModel> videoAttachments = new ArrayList<>();

            // Group attachments by type
            for (NoteAttachmentViewModel attachment : attachments) {
                String mimeType = attachment.getAttachment().getMimeType();
                if (FileUtil.isImageFile(mimeType)) {
                    photoAttachments.add((PhotoAttachmentViewModel) attachment);
                } else if (FileUtil.isPdfFile(mimeType)) {
                    pdfAttachments.add((FileAttachmentViewModel) attachment);
                } else if (FileUtil.isVideoFile(mimeType)) {
                    videoAttachments.add((FileAttachmentViewModel) attachment);
                }
            }

            // Show photo attachments section
            if (photoAttachments.isEmpty()) {
                mvpView.hideNotePhotosSection();
            } else {
                int numberPhotoAttachments = photoAttachments.size();
                mvpView.showNotePhotosSection(numberPhotoAttachments);
                mvpView.showNotePhotos(photoAttachments);
            }

            // Show PDF attachments section
            if (pdfAttachments.isEmpty()) {
                mvpView.hideNotePdfSection();
            } else {
                int numberPdfAttachments = pdfAttachments.size();
                mvpView.showNotePdfSection(numberPdfAttachments);
                mvpView.showNotePdfs(pdfAttachments);
            }

            // Show video attachments section
            if (videoAttachments.isEmpty()) {
                mHasVideoAttachments = false;
                mvpView.hideNoteVideoSection();
            } else {
                mHasVideoAttachments = true;
                int numberVideoAttachments = videoAttachments.size();
                mvpView.showNoteVideoSection(numberVideoAttachments);
                mvpView.showNoteVideos(videoAttachments);
            }

            // Signalled last, after all three sections have been updated.
            mvpView.showLoadingComplete();
        }
    }
}
