/*
 * Loads a discussion thread's posts, turns those with an image into grid items and pushes them to
 * the gallery view; it also turns selected images into a share intent. The thread is fetched first
 * to record its module id, and only then does the images single run. mGalleryImages is rebuilt on
 * every load in the same order as the view models, so an adapter position indexes the matching
 * fullscreen image. The action-mode flag set by the view decides whether a tap opens the
 * fullscreen gallery, and each view call is guarded by isViewAttached.
 */
package com.lanvovia.anyevent.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionPostStatus;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.IntentUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

class GalleryPresenter extends BaseRxPresenter<GalleryView> {

    private final DataManager mDataManager;
    private long mModuleId;
    private boolean mActionModeActive;
    /**
     * Fullscreen counterparts of the current grid items, kept in grid order; cleared at
     * subscription and refilled as posts pass the filters.
     */
    private Collection<GalleryImage> mGalleryImages = new ArrayList<>();

    GalleryPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    public long getModuleId() {
        return mModuleId;
    }

    boolean isActionModeActive() {
        return mActionModeActive;
    }

    void setActionModeActive(boolean actionModeActive) {
        mActionModeActive = actionModeActive;
    }

    void loadThreadImages(@NonNull UUID threadId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Built here but run only when subscribed below, after the thread loads. Only NORMAL posts
        // with an image URL are kept, sorted oldest first. Each post is added to mGalleryImages in
        // the same step that emits its view model, so both lists share indices. For example, image
        // posts created at t3, t1 and t2 give grid items and gallery images both ordered t1, t2,
        // t3.
        Single<List<GalleryImageViewModel>> imagesSingle = mDataManager.getDiscussionPosts(threadId)
                .toObservable()
                .doOnSubscribe(disposable -> mGalleryImages.clear())
                .flatMapIterable(discussionPosts -> discussionPosts)
                .filter(discussionPost -> DiscussionPostStatus.NORMAL.equals(discussionPost.getStatus()))
                .filter(discussionPost -> discussionPost.getImageUrl() != null)
                .sorted((o1, o2) -> o1.getCreated().compareTo(o2.getCreated()))
                .doOnNext(discussionPost -> mGalleryImages.add(createGalleryImage(discussionPost)))
                .map(this::createGalleryImageViewModel)
                .toList();

        // The thread is loaded first to know the module id used for analytics
        addDisposableToDispose(mDataManager.getDiscussionThread(threadId)
                .flatMapSingle(discussionThread -> {
                    // Set before any image is emitted, so the analytics call in showImages or
                    // showEmpty reads this thread's module id.
                    mModuleId = discussionThread.getDiscussionModule().getId();
                    return imagesSingle;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleImageViewModels, this::handleLoadError));
    }

    void shareSelectedImages(@NonNull Collection<GalleryImageViewModel> images) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.gallery_progress_text));
        }
        // Each selected image URI is resolved to a local file, images with no file are dropped,
        // and the rest become shareable URIs, all on the io scheduler.
        addDisposableToDispose(Observable.fromIterable(images)
                .map(galleryImageViewModel -> galleryImageViewModel.getImageUri().toString())
                .flatMap(imageUrl -> Observable.fromCallable(() -> {
                    // fromCallable cannot emit null, so a missing file becomes the
                    // EmptyEntities.FILE marker, which the next filter removes.
                    File file = FileUtil.getImageFile(mContext, imageUrl);
                    if (file == null) {
                        return EmptyEntities.FILE;
                    }
                    return file;
                }))
                .filter(file -> !EmptyEntities.FILE.equals(file))
                .map(imageFile -> FileUtil.getUriForFile(mContext, imageFile.getAbsolutePath()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uris -> {
                    // If no selected image had a file, the list is empty and a share intent is
                    // still built.
                    if (isViewAttached()) {
                        GalleryView view = getMvpView();
                        view.hideBlockingLoadingProgress();
                        view.navigateToImageApp(IntentUtil.getImagesShareIntent(mContext, uris));
                    }
                }, throwable -> {
                    // On failure only the dialog is hidden; the user sees no error.
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        getMvpView().hideBlockingLoadingProgress();
                    }
                }));
    }

    @NonNull
    private GalleryImageViewModel createGalleryImageViewModel(@NonNull final DiscussionPost discussionPost) {
        return new GalleryImageViewModel(Uri.parse(discussionPost.getImageUrl()))
                .withOnItemClickListener((v, adapter, item, position) -> {
                    // position is the adapter position, which indexes mGalleryImages because both
                    // lists were built in the same order. During action mode the tap does nothing
                    // here and selection is left to the activity's listeners.
                    if (isViewAttached() && !isActionModeActive()) {
                        getMvpView().navigateToImageGallery(v, mGalleryImages, position);
                    }
                    // The click is always reported as handled.
                    return true;
                });
    }

    @NonNull
    private GalleryImage createGalleryImage(@NonNull DiscussionPost discussionPost) {
        // Uses the same transition name as the activity's shared-element animation.
        return new GalleryImage("", discussionPost.getImageUrl(),
                mContext.getString(R.string.transition_image), true, false);
    }

    private void handleImageViewModels(@NonNull List<GalleryImageViewModel> imageModels) {
        if (isViewAttached()) {
            GalleryView view = getMvpView();
            view.hideLoadingProgress();
            // An empty list, including one where every post was filtered out, shows the empty
            // state instead of the grid.
            if (imageModels.isEmpty()) {
                view.showEmpty();
            } else {
                view.showImages(imageModels);
            }
        }
    }

    private void handleLoadError(@NonNull Throwable throwable) {
        Timber.e(throwable);

        if (isViewAttached()) {
            GalleryView view = getMvpView();
            view.hideLoadingProgress();
            // The error's localized message becomes the snackbar text, which comes with a retry
            // action.
            view.showError(throwable.getLocalizedMessage());
        }
    }
}
