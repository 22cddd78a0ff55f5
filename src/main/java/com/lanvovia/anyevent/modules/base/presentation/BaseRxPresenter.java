package com.lanvovia.anyevent.modules.base.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseRxPresenter<V extends MvpView> extends BasePresenter<V> {

    @NonNull
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseRxPresenter(Context context, @NonNull V emptyView) {
        super(context, emptyView);
    }

    @Override
    public void detachView() {
        // Drop pending subscriptions before the view is swapped for the empty one
        mCompositeDisposable.clear();
        super.detachView();
    }

    /**
     * Delegates adding disposables to the internal composite.
     * <p>
     * Disposables are cleared on either a {@link #detachView()} or a
     * {@link #clearDisposables()} call.
     *
     * @param disposable an instance of a disposable task
     */
    protected final void addDisposableToDispose(@NonNull Disposable disposable,
                                                @NonNull Disposable ...otherDisposables) {
        // An empty otherDisposables array registers only the first disposable.
        mCompositeDisposable.add(disposable);

        for (Disposable otherDisposable : otherDisposables) {
            mCompositeDisposable.add(otherDisposable);
        }
    }

    /**
     * Disposes everything added so far but, unlike dispose(), leaves the composite usable.
     * Subscriptions added later are still tracked.
     */
    protected void clearDisposables() {
        mCompositeDisposable.clear();
    }
}
