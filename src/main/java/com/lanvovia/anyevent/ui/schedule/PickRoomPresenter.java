/*
 * Presents room events that can still be reserved, grouped by date or by location, so the user can
 * pick a room. loadData stores the module id and calls loadGroups. loadGroups fetches the filter
 * groups for the current filter, keeps the groups that pass the available-status check and sorts
 * them. It then turns each group into a header item holding card view models for its available
 * events, and hands the whole list to the view on the main thread. onFilterSelected reruns the
 * same load, and mFilter is the shared state that decides the sort order, the grouping path and
 * which card details are hidden.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.ui.schedule.base.BaseEventsPresenter;
import com.lanvovia.anyevent.util.Filters;
import com.lanvovia.anyevent.util.Sorting;
import com.mikepenz.fastadapter.IItem;
import com.galderen.utils.Maps;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

class PickRoomPresenter extends BaseEventsPresenter<PickRoomView> {

    /**
     * Module whose groups are requested. It stays at the long default 0 until loadData runs, so a
     * filter change before that requests groups for module 0.
     */
    private long mModuleId;

    /**
     * Subscription of the latest group load, kept so the next load can cancel it before starting
     * its own.
     */
    private Disposable mLoadGroupsDisposable;

    @Inject
    PickRoomPresenter(
            @NonNull Context context,
            @NonNull DataManager dataManager) {
        super(context, dataManager);

        createDateFilter(0);
        createLocationFilter(1);
        // The date filter is the starting selection, so the first load groups and sorts by date.
        mFilter = mDateFilter;
    }

    @NonNull
    @Override
    protected EventSubItemViewModel createEventViewModel(@NonNull EventFilters eventFilters) {
        // The card hides whichever detail the active filter already gives in its header: under the
        // date filter the card shows only the time, and under the location filter the location
        // name is hidden. Highlighting is off, so every card gets the selectable background
        // whatever its status.
        return new RoomEventCardViewModel<>(eventFilters.getEvent())
                .withHighlightAvailable(false)
                .withShowDate(!isDateFilter(mFilter))
                .withShowLocationName(!isLocationFilter(mFilter));
    }

    @Override
    public void attachView(@NonNull PickRoomView mvpView) {
        super.attachView(mvpView);
        // The view receives both filters and the current choice on every attach, so a reattached
        // view shows the selection that is already active.
        mvpView.showEventFilters(Arrays.asList(mDateFilter, mLocationFilter), mFilter);
    }

    public void onFilterSelected(@NonNull FieldFilter filter) {
        mFilter = filter;
        loadGroups();
    }

    void loadData(long moduleId) {
        mModuleId = moduleId;
        loadGroups();
    }

    /**
     * true closes the screen with a result, and false opens a new reservation; with no view
     * attached nothing happens.
     */
    void onAcceptActionClick(boolean isRoomAvailable) {
        if (isViewAttached()) {
            if (isRoomAvailable) {
                getMvpView().closeWithResult();
            } else {
                getMvpView().navigateToNewReservation();
            }
        }
    }

    private void loadGroups() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Groups arrive as one list and are flattened so each can be filtered on its own; only
        // groups passing filterGroupWithAvailableStatus go on.
        Observable<FilterGroup> obs = mDataManager.getGroups(mModuleId, mFilter.getId())
                .toObservable()
                .flatMapIterable(filterGroups -> filterGroups)
                .filter(Filters::filterGroupWithAvailableStatus);

        // Location groups sort by name and all others by date; sorted waits for every group before
        // it emits any.
        if (isLocationFilter(mFilter)) {
            obs = obs.sorted(Sorting.FILTER_GROUP_BY_NAME_ASC);
        } else {
            obs = obs.sorted(Sorting.FILTER_GROUP_BY_DATE_ASC);
        }

        // Cancelling the earlier load stops a slow older request from delivering after a newer
        // filter choice.
        if (mLoadGroupsDisposable != null) {
            mLoadGroupsDisposable.dispose();
        }
        // toList gathers every header item, so the view gets one update only after all groups and
        // their events have loaded.
        mLoadGroupsDisposable = getViewModelObservable(obs)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadedEvents, this::handleError);
        addDisposableToDispose(mLoadGroupsDisposable);
    }

    @NonNull
    private Observable<IItem> getViewModelObservable(@NonNull Observable<FilterGroup> observable) {
        Observable<IItem> result;

        if (isLocationFilter(mFilter)) {
            // Created fresh for each load and captured by the lambdas below; LinkedHashMap keeps
            // groups in the sorted order in which they are inserted.
            HashMap<FilterGroup, List<Event>> eventMap = new LinkedHashMap<>();

            // Location path: each group is copied with 0 and null in its fourth and sixth
            // constructor slots, and its available events are paired with that copy. concatMap
            // loads the groups one at a time, so the pairs keep the sorted group order.
            result = observable.concatMap(group -> loadEvents(group.getId())
                    .toList()
                    .flatMapObservable(events -> {
                        FilterGroup newGroup = new FilterGroup(
                                group.getConferenceId(),
                                group.getModuleId(),
                                group.getFilterId(),
                                0,
                                group.getName(),
                                null);
                        return Observable.just(
                                new AbstractMap.SimpleEntry<FilterGroup, List<Event>>(newGroup, events));
                    }))
                    .toList()
                    .flatMapObservable(groups -> {
                        for (AbstractMap.SimpleEntry<FilterGroup, List<Event>> entry : groups) {
                            Maps.putAll(eventMap, entry.getKey(), entry.getValue());
                        }

                        return Observable.fromIterable(eventMap.entrySet());
                    })
                    .concatMap(group -> {
                        Single<List<EventSubItemViewModel>> viewModelsObservable = loadEventViewModels(
                                Observable.fromIterable(group.getValue()));

                        return viewModelsObservable
                                .flatMapObservable(viewModels -> Observable.just(
                                        (IItem) createHeaderViewModel(group.getKey(), viewModels)));
                    });
        } else {
            // Date path: each group becomes one header holding its own available events, in group
            // order.
            result = observable.concatMap(group -> loadEventViewModels(group.getId())
                    .flatMapObservable(eventSubItemViewModels -> Observable.just(
                            (IItem) createHeaderViewModel(group, eventSubItemViewModels))))
                    .map(item -> item);
        }

        return result;
    }

    @NonNull
    private Observable<Event> loadEvents(@NonNull Long filterGroupId) {
        // Fetches one group's events and keeps only those whose reservation status is AVAILABLE; a
        // group with none of them gives an empty list.
        return mDataManager.getGroupedEvents(filterGroupId)
                .toObservable()
                .flatMapIterable(events -> events)
                .filter(event -> event.getReservationStatus() == EventReservationStatus.AVAILABLE);
    }

    @NonNull
    private Single<List<EventSubItemViewModel>> loadEventViewModels(@NonNull Long filterGroupId) {
        return loadEventViewModels(loadEvents(filterGroupId));
    }

    @NonNull
    private Single<List<EventSubItemViewModel>> loadEventViewModels(@NonNull Observable<Event> observable) {
        // Sorts by date, wraps each event in EventFilters and builds its card through
        // createEventViewModel, which reads mFilter at the time the stream runs.
        return observable
                .sorted(Sorting.EVENT_BY_DATE_ASC)
                .map(EventFilters::new)
                .map(this::createEventViewModel)
                .toList();
    }

    /**
     * Settings the base presenter reads: not a public attendee, not a compact view, and a room
     * module.
     */
    @Override
    protected boolean isPublicAttendee() {
        return false;
    }

    @Override
    protected boolean isCompactView() {
        return false;
    }

    @Override
    protected boolean isRoomModule() {
        return true;
    }
}
