/*
 * Loads an event together with its text-field values, its filter values and the current attendee's
 * private flag, caches them, and pushes the details to the view. handleEvent is the hub: loading,
 * leaving and reminder changes all end there. It in turn starts separate streams for the owners
 * list and for either the sub-events or the parent event, each delivered on the main thread and
 * registered for disposal. Reminder, list-item and edit-permission methods read mEvent and
 * mScheduleModule, so they need a completed loadEvent first. Each call into the view is guarded by
 * isViewAttached, because results can arrive after the view has gone.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventImportInfo;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.attendees.AttendeeViewModel;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.ViewModels;
import com.lanvovia.anyevent.util.ViewUtil;
import com.galderen.utils.Maps;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.joda.time.DateTime;

import timber.log.Timber;

class EventDetailsPresenter extends BaseRxPresenter<EventDetailsView> {

    private DataManager mDataManager;
    private AnalyticsLogger mAnalyticsLogger;

    /**
     * Set only by handleEvent; null until the first load delivers.
     */
    private Event mEvent;
    /**
     * Recomputed by every handleEvent call from the data manager's ownership check.
     */
    private boolean mIsOwner;
    /**
     * Taken from the cached event's module; isEngageEvent compares it against the engage type.
     */
    private ScheduleType mScheduleType;
    /**
     * Assigned only inside loadEvent, so section titles always come from the module of the event
     * loaded there.
     */
    private ScheduleModule mScheduleModule;
    /**
     * Set only by the Triple overload of handleEvent; the Event overload reuses whatever lists
     * were stored last.
     */
    private List<TextFieldValue> mTextFieldValues;
    private List<FilterValue> mFilterValues;
    private boolean mPrivate;

    /**
     * Orders sections by ascending sort order; as a TreeMap comparator it also makes sections with
     * equal order count as the same key.
     */
    private Comparator<EventSectionViewModel> mSectionComparator =
            (o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder());

    EventDetailsPresenter(
            Context context,
            @NonNull DataManager dataManager,
            @NonNull AnalyticsLogger analyticsLogger) {
        super(context);
        mDataManager = dataManager;
        mAnalyticsLogger = analyticsLogger;
    }

    boolean isOwner() {
        return mIsOwner;
    }

    boolean isPrivate() {
        return mPrivate;
    }

    boolean isAllowAttendEvents() {
        // Example: a non-private attendee in a module that allows attending gets true; before
        // loadEvent sets the module the result is false.
        return !isPrivate() && mScheduleModule != null && mScheduleModule.isAllowAttendEvents();
    }

    /**
     * An owner whose module shows the add-event screen is sent to the agenda editor, but only
     * while the view is attached; in every other case the event is joined directly and the
     * returned result is re-rendered through handleEvent.
     */
    void attendToLockedEventSelected(@NonNull Event event) {
        Long moduleId = event.getModule().getId();
        UUID eventId = event.getId();
        if (mDataManager.isOwner(event) && mDataManager.isShowAddEventScreen(moduleId) && isViewAttached()) {
            getMvpView().navigateToAgendaEditor(eventId);
        } else {
            Disposable disposable = mDataManager.joinEvent(moduleId, eventId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleEvent, this::handleError);
            addDisposableToDispose(disposable);
        }
    }

    /**
     * Because getEvent yields a Maybe, flatMapSingle turns an event that is not found into an
     * error that reaches handleError.
     */
    void loadEvent(@NonNull UUID eventId) {
        Disposable disposable = Single.zip(
                mDataManager.getEvent(eventId)
                        .flatMapSingle(event -> {
                            // Caching the module here, before the zip completes, lets
                            // isAllowAttendEvents and the section titles use it once handleEvent
                            // runs.
                            mScheduleModule = event.getModule();
                            Long conferenceId = mScheduleModule.getModule().getConference().getId();
                            Long moduleId = mScheduleModule.getId();
                            EventValuesRepository valuesRepository = mDataManager.getEventValuesRepository();
                            Single<List<TextFieldValue>> textFields = valuesRepository.getTextFields(eventId, moduleId, conferenceId);
                            Single<List<FilterValue>> filters = valuesRepository.getFilters(eventId, moduleId, conferenceId);
                            // Bundles the event with its two value lists into the Triple that
                            // handleEvent unpacks.
                            return Single.zip(Single.just(event), textFields, filters, Triple::of);
                        }),
                getPrivateStatusOfCurrentAttendee(),
                (triple, aBoolean) -> {
                    mPrivate = aBoolean;
                    return triple;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEvent, this::handleError);
        addDisposableToDispose(disposable);
    }

    void addToAttendees() {
        if (isViewAttached()) {
            getMvpView().notifyAttendingStatusChanged();
        }
    }

    /**
     * Three cases: the displayed event, if imported, is hidden from the agenda and the screen
     * closes; if not imported, it is left and then reloaded; any other event, such as a sub-event
     * or the parent, is left and the current event is re-rendered so those lists refresh.
     */
    void removeFromAgenda(@NonNull UUID eventId) {
        Disposable disposable;
        if (eventId.equals(mEvent.getId())) {
            if (Event.isImported(mEvent)) {
                EventImportInfo importInfo = mEvent.getImportInfo();
                importInfo.setHiddenFromAgenda(true);
                disposable = mDataManager.saveEventsImports(Collections.singleton(importInfo))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ints -> {
                            if (isViewAttached()) {
                                getMvpView().close();
                            }
                        }, this::handleError);
            } else {
                disposable = mDataManager.leaveEvents(Collections.singletonList(eventId))
                        .flatMapMaybe(integer -> mDataManager.getEvent(eventId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleEvent, this::handleError);
            }
        } else {
            disposable = mDataManager.leaveEvents(Collections.singletonList(eventId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integers -> handleEvent(mEvent), this::handleError);
        }
        addDisposableToDispose(disposable);
    }

    /**
     * For the displayed event the reminder is updated in place and the view only redraws it; for
     * another event it is fetched, updated and saved, then mEvent is re-rendered so that the
     * sub-event or parent rows pick up the change.
     */
    void saveReminder(@NonNull UUID eventId, @Nullable Long reminder) {
        Disposable disposable;
        if (mEvent.getId().equals(eventId)) {
            EventReminder eventReminder = mEvent.getReminder();
            eventReminder.setReminder(reminder);
            eventReminder.setModifiedOnDevice(DateTime.now());
            disposable = mDataManager.saveEventReminder(eventReminder)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(realm -> {
                        if (isViewAttached()) {
                            getMvpView().showReminder();
                        }
                    }, this::handleError);
        } else {
            disposable = mDataManager.getEvent(eventId)
                    .flatMapSingle(event -> {
                        EventReminder eventReminder = event.getReminder();
                        eventReminder.setReminder(reminder);
                        eventReminder.setModifiedOnDevice(DateTime.now());
                        return mDataManager.saveEventReminder(eventReminder);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(realm -> handleEvent(mEvent), this::handleError);
        }
        addDisposableToDispose(disposable);
    }

    void loadListItems() {
        // Requires mEvent, so it can be called only after an event has been handled.
        Disposable disposable = mDataManager.getEventListItems(mEvent.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleItems, this::handleError);
        addDisposableToDispose(disposable);
    }

    void onOwnerSelected(@NonNull AttendeeViewModel model) {
        if (isViewAttached()) {
            getMvpView().navigateToAttendee(model);
        }
    }

    void onListItemSelected(@NonNull EventListItemViewModel listItemViewModel) {
        if (isViewAttached()) {
            getMvpView().navigateToItemDetails(listItemViewModel);
        }
    }

    void onSectionSelected(@NonNull EventSectionViewModel eventSectionViewModel) {
        if (isViewAttached()) {
            getMvpView().navigateToListItemsEditor(eventSectionViewModel);
        }
    }

    void onOwnersSectionSelected(@NonNull EventSectionViewModel eventSectionViewModel) {
        if (isViewAttached()) {
            getMvpView().navigateToOwnersEditor(eventSectionViewModel);
        }
    }

    void onEventReminderClick() {
        onEventReminderClick(mEvent, mEvent.getReminder().getReminder());
    }

    void onEventReminderClick(@NonNull Event event, @Nullable Long reminderValue) {
        if (isViewAttached()) {
            getMvpView().showReminderPicker(event.getId(), reminderValue);
        }
    }

    void onAttendingToEvent(@NonNull ViewUtil.AttendingViewStatus status) {
        onAttendingToEvent(mEvent, status);
    }

    /**
     * Statuses other than ATTEND and UNATTEND fall through without any action.
     */
    void onAttendingToEvent(@NonNull Event event, @NonNull ViewUtil.AttendingViewStatus status) {
        switch (status) {
            case ATTEND:
                attendToEvent(event);
                break;
            case UNATTEND:
                unattendFromEvent(event);
                break;
        }
    }

    /**
     * Example: an owner who is not a private attendee, on a non-engage event with EMPTY
     * reservation status, can edit; a RESERVED status blocks owner editing but not list-item
     * editing below.
     */
    boolean canEditOwners() {
        return !isPrivate() && isOwner()
                && EventReservationStatus.EMPTY.equals(mEvent.getReservationStatus()) && !isEngageEvent();
    }

    boolean canEditListItems() {
        EventReservationStatus reservationStatus = mEvent.getReservationStatus();
        return !isPrivate() && isOwner()
                && (EventReservationStatus.EMPTY.equals(reservationStatus) || EventReservationStatus.RESERVED.equals(reservationStatus))
                && !isEngageEvent();
    }

    EventAttendee getEventAttendee() {
        return mDataManager.getCurrentEventAttendee(mEvent);
    }

    @Nullable
    Event getEvent() {
        return mEvent;
    }

    /**
     * Nothing happens, not even analytics logging, while the view is detached. Otherwise the add
     * is logged before branching: a locked event opens a dialog, a module that shows the add-event
     * screen opens the editor, and any other event is joined directly, with success only notifying
     * the view rather than re-rendering it.
     */
    private void attendToEvent(@NonNull Event event) {
        if (isViewAttached()) {
            Long moduleId = event.getModule().getId();
            UUID eventId = event.getId();
            mAnalyticsLogger.logAddToAgenda(moduleId, eventId);
            if (event.isLocked()) {
                getMvpView().showAttendingToLockEventDialog(event);
            } else {
                if (mDataManager.isShowAddEventScreen(moduleId)) {
                    getMvpView().navigateToAgendaEditor(event.getId());
                } else {
                    Disposable disposable = mDataManager.joinEvent(moduleId, eventId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(realm -> {
                                if (isViewAttached()) {
                                    getMvpView().notifyAttendingStatusChanged();
                                }
                            }, this::handleError);
                    addDisposableToDispose(disposable);
                }
            }
        }
    }

    private void unattendFromEvent(@NonNull Event event) {
        if (isViewAttached()) {
            UUID eventId = event.getId();
            getMvpView().showUnattendDialog(eventId);
        }
    }

    private boolean isEngageEvent() {
        // Before the first handleEvent mScheduleType is null, so this returns false.
        return ScheduleType.ENGAGE_TYPE.equals(mScheduleType);
    }

    private Single<Boolean> getPrivateStatusOfCurrentAttendee() {
        // Reduces the profile to its private flag; inside loadEvent's zip, a failure here fails
        // the whole load.
        return mDataManager.getCurrentAttendeeProfile()
                .flatMapSingle(attendeeProfile -> Single.just(attendeeProfile.isPrivateAttendee()));
    }

    private void handleEvent(@NonNull Triple<Event, List<TextFieldValue>, List<FilterValue>> triple) {
        mTextFieldValues = triple.getMiddle();
        mFilterValues = triple.getRight();
        handleEvent(triple.getLeft());
    }

    /**
     * Caches the event and its derived ownership and type, shows the details at once, then starts
     * the owner stream and exactly one of the sub-event or parent-event streams.
     */
    private void handleEvent(@NonNull Event event) {
        mEvent = event;
        mIsOwner = mDataManager.isOwner(mEvent);
        mScheduleType = mEvent.getModule().getType();

        if (isViewAttached()) {
            getMvpView().showEventDetails(mEvent, mTextFieldValues, mFilterValues);
        }

        Disposable disposable = mDataManager.getCurrentConference()
                .flatMapSingle(conference -> Observable.fromIterable(Event.getNonDeletedOwners(event))
                        .map(EventOwner::getConferenceAttendee)
                        .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC)
                        .map(attendee -> ViewModels.createAttendeeViewModel(mDataManager, attendee, conference.getAttendeeCondensedField()))
                        .toList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEventOwners, this::handleError);
        addDisposableToDispose(disposable);

        UUID parentUuid = event.getParentUuid();
        // A top-level event lists its children by ascending date, while a child event shows only
        // its parent.
        if (parentUuid == null) {
            disposable = mDataManager.getSubEvents(event.getId())
                    .toObservable()
                    .flatMapIterable(eventList -> eventList)
                    .sorted(Sorting.EVENT_BY_DATE_ASC)
                    .flatMapMaybe(this::getEventFiltersSource)
                    .map(this::createEventViewModel)
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSubEvents, this::handleError);
            addDisposableToDispose(disposable);
        } else {
            disposable = mDataManager.getEvent(parentUuid)
                    .flatMap(this::getEventFiltersSource)
                    .map(this::createEventViewModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleParentEvent, this::handleError);
            addDisposableToDispose(disposable);
        }
    }

    @NonNull
    private MaybeSource<? extends EventFilters> getEventFiltersSource(@NonNull Event event) {
        ScheduleModule scheduleModule = event.getModule();
        Long conferenceId = scheduleModule.getModule().getConference().getId();
        return mDataManager.getEventValuesRepository()
                .getTextFields(event.getId(), scheduleModule.getId(), conferenceId)
                .flatMapMaybe(textFields -> {
                    TextFieldValue customLocation = IterableUtils.find(textFields,
                            textFieldValue -> textFieldValue.getField().getId().equals(scheduleModule.getCondensedLocationField()));
                    EventAttendee currentEventAttendee = mDataManager.getCurrentEventAttendee(event);
                    EventFilters eventFilters = new EventFilters(event, currentEventAttendee,
                            FieldValueUtil.getFilterValuesFromEvent(event), customLocation == null ? null : customLocation.getValue());
                    return Maybe.just(eventFilters);
                });
    }

    /**
     * Row clicks open that event's details, and attend or reminder clicks go through the
     * two-argument overloads with the row's event instead of mEvent. Whether attending is allowed
     * is fixed when the model is created.
     */
    private EventViewModel createEventViewModel(@NonNull EventFilters eventFilters) {
        Event event = eventFilters.getEvent();
        return new EventViewModel<>(eventFilters)
                .withHasRequests(mDataManager.hasRequests(event))
                .withShowSideSection(false)
                .withCustomLocation(eventFilters.getCustomLocation())
                .withShowLocationName(true)
                .withShowParentName(false)
                .withAllowAttendEvent(isAllowAttendEvents())
                .withOnClickListener(eventViewModel -> {
                    if (isViewAttached()) {
                        getMvpView().navigateToEventDetails(eventViewModel);
                    }
                })
                .withOnAttendControlsClickListener(new EventViewModel.OnAttendControlsClickListener() {
                    @Override
                    public void onAttendClick(@NonNull Event e, @NonNull ViewUtil.AttendingViewStatus status) {
                        EventDetailsPresenter.this.onAttendingToEvent(e, status);
                    }

                    @Override
                    public void onReminderClick(@NonNull Event e, @Nullable Long reminder) {
                        EventDetailsPresenter.this.onEventReminderClick(e, reminder);
                    }
                });
    }

    /**
     * Every stream's failure is logged first and then shown as the throwable's localized message
     * when a view is attached.
     */
    private void handleError(Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }

    private void handleEventOwners(@NonNull List<AttendeeViewModel> owners) {
        // With no owners the section is not shown at all; editability comes from canEditOwners at
        // the moment the list arrives.
        if (!owners.isEmpty() && isViewAttached()) {
            EventSectionViewModel sectionViewModel = new EventSectionViewModel(mScheduleModule.getOwnersSectionTitle())
                    .withEditable(canEditOwners());
            getMvpView().showOwners(sectionViewModel, owners);
        }
    }

    private void handleSubEvents(@NonNull List<EventViewModel> children) {
        if (!children.isEmpty() && isViewAttached()) {
            EventSectionViewModel sectionViewModel = new EventSectionViewModel(mScheduleModule.getSubeventsSectionTitle());
            getMvpView().showSubEvents(sectionViewModel, children);
        }
    }

    private void handleParentEvent(@NonNull EventViewModel parentEvent) {
        if (isViewAttached()) {
            EventSectionViewModel sectionViewModel = new EventSectionViewModel(mScheduleModule.getMainEventSectionTitle());
            getMvpView().showParentEvent(sectionViewModel, parentEvent);
        }
    }

    /**
     * Sorts items by list-item name, then groups them in a TreeMap keyed by section view models,
     * so sections come out in sort order. Example: items in sections with orders 2 and 1 are shown
     * with section 1 first. When editing is allowed, every section of the module is added with an
     * empty list, so sections without items still appear and can be edited.
     */
    private void handleItems(@NonNull List<EventListItem> items) {
        boolean canEditItems = canEditListItems();
        Map<EventSectionViewModel, List<EventListItemViewModel>> viewModelMap =
                new TreeMap<>(mSectionComparator);
        if (!items.isEmpty()) {
            Collections.sort(items, (o1, o2) -> Sorting.LIST_ITEM_BY_NAME_ASC.compare(o1.getListItem(), o2.getListItem()));
            for (EventListItem item : items) {
                // A fresh section view model is built for each item; the map still finds the
                // existing key because keys are compared only by order.
                Maps.put(viewModelMap, createEventSectionViewModel(item.getSection(), canEditItems), new EventListItemViewModel(item));
            }
        }
        if (canEditItems) {
            for (Section section : mScheduleModule.getSections()) {
                Maps.putAll(viewModelMap,
                        createEventSectionViewModel(section, true),
                        Collections.emptyList());
            }
        }
        // Nothing is shown when there are no items and editing is not allowed, because the map
        // stays empty.
        if (!viewModelMap.isEmpty() && isViewAttached()) {
            getMvpView().showListItems(viewModelMap);
        }
    }

    private EventSectionViewModel createEventSectionViewModel(Section section,
                                                              boolean canEditItems) {
        return new EventSectionViewModel(section.getTitle())
                .withSectionId(section.getId())
                .withOrder(section.getSortOrder())
                .withEditable(canEditItems);
    }
}
