/*
 * Gives presenters typed access to the MvpView they drive.
 */
package com.lanvovia.anyevent.ui.base;

public interface Presenter<V extends MvpView> {
    V getMvpView();
}
