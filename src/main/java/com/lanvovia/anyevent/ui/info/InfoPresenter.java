/*
 * Loads one info module from the DataManager by id and forwards either the module or the error's
 * localized message to the attached InfoView on the Android main thread. Each load's subscription
 * is registered with the base presenter through addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.info;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

class InfoPresenter extends BaseRxPresenter<InfoView> {

    private DataManager mDataManager;

    InfoPresenter(final Context context, final DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadData(final long moduleId) {
        addDisposableToDispose(mDataManager.getInfoModule(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        infoModule -> {
                            // A result that arrives after the view has detached is dropped rather
                            // than delivered.
                            if (isViewAttached()) {
                                getMvpView().showInfoModule(infoModule);
                            }
                        },
                        error -> {
                            if (isViewAttached()) {
                                // Only the error text is passed on, and the view decides how to
                                // offer a retry.
                                getMvpView().showError(error.getLocalizedMessage());
                            }
                        }
                ));
    }
}
