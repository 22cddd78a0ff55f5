/*
 * Builds the grouped filter lists for the schedule filter drawer and hands them to the attached
 * view. There are two entry points. loadData(long) reads a module's field filters and their
 * groups, looks up a choice for each group name, and adds a fixed general section. loadData(List)
 * resolves events from membership ids and keeps their distinct color filter values. Both build a
 * TreeMap keyed by header and ordered by HEADER_VIEW_MODEL_COMPARATOR, switch to the main thread,
 * and call showFilters only when a view is attached and the map is non-empty.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.EventValuesRepository;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.ui.base.BaseFilterPresenter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.base.SimpleHeaderViewModel;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

class ScheduleFilterPresenter extends BaseFilterPresenter {

    /**
     * Read only by the module path when it builds the general section. Until setModuleType runs it
     * is null, which takes the same branches as any type other than ROOM_TYPE and ENGAGE_TYPE.
     */
    private ScheduleType mScheduleType;
    private DataManager mDataManager;

    ScheduleFilterPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * getChoices is called with the key set of the map getGroups just returned, so choices are
     * looked up for exactly the loaded filters. The subscription goes to addDisposableToDispose,
     * and any error is only logged through Timber.
     */
    public void loadData(long moduleId) {
        addDisposableToDispose(mDataManager.getGroups(moduleId)
                .flatMap(fieldFilterWithFilterGroupsMap -> mDataManager.getChoices(fieldFilterWithFilterGroupsMap.keySet())
                        .flatMap(fieldsChoiceMap -> Single.just(createFilterViewModels(fieldFilterWithFilterGroupsMap, fieldsChoiceMap))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    // The view may have detached while the work ran. An empty map skips
                    // showFilters, so the drawer keeps whatever it showed before.
                    if (isViewAttached() && !map.isEmpty()) {
                        getMvpView().showFilters(map);
                    }
                }, Timber::e));
    }

    void setModuleType(@NonNull ScheduleType scheduleType) {
        mScheduleType = scheduleType;
    }

    /**
     * flatMapMaybe drops ids for which getEvent yields no event. cache() replays the resolved
     * events to any later subscriber without calling getEvent again.
     */
    void loadData(@NonNull List<UUID> membershipIds) {
        Observable<Event> uniqueEvents = Observable.fromIterable(membershipIds)
                .flatMapMaybe(mDataManager::getEvent)
                .cache();
        // Flattens every event's filter values and keeps only COLOR_FILTER ones. It then drops
        // repeats by choice id across all events, so the first value seen for a choice wins, and
        // groups the rest by filter id. For example, two events that both carry choice 5 under
        // filter 3 give {3: [one value for choice 5]}.
        addDisposableToDispose(uniqueEvents.flatMap(event -> {
            EventValuesRepository eventValuesRepository = mDataManager.getEventValuesRepository();
            ScheduleModule module = event.getModule();
            // Each event is queried with its own module id and the current conference id, so
            // events from different modules are each read under their own module.
            Single<List<FilterValue>> filters = eventValuesRepository.getFilters(event.getId(),
                    module.getId(), mDataManager.getCurrentConferenceId());
            return filters.toObservable();
        })
                .flatMapIterable(filterValues -> filterValues)
                .filter(filterValue -> FilterType.COLOR_FILTER.equals(filterValue.getFilterType()))
                .distinct(FilterValue::getChoiceId)
                .toMultimap(FilterValue::getFilterId)
                .map(filterValueCollectionMap -> {
                    // Runs before observeOn moves work to the main thread, matching the
                    // @WorkerThread contract of the overload it calls.
                    return createFilterViewModels(filterValueCollectionMap);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    // Same guard as the module path: nothing is shown when the view is gone or no
                    // color filters were found.
                    if (isViewAttached() && !map.isEmpty()) {
                        getMvpView().showFilters(map);
                    }
                }, Timber::e));
    }

    /**
     * Turns color filter values grouped by filter id into one header per filter, each holding
     * sorted color chips. A chip carries the value text, the choice id as a string, the value's
     * color and its filter id. Header title and order come from a blocking getFieldFilter lookup
     * per entry, which is why this belongs on a worker thread. When that lookup yields null, the
     * header gets an empty title and order -2.
     */
    @NonNull
    @WorkerThread
    private Map<SimpleHeaderViewModel, List<FilterViewModel>> createFilterViewModels(@NonNull Map<Long, Collection<FilterValue>> filterValueCollectionMap) {
        Map<SimpleHeaderViewModel, List<FilterViewModel>> headerViewModels = new TreeMap<>(HEADER_VIEW_MODEL_COMPARATOR);
        // Returns the empty TreeMap, which the subscriber treats as nothing to show.
        if (filterValueCollectionMap.isEmpty()) {
            return headerViewModels;
        }
        for (Map.Entry<Long, Collection<FilterValue>> entry : filterValueCollectionMap.entrySet()) {
            List<FilterViewModel> filterViewModels = new ArrayList<>();
            for (FilterValue filterValue : entry.getValue()) {
                FilterViewModel filterViewModel = new FilterViewModel(FilterViewModel.FilterType.COLOR_FIELD_FILTER, filterValue.getValue(), filterValue.getChoiceId().toString())
                        .withBackgroundColor(filterValue.getColor())
                        .withFieldFilterId(filterValue.getFilterId());
                filterViewModels.add(filterViewModel);
            }
            // Chips are sorted inside each header before insertion. The order between headers is
            // left to the TreeMap comparator.
            sortFilterViewModels(filterViewModels, FilterViewModel.FilterType.COLOR_FIELD_FILTER);
            SimpleHeaderViewModel headerViewModel;
            FieldFilter fieldFilter = mDataManager.getFieldFilter(entry.getKey()).blockingGet();
            if (fieldFilter == null) {
                headerViewModel = new SimpleHeaderViewModel("").withOrder(-2);
            } else {
                headerViewModel = new SimpleHeaderViewModel(fieldFilter.getName()).withOrder(fieldFilter.getGroupByOrder());
            }
            headerViewModels.put(headerViewModel, filterViewModels);
        }
        return headerViewModels;
    }

    /**
     * Builds one header per field filter from the module's groups, then always adds the general
     * section. Each group becomes a chip named after the group, paired with the choice stored
     * under that same name in fieldsChoiceMap; that entry may be absent.
     */
    @NonNull
    private Map<SimpleHeaderViewModel, List<FilterViewModel>> createFilterViewModels(@NonNull Map<FieldFilter, Collection<FilterGroup>> fieldFilterWithFilterGroupsMap,
                                                                                     @NonNull Map<String, FieldsChoice> fieldsChoiceMap) {
        Map<SimpleHeaderViewModel, List<FilterViewModel>> result = new TreeMap<>(HEADER_VIEW_MODEL_COMPARATOR);
        for (Map.Entry<FieldFilter, Collection<FilterGroup>> entry : fieldFilterWithFilterGroupsMap.entrySet()) {
            Collection<FilterGroup> filterGroups = entry.getValue();
            FieldFilter fieldFilter = entry.getKey();
            long fieldFilterId = fieldFilter.getId();
            FilterViewModel.FilterType filterType;
            String title;
            // -777 marks the location filter
            if (fieldFilterId == -777L) {
                if (filterGroups.size() <= 1) {
                    // skip locations filter if there are no location groupings (groups should have more than 1 element)
                    continue;
                }
                // The location header takes a localized title instead of the field filter's name,
                // but still uses the field filter's group-by order further down.
                filterType = FilterViewModel.FilterType.LOCATION;
                title = mContext.getString(R.string.event_filter_location);
            } else {
                // Every type other than FILTER falls into the color chip style.
                if (fieldFilter.getType().equals(FieldFilterType.FILTER)) {
                    filterType = FilterViewModel.FilterType.FIELD_FILTER;
                } else {
                    filterType = FilterViewModel.FilterType.COLOR_FIELD_FILTER;
                }
                title = fieldFilter.getName();
            }
            List<FilterViewModel> filterViewModels = new ArrayList<>();
            // collect appends the transformed groups to filterViewModels in the groups' iteration
            // order; sortFilterViewModels then sets the final order.
            CollectionUtils.collect(filterGroups, filterGroup -> {
                final String filterGroupName = filterGroup.getName();
                return createFilterViewModel(filterGroupName, filterType, fieldFilterId, fieldsChoiceMap.get(filterGroupName));
            }, filterViewModels);
            sortFilterViewModels(filterViewModels, filterType);
            SimpleHeaderViewModel fieldFilterHeaderViewModel = new SimpleHeaderViewModel(title).withOrder(fieldFilter.getGroupByOrder());
            result.put(fieldFilterHeaderViewModel, filterViewModels);
        }
        // add "my events" section
        SimpleHeaderViewModel favoritesHeaderViewModel = new SimpleHeaderViewModel("").withOrder(-2);
        List<FilterViewModel> generalViewModels = new ArrayList<>();
        FilterViewModel.FilterType filterType = FilterViewModel.FilterType.GENERAL;
        String title;
        // Room schedules label the first entry as reserved by me. Every other type, including an
        // unset one, uses the my events label.
        if (ScheduleType.ROOM_TYPE.equals(mScheduleType)) {
            title = mContext.getString(R.string.event_reservation_filter_reserved_my);
        } else {
            title = mContext.getString(R.string.event_filter_my_events);
        }
        generalViewModels.add(new FilterViewModel(filterType, title, GeneralScheduleFilterValue.MY_EVENTS));
        // Engage schedules get no requests entry, so their general section holds one chip; all
        // other types, including an unset one, get two.
        if (!ScheduleType.ENGAGE_TYPE.equals(mScheduleType)) {
            generalViewModels.add(new FilterViewModel(filterType, mContext.getString(R.string.event_filter_events_with_requests),
                    GeneralScheduleFilterValue.EVENTS_WITH_REQUESTS));
        }
        // Added unconditionally, so this path never returns an empty map and the view always
        // receives at least the general section.
        result.put(favoritesHeaderViewModel, generalViewModels);
        return result;
    }
}
