/*
 * Loads the badge through the interactor, maps it for display and drives the view: progress while
 * loading, then the badge, an error message, or closing the screen when no badge arrives. The
 * constructor gives the base presenter an EmptyAttendeeBadgeView whose methods do nothing.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeInteractor;
import com.lanvovia.anyevent.modules.attendeebadge.presentation.mapper.AttendeeBadgeMapper;
import com.lanvovia.anyevent.modules.base.presentation.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AttendeeBadgePresenter extends BaseRxPresenter<AttendeeBadgeView> {

    private final AttendeeBadgeInteractor mInteractor;

    public AttendeeBadgePresenter(@NonNull Context context, @NonNull AttendeeBadgeInteractor interactor) {
        super(context, new EmptyAttendeeBadgeView());
        mInteractor = interactor;
    }

    void loadData() {
        // The mapper runs on the io scheduler; the progress callback, placed after subscribeOn,
        // runs on the calling thread, and results arrive on the main thread, where doFinally hides
        // progress after success, error, empty or disposal.
        addDisposableToDispose(mInteractor.getAttendeeBadgeData()
                .map(AttendeeBadgeMapper::mapAttendeeBadgeFromDomain)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getMvpView().showLoadingProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getMvpView().hideLoadingProgress())
                .subscribe(attendeeBadge -> getMvpView().showAttendeeBadge(attendeeBadge),
                        e -> handleErrorGetAttendeeBadge(e), this::handleEmptyAttendeeBadge));
    }

    void onCloseClicked() {
        getMvpView().close();
    }

    private void handleErrorGetAttendeeBadge(@NonNull Throwable throwable) {
        Timber.e(throwable);
        getMvpView().showError(throwable.getLocalizedMessage());
    }

    /**
     * An empty Maybe means there is no badge, so the screen closes.
     */
    private void handleEmptyAttendeeBadge() {
        getMvpView().close();
    }

}
