/*
 * Lists the operations a notes presenter can call on its screen: showing a note with an optional
 * event, and three parallel attachment sections (photos, PDFs, videos) that can each be shown with
 * a count, filled, added to, removed from and hidden. It also covers progress, error and offline
 * states, dialogs for ZXing-parsed phone, email and SMS results, and hand-offs to outside apps.
 * Photos use PhotoAttachmentViewModel, while PDFs and videos share FileAttachmentViewModel.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;

import java.util.List;

public interface BaseNoteView extends MvpView
{
    /**
     * The note is required, but the event may be null, so implementations must draw the note
     * without one.
     */
    void showNote(@NonNull Note note, @Nullable Event event);

    void showNotePhotosSection(int count);

    void showNotePhotos(@NonNull List<PhotoAttachmentViewModel> viewModels);

    void removePhotoAttachment(@NonNull PhotoAttachmentViewModel viewModel);

    void addPhotoAttachments(@NonNull List<PhotoAttachmentViewModel> viewModels);

    void hideNotePhotosSection();


    void showNotePdfSection(int count);

    void showNotePdfs(@NonNull List<FileAttachmentViewModel> viewModels);

    void removePdfAttachment(@NonNull FileAttachmentViewModel viewModel);

    void addPdfAttachments(@NonNull List<FileAttachmentViewModel> viewModels);

    void hideNotePdfSection();


    void showNoteVideoSection(int count);

    void showNoteVideos(@NonNull List<FileAttachmentViewModel> viewModels);

    void removeVideoAttachment(@NonNull FileAttachmentViewModel viewModel);

    void addVideoAttachments(@NonNull List<FileAttachmentViewModel> viewModels);

    void hideNoteVideoSection();

    void showLoadingProgress();

    void hideLoadingProgress();

    /**
     * Unlike showLoadingProgress, this variant carries a message to show while it blocks.
     */
    void showBlockingLoadingProgress(@NonNull String message);

    void hideBlockingLoadingProgress();

    void showOfflineDialog();


    void navigateToQrScanner();

    void close();

    void showLoadingComplete();

    void showLoadingError(@NonNull String error);

    /**
     * The three dialog methods take parsed ZXing results, each typed to its own contact kind.
     */
    void showPhoneDialog(@NonNull TelParsedResult result);

    void showEmailDialog(@NonNull EmailAddressParsedResult result);

    void showSmsDialog(@NonNull SMSParsedResult result);

    void showError(@NonNull String details);

    /**
     * The intent arrives ready-made, so the view only launches it.
     */
    void navigateToDialerApp(@NonNull Intent intent);

    void navigateToEmailApp(@NonNull Intent intent);

    void navigateToSmsApp(@NonNull Intent intent);

    void navigateToBrowser(@NonNull String url);

    void navigateToPdfViewer(@NonNull Uri uri);

    void navigateToVideoPlayer(@NonNull Uri uri);
}
