/*
 * Runs the event details screen. loadData fetches one event and caches it along with its module's
 * schedule type, and the boolean checks read that cached state to decide what the view may offer.
 * Each action (room change, delete, cancel reservation, request count, email share) runs an RxJava
 * chain on DataManager and switches back to the main thread. It updates the view only while one is
 * attached and registers every subscription through addDisposableToDispose. deleteEvent and
 * cancelReservation use mEvent without a null check, so they assume loadData has already delivered
 * an event.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.lanvovia.anyevent.util.EventTemplateHandler;
import com.lanvovia.anyevent.util.IntentUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

class EventPresenter extends BaseRxPresenter<EventView> {

    private DataManager mDataManager;

    /**
     * Stays null until handleEvent stores the loaded event. While it is null, every can* and is*
     * check here returns false.
     */
    @Nullable private Event mEvent;
    /**
     * Set together with mEvent from the event's module. The private type checks compare
     * constant.equals(field), so a null type matches none of them.
     */
    @Nullable private ScheduleType mScheduleType;


    EventPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    @Nullable
    public Event getEvent() {
        return mEvent;
    }

    /**
     * Passing the same id for both rooms returns before any progress UI or request. Errors carry
     * newRoomId so the offline and conflict handling can refer to the room the user picked.
     */
    void onRoomChanged(@NonNull UUID oldRoomId, @NonNull UUID newRoomId) {
        if (oldRoomId.equals(newRoomId)) {
            return;
        }

        // A blocking progress is shown first. Both the success and error paths hide it again.
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_reservation_change_timeslot));
        }

        addDisposableToDispose(
            mDataManager.changeReservationRoom(oldRoomId, newRoomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    changedEvent -> {
                        if (isViewAttached()) {
                            EventView eventView = getMvpView();
                            eventView.hideBlockingLoadingProgress();
                            eventView.showChangeReservationRoomSuccess(changedEvent);
                        }
                    },
                    error -> handleChangeRoomError(error, newRoomId)
                )
        );
    }

    /**
     * shareViaEmail reports failure as a message string, so a null or empty result means the share
     * went ahead and nothing is shown.
     */
    void onEmailResourceSelected(@NonNull ResourceFile resourceFile) {
        String errorMessage = ResourceModelUtil.shareViaEmail(mContext, resourceFile);
        if (!TextUtils.isEmpty(errorMessage) && isViewAttached()) {
            getMvpView().showError(errorMessage);
        }
    }

    /**
     * openFile emits an error string where empty means success. subscribeOn applies to the
     * upstream wherever it appears in the chain, so the work runs on the computation scheduler and
     * the result arrives on the main thread. A thrown error is only logged.
     */
    void onDownloadResourceSelected(@NonNull ResourceFile resourceFile) {
        addDisposableToDispose(
            ResourceModelUtil.openFile(mContext, resourceFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                    .subscribe(
                            openFileError -> {
                                if (!TextUtils.isEmpty(openFileError) && isViewAttached()) {
                                    getMvpView().showError(openFileError);
                                }
                            },
                            Timber::e
                    )
        );
    }

    /**
     * If the source completes empty, toSingle turns that into an error, so a missing event ends in
     * handleLoadingError rather than leaving the progress spinning.
     */
    void loadData(@NonNull UUID eventId) {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        addDisposableToDispose(
            mDataManager.getEvent(eventId)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::handleEvent,
                    this::handleLoadingError
                )
        );
    }

    boolean isImportedEvent() {
        return mEvent != null && Event.isImported(mEvent);
    }

    /**
     * Needs both a notes module and the module's allow-taking-notes flag. It is false before an
     * event is loaded.
     */
    boolean canTakeNotes() {
        if (mEvent != null) {
            ScheduleModule scheduleModule = mEvent.getModule();
            return scheduleModule.getNotesModule() != null && scheduleModule.isAllowTakingNotes();
        }

        return false;
    }

    /**
     * Only default-type events the user owns and that have an EMPTY reservation status can be
     * deleted.
     */
    boolean canDeleteEvent() {
        return isDefaultEvent() && isOwner() && hasEmptyStatus();
    }

    /**
     * Any type other than room events can be edited by its owner, but only while the reservation
     * status is EMPTY.
     */
    boolean canEditEvent() {
        return !isRoomEvent() && isOwner() && hasEmptyStatus();
    }

    /**
     * The reverse case of canEditEvent: a room event the user owns whose status is RESERVED.
     */
    boolean canEditReservation() {
        return isRoomEvent() && isOwner() && hasReservedStatus();
    }

    /**
     * Reservation status plays no part here. Engage events are excluded and every other type only
     * needs ownership.
     */
    boolean canManageAttendees() {
        return !isEngageEvent() && isOwner();
    }

    /**
     * The conference, module and event ids are read into locals up front because the lambdas below
     * use them. Order of the chain: delete the event, remove it from its groups, then delete
     * groups left empty for this conference and module. Any failure in the chain goes to
     * handleError.
     */
    void deleteEvent() {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_edit_progress_text));
        }

        long conferenceId = mDataManager.getCurrentConferenceId();
        long scheduleModuleId = mEvent.getModule().getId();
        UUID eventId = mEvent.getId();

        addDisposableToDispose(
            mDataManager.deleteEvent(mEvent)
                .andThen(mDataManager.deleteEventsFromGroups(Collections.singletonList(eventId))
                .flatMapCompletable(x -> mDataManager.deleteEmptyGroups(conferenceId, scheduleModuleId)))
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        () -> {
                            // A sync starts only after all three local steps complete, and it runs
                            // even when no view is attached.
                            SyncActions.syncNow(conferenceId);

                            if (isViewAttached()) {
                                EventView eventView = getMvpView();
                                eventView.hideBlockingLoadingProgress();
                                eventView.close();
                            }
                        },
                        this::handleError
                    )
        );
    }

    /**
     * On success the screen closes. Failures go to handleCancelReservationError, which separates
     * network-package errors from the rest.
     */
    void cancelReservation() {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_edit_progress_text));
        }

        addDisposableToDispose(
            mDataManager.cancelReservation(mEvent)
                .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        () -> {
                            if (isViewAttached()) {
                                EventView eventView = getMvpView();
                                eventView.hideBlockingLoadingProgress();
                                eventView.close();
                            }
                        },
                        this::handleCancelReservationError
                    )
        );
    }

    /**
     * Counts attendees with REQUESTED status. canManageAttendees requires isOwner, which requires
     * a non-null mEvent, so mEvent.getId() is reached only after loading. Users who cannot manage
     * attendees get the notification hidden without a query.
     */
    void checkRequests() {
        if (canManageAttendees()) {
            addDisposableToDispose(
                mDataManager.getEventAttendees(mEvent.getId(), EventAttendeeStatus.REQUESTED)
                    .map(List::size)
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            this::handleRequests,
                            this::handleError
                        )
            );
        } else {
            if (isViewAttached()) {
                getMvpView().hideRequestsNotification();
            }
        }
    }

    /**
     * Sharing needs a loaded event whose module has share-events enabled.
     */
    boolean canEmailEvent() {
        return mEvent != null && mEvent.getModule().isShareEventsEnabled();
    }

    /**
     * The event is wrapped in a Maybe so the repository lookups can run inside one chain. The
     * recipients, subject and formatted body of the email all come from the event's module and
     * values. Failures are only logged, so the user sees nothing when sharing fails.
     */
    void shareEvent() {
        if (mEvent != null) {
            addDisposableToDispose(
                Maybe.just(mEvent)
                    .flatMapSingle(event -> {
                        ScheduleModule eventModule = event.getModule();

                        // The conference id comes from the event's own module chain, not from
                        // mDataManager.getCurrentConferenceId as in deleteEvent.
                        Long conferenceId = eventModule.getModule().getConference().getId();
                        Long moduleId = eventModule.getId();
                        UUID eventId = event.getId();
                        EventValuesRepository repository = mDataManager.getEventValuesRepository();

                        Single<? extends List> textFieldsSingle = repository.getTextFields(eventId, moduleId, conferenceId);
                        Single<? extends List> filterValuesSingle = repository.getFilters(eventId, moduleId, conferenceId);

                        // zip waits for both lookups. If either fails, the whole share fails.
                        // EventFilters takes the filter values before the text fields, which is
                        // the reverse of the zip order.
                        return Single.zip(
                                Single.just(event),
                                textFieldsSingle,
                                filterValuesSingle,
                                (zippedEvent, textFields, filterValues) ->
                                        new EventFilters(zippedEvent, filterValues, textFields)
                        );
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            eventFilters -> {
                                ScheduleModule eventModule = eventFilters.getEvent().getModule();
                                Intent emailIntent = IntentUtil.getEmailShareIntent(
                                        eventModule.getShareTo().toArray(new String[0]),
                                        eventModule.getShareSubject(),
                                        EventTemplateHandler.getFormattedText(mContext, eventFilters), null);

                                if (isViewAttached()) {
                                    getMvpView().navigateToEmailApp(emailIntent);
                                }
                            },
                            Timber::e
                        )
            );
        }
    }

    private boolean isRoomEvent() {
        return ScheduleType.ROOM_TYPE.equals(mScheduleType);
    }

    private boolean isDefaultEvent() {
        return ScheduleType.DEFAULT_TYPE.equals(mScheduleType);
    }

    private boolean isEngageEvent() {
        return ScheduleType.ENGAGE_TYPE.equals(mScheduleType);
    }

    private boolean isOwner() {
        return mEvent != null && mDataManager.isOwner(mEvent);
    }

    private boolean hasEmptyStatus() {
        return mEvent != null && EventReservationStatus.EMPTY.equals(mEvent.getReservationStatus());
    }

    private boolean hasReservedStatus() {
        return mEvent != null && EventReservationStatus.RESERVED.equals(mEvent.getReservationStatus());
    }

    /**
     * Both fields are set before the view is told, so any capability check the view runs while
     * showing the event sees the new state.
     */
    private void handleEvent(@NonNull Event event) {
        mEvent = event;
        mScheduleType = event.getModule().getType();

        if (isViewAttached()) {
            EventView eventView = getMvpView();
            eventView.hideLoadingProgress();
            eventView.showEvent(mEvent);
        }
    }

    /**
     * Hides both kinds of progress because it serves both the blocking actions (delete) and the
     * non-blocking request count.
     */
    private void handleError(Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            EventView eventView = getMvpView();
            eventView.hideLoadingProgress();
            eventView.hideBlockingLoadingProgress();
            eventView.showError(error.getLocalizedMessage());
        }
    }

    /**
     * Load failures use a dedicated view method instead of the generic showError.
     */
    private void handleLoadingError(@NonNull Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            EventView eventView = getMvpView();
            eventView.hideLoadingProgress();
            eventView.showLoadingError(error.getLocalizedMessage());
        }
    }

    /**
     * Three outcomes are possible. Any exception class in SocketException's package counts as
     * offline and gets a dialog that keeps newRoomId. HTTP 400 means the timeslot is taken.
     * Anything else shows its message.
     */
    private void handleChangeRoomError(@NonNull Throwable error, @NonNull UUID newRoomId) {
        Timber.e(error);
        if (isViewAttached()) {
            EventView eventView = getMvpView();
            eventView.hideLoadingProgress();
            eventView.hideBlockingLoadingProgress();

            // This compares packages, not classes. For example, UnknownHostException and
            // SocketTimeoutException are also in java.net, so they take the offline branch too.
            if (error.getClass().getPackage().equals(SocketException.class.getPackage())) {
                eventView.showOfflineDialogWhenChangeRoom(newRoomId);
            } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, error)) {
                // On a 400 the new room's event is marked reserved, then the not-available dialog
                // is shown. The dialog appears whether the marking succeeds or fails, and a
                // marking error is only logged.
                addDisposableToDispose(
                    mDataManager.markEventAsReserved(newRoomId)
                        .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                eventView::showTimeslotNotAvailableDialog,
                                err -> {
                                    Timber.e(err);
                                    eventView.showTimeslotNotAvailableDialog();
                                }
                            )
                );
            } else {
                eventView.showError(error.getLocalizedMessage());
            }
        }
    }

    private void handleCancelReservationError(@NonNull Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            EventView eventView = getMvpView();
            eventView.hideLoadingProgress();
            eventView.hideBlockingLoadingProgress();

            // The same java.net package test as for room changes decides between the offline
            // dialog and the plain error message.
            if (error.getClass().getPackage().equals(SocketException.class.getPackage())) {
                eventView.showOfflineDialogWhenCancelReservation();
            } else {
                eventView.showError(error.getLocalizedMessage());
            }
        }
    }

    /**
     * For example, 3 pending requests call showRequestsNotification(3), while 0 hides the
     * notification.
     */
    private void handleRequests(int requestsCount) {
        if (isViewAttached()) {
            if (requestsCount > 0) {
                getMvpView().showRequestsNotification(requestsCount);
            } else {
                getMvpView().hideRequestsNotification();
            }
        }
    }

}
