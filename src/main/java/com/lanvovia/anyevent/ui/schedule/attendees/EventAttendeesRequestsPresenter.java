/*
 * Presents the attendees of one event whose status is REQUESTED and lets the user confirm a
 * selection of them without going past the event's capacity. loadData fetches the event and the
 * sorted request list together, stores the event in mEvent and hands both to the attached view.
 * isAllowedToSelectOneMoreItem reads mEvent to cap the selection, so it refuses every pick until a
 * load has succeeded. changeEvent passes the selected attendees to the data layer, requests a sync
 * for the current conference and then calls loadData again, which also refreshes mEvent.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseAttendeeViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

class EventAttendeesRequestsPresenter extends EventAttendeesPresenter {

    /**
     * Event from the last successful load. It is written only in loadData's success callback on
     * the main thread, and only while a view is attached.
     */
    @Nullable
    private Event mEvent;

    EventAttendeesRequestsPresenter(@NonNull Context context, @NonNull DataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    boolean isAllowedToSelectOneMoreItem(int selectCount) {
        // No event has loaded yet, so there is no capacity to check against and every pick is
        // blocked.
        if (mEvent == null) {
            return false;
        }
        Integer capacity = Event.getCapacity(mEvent);
        // A null capacity means the event has no limit, so any number of requests may be picked.
        if (capacity == null) {
            return true;
        }
        int confirmedCount = EventAttendee.calculateAttendeesCount(mEvent);
        // selectCount is the number of picks already made, so one more is allowed only while the
        // total stays under capacity. With capacity 10 and 8 confirmed, selectCount 1 gives 9 < 10
        // and passes. selectCount 2 gives 10 < 10 and fails, which shows the error.
        boolean result = selectCount + confirmedCount < capacity;
        if (isViewAttached() && !result) {
            getMvpView().showError(mContext.getString(R.string.event_attendees_no_more_select_error));
        }
        return result;
    }

    @Override
    void changeEvent(@NonNull UUID eventId, @NonNull Collection<AttendeeViewModel> selection) {
        // With an empty selection or no view to report progress to, no request is sent.
        if (!isViewAttached() || selection.isEmpty()) {
            return;
        }
        //noinspection ConstantConditions
        AttendeeListView view = getMvpView();
        view.showLoadingProgress();
        // The data layer takes Attendee objects, so each view model is unwrapped to its attendee.
        Collection<Attendee> attendees = CollectionUtils.collect(selection, BaseAttendeeViewModel::getAttendee);
        addDisposableToDispose(mDataManager.confirmEventAttendeesRequests(eventId, attendees)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionCount -> {
                    // The sync is requested on success even if the view has detached in the
                    // meantime.
                    SyncActions.syncNow(mDataManager.getCurrentConferenceId());
                    if (isViewAttached()) {
                        //noinspection ConstantConditions
                        view.clearSelection();
                        view.hideLoadingProgress();
                        // The reload removes the confirmed rows and refreshes mEvent, so later
                        // capacity checks count the newly confirmed attendees.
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
        // Builds the REQUESTED attendees sorted by last name, then first name. sorted() waits for
        // the full list before it emits. Each model uses the conference's condensed field and
        // flips its check mark on select.
        Single<List<AttendeeViewModel>> attendeesSingle = mDataManager.getCurrentConference()
                .flatMapSingle(conference -> mDataManager.getEventAttendees(eventId, EventAttendeeStatus.REQUESTED)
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
        // zip emits only once both the event and the list have arrived. An error from either
        // source goes to handleError.
        addDisposableToDispose(Single.zip(mDataManager.getEvent(eventId).toSingle(), attendeesSingle, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    if (isViewAttached()) {
                        //noinspection ConstantConditions
                        AttendeeListView view = getMvpView();
                        view.hideLoadingProgress();
                        // mEvent is set only while a view is attached, so a result that arrives
                        // after detach leaves the old event in place.
                        mEvent = pair.first;
                        view.show(mEvent, pair.second);
                    }
                }, this::handleError));
    }

    @Nullable
    Event getEvent() {
        return mEvent;
    }

}
