/*
 * Loads places near the current conference for a chosen set of place categories and hands them to
 * a LocalAreaView grouped by category, plus loads the conference itself for its location.
 * getPlaces remembers the last category selection in mCurrentCategories, skips a request identical
 * to it, and replaces any load still in flight. Results come back on the main thread. Each view
 * call is made only while a view is attached, so late results after detach are dropped.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.mapper.LocalAreaMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.LocalAreaPlace;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

class LocalAreaPresenter extends BaseRxPresenter<LocalAreaView> {

    /**
     * Holds a copy of the last requested selection. It is emptied by clearPlaces and on a failed
     * load, so the next request is never skipped as a repeat.
     */
    private List<PlaceCategoryViewModel> mCurrentCategories = new ArrayList<>();

    private DataManager mDataManager;

    /**
     * The current places subscription, kept apart so a newer getPlaces call can dispose it and a
     * superseded result is not delivered.
     */
    private Disposable mPlacesDisposable;

    LocalAreaPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadConference() {
        addDisposableToDispose(mDataManager.getCurrentConference()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleConference, this::handleError)
        );
    }

    /**
     * List.equals is order-sensitive and compares items with PlaceCategoryViewModel.equals. The
     * same categories in a different order therefore count as a new request. An empty list on a
     * fresh presenter, or after clearPlaces, returns without loading.
     */
    void getPlaces(long moduleId, @NonNull List<PlaceCategoryViewModel> placeCategories) {
        if (mCurrentCategories.equals(placeCategories)) {
            return;
        }
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }
        // Copying the elements, rather than keeping the caller's reference, means later changes to
        // the caller's list still compare as different next time.
        mCurrentCategories.clear();
        mCurrentCategories.addAll(placeCategories);

        List<Long> categoryIds = new ArrayList<>(mCurrentCategories.size());
        CollectionUtils.collect(mCurrentCategories, PlaceCategoryViewModel::getCategoryId, categoryIds);

        // A one-element array lets the lambda below increment a counter it cannot reassign.
        // Pre-increment makes the first place position 1.
        final int[] position = {0};
        if (mPlacesDisposable != null) {
            mPlacesDisposable.dispose();
        }
        // Example: places A (category 5), B (7) and C (5) arrive in that order and get positions
        // 1, 2 and 3. groupBy and toList give [A,C] and [B]. toMap keys each list by its first
        // item's category id, giving {5:[A1,C3], 7:[B2]}. No places yields an empty map.
        mPlacesDisposable = mDataManager.getPlaces(mDataManager.getCurrentConferenceId(), moduleId, categoryIds)
                        .map(LocalAreaMapper::mapLocalAreaPlace)
                        .map(place -> new LocalAreaPlaceViewModel(place).withPosition(++position[0]))
                        .groupBy(viewModel -> viewModel.getPlace().getCategoryId())
                        .flatMap(group -> group.toList().toObservable())
                        .toMap(local -> local.get(0).getPlace().getCategoryId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> {
                            // Runs after success or error, on the main thread because it comes
                            // after observeOn.
                            if (isViewAttached()) {
                                getMvpView().hideLoadingProgress();
                            }
                        })
                        .subscribe(this::handlePlaces, error -> {
                            // Forgetting the selection lets the user retry the same categories
                            // instead of hitting the equality early return.
                            mCurrentCategories.clear();
                            handleError(error);
                        });
        addDisposableToDispose(mPlacesDisposable);
    }

    /**
     * Resets the remembered selection so any following getPlaces call loads again, then hides the
     * list.
     */
    void clearPlaces() {
        mCurrentCategories.clear();
        if (isViewAttached()) {
            getMvpView().hidePlaces();
        }
    }

    void onPlaceSelected(@NonNull LocalAreaPlace place) {
        if (isViewAttached()) {
            getMvpView().navigateToDetails(place);
        }
    }

    /**
     * An empty map means no place matched the categories. The old list is hidden before the empty
     * state is shown.
     */
    private void handlePlaces(@NonNull Map<Long, List<LocalAreaPlaceViewModel>> places) {
        if (isViewAttached()) {
            LocalAreaView view = getMvpView();
            if (places.isEmpty()) {
                view.hidePlaces();
                view.showEmptyPlaces();
            } else {
                view.showPlaces(places);
            }
        }
    }

    private void handleConference(@NonNull Conference conference) {
        if (isViewAttached()) {
            getMvpView().showConferenceLocation(conference);
        }
    }

    /**
     * The error is logged even without a view. Only the view message depends on attachment.
     */
    private void handleError(@NonNull Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            getMvpView().showError(error.getLocalizedMessage());
        }
    }
}
