package com.lanvovia.anyevent.ui.discussions.threads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.Sorting;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * Loads one discussion module's threads into the view and decides whether the add-discussion
 * button is shown.
 */
class DiscussionThreadListPresenter extends BaseRxPresenter<DiscussionThreadListView> {
    private DataManager mDataManager;

    DiscussionThreadListPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * Starts two independent subscriptions. A failure in either goes to handleError without
     * cancelling the other.
     */
    public void loadData(long moduleId) {
        //show hide add discussion button
        addDisposableToDispose(
                //zip profile and module
                //if both are non empty and condition is true - show add discussion button
                //if profile is empty - skipped
                //if module is empty - skipped
                Maybe.zip(
                        mDataManager.getCurrentAttendeeProfile(),
                        mDataManager.getDiscussionModule(moduleId),
                        (profile, module) -> !profile.isPrivateAttendee() && module.isAttendeeCanCreateThread()
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                canCreateDiscussion -> {
                                    // Results arrive asynchronously, so the view may already be
                                    // detached. In that case the button is left untouched.
                                    if (isViewAttached()) {
                                        if (canCreateDiscussion) getMvpView().showAddDiscussionButton();
                                        else getMvpView().hideAddDiscussionButton();
                                    }
                                },
                                this::handleError
                        )
        );

        // sorted() and toMap() wait for every thread, so nothing is shown until all latest posts
        // have loaded. Sorting runs before groupBy, so each group keeps the newest-first order.
        // groupBy never emits an empty group, so list.get(0) always exists. TreeMap orders keys by
        // enum declaration, so OPEN comes before CLOSED whichever group finishes first. With no
        // threads the map is empty and the empty view is shown.
        addDisposableToDispose(
                mDataManager.getDiscussionThreads(moduleId)
                        .toObservable() //transform to observable
                        .flatMapIterable(discussions -> discussions) //emit threads separately
                        .flatMapSingle(//get latest thread post for every emitted thread
                                discussionThread -> mDataManager.getThreadLatestPost(discussionThread.getId())
                                        .defaultIfEmpty(EmptyEntities.DISCUSSION_POST)
                                        .flatMapSingle(latestPost -> {//take latestPost received from getThreadLatestPost or EMPTY post
                                            // RxJava cannot emit null, so a thread without posts
                                            // carries the sentinel this far and becomes a null
                                            // post here.
                                            if (latestPost.equals(EmptyEntities.DISCUSSION_POST)) {//if empty - emit viewModel without post
                                                return Single.just(new DiscussionThreadViewModel(discussionThread, null));
                                            } else {//else - emit viewModel with post
                                                return Single.just(new DiscussionThreadViewModel(discussionThread, latestPost));
                                            }
                                        })
                        )
                        .sorted(Sorting.THREAD_BY_LAST_MESSAGE_DESC)//sort by last message date desc
                        .groupBy((DiscussionThreadViewModel::isClosed))//split by open/closed state
                        .flatMapSingle(Observable::toList)
                        .toMap(list -> convertToDiscussionState(list.get(0)))//convert grouped lists to map<DiscussionState, sortedList>
                        .map(TreeMap::new)//convert map to TreeMap to have a key as an enum order in TreeMap
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleDiscussionThreads,
                                this::handleError
                        )
        );
    }

    /**
     * If the module is not found, nothing runs. Errors are only logged and never reach the view.
     * There is no switch to the main thread because no UI is touched.
     */
    void onModuleChanged(long moduleId) {
        addDisposableToDispose(
                mDataManager.getDiscussionModule(moduleId)
                        .flatMapSingle(moduleContainer -> mDataManager.resetUpdateStatus(moduleContainer.getModule()))
                        .subscribe(
                                module -> Timber.v("onModuleChanged: resetUpdateStatus success"),
                                throwable -> Timber.e(throwable, "onModuleChanged: resetUpdateStatus failed")
                        )
        );
    }

    /**
     * Errors that arrive after the view detaches are dropped without logging.
     */
    private void handleError(@NonNull Throwable throwable) {
        if (isViewAttached()) {
            Timber.e(throwable);
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }

    private void handleDiscussionThreads(@Nullable TreeMap<DiscussionState, List<DiscussionThreadViewModel>> discussions) {
        if (isViewAttached()) {
            if (discussions != null && !discussions.isEmpty()) {
                //show viewmodel data
                getMvpView().showDiscussions(discussions);
            } else {
                // Reached for both a null map and an empty map.
                getMvpView().showEmptyView();
            }
        }
    }

    /**
     * Converts current view item to viewState enum
     *
     * @return DiscussionState
     */
    private DiscussionState convertToDiscussionState(@NonNull DiscussionThreadViewModel viewModel) {
        return viewModel.isClosed() ? DiscussionState.CLOSED : DiscussionState.OPEN;
    }

    /**
     * Declaration order sets the order of the sections in the TreeMap. Reordering the constants
     * swaps open and closed.
     */
    enum DiscussionState {
        OPEN, CLOSED
    }
}
