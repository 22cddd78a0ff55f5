/*
 * Loads one attendee's profile and linked events, then pushes them to an attached
 * AttendeeProfileView on the main thread. loadData builds one cached attendee Maybe that feeds two
 * independent subscriptions. The first fills mAttendee, then reads the current conference's
 * visible field ids, text values and filter values into fields before calling handleAttendee; it
 * is skipped when the same attendee is already held. The second turns the attendee's events into
 * date-sorted row models, or hides the events section. Every handler checks isViewAttached before
 * touching the view, and both subscriptions are registered through addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.AttendeeRepository;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.Sorting;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for Attendee profile info
 */
class AttendeeProfilePresenter extends BaseRxPresenter<AttendeeProfileView> {

    private DataManager mDataManager;

    /**
     * Profile state written by the loading chain and kept between calls, so a repeat loadData for
     * the same attendee can redraw without fetching again.
     */
    private Attendee mAttendee;
    private FieldsSchema mFieldsSchema;
    private List<TextFieldValue> mTextValues;
    private List<FilterValue> mFilterValues;

    /**
     * True only when the conference's visible field ids contain the email field id.
     */
    private boolean mEmailVisible;

    AttendeeProfilePresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    public void loadData(long attendeeId, long currentModuleId) {
        // cache() makes both subscriptions below share one attendee fetch; the second subscriber
        // gets the replayed result instead of querying again.
        Maybe<Attendee> attendeeMaybe = mDataManager.getAttendee(attendeeId)
                .cache();

        // For the attendee already held, the saved fields are shown again and only the events
        // stream below re-runs.
        if (mAttendee != null && mAttendee.getId().equals(attendeeId)) {
            Timber.v("@%s loadData: hasSaved attendee %s", hashCode(), mAttendee.getId());
            handleAttendee();
        } else {
            Timber.v("@%s loadData: loading attendee %s", hashCode(), attendeeId);

            // The conference, text values and filters are requested only when this Completable is
            // subscribed, which happens after an attendee is emitted.
            Completable loadRemainingData = mDataManager.getCurrentConference()
                    .flatMapCompletable(conference -> {
                        // A null visible-field list becomes empty, so email is hidden and every
                        // text and filter value is filtered out.
                        List<String> visibleFieldIds = new ArrayList<>();
                        List<String> attendeeVisibleFields = conference.getAttendeeVisibleFields();
                        if (attendeeVisibleFields != null) {
                            visibleFieldIds.addAll(attendeeVisibleFields);
                        }

                        mEmailVisible = visibleFieldIds.contains("appuser__email");
                        mFieldsSchema = conference.getAttendeeFieldsSchema();

                        AttendeeRepository repository = mDataManager.getAttendeeRepository();
                        long conferenceId = conference.getId();
                        // Text values are kept only if their field id string is in the visible
                        // list; filters are fetched afterwards, so mTextValues is always set
                        // before mFilterValues.
                        return repository.getTextFields(attendeeId, currentModuleId, conferenceId)
                                .toObservable()
                                .flatMapIterable(textValues -> textValues)
                                .filter(textValue -> visibleFieldIds.contains(textValue.getField().getId().toString()))
                                .toList()
                                .flatMapCompletable(textValues -> {
                                    mTextValues = textValues;
                                    return repository.getFilters(attendeeId, currentModuleId, conferenceId)
                                            .toObservable()
                                            .flatMapIterable(filterValues -> filterValues)
                                            .filter(filterValue -> visibleFieldIds.contains(filterValue.getFilterId().toString()))
                                            .toList()
                                            .flatMapCompletable(filterValues -> {
                                                mFilterValues = filterValues;
                                                return Completable.complete();
                                            });
                                });
                    });

            // loadRemainingData runs only once an attendee is emitted, and mAttendee is set before
            // the other fields are loaded.
            Completable dataCompletable = attendeeMaybe
                    .flatMapCompletable(attendee -> {
                        mAttendee = attendee;
                        return loadRemainingData;
                    });
            // Success shows the stored profile; any error in the attendee, conference, text or
            // filter loads shows its localized message.
            addDisposableToDispose(dataCompletable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> handleAttendee(),
                            throwable -> onLoadingFailed(throwable)));
        }

        // Attendees flagged to hide linked events emit nothing here, which completes the stream
        // and hides the events section.
        addDisposableToDispose(attendeeMaybe
                .filter(attendee -> !attendee.isHideLinkedEvents())
                .flatMap(attendee -> mDataManager.getAttendeeEvents(attendeeId)
                        .toList()
                        .map(events -> {
                            if (events != null && !events.isEmpty()) {
                                List<ModuleEventViewModel> eventViewModels = new ArrayList<>(events.size());
                                // Sorts the list from toList in place, by ascending event date,
                                // before building rows.
                                Collections.sort(events, Sorting.EVENT_BY_DATE_ASC);
                                for (Event e : events) {
                                    ModuleEventViewModel requestViewModel = new ModuleEventViewModel()
                                            .withEventId(e.getId())
                                            .withEventName(e.getName())
                                            .withStartDate(e.getStartDate())
                                            .withStartTime(e.getStartTime())
                                            .withEndTime(e.getEndTime())
                                            .withModuleName(e.getModule().getModule().getName());
                                    eventViewModels.add(requestViewModel);
                                }
                                return eventViewModels;
                            } else {
                                return Collections.<ModuleEventViewModel>emptyList();
                            }
                        })
                        .toMaybe())
                .filter(eventViewModels -> !eventViewModels.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        eventViewModels -> handleEvents(eventViewModels),
                        throwable -> onLoadingFailed(throwable),
                        () -> handleEmptyEvents()
                ));
    }

    /**
     * Reached when the attendee hides linked events, has none, or no attendee is emitted.
     */
    private void handleEmptyEvents() {
        Timber.d("Not show events");
        if (isViewAttached()) {
            getMvpView().hideAttendeeEvents();
        }
    }

    /**
     * Null until the first attendee load has emitted.
     */
    public Attendee getAttendee() {
        return mAttendee;
    }

    private void handleEvents(@NonNull List<ModuleEventViewModel> events) {
        if (isViewAttached()) {
            getMvpView().showAttendeeEvents(events);
        }
    }

    private void handleAttendee() {
        if (isViewAttached()) {
            getMvpView().showProfileInfo(mAttendee, mEmailVisible, mFieldsSchema, mTextValues, mFilterValues);
        }
    }

    /**
     * Shared by both streams, so a failure in either one shows an error message.
     */
    private void onLoadingFailed(Throwable throwable) {
        if (isViewAttached()) {
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }

}
