/*
 * Loads one update post for a detail screen and marks it read. loadData first shows progress, then
 * either reuses the post cached in mUpdatePost when its id matches or fetches it from DataManager,
 * with results delivered on the main thread. handleUpdatePost caches the post and shows it only
 * while a view is attached. markAsRead works on that cached post, so it does nothing until a load
 * has reached an attached view.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.joda.time.DateTime;

import timber.log.Timber;

class UpdatePostDetailPresenter extends BaseRxPresenter<UpdatePostDetailView> {

    private UpdatePost mUpdatePost;
    private DataManager mDataManager;
    private AnalyticsLogger mAnalyticsLogger;

    UpdatePostDetailPresenter(Context context, @NonNull DataManager dataManager,
                              @NonNull AnalyticsLogger analyticsLogger) {
        super(context);
        mDataManager = dataManager;
        mAnalyticsLogger = analyticsLogger;
    }

    public void loadData(long updatePostId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        // getId() is compared with equals, so the boxed id matches the primitive argument by
        // value; a hit skips the fetch and hides the progress shown above.
        if (mUpdatePost != null && mUpdatePost.getId().equals(updatePostId)) {
            handleUpdatePost(mUpdatePost);
            onLoadingCompleted();
        } else {
            addDisposableToDispose(mDataManager.getUpdatePost(updatePostId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatePost -> handleUpdatePost(updatePost), throwable -> onLoadingFailed(throwable)));
        }
    }

    void markAsRead() {
        // Setting the flag before logging and saving means repeated calls on the same post do
        // nothing.
        if (mUpdatePost != null && !mUpdatePost.isIsRead()) {
            mUpdatePost.setIsRead(true);
            mAnalyticsLogger.logReadUpdatePost(mUpdatePost.getUpdatesModule().getId(),
                    mUpdatePost.getId());

            mUpdatePost.setModifiedOnDevice(DateTime.now());
            // The saved result is ignored; only failures are logged through Timber.e.
            addDisposableToDispose(mDataManager.saveUpdatePost(mUpdatePost)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updatePost -> {
                        // save completed
                    }, Timber::e));
        }
    }

    private void handleUpdatePost(@Nullable UpdatePost updatePost) {
        if (isViewAttached() && updatePost != null) {
            UpdatePostDetailView view = getMvpView();
            mUpdatePost = updatePost;
            view.hideLoadingProgress();
            view.showUpdatePost(updatePost);
        }
    }

    private void onLoadingCompleted() {
        if (isViewAttached()) {
            getMvpView().hideLoadingProgress();
        }
    }

    private void onLoadingFailed(@NonNull Throwable throwable) {
        if (isViewAttached()) {
            UpdatePostDetailView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(throwable.getLocalizedMessage());
        }
    }
}
