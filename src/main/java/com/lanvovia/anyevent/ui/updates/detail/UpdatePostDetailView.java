package com.lanvovia.anyevent.ui.updates.detail;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.MvpView;

/**
 * Screen contract for UpdatePostDetailPresenter, which calls these methods only while
 * isViewAttached() is true.
 */
interface UpdatePostDetailView extends MvpView {

    /**
     * Displays loading progress.
     */
    void showLoadingProgress();

    /**
     * Hides loading progress.
     */
    void hideLoadingProgress();

    /**
     * Displays an error.
     *
     * @param message Error message.
     */
    void showError(@NonNull String message);

    /**
     * Displays information about the update post.
     *
     * @param updatePost Update post data.
     */
    void showUpdatePost(@NonNull UpdatePost updatePost);
}
