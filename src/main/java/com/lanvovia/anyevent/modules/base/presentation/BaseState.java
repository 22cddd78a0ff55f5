/*
 * Base for states driven by a StateContract.Owner: each lifecycle call logs the concrete state's
 * name, and forward and back both run onExit after logging. Subclasses overriding these must call
 * super.
 */
package com.lanvovia.anyevent.modules.base.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import timber.log.Timber;

public abstract class BaseState<V extends MvpView, O extends StateContract.Owner>
        implements StateContract.State<V, O> {

    /**
     * Null until setOwner runs, so getOwner must follow setOwner.
     */
    private O mOwner;

    @CallSuper
    @Override
    public void onEnter(@NonNull V view) {
        Timber.d("%s onEnter %s", "FMS", getStateName());
    }

    @Override
    public void setOwner(@NonNull O owner) {
        mOwner = owner;
    }

    @CallSuper
    @Override
    public void onExit() {
        Timber.d("%s onExit %s", "FMS", getStateName());
    }

    @CallSuper
    @Override
    public void forward() {
        Timber.d("%s forward %s", "FMS", getStateName());
        // Leaving by forward or back both run onExit, so exit work lives in one place.
        onExit();
    }

    @CallSuper
    @Override
    public void back() {
        Timber.d("%s back %s", "FMS", getStateName());
        onExit();
    }

    @CallSuper
    @Override
    public void invalidateView(@NonNull V view) {
        Timber.d("%s invalidateView %s", "FMS", getStateName());
    }

    @NonNull
    public O getOwner() {
        return mOwner;
    }

    @NonNull
    public String getStateName() {
        return this.getClass().getName();
    }
}
