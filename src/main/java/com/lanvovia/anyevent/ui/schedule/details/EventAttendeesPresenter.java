/*
 * Loads one event's attendees and hands them to the view grouped by status under ordered headers.
 * loadData shows progress and fetches the event and the current conference. It then filters the
 * event's attendees by the viewer's role, sorts them by last and then first name, turns each into
 * a view model and groups them by status. Each group becomes a header paired with its list in a
 * TreeMap. Results and errors come back on the main thread and reach the view only while it is
 * attached, so the event and the map are kept in fields for handleEventAttendees to pass on.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventAttendeeViewModel;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

class EventAttendeesPresenter extends BaseRxPresenter<EventAttendeesView> {

    private DataManager mDataManager;
    /**
     * Set inside the stream just before success is delivered, then read by handleEventAttendees.
     */
    private Map<EventAttendeeHeaderViewModel, List<EventAttendeeViewModel>> mAttendeesByStatus;
    private Event mEvent;

    @Inject
    EventAttendeesPresenter(Context context, DataManager dataManager) {
        super(context);

        mDataManager = dataManager;
    }

    /**
     * Progress is shown only if a view is attached, but loading goes ahead either way.
     */
    void loadData(@NonNull UUID eventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        EventAttendeesPresenter presenter = this;
        // Each status group is collected into a list, and toMap keys every list by the header that
        // createHeaderViewModel builds from it. For example, 3 confirmed and 2 invited attendees
        // give two entries. The subscription goes to the base presenter through
        // addDisposableToDispose. The subscriber ignores the emitted map because the doOnSuccess
        // steps have already stored the event and the grouped attendees.
        addDisposableToDispose(
                mDataManager.getEvent(eventId)
                        .doOnSuccess(event -> mEvent = event)
                        .flatMapSingle(event -> mDataManager.getCurrentConference()
                                .flatMapSingle(conference -> getEventAttendeeObservable(event)
                                        .sorted(Sorting.EVENT_ATTENDEE_BY_LAST_FIRST_ASC)
                                        .map(eventAttendee -> ViewModels.createEventAttendeeViewModel(
                                                presenter.mDataManager, eventAttendee, conference.getAttendeeCondensedField()))
                                        .groupBy(EventAttendeeViewModel::getStatus)
                                        .flatMap(attendees -> attendees
                                                .toList()
                                                .toObservable())
                                        .toMap(this::createHeaderViewModel)
                                        .map(attendees -> new TreeMap<EventAttendeeHeaderViewModel, List<EventAttendeeViewModel>>(attendees))
                                        .doOnSuccess(attendees -> mAttendeesByStatus = attendees)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(attendees -> handleEventAttendees(),
                                throwable -> handleError(throwable)));
    }

    /**
     * The owner sees every non-deleted attendee except pending requests; anyone else sees only
     * confirmed attendees.
     */
    private Observable<EventAttendee> getEventAttendeeObservable(@NonNull Event event) {
        if (Event.isOwner(event, mDataManager.getCurrentAttendeeId())) {
            return Observable.fromIterable(Event.getNonDeletedAttendees(event))
                    .filter(eventAttendee -> !EventAttendeeStatus.REQUESTED.equals(
                            eventAttendee.getStatus()));
        } else {
            return Observable.fromIterable(Event.getEventAttendees(event, EventAttendeeStatus.CONFIRMED));
        }
    }

    /**
     * Presenter Methods
     */

    private void handleEventAttendees() {
        if (isViewAttached()) {
            EventAttendeesView attendeesView = getMvpView();
            attendeesView.hideLoadingProgress();
            attendeesView.showEventAttendees(mEvent, mAttendeesByStatus);
        }
    }

    private void handleError(@NonNull Throwable throwable) {
        // The error is logged whether or not a view is attached.
        Timber.e(throwable);

        if (isViewAttached()) {
            EventAttendeesView attendeesView = getMvpView();
            attendeesView.hideLoadingProgress();
            attendeesView.showError(throwable.getLocalizedMessage());
        }
    }

    @NonNull
    private EventAttendeeHeaderViewModel createHeaderViewModel(@NonNull List<EventAttendeeViewModel> attendees) {
        // Every list reaching here comes from a groupBy group, which emits only once it has an
        // element, so index 0 exists and all entries share its status.
        EventAttendeeViewModel eventAttendeeViewModel = attendees.get(0);
        Event event = eventAttendeeViewModel.getEvent();
        EventAttendeeStatus status = eventAttendeeViewModel.getStatus();
        String headerText = "";
        String availableSpaces = null;

        int numberOfAttendees = attendees.size();
        // Only the confirmed header can carry a spaces line, and only when the event has a
        // capacity and its module allows showing it.
        if (EventAttendeeStatus.CONFIRMED.equals(status)) {
            headerText = mContext.getString(R.string.event_attendees_attending, numberOfAttendees);

            Integer capacity = Event.getCapacity(event);
            if (capacity != null && event.getModule().isDisplayCapacityInApp()) {
                // Spaces are clamped at zero: a capacity of 10 with 12 confirmed gives 0, not -2,
                // and a capacity of 10 with 7 confirmed gives 3.
                int spaces = capacity - numberOfAttendees;
                if (spaces < 0) {
                    spaces = 0;
                }
                availableSpaces = mContext.getString(R.string.event_attendees_available_spaces, spaces);
            }

        } else if (EventAttendeeStatus.INVITED.equals(status)) {
            headerText = mContext.getString(R.string.event_attendees_invited, numberOfAttendees);

        } else if (EventAttendeeStatus.DECLINED.equals(status)) {
            headerText = mContext.getString(R.string.event_attendees_declined, numberOfAttendees);
        }

        // The status ordinal becomes the header order, so the TreeMap sorts sections in the
        // declaration order of EventAttendeeStatus.
        return new EventAttendeeHeaderViewModel(headerText, availableSpaces)
                .withOrder(status.ordinal()).withEnabled(false);
    }
}
