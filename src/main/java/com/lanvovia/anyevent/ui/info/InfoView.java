/*
 * Callbacks that InfoPresenter uses to show a loaded info module or an error message; InfoActivity
 * implements them.
 */
package com.lanvovia.anyevent.ui.info;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.ui.base.MvpView;

interface InfoView extends MvpView {
    void showInfoModule(@NonNull InfoModule infoModule);

    void showError(@NonNull String message);
}
