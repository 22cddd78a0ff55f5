/*
 * Callbacks that PlacePresenter uses to drive the details screen: two display the place and its
 * photos, and three hand over an intent for the dialer, the browser or a maps app. PlaceActivity
 * implements them.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.data.model.PlacePhoto;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface PlaceView extends MvpView {

    void showPlace(@NonNull LocalAreaPlace place);

    void showPhotos(@NonNull List<PlacePhoto> photos);

    void navigateToDialerApp(@NonNull Intent intent);

    void navigateToBrowser(@NonNull Intent intent);

    void navigateToMapsApp(@NonNull Intent intent);

}
