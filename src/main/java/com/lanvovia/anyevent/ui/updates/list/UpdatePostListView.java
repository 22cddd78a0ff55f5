/*
 * Contract the list presenter drives: loading progress, the module name or a module-not-found
 * state, the unread count, errors, the post list or an empty view, and single-post updates after a
 * post is saved as read or deleted.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostViewModel;

import java.util.List;

interface UpdatePostListView extends MvpView {
    void showLoadingProgress();

    void hideLoadingProgress();

    void showModuleName(@NonNull String moduleName);

    void showModuleNotFound();

    void showUpdatePostCount(int count);

    void showError(@NonNull String error);

    void showUpdatePosts(@NonNull List<UpdatePostViewModel> updatePosts);

    void showUpdatedPost(@NonNull UpdatePost post);

    void clearUpdatePosts();

    void showEmptyView();

    void deleteUpdatedPost(@NonNull UpdatePost post);
}
