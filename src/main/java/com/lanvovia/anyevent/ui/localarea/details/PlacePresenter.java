/*
 * Keeps the place and its photos for the details screen and turns user actions into intents for
 * the attached PlaceView. setPlace must run before any create method, because each of them reads
 * mPlace. While no view is attached, the setters only store their data and the create methods do
 * nothing.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.data.model.PlacePhoto;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.ui.base.BasePresenter;
import com.lanvovia.anyevent.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

class PlacePresenter extends BasePresenter<PlaceView> {

    private LocalAreaPlace mPlace;
    private List<PlacePhoto> mPhotos;

    PlacePresenter(Context context) {
        super(context);
    }

    /**
     * Stores the place even when no view is attached but shows it only on an attached view; a view
     * attached later is not shown it by this method.
     */
    void setPlace(@NonNull LocalAreaPlace place) {
        mPlace = place;
        if (isViewAttached()) {
            getMvpView().showPlace(mPlace);
        }
    }

    void setPhotos(@Nullable List<PlacePhoto> photos) {
        // Null becomes an empty list, so the view always receives a list, in that case one with
        // zero pages.
        if (photos == null) {
            mPhotos = new ArrayList<>();
        } else {
            mPhotos = photos;
        }

        if (isViewAttached()) {
            getMvpView().showPhotos(mPhotos);
        }
    }

    void createPhoneIntent() {
        if (isViewAttached()) {
            Intent intent = IntentUtil.getDialerIntent(mPlace.getPhone());
            getMvpView().navigateToDialerApp(intent);
        }
    }

    void createBrowserIntent() {
        if (isViewAttached()) {
            getMvpView().navigateToBrowser(BrowserActivity.
                    getStartIntent(mContext, mPlace.getWebsite()));
        }
    }

    void createMapsIntent() {
        if (isViewAttached()) {
            // Passes the place's location and name to IntentUtil to build the maps intent.
            Intent intent = IntentUtil.getMapsIntent(mPlace.getLocation(), mPlace.getName());
            getMvpView().navigateToMapsApp(intent);
        }
    }

}
