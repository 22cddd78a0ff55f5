/*
 * Presenter for the screen that creates or edits a schedule event, including room reservations.
 * loadData must run first: it records whether this is an edit or a draft, and handleModule records
 * the schedule type that isRoomEvent and every save and error path read. Loading takes one of
 * three routes: an existing event with its stored values, a new reservation draft built from an
 * event, or a fresh local event with default field values. Saving writes the event, adjusts groups
 * or owners, replaces its text and filter values, regroups it and, for room drafts, reserves it.
 * Every result reaches the view only while it is attached.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.tuple.Triple;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import timber.log.Timber;

class EventEditPresenter extends BaseRxPresenter<EventEditView> {

    /**
     * Source of modules, events, reservations and the value repository. It is set once in the
     * constructor.
     */
    private DataManager mDataManager;

    // indicate that event needs sync when saved
    private boolean mNeedSync = true;
    /**
     * Null until the module has loaded. Until then isRoomEvent and isEngageEvent both return
     * false, because equals is called on the constant.
     */
    private ScheduleType mScheduleType;
    private boolean mIsEditing;
    private boolean mIsDraft;

    EventEditPresenter(Context context, @NonNull DataManager manager) {
        super(context);
        mDataManager = manager;
    }

    boolean isRoomEvent() {
        return ScheduleType.ROOM_TYPE.equals(mScheduleType);
    }

    boolean isEngageEvent() {
        return ScheduleType.ENGAGE_TYPE.equals(mScheduleType);
    }

    /**
     * FieldValueUtil fills the two lists with whatever required fields lack values. The view sees
     * them only when validation fails.
     */
    boolean validateRequired(@NonNull FieldsSchema schema, @NonNull List<TextFieldValue> textFields, @NonNull List<FilterValue> filters) {
        ArrayList<FieldText> missingTextFields = new ArrayList<>();
        ArrayList<FieldFilter> missingFilters = new ArrayList<>();

        boolean valid = FieldValueUtil.validateRequired(schema, textFields, filters, missingTextFields, missingFilters);

        if (!valid && isViewAttached()) {
            getMvpView().showMissingRequiredValuesError(missingTextFields, missingFilters);
        }

        return valid;
    }

    /**
     * Passing the same id for both is a no-op, and no progress is shown. Otherwise a blocking
     * progress stays up until success or handleChangeRoomError hides it.
     */
    void onRoomChanged(@NonNull UUID oldReservationId, @NonNull UUID newDraftId) {
        if (oldReservationId.equals(newDraftId)) {
            return;
        }

        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_reservation_change_timeslot));
        }

        // Results are moved to the main thread because the callbacks touch the view.
        addDisposableToDispose(mDataManager.changeReservationRoom(oldReservationId, newDraftId)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if (isViewAttached()) {
                EventEditView view = getMvpView();
                view.hideBlockingLoadingProgress();
                view.showChangeReservationRoomSuccess(event);
            }
        }, throwable -> handleChangeRoomError(throwable, newDraftId)));
    }

    /**
     * A new room booking leaves a reservation draft behind, so the draft is deleted before the
     * screen closes. Edits and non-room events just close.
     */
    void onCancelChangesSelected(@NonNull Event event) {
        if (isRoomEvent() && !mIsEditing) {
            addDisposableToDispose(mDataManager.deleteReservationDraft(event.getId(), event.getModule())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getMvpView().close();
                    }
                }, throwable -> handleError(throwable)));
        } else if (isViewAttached()) {
            getMvpView().close();
        }
    }

    /**
     * The flags are stored before the asynchronous module load because handleModule reads them to
     * choose a loading route.
     */
    void loadData(long moduleId, @Nullable UUID eventOrDraftId, boolean isEditing, boolean isDraft) {
        mIsEditing = isEditing;
        mIsDraft = isDraft;

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Nothing else is loaded until the module arrives, since its type and field schema drive
        // every later step.
        addDisposableToDispose(mDataManager.getScheduleModule(moduleId).observeOn(AndroidSchedulers.mainThread())
            .subscribe((scheduleModule) -> handleModule(scheduleModule, eventOrDraftId),
                (throwable) -> handleLoadingError(throwable)));
    }

    /**
     * Persists the current edits without leaving the screen. It saves the event with a false flag,
     * replaces its text values and then its filter values, and only hides the progress. Unlike
     * saveEvent, it does no grouping, owner handling or reservation.
     */
    void saveDirtyDraft(@NonNull Conference conference, long moduleId, @NonNull Event event, @NonNull List<TextFieldValue> textValues, @NonNull List<FilterValue> filters) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_edit_progress_text));
        }

        long conferenceId = conference.getId();
        UUID eventId = event.getId();

        // The filters are also stored on the event as a string, in addition to the separate filter
        // value rows written below.
        event.setFilterValues(FieldValueUtil.createStringRepresentationOfFilterValues(filters));

        EventValuesRepository repository = mDataManager.getEventValuesRepository();

        // Each value type is deleted for this event id before the new list is inserted. The stored
        // values therefore end up exactly equal to the lists passed in, and an empty list clears
        // them.
        addDisposableToDispose(mDataManager.saveEvent(event, false)
            .flatMap(savedEvent -> repository
                .deleteTextValues(conferenceId, moduleId, Collections.singletonList(eventId))
                    .flatMap(deletedCount -> repository.insertTextValues(textValues)
                            .flatMap(insertedValues -> Single.just(savedEvent))))
            .flatMap(savedEvent -> repository
                    .deleteFilterValues(conferenceId, moduleId, Collections.singletonList(eventId))
                    .flatMap(deletedCount -> repository.insertFilterValues(filters)
                            .flatMap(insertedValues -> Single.just(savedEvent))))
            .subscribe(savedEvent -> {
                if (isViewAttached()) {
                    getMvpView().hideBlockingLoadingProgress();
                }
            }, throwable -> handleError(throwable)));
    }

    void saveEvent(@NonNull Conference conference, long moduleId, @NonNull Event event, @NonNull List<TextFieldValue> textValues, @NonNull List<FilterValue> filters) {
        if (isViewAttached()) {
            getMvpView().showBlockingLoadingProgress(mContext.getString(R.string.event_edit_progress_text));
        }

        EventValuesRepository repository = mDataManager.getEventValuesRepository();

        long conferenceId = conference.getId();
        UUID eventId = event.getId();

        event.setFilterValues(FieldValueUtil.createStringRepresentationOfFilterValues(filters));

        // True only for the EMPTY and RESERVED statuses. For example, a DRAFT event is saved with
        // false.
        boolean technicalSave = EventReservationStatus.EMPTY.equals(event.getReservationStatus())
                || EventReservationStatus.RESERVED.equals(event.getReservationStatus());

        addDisposableToDispose(mDataManager.saveEvent(event, technicalSave).flatMap((savedEvent) -> {
            // Editing removes the event from its groups and deletes groups left empty, and
            // groupEvents below puts it back. A new non-room event gets the current attendee as
            // its owner. A new room event passes through unchanged.
            if (mIsEditing) {
                return mDataManager.deleteEventsFromGroups(Collections.singletonList(savedEvent.getId()))
                        .flatMapCompletable(d -> mDataManager.deleteEmptyGroups(conferenceId, moduleId))
                        .andThen(Single.just(savedEvent));
            } else if (!isRoomEvent()) {
                return mDataManager.addEventOwners(savedEvent.getId(), Collections.singletonList(mDataManager.getCurrentAttendeeId()))
                        .flatMap(d -> Single.just(savedEvent));
            }
            return Single.just(savedEvent);
        })
        .flatMap(savedEvent -> repository.deleteTextValues(conferenceId, moduleId, Collections.singletonList(eventId))
                    .flatMap(deletedCount -> repository.insertTextValues(textValues).flatMap(r -> Single.just(savedEvent))))
        .flatMap(savedEvent -> repository.deleteFilterValues(conferenceId, moduleId, Collections.singletonList(eventId))
                .flatMap(deletedCount -> repository.insertFilterValues(filters).flatMap(r -> Single.just(savedEvent))))
        .flatMap(savedEvent -> mDataManager.groupEvents(conferenceId, moduleId, Collections.singletonList(savedEvent)).flatMap(r -> Single.just(savedEvent)))
        .flatMap(savedEvent -> {
            if (isRoomEvent() && savedEvent.getReservationStatus() == EventReservationStatus.DRAFT) {
                return mDataManager.reserve(savedEvent.getId());
            }
            return Single.just(savedEvent);
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((savedEvent) -> handleSavedEvent(savedEvent),
                (throwable) -> handleSaveError(throwable, event.getId())));
    }

    void checkUnsavedChanges() {
        if (isViewAttached()) {
            getMvpView().showUnsavedChangesDialog();
        }
    }

    /**
     * The view always receives the result. A null error clears any earlier message. Both null and
     * "" fail.
     */
    boolean validateName(@Nullable String name) {
        String error = null;
        if (TextUtils.isEmpty(name)) {
            error = mContext.getString(R.string.error_validation_required_field);
        }
        if (isViewAttached()) {
            getMvpView().showNameValidateError(error);
        }
        return error == null;
    }

    boolean validateDate(@Nullable LocalDate date) {
        String error = null;
        if (date == null) {
            error = mContext.getString(R.string.error_validation_required_field);
        }
        if (isViewAttached()) {
            getMvpView().showDateValidateError(error);
        }
        return error == null;
    }

    /**
     * Missing times and a reversed range get different messages. isAfter is strict, so 10:00 to
     * 10:00 passes, while 10:30 to 10:00 fails.
     */
    boolean validateTime(@Nullable LocalTime fromTime, @Nullable LocalTime toTime) {
        String error = null;
        if (fromTime == null || toTime == null) {
            error = mContext.getString(R.string.event_edit_no_time_error_validation);
        } else if (fromTime.isAfter(toTime)) {
            error = mContext.getString(R.string.event_edit_time_error_validation);
        }
        if (isViewAttached()) {
            getMvpView().showTimeValidateError(error);
        }
        return error == null;
    }

    /**
     * Sync is triggered only for non-room events, and only while mNeedSync is true. Room events
     * show a reservation confirmation, and other events go to their detail screen.
     */
    private void handleSavedEvent(@NonNull Event event) {
        if (!isRoomEvent() && mNeedSync) {
            SyncActions.syncNow(mDataManager.getCurrentConferenceId());
        }
        if (isViewAttached()) {
            EventEditView view = getMvpView();
            view.hideBlockingLoadingProgress();
            if (isRoomEvent()) {
                view.showReservationSuccess(event);
            } else {
                view.navigateToDetail(event);
            }
        }
    }

    /**
     * The type is stored first, because the branches below and every later save call isRoomEvent.
     */
    private void handleModule(@NonNull ScheduleModule module, @Nullable UUID eventOrDraftId) {
        mScheduleType = module.getType();

        Conference conference = module.getModule().getConference();
        Long conferenceId = conference.getId();
        Long moduleId = module.getId();

        // Edits and drafts load the stored event plus its stored text and filter values. Zip emits
        // only after all three are available.
        if (mIsEditing || mIsDraft) {
            addDisposableToDispose(mDataManager.getEvent(eventOrDraftId)
                .flatMapSingle(e -> {
                    e.getAttendees();
                    EventValuesRepository repository = mDataManager.getEventValuesRepository();

                    Single<List<TextFieldValue>> textValues = repository.getTextFields(eventOrDraftId, moduleId, conferenceId);
                    Single<List<FilterValue>> filterValues = repository.getFilters(eventOrDraftId, moduleId, conferenceId);

                    // The event is passed on as new Event(e), with the two value lists, as one
                    // Triple.
                    return Single.zip(Single.just(new Event(e)), textValues, filterValues, Triple::of);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe((triple) -> handleEvent(triple),
                    (throwable) -> handleLoadingError(throwable)));
        } else {
            // The schema supplies default values for the two new-event routes below.
            FieldsSchema fields = module.getEventFields();

            if (isRoomEvent()) {
                // For a room event, the given id names an existing event that becomes the base of
                // a new reservation draft. toSingle turns a missing event into an error, which
                // reaches handleLoadingError. Defaults are keyed by the draft's own id.
                addDisposableToDispose(mDataManager.getEvent(eventOrDraftId).toSingle()
                    .flatMap(draft -> mDataManager.createReservationDraft(draft))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(draft -> {
                    Event e = draft.getDraft();
                    String eventId = e.getId().toString();

                    handleEvent(Triple.of(e, FieldValueUtil.getDefaultTextFieldValues(conference, moduleId, eventId, fields),
                            FieldValueUtil.getDefaultFilterValues(conference, moduleId, eventId, fields)));
                }, throwable -> handleLoadingError(throwable)));
            } else {
                // A non-room event is built locally and stays unsaved until saveEvent. It has no
                // asynchronous step, so handleEvent runs immediately.
                Event e = createNewEvent(module);
                String eventId = e.getId().toString();

                handleEvent(Triple.of(e, FieldValueUtil.getDefaultTextFieldValues(conference, moduleId, eventId, fields),
                        FieldValueUtil.getDefaultFilterValues(conference, moduleId, eventId, fields)));
            }
        }
    }

    /**
     * Both progress kinds are hidden because the load route may have shown either one, for example
     * the blocking one during a room change.
     */
    private void handleEvent(@NonNull Triple<Event, List<TextFieldValue>, List<FilterValue>> triple) {
        Event event = triple.getLeft();
        List<TextFieldValue> textValues = triple.getMiddle();
        List<FilterValue> filters = triple.getRight();

        if (isViewAttached()) {
            final EventEditView view = getMvpView();
            view.hideLoadingProgress();
            view.hideBlockingLoadingProgress();
            view.showEvent(event, textValues, filters);
        }
    }

    private void handleError(@NonNull Throwable t) {
        Timber.e(t);
        if (isViewAttached()) {
            EventEditView view = getMvpView();
            view.hideLoadingProgress();
            view.hideBlockingLoadingProgress();
            view.showError(t.getLocalizedMessage());
        }
    }

    /**
     * Room-event failures are split into three cases. Any exception whose class is in the same
     * package as SocketException, such as UnknownHostException, shows the offline dialog. HTTP 403
     * looks up the reservation draft and marks its original event as unavailable. Anything else
     * shows the server's validation message when there is one, or the generic message otherwise.
     */
    private void handleSaveError(@NonNull Throwable t, @NonNull UUID eventId) {
        Timber.e(t);
        if (isViewAttached()) {
            EventEditView view = getMvpView();
            view.hideLoadingProgress();
            view.hideBlockingLoadingProgress();
            if (isRoomEvent()) {
                if (t.getClass().getPackage().equals(SocketException.class.getPackage())) {
                    getMvpView().showOfflineDialog();
                } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, t)) {
                    // The 403 branch needs the draft's original event id, which has to be fetched
                    // here.
                    addDisposableToDispose(mDataManager.getReservationDraft(eventId)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(r -> {
                        handleNotAvailableRoom(r.getOriginalEvent().getId());
                    }, throwable -> Timber.e(throwable)));
                } else {
                    String errorMsg = NetworkUtil.getValidationErrorsMessage((Exception) t);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        getMvpView().showMissingRequiredValuesError(errorMsg);
                    } else {
                        getMvpView().showError(t.getLocalizedMessage());
                    }
                }
            } else {
                view.showError(t.getLocalizedMessage());
            }
        }
    }

    /**
     * Mirrors handleSaveError for room changes. Offline passes the draft id to the view so it can
     * offer a retry, and HTTP 400 marks the new draft as unavailable.
     */
    private void handleChangeRoomError(@NonNull Throwable t, @NonNull UUID draftId) {
        Timber.e(t);
        if (isViewAttached()) {
            EventEditView view = getMvpView();
            view.hideLoadingProgress();
            view.hideBlockingLoadingProgress();
            if (isRoomEvent()) {
                if (t.getClass().getPackage().equals(SocketException.class.getPackage())) {
                    getMvpView().showOfflineDialogWhenChangeRoom(draftId);
                } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, t)) {
                    handleNotAvailableRoom(draftId);
                } else {
                    view.showError(t.getLocalizedMessage());
                }
            } else {
                view.showError(t.getLocalizedMessage());
            }
        }
    }

    /**
     * The event is marked as reserved, and then the unavailable dialog is shown. The dialog
     * appears whether or not the marking succeeds, so the user is always told.
     */
    private void handleNotAvailableRoom(@NonNull UUID reservationId) {
        addDisposableToDispose(mDataManager.markEventAsReserved(reservationId)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            if (isViewAttached()) {
                getMvpView().showTimeslotNotAvailableDialog();
            }
        }, throwable -> {
            Timber.e(throwable);
            if (isViewAttached()) {
                getMvpView().showTimeslotNotAvailableDialog();
            }
        }));
    }

    /**
     * Only the non-blocking progress is hidden here. The loading error is shown in place of
     * content.
     */
    private void handleLoadingError(@NonNull Throwable t) {
        Timber.e(t);
        if (isViewAttached()) {
            EventEditView view = getMvpView();
            view.hideLoadingProgress();
            view.showLoadingError(t.getLocalizedMessage());
        }
    }

    @NonNull
    private Event createNewEvent(@NonNull ScheduleModule module) {
        // The id is a random UUID created on the device. The value rows for a new event are keyed
        // by this id until it is saved.
        Event event = new Event();
        event.setId(UUID.randomUUID());
        event.setCreatedOnDevice(DateTime.now());
        event.setModule(module);

        // The start date is today's local date.
        event.setStartDate(LocalDate.now());

        // The end is 15 minutes after the rounded start. If rounding gives 10:30, the end is
        // 10:45. If that would wrap past midnight, the end equals the start instead.
        LocalTime time = DateUtil.roundLocalTime(LocalTime.now());

        event.setStartTime(time);
        LocalTime endTime = time.plusMinutes(15);
        event.setEndTime(endTime.isBefore(time) ? time : endTime);

        return event;
    }
}
