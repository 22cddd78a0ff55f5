/*
 * Callbacks LocalAreaPresenter drives: loading progress, place results keyed by category id, empty
 * state, navigation, conference location and errors.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;
import java.util.Map;

interface LocalAreaView extends MvpView {

    void showLoadingProgress();
    void hideLoadingProgress();

    /**
     * Each key is a category id. Each list keeps the places' arrival order, each carrying its
     * 1-based position.
     */
    void showPlaces(@NonNull Map<Long, List<LocalAreaPlaceViewModel>> places);
    void showEmptyPlaces();
    void hidePlaces();

    void navigateToDetails(@NonNull LocalAreaPlace place);

    void showConferenceLocation(@NonNull Conference conference);

    void showError(@NonNull String error);
}
