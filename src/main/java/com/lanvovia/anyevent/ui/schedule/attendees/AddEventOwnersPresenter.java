/*
 * Drives the screen that adds conference attendees as owners of one event. loadData combines the
 * non-private attendees of the attendees module, the event and the current conference, drops
 * anyone who is already a non-deleted owner, and shows the rest with the event. changeEvent sends
 * the selected attendee ids to addEventOwners, starts a sync and reloads. Unlike the add-attendees
 * presenter, selection has no limit.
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
import org.apache.commons.collections4.Transformer;

class AddEventOwnersPresenter extends EventAttendeesPresenter {

    @Nullable private Event mEvent;

    AddEventOwnersPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    /**
     * Owners have no capacity check, so every further selection is allowed.
     */
    @Override
    boolean isAllowedToSelectOneMoreItem(int count) {
        return true;
    }

    @Override
    void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> items) {
        // Without a view, or with an empty selection, no request is sent.
        if (!isViewAttached() || items.isEmpty()) return;

        final AttendeeListView view = getMvpView();
        view.showLoadingProgress();

        // Only the attendee ids are sent, gathered into a list in the selection's iteration order.
        List<Long> attendeesIds = CollectionUtils.collect(items, item -> item.getAttendee().getId(), new ArrayList<>());
        addDisposableToDispose(
                mDataManager.addEventOwners(eventId, attendeesIds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Sync starts whether or not the view is still attached.
                            SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                            if (isViewAttached()) {
                                view.clearSelection();
                                view.hideLoadingProgress();
                                // Reloading refetches the event, so the new owners drop out of the
                                // offered list.
                                loadData(eventId);
                            }
                        }, this::handleError));
    }

    @Override
    void loadData(@NonNull final UUID eventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Non-private attendees of the attendees module, sorted with
        // Sorting.ATTENDEE_BY_LAST_FIRST_ASC. cache lets repeat subscriptions share one query.
        Single<List<Attendee>> attendees = mDataManager.getAttendeesModuleId()
                .flatMapSingle(moduleId -> mDataManager.getAttendees(moduleId).toObservable()
                        .flatMapIterable(attendeeList -> attendeeList)
                        .filter(attendee -> !attendee.isPrivateAttendee())
                        .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                        .toList())
                .cache();

        // An event id that is not found ends as an error in handleError.
        Single<Event> event = mDataManager.getEvent(eventId).toSingle().cache();
        Single<Pair<Event, List<AttendeeViewModel>>> flattenAttendeesSingle = Single.zip(
                event, mDataManager.getCurrentConference().toSingle().cache(), attendees,
                (event1, conference, attendees1) -> {
                    // The check is against owners, not attendees: it uses the conference attendee
                    // ids of the event's non-deleted owners.
                    Collection<Long> attendeesIds = CollectionUtils.collect(
                            Event.getNonDeletedOwners(event1),
                            item -> item.getConferenceAttendee().getId());

                    List<Attendee> list = new ArrayList<>(attendees1);
                    // Example: with attendees 1, 2 and 3 loaded and 3 already an owner, only 1 and
                    // 2 are offered.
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
                                    // A detached view drops the result and leaves mEvent
                                    // unchanged.
                                    if (isViewAttached()) {
                                        final AttendeeListView view = getMvpView();
                                        view.hideLoadingProgress();
                                        mEvent = eventPair.first;
                                        view.show(mEvent, eventPair.second);
                                    }
                                },
                                this::handleError));
    }

}
