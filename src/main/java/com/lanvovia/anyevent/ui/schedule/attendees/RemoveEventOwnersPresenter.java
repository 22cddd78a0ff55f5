/*
 * Lists one event's owners and removes a selection of them. loadData fetches the event and the
 * owners from getEventOwners, sorts them and wraps them as view models, then shows them together.
 * changeEvent sends the selected attendees' ids to removeEventOwners, requests a sync of the
 * current conference and reloads. Selection is never capped, and no event is kept between calls.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

class RemoveEventOwnersPresenter extends EventAttendeesPresenter {

    RemoveEventOwnersPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    boolean isAllowedToSelectOneMoreItem(int selectCount) {
        // Removing owners has no limit to check, so every extra pick is allowed.
        return true;
    }

    @Override
    void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> selection) {
        // With an empty selection or a detached view, no request is sent.
        if (!isViewAttached() || selection.isEmpty()) {
            return;
        }
        //noinspection ConstantConditions
        AttendeeListView view = getMvpView();
        view.showLoadingProgress();
        // removeEventOwners takes attendee ids rather than Attendee objects, so each selected
        // model's id is gathered into a new ArrayList.
        ArrayList<Long> attendeeIds = CollectionUtils.collect(selection, model -> model.getAttendee().getId(), new ArrayList<>());
        addDisposableToDispose(mDataManager.removeEventOwners(eventId, attendeeIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionCount -> {
                    // The sync is requested on success even when the view has detached.
                    SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                    if (isViewAttached()) {
                        //noinspection ConstantConditions
                        view.clearSelection();
                        view.hideLoadingProgress();
                        // Reloads so the removed owners drop out of the list.
                        loadData(eventId);
                    }
                }, this::handleError));
    }

    @Override
    void loadData(@NonNull UUID eventId) {
        if (isViewAttached()) {
            //noinspection ConstantConditions
            getMvpView().showLoadingProgress();
        }
        Single<List<AttendeeViewModel>> attendeesSingle = mDataManager.getCurrentConference()
                .flatMapSingle(conference -> mDataManager.getEventOwners(eventId)
                        .toObservable()
                        .flatMapIterable(v -> v)
                        .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                        .map(attendee -> {
                            AttendeeViewModel model = ViewModels.createAttendeeViewModel(mDataManager, attendee,
                                    conference.getAttendeeCondensedField());
                            model.withFlipCheckOnSelect(true);
                            return model;
                        })
                        .toList());
        // zip waits for both the event and the owner list. An error from either one goes to
        // handleError.
        addDisposableToDispose(Single.zip(mDataManager.getEvent(eventId).toSingle(), attendeesSingle, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (isViewAttached()) {
                        //noinspection ConstantConditions
                        AttendeeListView view = getMvpView();
                        view.hideLoadingProgress();
                        view.show(pair.first, pair.second);
                    }
                }, this::handleError));
    }

}
