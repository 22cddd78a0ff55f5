/*
 * Adds RxJava subscription tracking to BasePresenter: subscriptions passed to
 * addDisposableToDispose are collected in one CompositeDisposable and disposed when the view
 * detaches.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseRxPresenter<T extends MvpView> extends BasePresenter<T> {

    @NonNull
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseRxPresenter(Context context) {
        super(context);
    }

    @Override
    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so the presenter can attach again
        // and add new subscriptions. The clear runs before the view reference is nulled.
        mCompositeDisposable.clear();
        super.detachView();
    }

    protected final void addDisposableToDispose(@NonNull Disposable disposable, @NonNull Disposable... disposables) {
        mCompositeDisposable.add(disposable);
        for (Disposable d : disposables) {
            mCompositeDisposable.add(d);
        }
    }

    protected void clearDisposables() {
        mCompositeDisposable.clear();
    }

}
