/*
 * Holds the presenter's current view, swapping in the supplied empty view on detach so getMvpView
 * returns that placeholder instead of null.
 */
package com.lanvovia.anyevent.modules.base.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.base.Presenter;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected Context mContext;
    /**
     * Placeholder view set at construction and after each detachView.
     */
    private final V mEmptyView;
    private V mView;

    public BasePresenter(Context context, @NonNull V emptyView) {
        mContext = context;
        mEmptyView = emptyView;
        mView = mEmptyView;
    }

    public void attachView(@NonNull V mvpView) {
        mView = mvpView;
    }

    public void detachView() {
        mView = mEmptyView;
    }

    @Override
    public V getMvpView() {
        return mView;
    }

}
