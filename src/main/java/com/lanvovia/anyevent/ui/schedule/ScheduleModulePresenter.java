/*
 * Drives a schedule module screen. loadData fetches the module, whether a room module has free
 * rooms, and the attendee's privacy flag. handleScheduleModule then shows the module and loads the
 * distinct event dates. handleFilters, an override of the base presenter, chooses the grouping
 * held in mFilter, and loadEvents or searchEvents build list items grouped that way for
 * handleLoadedEvents. Many methods dereference mScheduleModule without a null check, so they need
 * loadData to have stored it first.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsPresenter;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.Filters;
import com.lanvovia.anyevent.util.Sorting;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.LocalDate;

import timber.log.Timber;

class ScheduleModulePresenter extends BaseModuleWithEventsPresenter<ScheduleModuleView> {

    /**
     * Sentinel key for events that have no selected choice under the current field filter. It is
     * matched by equality and always shown last under the localized "other" label.
     */
    private static final FilterValue OTHER_FILTER_VALUE = new FilterValue();

    /**
     * Choices of the first color filter, sorted by sort order. handleColorFilter refills this list
     * and getAvailableTags hands it out.
     */
    private ArrayList<FieldsChoice> mChoices = new ArrayList<>();

    /**
     * Set by loadData. It holds the EmptyEntities.SCHEDULE_MODULE placeholder when no module was
     * found.
     */
    private ScheduleModule mScheduleModule;

    /**
     * Set by loadData. When true, handleFilters resets the grouping to the module default and
     * handleLoadedEvents refreshes the request count.
     */
    private boolean mFirstLaunch;

    /**
     * While true, every reload of events re-counts event requests so the banner stays current.
     */
    private boolean mIsRequestNotificationShowing;

    /**
     * Can only become true for room modules. It decides between picking a room and creating an
     * event directly, and on its own it allows creation.
     */
    private boolean mHasAvailableRooms;

    /**
     * Copied from the attendee profile in loadData. A private attendee can never create events,
     * because canCreateEvent requires isPublicAttendee.
     */
    private boolean mPrivateAttendee;

    ScheduleModulePresenter(Context context,
                            @NonNull DataManager dataManager,
                            @NonNull AnalyticsLogger analyticsLogger) {
        super(context, dataManager, analyticsLogger);
    }

    @Override
    protected boolean isRoomModule() {
        // Null-safe, so it returns false before loadData has stored the module.
        return mScheduleModule != null && ScheduleType.ROOM_TYPE.equals(mScheduleModule.getType());
    }

    @Override
    protected boolean isCompactView() {
        // The compact flag is stored per module id in the data manager and changed by
        // onSwitchToCompactView.
        return mScheduleModule != null && mDataManager.isScheduleCompactView(mScheduleModule.getId());
    }

    @Override
    protected boolean isPublicAttendee() {
        return !mPrivateAttendee;
    }

    @Override
    protected void handleLoadedEvents(@NonNull List<IItem> items) {
        super.handleLoadedEvents(items);
        // After the base handling, requests are re-counted only on a first launch or while the
        // banner shows, so a hidden banner is not queried again on every reload.
        if (mIsRequestNotificationShowing || mFirstLaunch) {
            Long moduleId = mScheduleModule.getId();
            final ScheduleModulePresenter presenter = this;
            // The count is fetched only after getFiltersPrepareObservable emits, and its value is
            // ignored. The lookup runs on the io scheduler, and the result reaches
            // handleEventRequests on the main thread.
            addDisposableToDispose(getFiltersPrepareObservable()
                    .flatMap(ignored -> mDataManager.getEventRequests(moduleId).toObservable())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::handleEventRequests, presenter::handleEventRequestsError));
        }
    }

    @Override
    protected void handleFilters() {
        if (isViewAttached()) {
            List<FieldFilter> groupByFilters = createGroupByFilters();
            FieldFilter defaultGroupByFilter = mScheduleModule.getDefaultGroupBy();
            // The current grouping survives reloads unless this is a first launch or it is no
            // longer among the offered filters.
            if (mFirstLaunch || !groupByFilters.contains(mFilter)) {
                // -2 stands for grouping by date, -1 for grouping by location
                if (defaultGroupByFilter == null) {
                    mFilter = mTimeFilter;
                } else if (defaultGroupByFilter.getId().equals(-2L)) {
                    mFilter = mDateFilter;
                } else if (defaultGroupByFilter.getId().equals(-1L)) {
                    mFilter = mLocationFilter;
                } else {
                    mFilter = defaultGroupByFilter;
                }
                // A default that is not offered (date with a single date, location without
                // locations) groups by time.
                if (!groupByFilters.contains(mFilter)) {
                    mFilter = mTimeFilter;
                }
            }
            if (isViewAttached()) {
                ScheduleModuleView view = getMvpView();
                view.createFilterDrawer();
                view.showEventFilters(groupByFilters, mFilter);
            }
            // Applies mFilter through the base onFilterSelected whether or not it changed.
            onFilterSelected(mFilter);
        }
    }

    @Override
    protected void loadEvents() {
        Single<List<FilterGroup>> loadGroups;
        // Date grouping asks for groups by the date filter's id alone. Every other grouping also
        // passes the current date, and time grouping sends the fixed id -666 instead of a filter
        // id.
        if (isDateFilter(mFilter)) {
            loadGroups = mDataManager.getGroups(mScheduleModule.getId().longValue(), mFilter.getId().longValue());
        } else {
            long filterId = isTimeFilter(mFilter) ? -666L : mFilter.getId().longValue();
            loadGroups = mDataManager.getGroups(mScheduleModule.getId().longValue(), filterId, getCurrentDate());
        }
        // Groups are narrowed by Filters.filterGroupWithReservedOrEmptyStatus before any events
        // are loaded for them.
        Observable<FilterGroup> filterGroupObservable = loadGroups
                .toObservable()
                .flatMapIterable(list -> list)
                .filter(Filters::filterGroupWithReservedOrEmptyStatus);
        Observable<? extends IItem> loadingObservable;
        // Location and date groups each become one header item. concatMap keeps the sorted group
        // order even if the events of each group arrive asynchronously.
        if (isLocationFilter(mFilter)) {
            loadingObservable = filterGroupObservable
                    .sorted(Sorting.FILTER_GROUP_BY_NAME_ASC)
                    .concatMap(group -> loadEvents(group.getId())
                            .flatMapObservable(list -> getHeaderViewModelsObservable(group, list)));
        } else if (isDateFilter(mFilter)) {
            loadingObservable = filterGroupObservable
                    .sorted(Sorting.FILTER_GROUP_BY_DATE_ASC)
                    .concatMap(group -> loadEvents(group.getId())
                            .flatMapObservable(list -> getHeaderViewModelsObservable(group, list)));
        } else if (isTimeFilter(mFilter)) {
            // Time grouping has no headers: the event items of all groups are flattened into one
            // list. flatMap, unlike concatMap, may interleave groups whose loads finish out of
            // order.
            loadingObservable = filterGroupObservable
                    .sorted(Sorting.FILTER_GROUP_BY_DATE_ASC)
                    .flatMap(group -> loadEvents(group.getId())
                            .toObservable()
                            .flatMapIterable(list -> list));
        } else {
            // Field-filter groups store the id of a field choice as their name. The choice is
            // fetched to supply the label, sort order and color of the header, and the headers are
            // then sorted by that order.
            loadingObservable = filterGroupObservable
                    .concatMap((FilterGroup group) -> loadEvents(group.getId())
                            .flatMapObservable(list -> {
                                String name = group.getName();
                                if (name == null) {
                                    return getHeaderViewModelsObservable(group, list);
                                }
                                // the group name holds the id of the field choice
                                long id = Long.parseLong(name);
                                return mDataManager.getChoice(id).toObservable()
                                        .flatMap(choice -> {
                                            // A new FilterGroup built from the group carries the
                                            // choice's value as its name.
                                            FilterGroup updatedGroup = new FilterGroup(group);
                                            updatedGroup.setName(choice.getValue());
                                            return getHeaderViewModelsObservable(updatedGroup, list, choice.getSortOrder(), FieldValueUtil.getChoiceColor(choice));
                                        });
                            }))
                    .sorted(Sorting.FILTER_GROUP_BY_ORDER_ASC)
                    .map(model -> model);
        }
        // Every item is collected before the whole list goes to handleLoadedEvents on the main
        // thread. An error in any single group sends the whole load to handleError instead.
        addDisposableToDispose(loadingObservable.toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> handleLoadedEvents((List<IItem>) list), this::handleError));
    }

    @Override
    protected void searchEvents() {
        final ScheduleModulePresenter presenter = this;
        // Search results drop AVAILABLE and HOLD events, as loadEvents does, and are regrouped
        // locally by regroupEvents according to mFilter.
        addDisposableToDispose(getFoundEvents()
                .cache()
                .filter(event -> {
                    EventReservationStatus status = event.getReservationStatus();
                    return !EventReservationStatus.AVAILABLE.equals(status)
                            && !EventReservationStatus.HOLD.equals(status);
                })
                .toList()
                .map(presenter::regroupEvents)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    presenter.handleLoadedEvents(list);
                    // The date switcher is updated only after the found items have been handed
                    // over.
                    presenter.updateDateSwitcher();
                }, presenter::handleError));
    }

    /**
     * Hides the banner but leaves mIsRequestNotificationShowing unchanged, so the next reload
     * still re-counts requests.
     */
    void onShowRequestsClicked() {
        if (isViewAttached()) {
            ScheduleModuleView view = getMvpView();
            view.hideRequestsNotification();
            view.showEventsWithRequest();
        }
    }

    /**
     * Resolves, in order, the module, room availability for room modules and the attendee's
     * privacy, storing each in a field. handleScheduleModule runs only after all steps complete.
     */
    void loadData(long moduleId, boolean isFirstLaunch) {
        mFirstLaunch = isFirstLaunch;
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        final ScheduleModulePresenter presenter = this;
        addDisposableToDispose(mDataManager.getScheduleModule(moduleId)
                .defaultIfEmpty(EmptyEntities.SCHEDULE_MODULE)
                .flatMapSingle(loadedModule -> {
                    // The module must be stored before isRoomModule is asked, because that method
                    // reads the field.
                    presenter.mScheduleModule = loadedModule;
                    return presenter.isRoomModule()
                            ? presenter.mDataManager.hasAvailableRooms(moduleId)
                            : Single.just(false);
                })
                .flatMapMaybe(hasAvailableRooms -> {
                    presenter.mHasAvailableRooms = hasAvailableRooms;
                    // If no profile is emitted, the completable step is skipped: mPrivateAttendee
                    // keeps its previous value, and handleScheduleModule still runs.
                    return presenter.mDataManager.getCurrentAttendeeProfile();
                })
                .flatMapCompletable(profile -> {
                    presenter.mPrivateAttendee = profile.isPrivateAttendee();
                    return Completable.complete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::handleScheduleModule, presenter::handleError));
    }

    /**
     * Returns the field itself, so later handleColorFilter calls change the list that callers
     * hold.
     */
    ArrayList<FieldsChoice> getAvailableTags() {
        return mChoices;
    }

    /**
     * When rooms are free the user picks a room first; otherwise event creation opens directly.
     */
    void onCreateEventButtonClick() {
        if (isViewAttached()) {
            if (mHasAvailableRooms) {
                getMvpView().navigateToPickRoom();
            } else {
                getMvpView().navigateToCreateEvent();
            }
        }
    }

    /**
     * Stores the mode for this module and rebuilds the list only when getAvailableDates is
     * non-empty.
     */
    void onSwitchToCompactView(boolean compactView) {
        mDataManager.setScheduleCompactView(mScheduleModule.getId(), compactView);
        if (!getAvailableDates().isEmpty()) {
            loadOrSearchEvents();
        }
    }

    /**
     * Turns the active filters into search criteria: location ids, choice ids keyed by their field
     * filter id, and general filter values. Filters of other types are ignored.
     */
    private Observable<Event> getFoundEvents() {
        List<String> locationIds = new ArrayList<>();
        Map<Long, List<Long>> choiceIds = new HashMap<>();
        List<GeneralScheduleFilterValue> generalFilterValues = new ArrayList<>();
        for (FilterViewModel filter : mCurrentFilters) {
            String filterValue = filter.getFilterValue();
            switch (filter.getFilterType()) {
                case LOCATION:
                    locationIds.add(filterValue);
                    break;
                case FIELD_FILTER:
                case COLOR_FIELD_FILTER:
                    // The filter value is parsed as a choice id. A non-numeric value throws here,
                    // out of searchEvents, before any search starts.
                    Maps.put(choiceIds, filter.getFieldFilterId(), Long.parseLong(filterValue));
                    break;
                case GENERAL:
                    generalFilterValues.add(GeneralScheduleFilterValue.valueOf(filterValue));
                    break;
                default:
                    break;
            }
        }
        LocalDate currentDate = getCurrentDate();
        // cache replays the found events to later subscribers instead of running the search again.
        Observable<Event> eventsObservable = mDataManager.findEvents(mScheduleModule.getId(), mSearchQuery, locationIds, generalFilterValues, choiceIds).cache();
        // With date grouping every found event is returned; otherwise only the events of one date
        // are kept.
        if (isDateFilter(mFilter)) {
            return eventsObservable;
        } else {
            final ScheduleModulePresenter presenter = this;
            // Events are bucketed by start date, with a null start date filed under
            // EmptyEntities.LOCAL_DATE. The sorted dates and the current date go to
            // handleFoundAvailableDates, and getEventsByDate returns the bucket for the date it
            // yields.
            return eventsObservable.toMultimap((event) -> event.getStartDate() == null ? EmptyEntities.LOCAL_DATE : event.getStartDate())
                    .flatMap(eventsByDate -> Observable.fromIterable(eventsByDate.keySet())
                            .sorted(Sorting.DATES_ASC)
                            .toList()
                            .flatMap(availableDates -> presenter.handleFoundAvailableDates(currentDate, availableDates))
                            .flatMap(date -> presenter.getEventsByDate(eventsByDate, date)))
                    .toObservable()
                    .flatMapIterable(events -> events);
        }
    }

    /**
     * Logs the error and shows its message. The banner flag is left as it was.
     */
    private void handleEventRequestsError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }

    private boolean isDefaultModule() {
        // handleScheduleModule allows user-created events only for modules of this type, unless
        // rooms are free.
        return mScheduleModule != null && mScheduleModule.getType().equals(ScheduleType.DEFAULT_TYPE);
    }

    /**
     * Mirrors the grouping of loadEvents for search results: it checks date, time and location,
     * then falls back to the chosen field filter.
     */
    private List<IItem> regroupEvents(@NonNull List<Event> events) {
        if (isDateFilter(mFilter)) {
            return createEventItemsGroupByDate(groupByStartDate(events));
        }
        if (isTimeFilter(mFilter)) {
            return new ArrayList<>(createEventSubItemViewModels(events));
        }
        if (isLocationFilter(mFilter)) {
            return createEventItems(groupByLocation(events));
        }
        return createEventItemsGroupByFilterValues(groupByFieldFilter(events));
    }

    @NonNull
    private TreeMap<FilterValue, List<Event>> groupByFieldFilter(@NonNull List<Event> events) {
        // The TreeMap orders its keys with FILTER_VALUE_BY_ORDER_ASC, and that order becomes the
        // header order.
        TreeMap<FilterValue, List<Event>> eventsByChoices = new TreeMap<>(Sorting.FILTER_VALUE_BY_ORDER_ASC);
        Long conferenceId = mScheduleModule.getModule().getConference().getId();
        Long scheduleId = mScheduleModule.getId();
        final EventValuesRepository repository = mDataManager.getEventValuesRepository();
        for (Event event : events) {
            // blockingGet waits for each event's lookup in turn, blocking the calling thread once
            // per event.
            List<FilterValue> filterValues = repository
                    .getFilterSelectedChoices(event.getId(), scheduleId, conferenceId, mFilter)
                    .toList()
                    .blockingGet();
            // An event with no choice goes under OTHER_FILTER_VALUE. An event with several choices
            // is added under each one, so it can appear in several groups.
            if (filterValues.isEmpty()) {
                Maps.put(eventsByChoices, OTHER_FILTER_VALUE, event);
            } else {
                for (FilterValue choice : filterValues) {
                    Maps.put(eventsByChoices, choice, event);
                }
            }
        }
        return eventsByChoices;
    }

    private void handleScheduleModule() {
        if (mScheduleModule.equals(EmptyEntities.SCHEDULE_MODULE)) {
            if (isViewAttached()) {
                ScheduleModuleView view = getMvpView();
                view.hideLoadingProgress();
                view.showEmptyEvents();
            }
        } else {
            // Creation needs a public attendee plus either a default module that allows creation
            // or free rooms. For example, a public attendee in a room module with free rooms may
            // create even when isAllowCreateEvents is false, while a private attendee never may.
            boolean canCreateEvent = isPublicAttendee()
                    && ((isDefaultModule() && mScheduleModule.isAllowCreateEvents())
                    || mHasAvailableRooms);
            getMvpView().showScheduleModule(mScheduleModule, canCreateEvent);
            final ScheduleModulePresenter presenter = this;
            // Loads all groups with the same -666 id that loadEvents uses for time grouping and
            // keeps those that pass the status filter. It reduces them to distinct dates in
            // ascending order, and a group without a date contributes EmptyEntities.LOCAL_DATE.
            addDisposableToDispose(mDataManager.getGroups(mScheduleModule.getId().longValue(), -666L).toObservable()
                    .flatMapIterable(list -> list)
                    .filter(Filters::filterGroupWithReservedOrEmptyStatus)
                    .sorted(Sorting.FILTER_GROUP_BY_DATE_ASC)
                    .map(filterGroup -> filterGroup.getDate() == null ? EmptyEntities.LOCAL_DATE : filterGroup.getDate())
                    .distinct()
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(presenter::handleDates, presenter::handleError));
        }
    }

    @NonNull
    private List<FieldFilter> createGroupByFilters() {
        List<FieldFilter> groupByFilters = new ArrayList<>(mScheduleModule.getEventFields().getFilters());

        // Read-only filters are removed before the color filter is searched, so a read-only color
        // filter fills no tags.
        CollectionUtils.filter(groupByFilters, filter -> !filter.isReadOnly());
        handleColorFilter(groupByFilters);

        Long[] groupByOrderArray = mScheduleModule.getDefaultGroupByOrder();

        List<FieldFilter> filters = new ArrayList<>();
        // Date grouping is offered only with more than one date; handleFilters falls back to time
        // when a default is not offered.
        if (mDates.size() > 1) {
            createDateFilter(ArrayUtils.indexOf(groupByOrderArray, Long.valueOf(-2L)));
            filters.add(mDateFilter);
        }

        createTimeFilter(ArrayUtils.indexOf(groupByOrderArray, Long.valueOf(0L)));
        filters.add(mTimeFilter);

        if (!mScheduleModule.getLocations().isEmpty()) {
            createLocationFilter(ArrayUtils.indexOf(groupByOrderArray, Long.valueOf(-1L)));
            filters.add(mLocationFilter);
        }

        // With an order array {-1, 0, 7}, the field filter with id 7 gets order 2, and a field
        // filter missing from the array gets -1.
        IterableUtils.forEach(groupByFilters, (filter) -> filter.setGroupByOrder(ArrayUtils.indexOf(groupByOrderArray, filter.getId())));

        filters.addAll(groupByFilters);
        // Collections.sort is stable, so filters with equal order keep their insertion order, and
        // a -1 sorts ahead of every listed position.
        Collections.sort(filters, (filter1, filter2) -> Integer.compare(filter1.getGroupByOrder(), filter2.getGroupByOrder()));
        return filters;
    }

    private void handleColorFilter(@NonNull List<FieldFilter> groupByFilters) {
        // Only the first color-type filter is used. Without one, mChoices keeps whatever an
        // earlier call stored and the view is not told.
        FieldFilter colorFilter = IterableUtils.find(groupByFilters, fieldFilter -> FieldFilterType.COLOR_FILTER.equals(fieldFilter.getType()));
        if (colorFilter != null) {
            mChoices.clear();
            mChoices.addAll(colorFilter.getChoices());
            Collections.sort(mChoices, (choice, choiceToCompare) -> Integer.compare(choice.getSortOrder(), choiceToCompare.getSortOrder()));
            getMvpView().showAvailableTags();
        }
    }

    /**
     * Any non-zero count shows the banner with that count, and zero hides it. The flag only
     * changes while a view is attached.
     */
    private void handleEventRequests(int requests) {
        if (isViewAttached()) {
            ScheduleModuleView view = getMvpView();
            if (requests != 0) {
                mIsRequestNotificationShowing = true;
                view.showRequestsNotification(requests);
            } else {
                mIsRequestNotificationShowing = false;
                view.hideRequestsNotification();
            }
        }
    }

    /**
     * Header without a choice sort order or color.
     */
    private ObservableSource<? extends EventExpandableHeaderViewModel> getHeaderViewModelsObservable(@NonNull FilterGroup group,
                                                                                                     @NonNull List<EventSubItemViewModel> events) {
        return getHeaderViewModelsObservable(group, events, null, null);
    }

    private ObservableSource<? extends EventExpandableHeaderViewModel> getHeaderViewModelsObservable(@NonNull FilterGroup group,
                                                                                                     @NonNull List<EventSubItemViewModel> events,
                                                                                                     @Nullable Integer sortOrder,
                                                                                                     @Nullable Integer color) {
        return Observable.just(createHeaderViewModel(group, events, sortOrder, color));
    }

    /**
     * Loads one group's events without AVAILABLE or HOLD reservations. Because of cache, any later
     * subscriber gets the same filtered events without a new fetch.
     */
    private Single<List<EventSubItemViewModel>> loadEvents(@NonNull Long groupId) {
        return createEventSubItemViewModels(mDataManager.getGroupedEvents(groupId)
                .toObservable()
                .flatMapIterable(list -> list)
                .filter(event -> {
                    EventReservationStatus status = event.getReservationStatus();
                    return !EventReservationStatus.AVAILABLE.equals(status)
                            && !EventReservationStatus.HOLD.equals(status);
                }).cache());
    }

    @NonNull
    private List<IItem> createEventItemsGroupByFilterValues(@NonNull Map<FilterValue, List<Event>> eventsByFieldFilter) {
        ArrayList<IItem> items = new ArrayList<>();
        for (Map.Entry<FilterValue, List<Event>> entry : eventsByFieldFilter.entrySet()) {
            FilterValue choice = entry.getKey();
            if (!Objects.equals(choice, OTHER_FILTER_VALUE)) {
                addEventItem(entry.getValue(), items, choice.getValue(), FieldValueUtil.getChoiceColor(choice));
            }
        }
        if (eventsByFieldFilter.containsKey(OTHER_FILTER_VALUE)) {
            addEventItem(eventsByFieldFilter.get(OTHER_FILTER_VALUE), items, mContext.getString(R.string.other));
        }
        return items;
    }
}
