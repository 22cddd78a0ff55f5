/*
 * Turns schedule events into the expandable header and sub-item models that a BaseEventsView
 * lists, and reports results or errors back to that view. Events are grouped into a sorted TreeMap
 * by start date or by location name. Each group then becomes a header whose sub items come from
 * createEventSubItemViewModels, which nests child events under their parent event. The selected
 * filter in mFilter is read while headers and event rows are built, so it must be set before those
 * builders run. Subclasses supply the view flags and call the create*Filter methods, whose ids the
 * isXFilter checks recognise.
 */
package com.lanvovia.anyevent.ui.schedule.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.schedule.EventExpandableHeaderViewModel;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.lanvovia.anyevent.ui.schedule.EventSubItemViewModel;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;
import com.lanvovia.anyevent.util.DateUtil;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.collections4.IterableUtils;
import org.joda.time.LocalDate;

import timber.log.Timber;

public abstract class BaseEventsPresenter<T extends BaseEventsView>
        extends BaseRxPresenter<T> {
    /**
     * Supplies the current attendee, the request flag and the custom text field values used by
     * createEventViewModel.
     */
    protected final DataManager mDataManager;

    /**
     * Currently selected filter; createHeaderViewModel and createEventViewModel(EventFilters)
     * dereference it through isDateFilter and isLocationFilter.
     */
    protected FieldFilter mFilter;
    /**
     * Synthetic filters built by createDateFilter, createTimeFilter and createLocationFilter; they
     * stay null until those methods run.
     */
    protected FieldFilter mDateFilter;
    protected FieldFilter mTimeFilter;
    protected FieldFilter mLocationFilter;

    public BaseEventsPresenter(
            Context context,
            @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    @NonNull
    public FieldFilter getFilter() {
        return mFilter;
    }

    public void setFilter(FieldFilter filter) {
        mFilter = filter;
    }

    protected abstract boolean isRoomModule();

    /**
     * Passed to every EventViewModel as its compact-view flag.
     */
    protected abstract boolean isCompactView();

    /**
     * Must be true, together with the module's isAllowAttendEvents, for an event row to offer
     * attending.
     */
    protected abstract boolean isPublicAttendee();

    /**
     * Matches the id that createDateFilter assigns; Objects.equals handles a null id by returning
     * false.
     */
    public boolean isDateFilter(@NonNull FieldFilter filter) {
        return Objects.equals(filter.getId(), -666L);
    }

    public boolean isTimeFilter(@NonNull FieldFilter filter) {
        return Objects.equals(filter.getId(), -333L);
    }

    public boolean isLocationFilter(@NonNull FieldFilter filter) {
        return Objects.equals(filter.getId(), -777L);
    }

    @NonNull
    protected List<IItem> createEventItemsGroupByDate(@NonNull Map<LocalDate, List<Event>> eventsGroupByDate) {
        List<IItem> items = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Event>> entry : eventsGroupByDate.entrySet()) {
            LocalDate date = entry.getKey();
            // Events with no start date were keyed under EmptyEntities.LOCAL_DATE by
            // groupByStartDate, so this sentinel key is skipped here.
            if (!Objects.equals(date, EmptyEntities.LOCAL_DATE)) {
                String dateFormat = mContext.getString(R.string.event_header_date);
                String title = DateUtil.formatLocalDate(date, dateFormat);
                addEventItem(entry.getValue(), items, title);
            }
        }
        if (eventsGroupByDate.containsKey(EmptyEntities.LOCAL_DATE)) {
            addEventItem(eventsGroupByDate.get(EmptyEntities.LOCAL_DATE), items, mContext.getString(R.string.other));
        }
        return items;
    }

    @NonNull
    protected List<IItem> createEventItems(@NonNull Map<String, List<Event>> eventsGroupByLocation) {
        List<IItem> items = new ArrayList<>();
        for (Map.Entry<String, List<Event>> entry : eventsGroupByLocation.entrySet()) {
            String title = entry.getKey();
            if (!TextUtils.isEmpty(title)) {
                addEventItem(entry.getValue(), items, title);
            }
        }
        // groupByLocation maps a missing link or a null or empty name to "", so all location-less
        // events end up in this one group.
        if (eventsGroupByLocation.containsKey("")) {
            addEventItem(eventsGroupByLocation.get(""), items, mContext.getString(R.string.other));
        }
        return items;
    }

    @NonNull
    protected TreeMap<LocalDate, List<Event>> groupByStartDate(@NonNull List<Event> events) {
        // The comparator orders keys by date ascending, which is the header order
        // createEventItemsGroupByDate keeps.
        TreeMap<LocalDate, List<Event>> eventsGroupByDate = new TreeMap<>(LocalDate::compareTo);
        for (Event event : events) {
            LocalDate date = event.getStartDate();
            if (date == null) {
                date = EmptyEntities.LOCAL_DATE;
            }
            Maps.put(eventsGroupByDate, date, event);
        }
        return eventsGroupByDate;
    }

    @NonNull
    protected TreeMap<String, List<Event>> groupByLocation(@NonNull List<Event> events) {
        // Natural String order sorts "" before every non-empty name, which is why createEventItems
        // handles that key separately.
        TreeMap<String, List<Event>> eventsGroupByLocation = new TreeMap<>();
        for (Event event : events) {
            EventLocationLink eventLocationLink = event.getLocationLink();
            String eventLocationName = eventLocationLink != null ? eventLocationLink.getName() : null;
            if (TextUtils.isEmpty(eventLocationName)) {
                eventLocationName = "";
            }
            Maps.put(eventsGroupByLocation, eventLocationName, event);
        }
        return eventsGroupByLocation;
    }

    @NonNull
    protected EventExpandableHeaderViewModel createHeaderViewModel(
            @NonNull FilterGroup filterGroup,
            @NonNull List<EventSubItemViewModel> eventSubItems) {
        return createHeaderViewModel(filterGroup, eventSubItems, null, null);
    }

    @NonNull
    protected EventExpandableHeaderViewModel createHeaderViewModel(
            @NonNull FilterGroup filterGroup,
            @NonNull List<EventSubItemViewModel> eventSubItems,
            @Nullable Integer groupByOrder,
            @Nullable Integer tagColor) {
        String title = filterGroup.getName();
        // A group without a name falls back to the "other" title; otherwise, under the date
        // filter, the name is parsed as a LocalDate and reformatted with the header pattern.
        if (title == null) {
            title = mContext.getString(R.string.other);
        } else if (isDateFilter(mFilter)) {
            String dateFormat = mContext.getString(R.string.event_header_date);
            title = DateUtil.formatLocalDate(
                    LocalDate.parse(title), dateFormat);
        }
        EventExpandableHeaderViewModel viewModel = new EventExpandableHeaderViewModel<>(title)
                .withTagColor(tagColor)
                .withOrder(groupByOrder);
        viewModel.withSubItems(eventSubItems);
        return viewModel;
    }

    protected EventSubItemViewModel createEventViewModel(
            @NonNull Event event,
            @NonNull List<EventSubItemViewModel> eventSubItems) {
        EventSubItemViewModel viewModel = createEventViewModel(event);
        viewModel.withSubItems(eventSubItems);
        return viewModel;
    }

    protected EventSubItemViewModel createEventViewModel(@NonNull Event event) {
        // The text field values are fetched with blockingGet, so this call holds the calling
        // thread until the repository emits.
        EventAttendee eventAttendee = mDataManager.getCurrentEventAttendee(event);
        ScheduleModule module = event.getModule();
        List<TextFieldValue> customTextFieldValues = mDataManager.getEventValuesRepository()
                .getTextFields(
                        event.getId(),
                        module.getId(),
                        module.getModule().getConference().getId())
                .blockingGet();
        // The value of the field whose id equals the module's condensed location field becomes the
        // custom location; with no such value it stays null.
        TextFieldValue customLocationValue = IterableUtils.find(customTextFieldValues, textFieldValue ->
                textFieldValue.getField().getId().equals(
                        module.getCondensedLocationField()));
        String conflictTextRoomLocation = customLocationValue == null ? null : customLocationValue.getValue();
        EventFilters filters = new EventFilters(
                event,
                eventAttendee,
                FieldValueUtil.getFilterValuesFromEvent(event),
                conflictTextRoomLocation);
        return createEventViewModel(filters);
    }

    protected EventSubItemViewModel createEventViewModel(@NonNull EventFilters filters) {
        Event event = filters.getEvent();
        // Location names are hidden on rows while the location filter is selected, and the other
        // flags are fixed for every row.
        EventViewModel viewModel = new EventViewModel<>(filters)
                .withHasRequests(mDataManager.hasRequests(event))
                .withShowSideSection(true)
                .withCompactView(isCompactView())
                .withCustomLocation(filters.getCustomLocation())
                .withShowLocationName(!isLocationFilter(mFilter))
                .withShowParentName(true);
        boolean allowAttendEvent = isPublicAttendee() && event.getModule().isAllowAttendEvents();
        return viewModel.withAllowAttendEvent(allowAttendEvent)
                .withOnClickListener(eventSubItemViewModel -> {
                    if (isViewAttached()) {
                        getMvpView().navigateToEvent(eventSubItemViewModel.getEvent());
                    }
                });
    }

    protected void addEventItem(@NonNull List<Event> events, @NonNull List<IItem> items, @Nullable String title) {
        addEventItem(events, items, title, null);
    }

    protected void addEventItem(@NonNull List<Event> events, @NonNull List<IItem> items, @Nullable String title, @Nullable Integer tagColor) {
        // The header carries no order, unlike those from createHeaderViewModel, and its sub items
        // are nested by parent.
        EventExpandableHeaderViewModel headerModel = new EventExpandableHeaderViewModel<>(title)
                .withTagColor(tagColor);
        List<EventSubItemViewModel> childEvents = createEventSubItemViewModels(events);
        headerModel.withSubItems(childEvents);
        items.add(headerModel);
    }

    @NonNull
    protected List<EventSubItemViewModel> createEventSubItemViewModels(@NonNull List<Event> events) {
        // cache() lets toMultimap and every per-entry toList share one pass over the list;
        // blockingGet then waits for the whole tree.
        return createEventSubItemViewModels(Observable.fromIterable(events).cache()).blockingGet();
    }

    /**
     * Groups events by their parent event: child events become sub items of their parent,
     * top-level events that are parents themselves are created only through their children's group.
     */
    @NonNull
    protected Single<List<EventSubItemViewModel>> createEventSubItemViewModels(@NonNull Observable<Event> observableEvents) {
        // For events A and B with no parent and C and D with parent B, the map is {null: [A, B],
        // B: [C, D]}; the null entry emits only A, and the B entry emits B holding C and D sorted
        // by date.
        return observableEvents.toMultimap(Event::getParentUuid)
                .flatMapObservable(parentUuidEventsMap -> Observable.fromIterable(parentUuidEventsMap.entrySet())
                        .flatMap(entry -> observableEvents.toList()
                                .flatMapObservable(events -> {
                                    UUID parentUuid = entry.getKey();
                                    if (parentUuid == null) {
                                        // Top-level events that are keys in the map are parents;
                                        // they are skipped here so that they are not emitted a
                                        // second time beside their grouped version.
                                        return Observable.fromIterable(entry.getValue())
                                                .filter(event -> !parentUuidEventsMap.keySet().contains(event.getId()))
                                                .map(this::createEventViewModel);
                                    } else {
                                        Observable<EventSubItemViewModel> parentViewModelObservable = Observable
                                                .fromIterable(entry.getValue())
                                                .sorted(Sorting.EVENT_BY_DATE_ASC)
                                                .map(this::createEventViewModel);
                                        Event parentEvent = IterableUtils.find(events, event ->
                                                event.getId().equals(parentUuid));
                                        // When the parent is not in the given events, its children
                                        // are emitted flat at top level instead of being dropped.
                                        if (parentEvent == null) {
                                            return parentViewModelObservable;
                                        }
                                        // zip pairs the single parent with the collected,
                                        // date-sorted children and builds the parent row holding
                                        // them as sub items.
                                        return Observable.zip(
                                                Observable.just(parentEvent),
                                                parentViewModelObservable.toList().toObservable(),
                                                this::createEventViewModel);
                                    }
                                })))
                        .sorted((eventVM1, eventVM2) ->
                                Sorting.EVENT_BY_DATE_ASC.compare(eventVM1.getEvent(), eventVM2.getEvent()))
                        .toList();
    }

    protected void createDateFilter(int groupByOrder) {
        // Each create*Filter method builds a fresh FILTER-type filter whose fixed id is the one
        // its isXFilter check tests for, with a localized name and the given group order.
        mDateFilter = new FieldFilter();
        mDateFilter.setId(-666L);
        mDateFilter.setName(mContext.getString(R.string.event_filter_date));
        mDateFilter.setType(FieldFilterType.FILTER);
        mDateFilter.setGroupByOrder(groupByOrder);
    }

    protected void createTimeFilter(int groupByOrder) {
        mTimeFilter = new FieldFilter();
        mTimeFilter.setId(-333L);
        mTimeFilter.setName(mContext.getString(R.string.event_filter_time));
        mTimeFilter.setType(FieldFilterType.FILTER);
        mTimeFilter.setGroupByOrder(groupByOrder);
    }

    protected void createLocationFilter(int groupByOrder) {
        mLocationFilter = new FieldFilter();
        mLocationFilter.setId(-777L);
        mLocationFilter.setName(mContext.getString(R.string.event_filter_location));
        mLocationFilter.setType(FieldFilterType.FILTER);
        mLocationFilter.setGroupByOrder(groupByOrder);
    }

    protected void handleError(@NonNull Throwable throwable) {
        // The error is logged even when no view is attached to receive it.
        Timber.e(throwable);
        if (isViewAttached()) {
            BaseEventsView mvpView = getMvpView();
            mvpView.hideLoadingProgress();
            mvpView.showError(throwable.getLocalizedMessage());
        }
    }

    protected void handleLoadedEvents(@NonNull List<IItem> items) {
        if (isViewAttached()) {
            BaseEventsView mvpView = getMvpView();
            mvpView.hideLoadingProgress();
            // An empty list switches the view to its empty state instead of showing a blank list.
            if (items.isEmpty()) {
                mvpView.showEmptyEvents();
            } else {
                mvpView.showEvents(items);
            }
        }
    }
}
