/*
 * Drives the update-post list screen. loadData fetches the module name, the unread count and the
 * posts for one module, and cancels that module's notifications; each result reaches the view on
 * the main thread. The loaded list is cached in mUpdatePosts, so searchFor can filter it locally
 * by title without another fetch. Marking a post read or deleted changes the given post, saves it,
 * then updates that row and recounts unread posts. Every subscription is registered with
 * addDisposableToDispose, and each callback that touches the view first checks isViewAttached.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.firebase.NotificationUtils;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.updates.detail.UpdatePostViewModel;
import com.lanvovia.anyevent.util.Sorting;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

class UpdatePostListPresenter extends BaseRxPresenter<UpdatePostListView> {
    private DataManager mDataManager;
    /**
     * Module requested by the latest loadData call; loadModule and updateUnreadPostsCount read it,
     * so it must be set before they run.
     */
    private long mModuleId;
    @VisibleForTesting
    List<UpdatePostViewModel> mUpdatePosts;

    UpdatePostListPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(long moduleId) {
        // Stored first because loadModule and updateUnreadPostsCount read mModuleId instead of
        // taking the id as an argument.
        mModuleId = moduleId;
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        loadModule();
        updateUnreadPostsCount();
        // Flattens the list into single posts so deleted ones can be dropped and the rest sorted
        // newest-sent first, then gathers them back into view models; results and errors arrive on
        // the main thread.
        addDisposableToDispose(
                mDataManager.getUpdatePosts(mModuleId)
                        .toObservable()
                        .flatMapIterable(updatePosts -> updatePosts)
                        .filter(updatePost -> !updatePost.isIsDeleted())
                        .sorted(Sorting.UPDATE_POST_BY_SENDING_TIME_DESC)
                        .map(UpdatePostViewModel::new)
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleUpdatePosts, this::handleError)
        );
        // Cancels the notifications that belong to this module of the updates type; the completion
        // result is ignored.
        addDisposableToDispose(
                NotificationUtils.cancelModuleNotifications(mContext, mDataManager, ModuleType.UPDATES, moduleId).subscribe()
        );
    }

    void searchFor(@Nullable String query) {
        if (isViewAttached()) {
            UpdatePostListView listView = getMvpView();
            // There is nothing to search until the first load has cached a list.
            if (mUpdatePosts == null) {
                return;
            }
            // A null or empty query restores the full cached list.
            if (TextUtils.isEmpty(query)) {
                listView.showUpdatePosts(mUpdatePosts);
                return;
            }
            listView.clearUpdatePosts();
            listView.showLoadingProgress();
            List<UpdatePostViewModel> filtered = new ArrayList<>();
            UpdatePost each;
            // Case-insensitive substring match on the title only, and a null title never matches;
            // for example, the query "news" keeps a post titled "Latest News" but drops one titled
            // "Agenda".
            for (UpdatePostViewModel postViewModel : mUpdatePosts) {
                each = postViewModel.getUpdatePost();
                if (StringUtils.containsIgnoreCase(each.getTitle(), query)) {
                    filtered.add(postViewModel);
                }
            }
            listView.hideLoadingProgress();
            // An empty result shows the empty view instead of an empty list.
            if (filtered.isEmpty()) {
                listView.showEmptyView();
            } else {
                listView.showUpdatePosts(filtered);
            }
        }
    }

    void markAllAsRead(long moduleId) {
        // On success the whole screen is reloaded for that module, which also sets mModuleId to it
        // and refreshes the unread count; failures are only logged.
        addDisposableToDispose(
                mDataManager.markAllUpdatePostsAsRead(moduleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(i -> loadData(moduleId), Timber::e)
        );
    }

    void markItemAsRead(@NonNull UpdatePost updatePost) {
        // The passed post is changed in place before saving, so the caller's object already reads
        // as read even if the save later fails.
        updatePost.setIsRead(true);
        updatePost.setModifiedOnDevice(DateTime.now());
        addDisposableToDispose(
                mDataManager.saveUpdatePost(updatePost)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPostUpdated, Timber::e)
        );
    }

    void markItemAsDeleted(@NonNull UpdatePost updatePost) {
        // Soft delete: the post is flagged and timestamped rather than removed, and the filter in
        // loadData hides it on the next load.
        updatePost.setIsDeleted(true);
        updatePost.setDeletedOnDevice(DateTime.now());
        addDisposableToDispose(
                mDataManager.saveUpdatePost(updatePost)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onPostDeleted, Timber::e)
        );
    }

    private void updateUnreadPostsCount() {
        addDisposableToDispose(
                mDataManager.getUnreadUpdatePostsCount(mModuleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                            if (isViewAttached()) {
                                getMvpView().showUpdatePostCount(count);
                            }
                        }, Timber::e)
        );
    }

    private void loadModule() {
        addDisposableToDispose(
                mDataManager.getUpdateModule(mModuleId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(module -> {
                            if (isViewAttached()) {
                                UpdatePostListView listView = getMvpView();
                                // A null module, a null inner module and a null name are all
                                // treated as a missing module.
                                if (module == null || module.getModule() == null || module.getModule().getName() == null) {
                                    Timber.e("No updates module found");
                                    listView.showModuleNotFound();
                                    return;
                                }
                                listView.showModuleName(module.getModule().getName());
                            }
                        }, this::handleError)
        );
    }

    private void onPostUpdated(@NonNull UpdatePost updatePost) {
        if (isViewAttached()) {
            getMvpView().showUpdatedPost(updatePost);
        }
        // Recounted after every save because marking a post can change how many posts are unread.
        updateUnreadPostsCount();
    }

    private void onPostDeleted(@NonNull UpdatePost updatePost) {
        if (isViewAttached()) {
            getMvpView().deleteUpdatedPost(updatePost);
        }
        updateUnreadPostsCount();
    }

    /**
     * Shared by the post load and the module load; it hides the progress indicator that loadData
     * showed and passes the error message to the view.
     */
    private void handleError(@NonNull Throwable error) {
        if (isViewAttached()) {
            UpdatePostListView listView = getMvpView();
            listView.hideLoadingProgress();
            listView.showError(error.getLocalizedMessage());
        }
    }

    private void handleUpdatePosts(@NonNull List<UpdatePostViewModel> posts) {
        if (isViewAttached()) {
            UpdatePostListView listView = getMvpView();
            listView.hideLoadingProgress();
            if (posts.isEmpty()) {
                listView.showEmptyView();
            } else {
                listView.showUpdatePosts(posts);
            }
        }
        // Cached even when no view is attached, so a later searchFor can still work on it.
        mUpdatePosts = posts;
    }
}
