/*
 * Holds the context and the single attached view for an MVP presenter. The view reference lives
 * from attachView until detachView, and isViewAttached is a plain null check that callers make
 * before calling getMvpView.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

public class BasePresenter<T extends MvpView> implements Presenter<T> {

    private T mMvpView;
    protected Context mContext;

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void attachView(@NonNull T mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    @Override
    public T getMvpView() {
        return mMvpView;
    }

}
