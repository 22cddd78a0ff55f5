/*
 * Shows one discussion thread as a chat screen: it forwards user actions to
 * DiscussionThreadPresenter and draws whatever the presenter pushes back through the
 * DiscussionThreadView callbacks. The module id and thread id live only in the arguments bundle
 * that newInstance fills. Setup follows the lifecycle: onActivityCreated injects the presenter,
 * wires the chat listeners and attaches the view. onStart postpones the enter transition, loads
 * data and starts the change listeners, which onStop stops again. Between onResume and onPause a
 * self-rescheduling runnable requests a sync once a minute, and image attaching runs through a
 * permission check before an activity-for-result round trip.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseFragment;
import com.lanvovia.anyevent.ui.chat.Chat;
import com.lanvovia.anyevent.ui.chat.ChatMessage;
import com.lanvovia.anyevent.ui.chat.ChatMessageContent;
import com.lanvovia.anyevent.ui.chat.ChatMessageViewModel;
import com.lanvovia.anyevent.ui.chat.ImageMessageContent;
import com.lanvovia.anyevent.ui.chat.Sender;
import com.lanvovia.anyevent.ui.discussions.DiscussionModuleChangesListener;
import com.lanvovia.anyevent.ui.discussions.participants.DiscussionThreadParticipantsActivity;
import com.lanvovia.anyevent.ui.discussions.thread.settings.DiscussionThreadSettingsActivity;
import com.lanvovia.anyevent.ui.gallery.FullscreenImageGalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryActivity;
import com.lanvovia.anyevent.ui.gallery.GalleryImage;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.PermissionUtil;
import com.tipmedcom.cony.mobile.R;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class DiscussionThreadFragment extends BaseFragment implements DiscussionThreadView {

    /**
     * Delay between background sync requests while the fragment is resumed: one minute, which is
     * 60000 ms.
     */
    public static final long THREAD_UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    @BindView(R.id.discussionPostsView) Chat mDiscussionPostsView;
    @BindView(R.id.pbLoading) ProgressBar mPbLoading;
    @Inject DiscussionThreadPresenter mPresenter;
    private DiscussionThreadChangesListener mDiscussionThreadChangesListener;
    /**
     * Non-null only while a blocking dialog is on screen; the null check in
     * showBlockingLoadingProgress stops a second call from stacking another dialog.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Path, converted by FileUtil, of the file the camera app writes into. It is read back when
     * request code 2 returns and saved in onSaveInstanceState, so it survives recreation while the
     * camera is in front.
     */
    private String mPhotoFilePath;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the sync runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Each run asks for an immediate sync of the conference and then posts itself again after
     * THREAD_UPDATE_INTERVAL, so the chain continues until onPause removes it.
     */
    private Runnable mThreadUpdatesRequester = new Runnable() {
        @Override
        public void run() {
            SyncActions.syncNow(mPresenter.getConferenceId());
            mHandler.postDelayed(this, THREAD_UPDATE_INTERVAL);
        }
    };
    private DiscussionModuleChangesListener mDiscussionModuleChangesListener;

    /**
     * getModuleId and getThreadId read these two keys back, so a fragment built without them fails
     * on first use.
     */
    public static DiscussionThreadFragment newInstance(long moduleId, ParcelUuid threadId) {

        Bundle args = new Bundle();
        args.putParcelable("ARG_DISCUSSION_THREAD_ID", threadId);
        args.putLong("ARG_MODULE_ID", moduleId);

        DiscussionThreadFragment fragment = new DiscussionThreadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discussion_thread;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 5 is the image chooser started by startImageAttachActivity, and the
            // chosen Uri arrives in the result data.
            if (requestCode == 5) {
                Uri filePath = data.getData();
                // Get the Uri of the selected file
                if (filePath != null) {
                    mDiscussionPostsView.setImageUri(filePath);
                }
            } else if (requestCode == 2) {

                // Request code 2 is the camera launch from dispatchTakePictureIntent; the image is
                // read from the path stored before launching, not from the result intent.
                Uri filePath = Uri.parse(mPhotoFilePath);
                mDiscussionPostsView.setImageUri(filePath);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked because every request here asks for a single
        // permission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant retries the action that asked for it: 3 came from startImageAttachActivity
            // (read storage) and 4 from startCapturePhotoActivity (camera).
            switch (requestCode) {
                case 3:
                    startImageAttachActivity();
                    break;
                case 4:
                    startCapturePhotoActivity();
                    break;
                default:
                    break;
            }
        } else if (grantResults.length > 0 && (requestCode == 3 || requestCode == 4)) {
            Timber.d("Read storage permission denied");
            showError(getString(R.string.error_permission_image_access));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before initUi and attachView, because both use mPresenter.
        getFragmentComponent().inject(this);

        initUi();

        setHasOptionsMenu(true);

        mPresenter.attachView(this);
        // Reports the thread as opened straight away, with the special-reason flag false.
        onThreadOpened(false);

        mDiscussionThreadChangesListener = new DiscussionThreadChangesListener(getThreadId());
        mDiscussionModuleChangesListener = new DiscussionModuleChangesListener(getModuleId());

        // Restoring the path lets a camera result delivered after recreation still find the photo
        // file.
        if (savedInstanceState != null) {
            mPhotoFilePath = savedInstanceState.getString("KEY_PHOTO_FILE_PATH");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The enter transition stays held until the pre-draw listener set up in
        // showDiscussionPosts releases it, so the animation starts only once the posts are laid
        // out.
        requireActivity().postponeEnterTransition();
        mPresenter.loadData(getThreadId());

        Context context = requireContext();
        mDiscussionThreadChangesListener.startListening(context, mPresenter);
        // On each module change the presenter is told the module id read from the arguments.
        mDiscussionModuleChangesListener.startListening(context,
                () -> mPresenter.onModuleChanged(getModuleId()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first sync fires one minute after resuming, not at once; the module state is
        // refreshed at every resume.
        mHandler.postDelayed(mThreadUpdatesRequester, THREAD_UPDATE_INTERVAL);
        mPresenter.onModuleChanged(getModuleId());
    }

    @Override
    public void onPause() {
        // Removing the callback before super stops the self-rescheduling chain; without it, syncs
        // would keep firing while the fragment is paused.
        mHandler.removeCallbacks(mThreadUpdatesRequester);
        super.onPause();
    }

    @Override
    public void onStop() {

        Context context = requireContext();
        mDiscussionThreadChangesListener.stopListening(context);
        mDiscussionModuleChangesListener.stopListening(context);

        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_discussion, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The gallery item shows only when the presenter holds at least one image.
        boolean hasImage = !mPresenter.getImages().isEmpty();
        menu.findItem(R.id.actionGallery).setVisible(hasImage);

        // In an active thread, moderators get the moderator group and lose the participants item,
        // while others see participants only; an inactive thread hides the moderator options for
        // everyone.
        if (mPresenter.isThreadActive()) {
            boolean isModerator = mPresenter.hasSettingsPermission();
            menu.setGroupVisible(R.id.groupModeratorOptions, isModerator);
            menu.findItem(R.id.actionParticipants).setVisible(!isModerator);
        } else {
            menu.setGroupVisible(R.id.groupModeratorOptions, false);
            menu.findItem(R.id.actionParticipants).setVisible(true);
        }

        // The checked state mirrors the presenter's flag, which selecting the item flips through
        // revertNotification.
        menu.findItem(R.id.actionNotification).setChecked(mPresenter.isEnabledNotification());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        ParcelUuid threadId = getArguments().getParcelable("ARG_DISCUSSION_THREAD_ID");
        Context context = requireContext();

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home reports the thread as opened with the flag set to true.
                onThreadOpened(true);
                return true;

            case R.id.actionSetUpDiscussion:
                startActivity(DiscussionThreadSettingsActivity.getStartIntent(context, getModuleId(), threadId));
                return true;

            case R.id.actionCloseDiscussion:
                showCloseDiscussionDialog();
                return true;

            case R.id.actionArchiveDiscussion:
                showArchiveDiscussionDialog();
                return true;

            case R.id.actionNotification:
                mPresenter.revertNotification();
                return true;

            case R.id.actionParticipants:
                startActivity(DiscussionThreadParticipantsActivity.getStartIntent(context, threadId));
                return true;

            case R.id.actionGallery:
                startActivity(GalleryActivity.getStartIntent(context, threadId.getUuid()));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The path may be null if no photo was taken; it is then stored and restored as null.
        outState.putString("KEY_PHOTO_FILE_PATH", mPhotoFilePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the presenter from calling into views that are about to go away,
        // and dismissing the blocking dialog keeps it from outliving the view.
        mPresenter.detachView();
        hideBlockingLoadingProgress();
        super.onDestroyView();
    }

    @Override
    public void showError(@NonNull String message) {

        // Every error also resets the chat's sending state, including the permission error raised
        // from onRequestPermissionsResult.
        mDiscussionPostsView.onSendFailed();
        ActivityUtil.showSnackbar(getView(), message);
    }

    @Override
    public void showLoadingProgress() {

        mDiscussionPostsView.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {

        mDiscussionPostsView.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDiscussionPosts(@NonNull List<ChatMessage> messages) {

        mDiscussionPostsView.set(messages);
        mDiscussionPostsView.scrollToNewMessages();

        // The menu is refreshed after posts arrive because gallery visibility depends on the
        // presenter's images.
        invalidateMenu();

        mDiscussionPostsView.setVisibility(View.VISIBLE);

        scheduleStartPostponedTransition(mDiscussionPostsView);
    }

    @Override
    public void showEmpty() {
        mDiscussionPostsView.showEmptyView();
    }

    @Override
    public void showImageSent(@NonNull ChatMessage message) {
        mDiscussionPostsView.onSendSuccessfully(message);
    }

    @Override
    public void setCurrentUser(@Nullable Sender user) {
        mDiscussionPostsView.setCurrentUser(user);
    }

    @Override
    public void setThreadClosed(boolean status, @Nullable String message) {

        // status true means closed: input is disabled and the message is passed to the chat. The
        // menu is rebuilt because the moderator options depend on isThreadActive.
        mDiscussionPostsView.setInputEnabled(!status, message);
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showBlockingLoadingProgress(@NonNull String message) {
        if (mProgressDlg == null) {
            // The arguments give no title, an indeterminate bar and cancelable false, so the user
            // cannot dismiss the dialog and only hideBlockingLoadingProgress removes it.
            mProgressDlg = ProgressDialog.show(getContext(), null, message, true,
                    false);
        }
    }

    @Override
    public void hideBlockingLoadingProgress() {
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
            mProgressDlg = null;
        }
    }

    @Override
    public void invalidateMenu() {
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Callers pass false when the thread is shown or a message is read, and true from the home
     * button.
     */
    public void onThreadOpened(boolean viewWasOpenBySpecialReason) {
        mPresenter.onThreadOpened(getThreadId(), viewWasOpenBySpecialReason);
    }

    private long getModuleId() {
        return getArguments().getLong("ARG_MODULE_ID");
    }

    @NonNull
    private UUID getThreadId() {
        // The cast and @NonNull rely on newInstance having stored a ParcelUuid under this key.
        return ((ParcelUuid) getArguments()
                .getParcelable("ARG_DISCUSSION_THREAD_ID")).getUuid();
    }

    private void startImageAttachActivity() {
        // Choosing an image needs read-storage permission. Without it, a request goes out with
        // code 3, and onRequestPermissionsResult calls back here once it is granted.
        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            startActivityForResult(IntentUtil
                    .getImageChooseIntent(getString(R.string.discussion_title_select_file)),
                    5);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    3);
        }
    }

    private void startCapturePhotoActivity() {
        // The same pattern applies to the camera, with request code 4.
        if (PermissionUtil.verifyPermission(requireContext(), Manifest.permission.CAMERA)) {
            dispatchTakePictureIntent();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    4);
        }
    }

    private void dispatchTakePictureIntent() {

        Context context = requireContext();
        // Returns without any message when no camera is available.
        if (!PermissionUtil.checkCameraAvailable(context)) {
            return;
        }
        // A random UUID name in the app's internal files directory gives each capture a new file.
        // The path is kept before launching because the camera result does not carry it.
        File photoFile = new File(context.getFilesDir(),
                FileUtil.makeFileName(UUID.randomUUID().toString(), "jpg"));
        String photoPath = photoFile.getAbsolutePath();
        mPhotoFilePath = FileUtil.convertPathToFilePath(photoPath);

        Intent takePictureIntent = IntentUtil.getTakePhotoIntent(context, photoPath);

        // Launches only if some activity can handle the intent; otherwise nothing happens, and
        // mPhotoFilePath stays set to the unused path.
        if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 2);
        }
    }

    private void initUi() {

        mDiscussionPostsView.setOnAttachFileClickListener(new Chat.OnAttachFileClickListener() {
            @Override
            public void onPhotoCapture() {
                startCapturePhotoActivity();
            }

            @Override
            public void onImageAttach() {
                startImageAttachActivity();
            }
        });

        // Every typed message goes to the presenter, the menu is refreshed, and the lambda always
        // returns true.
        mDiscussionPostsView.setMessageSentListener(message -> {

            mPresenter.sendMessage(message);
            invalidateMenu();

            return true;
        });

        // Each read message re-reports the thread as opened, with the flag false.
        mDiscussionPostsView.setReadMessageListener(message -> onThreadOpened(false));

        mDiscussionPostsView.getAdapter()
                .withOnClickListener((view, adapter, item, position) -> {

                    // Only image messages react. They open the fullscreen gallery at the tapped
                    // image's index among the presenter's gallery images, with the tapped view as
                    // the shared element under the content's transition name.
                    if (item instanceof ChatMessageViewModel) {
                        ChatMessageContent messageContent = ((ChatMessageViewModel) item)
                                .getMessageData()
                                .getMessageContent();
                        if (messageContent instanceof ImageMessageContent) {
                            Collection<GalleryImage> galleryImages = mPresenter.getGalleryImages();
                            ImageMessageContent imageMessageContent = (ImageMessageContent) messageContent;
                            Uri image = imageMessageContent.getImageUri();
                            int imagePosition = mPresenter.getImagePosition(image);
                            startActivity(FullscreenImageGalleryActivity
                                            .getStartIntent(requireContext(), galleryImages, imagePosition),
                                    ActivityOptionsCompat
                                            .makeSceneTransitionAnimation(requireActivity(), view,
                                                    imageMessageContent.getTransitionName())
                                            .toBundle());
                        }
                    }
                    // Returns false for every item, so the listener never reports the click as
                    // consumed.
                    return false;
                });
    }

    /**
     * Only the positive button archives the discussion; the negative button or cancelling the
     * dialog does nothing.
     */
    private void showArchiveDiscussionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.discussions_title_archive_discussion)
                .setPositiveButton(R.string.discussions_action_archive_discussion,
                        (dialog, which) -> mPresenter.archiveDiscussion())
                .setNegativeButton(R.string.discussions_action_cancel_archive_discussion, null)
                .setCancelable(true)
                .setMessage(R.string.discussions_msg_archive_discussion).create().show();
    }

    private void showCloseDiscussionDialog() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.discussions_title_close_discussion)
                .setPositiveButton(R.string.discussions_action_close_discussion,
                        (dialog, which) -> mPresenter.closeDiscussion())
                .setNegativeButton(R.string.discussions_action_cancel_close_discussion, null)
                .setCancelable(true)
                .setMessage(R.string.discussions_msg_close_discussion).create().show();
    }

    private void scheduleStartPostponedTransition(@NonNull View aSharedElement) {

        // A one-shot listener: on the first pre-draw it removes itself and resumes the enter
        // transition postponed in onStart, and returning true lets that frame draw.
        aSharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        aSharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        //noinspection ConstantConditions
                        requireActivity().startPostponedEnterTransition();
                        return true;
                    }
                });
    }
}
