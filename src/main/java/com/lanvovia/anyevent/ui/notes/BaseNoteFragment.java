/*
 * Base fragment for a note's detail screen: it shows the note's photo, PDF and video attachments
 * in three lists and turns menu taps into dialogs, permission requests and external activities.
 * Subclasses supply the presenter, injection, data reloading and the share actions, and the
 * presenter drives the screen back through the BaseNoteView methods. An activity result is wrapped
 * in ActivityResultHandler and applied at once, then again from showLoadingComplete, because it
 * does nothing until showNote has set mNote. Camera output paths survive recreation through saved
 * state, and the two download handlers listen from onActivityCreated until onDestroyView,
 * forwarding results to the presenter.
 */
package com.lanvovia.anyevent.ui.notes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.sync.attachments.AttachmentDownloadProgressHandler;
import com.lanvovia.anyevent.sync.attachments.DownloadedAttachment;
import com.lanvovia.anyevent.sync.files.FileDownloadProgressHandler;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.PermissionUtil;
import com.lanvovia.anyevent.util.StringsUtil;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.tipmedcom.cony.mobile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public abstract class BaseNoteFragment extends BaseFragment implements BaseNoteView {

    /**
     * Request codes tell apart the activity results and permission results that come back to this
     * fragment; they are only compared, so they must stay distinct from each other and from
     * IntentIntegrator.REQUEST_CODE, which ActivityResultHandler also checks.
     */
    private static final int REQUEST_CODE_PHOTO_GALLERY = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PHOTO_PERMISSION = 3;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 4;
    private static final int REQUEST_CODE_VIDEO_GALLERY = 28;
    private static final int REQUEST_CODE_VIDEO_CAMERA = 29;
    private static final int REQUEST_CODE_VIDEO_PERMISSION = 30;
    private static final int REQUEST_CODE_VIDEO_CAMERA_PERMISSION = 31;

    /**
     * Bundle key for mPhotoFile, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_PHOTO_FILE = "KEY_PHOTO_FILE";

    /**
     * A loading bar swapped with the content container, plus a title and a list for each
     * attachment kind; each title and list pair is shown or hidden together.
     */
    @BindView(R.id.pbLoading) ProgressBar mPbLoading;
    @BindView(R.id.llContent) LinearLayout mLlContent;
    @BindView(R.id.tvPhotos) TextView mTvPhotos;
    @BindView(R.id.rvPhotos) RecyclerView mRvPhotos;
    @BindView(R.id.tvPdf) TextView mTvPdf;
    @BindView(R.id.rvPdf) RecyclerView mRvPdf;
    @BindView(R.id.tvVideos) TextView mTvVideos;
    @BindView(R.id.rvVideos) RecyclerView mRvVideos;

    /**
     * Created in initAttachments; presenter callbacks replace, append to or remove from these
     * adapters.
     */
    protected FastItemAdapter<PhotoAttachmentViewModel> mPhotosAdapter;
    protected FastItemAdapter<FileAttachmentViewModel> mPdfAdapter;
    protected FastItemAdapter<FileAttachmentViewModel> mVideosAdapter;

    /**
     * Set only by showNote; while mNote is null the menu is left untouched and
     * ActivityResultHandler.apply ignores results.
     */
    protected Note mNote;
    protected Event mEvent;

    /**
     * File path of the photo the camera was asked to write, stored before the camera starts,
     * because the REQUEST_CODE_CAMERA branch reads it instead of the returned Intent.
     */
    private String mPhotoFile;
    /**
     * Non-null exactly while the blocking progress dialog is on screen.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Last activity result, kept so showLoadingComplete can apply it once more after the note has
     * loaded.
     */
    private ActivityResultHandler mResultHandler;

    /**
     * Every result, including scanner results, goes through a fresh handler; if the note is not
     * loaded yet, apply returns early and the stored handler is retried from showLoadingComplete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mResultHandler = new ActivityResultHandler(requestCode, resultCode, data);
        mResultHandler.apply();
    }

    /**
     * Builds gallery entries from all current photo items (empty first argument, shared transition
     * name) and opens the fullscreen gallery at the tapped position; uses a shared-element
     * transition from ivPhoto when the item view has one, otherwise a plain start. Returning true
     * marks the click as handled.
     */
    private OnClickListener<PhotoAttachmentViewModel> mPhotoAttachmentClickListener = (v, adapter, item, position) -> {
        Collection<GalleryImage> images = CollectionUtils.collect(mPhotosAdapter.getAdapterItems(),
                photo -> new GalleryImage("", photo.getUrl(), getString(R.string.transition_image)));
        Intent intent = FullscreenImageGalleryActivity.getStartIntent(requireContext(), images, position);
        ImageView ivImage = v.findViewById(R.id.ivPhoto);
        if (ivImage != null) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                    ivImage, getString(R.string.transition_image)).toBundle());
        } else {
            startActivity(intent);
        }
        return true;
    };

    /**
     * Each request asks for one permission, so only the first result is checked; an empty array,
     * as from a cancelled request, or a denial leaves the action unstarted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Resumes the action that was waiting on the permission, using the same request code the
        // action dialogs passed to requestPermissions.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO_PERMISSION: {
                loadImageFromGallery();
                break;
            }
            case REQUEST_CODE_CAMERA_PERMISSION: {
                dispatchTakePictureIntent();
                break;
            }
            case REQUEST_CODE_VIDEO_PERMISSION: {
                loadVideoFromGallery();
                break;
            }
            case REQUEST_CODE_VIDEO_CAMERA_PERMISSION: {
                dispatchRecordVideoIntent();
                break;
            }
        }
    }

    /**
     * Presenter use below needs inject() first; mPhotoFile is restored so a camera result
     * delivered after recreation still finds its path.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        inject();
        initAttachments();
        if (savedInstanceState != null) {
            mPhotoFile = savedInstanceState.getString(KEY_PHOTO_FILE);
        }
        Context context = requireContext();
        BaseNotePresenter presenter = getPresenter();
        presenter.loadCurrentAttendeePrivateStatus();
        // Both handlers filter broadcasts by the presenter's component names; they are stopped in
        // onDestroyView.
        mFileDownloadProgressHandler.startListening(context, presenter.getFileDownloadComponentName());
        mAttachmentDownloadHandler.startListening(context, presenter.getAttachmentDownloadComponentName());
    }

    /**
     * Visibility is only recomputed once a note exists; showNote and the video section methods
     * call invalidateOptionsMenu to rerun this. The four items must be present in the inflated
     * menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mNote != null) {
            BaseNotePresenter presenter = getPresenter();
            menu.findItem(R.id.actionAddVideo).setVisible(presenter.canAddVideo(mNote));
            menu.findItem(R.id.actionAddPhoto).setVisible(presenter.canAddAttachments(mNote));
            menu.findItem(R.id.actionScanQrCode).setVisible(presenter.canScanQrCodes(mNote));
            menu.findItem(R.id.actionShare).setVisible(presenter.canShareNote(mNote));
        }
    }

    /**
     * Share, photo and video open choice dialogs; QR scanning goes through the presenter, which
     * can call navigateToQrScanner.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionShare:
                showShareActionsDialog();
                return true;
            case R.id.actionAddPhoto:
                showImageActionsDialog();
                return true;
            case R.id.actionAddVideo:
                showVideoActionsDialog();
                return true;
            case R.id.actionScanQrCode:
                getPresenter().scanQrCode();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Saved so dispatchTakePictureIntent's path outlives a recreation while the camera app is in
     * front.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_PHOTO_FILE, mPhotoFile);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dismissing the dialog and stopping both listeners here pairs with onActivityCreated, so
     * neither outlives the view.
     */
    @Override
    public void onDestroyView() {
        hideBlockingLoadingProgress();
        Context context = requireContext();
        mFileDownloadProgressHandler.stopListening(context);
        mAttachmentDownloadHandler.stopListening(context);
        super.onDestroyView();
    }

    /**
     * Storing the note first lets the refreshed menu and any pending activity result see it; the
     * presenter then loads author and attachments, which come back through the show and section
     * methods.
     */
    @Override
    public void showNote(@NonNull Note note, @Nullable Event event) {
        mNote = note;
        mEvent = event;
        requireActivity().invalidateOptionsMenu();
        getPresenter().loadAuthorAttendee(mNote);
        getPresenter().loadAttachments(mNote);
    }

    @Override
    public void showLoadingProgress() {
        // INVISIBLE keeps the content's layout space while the progress bar shows.
        mLlContent.setVisibility(View.INVISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mLlContent.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }

    /**
     * Indeterminate and not cancellable; a second call while one is showing keeps the first dialog
     * and its message.
     */
    @Override
    public void showBlockingLoadingProgress(@NonNull String message) {
        if (mProgressDlg == null) {
            mProgressDlg = ProgressDialog.show(getContext(), null, message, true, false);
        }
    }

    @Override
    public void hideBlockingLoadingProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    /**
     * Skipped once the view is gone; the snackbar's retry action calls the subclass's loadData.
     */
    @Override
    public void showLoadingError(@NonNull String error) {
        View rootView = getView();
        if (rootView == null) return;
        ActivityUtil.createRetrySupportSnackbar(rootView, error, view -> loadData()).show();
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(getView(), error);
    }

    /**
     * Replaces the whole list, unlike addPhotoAttachments which appends.
     */
    @Override
    public void showNotePhotos(@NonNull List<PhotoAttachmentViewModel> photos) {
        mPhotosAdapter.setNewList(photos);
    }

    @Override
    public void showNotePhotosSection(int photosCount) {
        // Title is formatted with the count, e.g. a count of 3 is inserted into the photos title
        // string.
        mTvPhotos.setText(getString(R.string.note_detail_title_photos, photosCount));
        mTvPhotos.setVisibility(View.VISIBLE);
        mRvPhotos.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotePhotosSection() {
        mTvPhotos.setVisibility(View.GONE);
        mRvPhotos.setVisibility(View.GONE);
    }

    @Override
    public void showNotePdfs(@NonNull List<FileAttachmentViewModel> pdfs) {
        mPdfAdapter.setNewList(pdfs);
    }

    @Override
    public void showNotePdfSection(int pdfsCount) {
        mTvPdf.setText(getString(R.string.note_detail_title_pdf, pdfsCount));
        mTvPdf.setVisibility(View.VISIBLE);
        mRvPdf.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNotePdfSection() {
        mTvPdf.setVisibility(View.GONE);
        mRvPdf.setVisibility(View.GONE);
    }

    @Override
    public void showNoteVideos(@NonNull List<FileAttachmentViewModel> videos) {
        mVideosAdapter.setNewList(videos);
    }

    @Override
    public void showNoteVideoSection(int videosCount) {
        // The menu is refreshed whenever the video section is shown or hidden, so the add-video
        // item is recomputed with it.
        requireActivity().invalidateOptionsMenu();
        mTvVideos.setText(getString(R.string.note_detail_title_video, videosCount));
        mTvVideos.setVisibility(View.VISIBLE);
        mRvVideos.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteVideoSection() {
        requireActivity().invalidateOptionsMenu();
        mTvVideos.setVisibility(View.GONE);
        mRvVideos.setVisibility(View.GONE);
    }

    @Override
    public void addPhotoAttachments(@NonNull List<PhotoAttachmentViewModel> photos) {
        mPhotosAdapter.add(photos);
        // Scrolls to the last item so the newly appended attachment is visible.
        mRvPhotos.scrollToPosition(mPhotosAdapter.getAdapterItemCount() - 1);
    }

    @Override
    public void addPdfAttachments(@NonNull List<FileAttachmentViewModel> pdfs) {
        mPdfAdapter.add(pdfs);
        mRvPdf.scrollToPosition(mPdfAdapter.getAdapterItemCount() - 1);
    }

    @Override
    public void addVideoAttachments(@NonNull List<FileAttachmentViewModel> videos) {
        mVideosAdapter.add(videos);
        mRvVideos.scrollToPosition(mVideosAdapter.getAdapterItemCount() - 1);
    }

    @Override
    public void removePhotoAttachment(@NonNull PhotoAttachmentViewModel photo) {
        // Removes by the item's current adapter position, so the instance passed must be one held
        // by this adapter.
        mPhotosAdapter.remove(mPhotosAdapter.getAdapterPosition(photo));
    }

    @Override
    public void removePdfAttachment(@NonNull FileAttachmentViewModel pdf) {
        mPdfAdapter.remove(mPdfAdapter.getAdapterPosition(pdf));
    }

    @Override
    public void removeVideoAttachment(@NonNull FileAttachmentViewModel video) {
        mVideosAdapter.remove(mVideosAdapter.getAdapterPosition(video));
    }

    /**
     * Confirmation dialogs: the negative button only dismisses, the positive one calls the
     * matching subclass share hook.
     */
    public void showSendToAdminDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_send_to_admin_dialog_title)
                .setMessage(R.string.note_send_to_admin_dialog_text)
                .setNegativeButton(R.string.note_send_to_admin_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_send_to_admin_dialog_positive_btn,
                        (dialog, which) -> onShareSendToAdminClick())
                .create()
                .show();
    }

    public void showPublishDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_publish_dialog_title)
                .setMessage(R.string.note_publish_dialog_text)
                .setNegativeButton(R.string.note_publish_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_publish_dialog_positive_btn,
                        (dialog, which) -> onSharePublishClick())
                .create()
                .show();
    }

    public void showUnpublishDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_unpublish_dialog_title)
                .setMessage(R.string.note_unpublish_dialog_text)
                .setNegativeButton(R.string.note_unpublish_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_unpublish_dialog_positive_btn,
                        (dialog, which) -> onShareUnpublishClick())
                .create()
                .show();
    }

    public void showCancelRequestDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_cancel_request_dialog_title)
                .setMessage(R.string.note_cancel_request_dialog_text)
                .setNegativeButton(R.string.note_cancel_request_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_cancel_request_dialog_positive_btn,
                        (dialog, which) -> onShareCancelRequestClick())
                .create()
                .show();
    }

    @Override
    public void navigateToBrowser(@NonNull String url) {
        startActivity(BrowserActivity.getStartIntent(requireContext(), url));
    }

    /**
     * These three go through navigateToApp, which shows the given error when no installed app can
     * handle the intent.
     */
    @Override
    public void navigateToEmailApp(@NonNull Intent intent) {
        navigateToApp(intent, R.string.note_error_no_email_app);
    }

    @Override
    public void navigateToDialerApp(@NonNull Intent intent) {
        navigateToApp(intent, R.string.note_error_no_dialer_app);
    }

    @Override
    public void navigateToSmsApp(@NonNull Intent intent) {
        navigateToApp(intent, R.string.note_error_no_sms_app);
    }

    @Override
    public void showEmailDialog(@NonNull EmailAddressParsedResult result) {
        // All recipients of the scanned email code are joined with ", " into the message; the
        // positive button hands the parsed result back to the presenter.
        String text = getString(R.string.note_email_dialog_message, StringsUtil.join(", ", result.getTos()));
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_email_dialog_title)
                .setMessage(text)
                .setNegativeButton(R.string.note_email_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_email_dialog_positive_btn,
                        (dialog, which) -> getPresenter().createEmailIntent(result))
                .create()
                .show();
    }

    @Override
    public void showPhoneDialog(@NonNull TelParsedResult result) {
        // Shows the scanned number; confirming passes the parsed result to the presenter.
        String text = getString(R.string.note_phone_dialog_message, result.getNumber());
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_phone_dialog_title)
                .setMessage(text)
                .setNegativeButton(R.string.note_phone_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_phone_dialog_positive_btn,
                        (dialog, which) -> getPresenter().createPhoneIntent(result))
                .create()
                .show();
    }

    @Override
    public void showSmsDialog(@NonNull SMSParsedResult result) {
        // All scanned SMS numbers are joined with ", "; confirming passes the parsed result to the
        // presenter.
        String text = getString(R.string.note_sms_dialog_message, StringsUtil.join(", ", result.getNumbers()));
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_sms_dialog_title)
                .setMessage(text)
                .setNegativeButton(R.string.note_sms_dialog_negative_btn, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.note_sms_dialog_positive_btn,
                        (dialog, which) -> getPresenter().createSmsIntent(result))
                .create()
                .show();
    }

    /**
     * Informational only: the single button dismisses.
     */
    @Override
    public void showOfflineDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.note_offline_dialog_title)
                .setMessage(R.string.note_offline_dialog_message)
                .setPositiveButton(R.string.note_offline_dialog_positive_btn, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Bound to this fragment so the scan result arrives in this fragment's onActivityResult under
     * IntentIntegrator.REQUEST_CODE; limited to QR codes, silent and free to rotate.
     */
    @Override
    public void navigateToQrScanner() {
        IntentIntegrator.forSupportFragment(this)
                .setOrientationLocked(false)
                .setBeepEnabled(false)
                .initiateScan(Collections.singletonList(IntentIntegrator.QR_CODE));
    }

    @Override
    public void navigateToPdfViewer(@NonNull Uri uri) {
        // The PDF and video intents come from IntentUtil; when no viewer is installed a snackbar
        // replaces the launch.
        navigateToApp(IntentUtil.getPdfOpenIntent(uri), R.string.note_error_no_pdf_app);
    }

    @Override
    public void navigateToVideoPlayer(@NonNull Uri uri) {
        navigateToApp(IntentUtil.getVideoOpenIntent(uri), R.string.note_error_no_video_app);
    }

    /**
     * Called once loading finishes, so a result that arrived before the note was set is applied
     * now, then dropped so it is not applied again.
     */
    @Override
    public void showLoadingComplete() {
        if (mResultHandler != null) mResultHandler.apply();
        mResultHandler = null;
    }

    /**
     * Hooks for subclasses: the presenter behind this view, dependency injection, reloading for
     * the retry snackbar, and the share actions.
     */
    protected abstract BaseNotePresenter<? extends BaseNoteView> getPresenter();

    protected abstract void inject();

    protected abstract void loadData();

    protected abstract void onShareEmailClick();

    protected abstract void onShareSendToAdminClick();

    protected abstract void onSharePublishClick();

    protected abstract void onShareCancelRequestClick();

    protected abstract void onShareUnpublishClick();

    /**
     * Option 0 records with the camera and any other option picks from the gallery; this must
     * match the order of note_add_video_options. Without permission the request code lets
     * onRequestPermissionsResult resume the same action.
     */
    protected void showVideoActionsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.note_title_add_video)
                .setItems(R.array.note_add_video_options, (dialog, which) -> {
                    if (which == 0) {
                        // Camera
                        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.CAMERA)) {
                            dispatchRecordVideoIntent();
                        } else {
                            requestPermissions(new String[] { Manifest.permission.CAMERA },
                                    REQUEST_CODE_VIDEO_CAMERA_PERMISSION);
                        }
                    } else {
                        // Gallery
                        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            loadVideoFromGallery();
                        } else {
                            requestPermissions(
                                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                    REQUEST_CODE_VIDEO_PERMISSION);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Same flow as the video dialog: option 0 is the camera, others the gallery, each gated by its
     * permission.
     */
    protected void showImageActionsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.note_title_add_photo)
                .setItems(R.array.note_add_photo_options, (dialog, which) -> {
                    if (which == 0) {
                        // Camera
                        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.CAMERA)) {
                            dispatchTakePictureIntent();
                        } else {
                            requestPermissions(new String[] { Manifest.permission.CAMERA },
                                    REQUEST_CODE_CAMERA_PERMISSION);
                        }
                    } else {
                        // Gallery
                        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            loadImageFromGallery();
                        } else {
                            requestPermissions(
                                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                    REQUEST_CODE_PHOTO_PERMISSION);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * The dialog lists only the allowed options, so `which` indexes the filtered list; the chosen
     * label is matched back to its index in the full note_share_options array. Example: with only
     * email and publish allowed, items are [opt0, opt2], tapping which=1 gives opt2's label, found
     * at i=2, so showPublishDialog runs.
     */
    protected void showShareActionsDialog() {
        AlertDialog.Builder shareBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.note_title_share);
        String[] items = getShareItems();

        shareBuilder.setItems(items, (dialog, which) -> {

            String value = items[which];
            String[] types = getResources().getStringArray(R.array.note_share_options);
            // Labels are compared by string equality, so the first matching entry wins and the
            // break below stops the search.
            for (int i = 0; i < types.length; i++) {
                if (types[i].equals(value)) {
                    switch (i) {
                        case 0: onShareEmailClick(); break;
                        case 1: showSendToAdminDialog(); break;
                        case 2: showPublishDialog(); break;
                        case 3: showUnpublishDialog(); break;
                        case 4: showCancelRequestDialog(); break;
                        default: Timber.e("Not define type item");
                    }
                    break;
                }
            }
        });
        shareBuilder.create().show();
    }

    /**
     * Photos scroll horizontally; PDFs and videos are vertical lists with dividers. Item clicks
     * are forwarded to the gallery or the presenter.
     */
    protected void initAttachments() {
        Context context = requireContext();
        mRvPhotos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvPhotos.setHasFixedSize(true);
        mPhotosAdapter = new FastItemAdapter<>();
        mPhotosAdapter.withOnClickListener(mPhotoAttachmentClickListener);
        mRvPhotos.setAdapter(mPhotosAdapter);

        mRvPdf.setLayoutManager(new LinearLayoutManager(context));
        mRvPdf.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvPdf.setHasFixedSize(true);
        mPdfAdapter = new FastItemAdapter<>();
        mPdfAdapter.withOnClickListener((v, adapter, item, position) -> {
            getPresenter().onPdfAttachmentClick(item);
            return true;
        });
        mRvPdf.setAdapter(mPdfAdapter);

        mRvVideos.setLayoutManager(new LinearLayoutManager(context));
        mRvVideos.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mRvVideos.setHasFixedSize(true);
        mVideosAdapter = new FastItemAdapter<>();
        mVideosAdapter.withOnClickListener((v, adapter, item, position) -> {
            getPresenter().onVideoAttachmentClick(item);
            return true;
        });
        mRvVideos.setAdapter(mVideosAdapter);
    }

    protected void handlePhotoAttachmentsFromGallery(@Nullable Intent data) {
        if (data == null) return;

        ClipData clipData = data.getClipData();
        if (clipData != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
            getPresenter().addAttachments(mNote, uris, "image/*");
        } else {
            Uri uri = data.getData();
            getPresenter().addPhotoAttachment(mNote, uri);
        }
    }

    /**
     * Each pair is exclusive: send-to-admin takes precedence over cancel request, and unpublish
     * over publish, so at most three items appear in the order email, admin-or-cancel,
     * unpublish-or-publish. Example: if all five checks pass, the result is entries 0, 1 and 3.
     */
    @NonNull
    private String[] getShareItems() {
        BaseNotePresenter presenter = getPresenter();
        boolean isSendMailEnabled = presenter.canEmailNote(mNote);
        boolean isSendAdminEnabled = presenter.canSendNoteToAdmin(mNote);
        boolean isPublishEnabled = presenter.canPublish(mNote);
        boolean isUnpublishEnabled = presenter.canUnpublish(mNote);
        boolean isCancelEnabled =  presenter.canCancelRequest(mNote);

        List<String> items = new ArrayList<>();
        String[] typeItems = getResources().getStringArray(R.array.note_share_options);

        if (isSendMailEnabled) items.add(typeItems[0]);
        if (isSendAdminEnabled) {
            items.add(typeItems[1]);
        } else if (isCancelEnabled) {
            items.add(typeItems[4]);
        }
        if (isUnpublishEnabled) {
            items.add(typeItems[3]);
        } else if (isPublishEnabled) {
            items.add(typeItems[2]);
        }

        return items.toArray(new String[items.size()]);
    }

    /**
     * Resolving first avoids starting an intent no app can handle; when none resolves, the given
     * message is shown as a snackbar.
     */
    private void navigateToApp(@NonNull Intent primary, @StringRes int errorMessage) {
        PackageManager packageManager = requireContext().getPackageManager();
        if (primary.resolveActivity(packageManager) != null) {
            startActivity(primary);
        } else {
            ActivityUtil.showSnackbar(getView(), getString(errorMessage));
        }
    }

    /**
     * The result returns as REQUEST_CODE_PHOTO_GALLERY and is handled by
     * handlePhotoAttachmentsFromGallery.
     */
    private void loadImageFromGallery() {
        startActivityForResult(IntentUtil.getImagesChooseIntent(getString(R.string.edit_profile_select_picture)),
                REQUEST_CODE_PHOTO_GALLERY);
    }

    /**
     * Returns silently without a camera; if no file can be created or no camera app resolves,
     * nothing is launched. The converted path is stored before launching because the
     * REQUEST_CODE_CAMERA branch reads it.
     */
    private void dispatchTakePictureIntent() {
        Context context = requireContext();
        if (!PermissionUtil.checkCameraAvailable(context)) return;

        File imageFile = FileUtil.getFile(context, "jpg");
        if (imageFile != null) {
            String path = imageFile.getAbsolutePath();
            mPhotoFile = FileUtil.convertPathToFilePath(path);
            Intent takePictureIntent = IntentUtil.getTakePhotoIntent(context, path);
            if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
            }
        }
    }

    private void loadVideoFromGallery() {
        startActivityForResult(IntentUtil.getVideoChooseIntent(getString(R.string.note_select_video)),
                REQUEST_CODE_VIDEO_GALLERY);
    }

    /**
     * No output file is prepared here; the recorded video's Uri is read from the returned Intent
     * under REQUEST_CODE_VIDEO_CAMERA.
     */
    private void dispatchRecordVideoIntent() {
        Context context = requireContext();
        if (!PermissionUtil.checkCameraAvailable(context)) return;

        Intent takeVideoIntent = IntentUtil.getRecordVideoIntent();
        if (takeVideoIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_CODE_VIDEO_CAMERA);
        }
    }

    /**
     * Inner class, so it reads the fragment's mNote and mPhotoFile when applied rather than when
     * created.
     */
    class ActivityResultHandler {

        private int mResultCode;
        private int mRequestCode;
        private Intent mData;

        ActivityResultHandler(int requestCode, int resultCode, @Nullable Intent data) {
            mResultCode = resultCode;
            mRequestCode = requestCode;
            mData = data;
        }

        /**
         * Until a note is loaded this returns before touching mData, keeping the result for the
         * retry from showLoadingComplete. Only RESULT_OK results are acted on.
         */
        void apply() {
            if (mNote == null) return;

            if (mResultCode == Activity.RESULT_OK) {
                switch (mRequestCode) {
                    case REQUEST_CODE_PHOTO_GALLERY: {
                        handlePhotoAttachmentsFromGallery(mData);
                        break;
                    }
                    case REQUEST_CODE_CAMERA: {
                        // Uses the path saved before launching the camera; an empty path means no
                        // file was prepared and nothing is added.
                        if (!TextUtils.isEmpty(mPhotoFile)) {
                            getPresenter().addPhotoAttachment(mNote, Uri.parse(mPhotoFile));
                        }
                        break;
                    }
                    case REQUEST_CODE_VIDEO_GALLERY:
                    case REQUEST_CODE_VIDEO_CAMERA: {
                        // Gallery and recorded video both deliver the video Uri as the Intent's
                        // data.
                        if (mData != null) {
                            getPresenter().addVideoAttachment(mNote, mData.getData());
                        }
                        break;
                    }
                }
                // The scanner result is parsed from the same request and result codes and handed
                // to the presenter together with the note.
                if (mRequestCode == IntentIntegrator.REQUEST_CODE) {
                    IntentResult result = IntentIntegrator.parseActivityResult(mRequestCode, mResultCode, mData);
                    getPresenter().handleQrCodeResult(mNote, result);
                }
            }
            // Cleared once handled, so a later re-apply from showLoadingComplete finds no Intent
            // for the gallery, video and scanner cases.
            mData = null;
        }
    }

    /**
     * Started in onActivityCreated with the presenter's attachment component name; success and
     * error are forwarded unchanged.
     */
    private AttachmentDownloadProgressHandler mAttachmentDownloadHandler = new AttachmentDownloadProgressHandler() {
        @Override
        protected void onDownloadSuccess(@NonNull String componentName, @NonNull DownloadedAttachment attachment) {
            getPresenter().onFinishLoadingAttachment(attachment);
        }

        @Override
        protected void onDownloadError(@NonNull String componentName, @NonNull String error) {
            getPresenter().onErrorLoadingAttachment(error);
        }
    };

    /**
     * Passes the current note with the downloaded file's Uri, which may be null; errors go to the
     * presenter as text.
     */
    private FileDownloadProgressHandler mFileDownloadProgressHandler = new FileDownloadProgressHandler() {
        @Override
        protected void onDownloadSuccess(@NonNull String componentName, @Nullable Uri data) {
            getPresenter().onFinishLoadingFile(mNote, data);
        }

        @Override
        protected void onDownloadError(@NonNull String componentName, @NonNull String error) {
            getPresenter().onErrorLoadingFile(error);
        }
    };
}
