/*
 * Pairs a presenter that holds the current state, set through setState, with states that get their
 * owner through setOwner and react to enter, exit, forward, back and view invalidation calls.
 */
package com.lanvovia.anyevent.modules.base.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;
import com.lanvovia.anyevent.ui.base.Presenter;

public interface StateContract {

    interface Owner<V extends MvpView, S extends State> extends Presenter<V> {
        void setState(@NonNull S state);
    }

    interface State<V extends MvpView, O extends Owner> {

        void onEnter(@NonNull V view);

        void setOwner(@NonNull O owner);

        void onExit();

        void forward();

        void back();

        void invalidateView(@NonNull V view);
    }

}
