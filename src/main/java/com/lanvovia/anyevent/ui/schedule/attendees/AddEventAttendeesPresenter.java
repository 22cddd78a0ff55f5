/*
 * Drives the screen that adds conference attendees to one event. loadData combines the non-private
 * attendees of the attendees module, the event and the current conference, drops anyone already
 * attending, shows the rest, and stores the event in mEvent. isAllowedToSelectOneMoreItem and
 * changeEvent both read that stored event, so they depend on a finished loadData. changeEvent
 * joins the selection to the event, starts a sync and reloads.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;

class AddEventAttendeesPresenter extends EventAttendeesPresenter {

    /**
     * Event from the latest successful loadData. It is null until then and is set only while a
     * view is attached.
     */
    @Nullable private Event mEvent;

    AddEventAttendeesPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    boolean isAllowedToSelectOneMoreItem(int count) {
        if (mEvent == null) return false;

        Integer capacity = Event.getCapacity(mEvent);
        if (capacity == null) return true;

        // Example: with capacity 10 and 7 current attendees, count 2 gives true (9 < 10). Count 3
        // gives false (10 < 10 fails) and shows the error.
        boolean ret = count + EventAttendee.calculateAttendeesCount(mEvent) < capacity;
        if (isViewAttached() && !ret) {
            getMvpView().showError(mContext.getString(R.string.event_attendees_no_more_select_error));
        }

        return ret;
    }

    @Override
    void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> items) {
        // Without a view, or with an empty selection, no request is sent.
        if (!isViewAttached() || items.isEmpty()) return;

        final AttendeeListView view = getMvpView();
        view.showLoadingProgress();

        Collection<Attendee> attendees = CollectionUtils.collect(items, BaseAttendeeViewModel::getAttendee);
        // The module id comes from mEvent, which the last loadData stored.
        addDisposableToDispose(
                mDataManager.joinEvent(eventId, mEvent.getModule().getId(), attendees, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(count -> {
                            // Sync starts even if the view has detached; only the UI updates and
                            // the reload need a view.
                            SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                            if (isViewAttached()) {
                                view.clearSelection();
                                view.hideLoadingProgress();
                                // Reloading refetches the event, so mEvent and the offered list
                                // reflect the join.
                                loadData(eventId);
                            }
                        }, this::handleError)

        );
    }

    @Override
    void loadData(@NonNull final UUID eventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Non-private attendees of the attendees module, sorted with
        // Sorting.ATTENDEE_BY_LAST_FIRST_ASC. cache makes repeat subscriptions reuse one upstream
        // run.
        Single<List<Attendee>> attendees = mDataManager.getAttendeesModuleId()
                .flatMapSingle(moduleId -> mDataManager.getAttendees(moduleId).toObservable()
                        .flatMapIterable(attendeeList -> attendeeList)
                        .filter(attendee -> !attendee.isPrivateAttendee())
                        .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                        .toList())
                .cache();

        // toSingle turns an empty result into an error, so an unknown event id ends in
        // handleError.
        Single<Event> event = mDataManager.getEvent(eventId).toSingle().cache();
        Single<Pair<Event, List<AttendeeViewModel>>> flattenAttendeesSingle = Single.zip(
                event, mDataManager.getCurrentConference().toSingle().cache(), attendees,
                (event1, conference, attendees1) -> {
                    // Attendees are matched by their conference attendee id, and only non-deleted
                    // event attendees count.
                    Collection<Long> attendeesIds = CollectionUtils.collect(
                            Event.getNonDeletedAttendees(event1),
                            item -> item.getConferenceAttendee().getId());

                    List<Attendee> list = new ArrayList<>(attendees1);
                    // Example: with attendees 1, 2 and 3 loaded and 2 already attending, only 1
                    // and 3 are offered.
                    CollectionUtils.filter(list, item -> !attendeesIds.contains(item.getId()));

                    List<AttendeeViewModel> newList = new ArrayList<>();
                    Transformer<Attendee, AttendeeViewModel> transformer = attendee -> {
                        AttendeeViewModel viewModel = ViewModels.createAttendeeViewModel(mDataManager, attendee, conference.getAttendeeCondensedField());
                        viewModel.withFlipCheckOnSelect(true);
                        return viewModel;
                    };
                    CollectionUtils.collect(list, transformer, newList);
                    return Pair.create(event1, newList);
                });

        addDisposableToDispose(
                flattenAttendeesSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventPair -> {
                                    if (isViewAttached()) {
                                        final AttendeeListView view = getMvpView();
                                        view.hideLoadingProgress();
                                        // mEvent changes only here, on the main thread, and only
                                        // while a view is attached.
                                        mEvent = eventPair.first;
                                        view.show(mEvent, eventPair.second);
                                    }
                                },
                                this::handleError));
    }

    /**
     * Returns the event from the last successful load, or null before one has finished.
     */
    @Nullable Event getEvent() {
        return mEvent;
    }
}
