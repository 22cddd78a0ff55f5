/*
 * Shows the attendees of one event whose status is CONFIRMED and lets the user remove a selection
 * of them. loadData fetches the event and the sorted attendee list together and passes both to the
 * view. changeEvent hands the selected attendees to mDataManager.leaveEvent, requests a sync of
 * the current conference and then reloads the list. Unlike the requests presenter, it keeps no
 * event between calls and puts no cap on selection.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

class RemoveEventAttendeesPresenter extends EventAttendeesPresenter {

    RemoveEventAttendeesPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    boolean isAllowedToSelectOneMoreItem(int selectCount) {
        // There is no capacity to respect when removing, so every extra pick is allowed.
        return true;
    }

    @Override
    void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> selection) {
        // With an empty selection or a detached view, the call ends before any progress is shown.
        if (!isViewAttached() || selection.isEmpty()) {
            return;
        }
        //noinspection ConstantConditions
        AttendeeListView view = getMvpView();
        view.showLoadingProgress();
        Collection<Attendee> attendees = CollectionUtils.collect(selection, BaseAttendeeViewModel::getAttendee);
        addDisposableToDispose(mDataManager.leaveEvent(eventId, attendees)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionCount -> {
                    // The sync is requested on success even if the view has detached.
                    SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                    if (isViewAttached()) {
                        //noinspection ConstantConditions
                        view.clearSelection();
                        view.hideLoadingProgress();
                        // Reloads so the removed attendees drop out of the list.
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
                .flatMapSingle(conference -> mDataManager.getEventAttendees(eventId, EventAttendeeStatus.CONFIRMED)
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
        // Both the event and the list must arrive before anything is shown. The event goes to the
        // view but is not stored here.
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
