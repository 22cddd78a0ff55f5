/*
 * Presents an agenda module's events as a flat time list, a day-by-day grouping or a grouping by
 * module name. loadData stores the module id and derives the sorted start dates for the base
 * class. handleFilters builds the filter drawer and offers the filters. The selected filter, held
 * in mFilter, then decides which dates loadEvents and searchEvents request and how prepareModels
 * shapes the events into list items.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsPresenter;
import com.lanvovia.anyevent.util.Sorting;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.joda.time.LocalDate;

class AgendaPresenter extends BaseModuleWithEventsPresenter<AgendaView> {

    /**
     * Builds the date and time filters through the base class and starts with the time filter
     * selected, so the first load requests only the current date.
     */
    @Inject
    AgendaPresenter(@NonNull Context context, @NonNull DataManager dataManager, @NonNull AnalyticsLogger logger) {
        super(context, dataManager, logger);
        createDateFilter(-3);
        createTimeFilter(-2);
        mFilter = mTimeFilter;
    }

    /**
     * The agenda treats no field filter as a location filter, whatever its contents.
     */
    @Override
    public boolean isLocationFilter(@NonNull FieldFilter fieldFilter) {
        return false;
    }

    @Override
    protected boolean isCompactView() {
        return false;
    }

    @Override
    protected boolean isRoomModule() {
        return false;
    }

    @Override
    protected boolean isPublicAttendee() {
        return true;
    }

    @Override
    protected void handleFilters() {
        addDisposableToDispose(getEventObservable()
                .subscribeOn(Schedulers.io())
                .map(Event::getId)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventIds -> {
                    // The query finishes asynchronously, so the view may already be gone; the
                    // result is dropped in that case.
                    if (isViewAttached()) {
                        AgendaView view = getMvpView();
                        view.createFilterDrawer(eventIds);

                        List<FieldFilter> filters = new ArrayList<>();
                        // The date filter is offered only when more than one date is known.
                        if (mDates.size() > 1) {
                            filters.add(mDateFilter);
                        }
                        filters.add(mTimeFilter);
                        filters.add(createModuleFilter());

                        view.showEventFilters(filters, mFilter);
                        // Re-applies the current selection so the list matches the filter the view
                        // now shows.
                        onFilterSelected(mFilter);
                    }
                }, this::handleError));
    }

    @Override
    protected void loadEvents() {
        // The date filter passes null dates, as getEventObservable does for the whole module,
        // while the other filters ask for the current date only.
        List<LocalDate> dates = isDateFilter(mFilter) ? null : Collections.singletonList(getCurrentDate());

        addDisposableToDispose(mDataManager.getAgendaEvents(mAgendaModuleId, dates)
                .toList()
                .map(this::prepareModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLoadedEvents, this::handleError));
    }

    @Override
    protected void searchEvents() {
        addDisposableToDispose(getFoundAgendaEvents()
                .map(this::prepareModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(populateModels -> {
                    handleLoadedEvents(populateModels);
                    // Unlike loadEvents, a search also refreshes the date switcher, after the list
                    // is handled.
                    updateDateSwitcher();
                }, this::handleError));
    }

    void loadData(long agendaModuleId) {
        // Must be set before getEventObservable runs, because that call and every later load or
        // search read this id.
        mAgendaModuleId = agendaModuleId;

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        addDisposableToDispose(getAvailableDates(getEventObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDates, this::handleError));
    }

    @NonNull
    private Single<List<Event>> getFoundAgendaEvents() {
        // Only field and color field filters go into the query, keyed by filter id with the value
        // parsed as a long. A non-numeric value makes parseLong throw before any stream exists, so
        // handleError never sees it.
        HashMap query = new HashMap<>();
        for (FilterViewModel filterViewModel : mCurrentFilters) {
            String filterValue = filterViewModel.getFilterValue();
            switch (filterViewModel.getFilterType()) {
                case FIELD_FILTER:
                case COLOR_FIELD_FILTER:
                    Maps.put(query, filterViewModel.getFieldFilterId(), Long.parseLong(filterValue));
                    break;
            }
        }

        LocalDate currentDate = getCurrentDate();
        Observable<Event> eventObservable = mDataManager.getAgendaEvents(mAgendaModuleId, null, mSearchQuery, query).cache();
        // With the date filter, all found events come back as one list. Otherwise events are
        // bucketed by start date and the dates sorted ascending. handleFoundAvailableDates then
        // settles on one date relative to the current date, and only that date's events are
        // returned; for example, hits on the 3rd and 5th yield one of those days.
        return isDateFilter(mFilter)
                ? eventObservable.toList()
                : eventObservable.toMultimap(Event::getStartDate)
                .flatMap(map -> Observable.fromIterable(map.keySet())
                        .sorted(Sorting.DATES_ASC)
                        .toList()
                        .flatMap(dates -> handleFoundAvailableDates(currentDate, dates))
                        .flatMap(date -> getEventsByDate(map, date)));
    }

    private Observable<Event> getEventObservable() {
        // Each call builds a new cached source, so handleFilters and loadData issue separate
        // queries.
        return mDataManager.getAgendaEvents(mAgendaModuleId, null).cache();
    }

    @NonNull
    private Single<List<LocalDate>> getAvailableDates(Observable<Event> eventObservable) {
        // Distinct, then sorted: start days 5, 3, 5 give [3, 5].
        return eventObservable.map(Event::getStartDate)
                .distinct()
                .sorted()
                .toList();
    }

    @NonNull
    private FieldFilter createModuleFilter() {
        FieldFilter fieldFilter = new FieldFilter();
        fieldFilter.setId(-222L);
        fieldFilter.setName(mContext.getString(R.string.agenda_filter_module));
        fieldFilter.setType(FieldFilterType.FILTER);
        return fieldFilter;
    }

    private List<IItem> prepareModels(@NonNull List<Event> events) {
        // Date filter: items grouped by start date. Time filter: one flat list of sub-items. Any
        // other filter: groups keyed by module name.
        return isDateFilter(mFilter)
                ? createEventItemsGroupByDate(groupByStartDate(events))
                : isTimeFilter(mFilter)
                ? new ArrayList<>(createEventSubItemViewModels(events))
                : createEventItems(groupByModuleName(events));
    }

    @NonNull
    private TreeMap<String, List<Event>> groupByModuleName(@NonNull List<Event> events) {
        TreeMap<String, List<Event>> groupMap = new TreeMap<>();
        for (Event event : events) {
            String name = event.getModule().getModule().getName();
            // Null and empty names share the "" key, and the TreeMap sorts groups by name, so that
            // unnamed group comes first.
            Maps.put(groupMap, TextUtils.isEmpty(name) ? "" : name, event);
        }
        return groupMap;
    }

    /**
     * Zero until loadData runs.
     */
    private long mAgendaModuleId;
}
