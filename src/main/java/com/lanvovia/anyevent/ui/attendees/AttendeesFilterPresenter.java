/*
 * Builds the attendee filter list for a module. loadData fetches the filter groups, then the
 * choices for their filters, and createFilterViewModels turns the result into a map from header to
 * filter rows. The map is ordered by the base HEADER_VIEW_MODEL_COMPARATOR, and the view receives
 * it on the main thread.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.ui.base.BaseFilterPresenter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.base.SimpleHeaderViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Presenter for attendees filter fragment
 */
public class AttendeesFilterPresenter extends BaseFilterPresenter {

    private DataManager mDataManager;

    public AttendeesFilterPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    /**
     * Choices are requested for exactly the filter keys of the groups map; a failure anywhere in
     * the chain is only logged with Timber.
     */
    public void loadData(long attendeeModuleId) {
        addDisposableToDispose(mDataManager.getAttendeesGroups(attendeeModuleId)
                .flatMap(groups -> mDataManager.getChoices(groups.keySet())
                        .flatMap(choices -> Single.just(createFilterViewModels(groups, choices)))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filters -> {
                    // The view is left untouched when it is detached or when no filters came back.
                    if (isViewAttached() && !filters.isEmpty()) {
                        getMvpView().showFilters(filters);
                    }
                }, Timber::e));
    }

    @NonNull
    private Map<SimpleHeaderViewModel, List<FilterViewModel>> createFilterViewModels(
            @NonNull Map<FieldFilter, Collection<AttendeesFilterGroup>> filterGroups,
            @NonNull Map<String, FieldsChoice> choices) {
        // TreeMap keyed by header: if the comparator ranks two headers equal, they share one entry
        // and the later list replaces the earlier.
        Map<SimpleHeaderViewModel, List<FilterViewModel>> map = new TreeMap<>(HEADER_VIEW_MODEL_COMPARATOR);

        for (Map.Entry<FieldFilter, Collection<AttendeesFilterGroup>> entry : filterGroups.entrySet()) {
            FieldFilter fieldFilter = entry.getKey();
            long filterId = fieldFilter.getId();

            FilterViewModel.FilterType filterType;
            // Only the FILTER type maps to FIELD_FILTER; any other type becomes
            // COLOR_FIELD_FILTER.
            if (fieldFilter.getType().equals(FieldFilterType.FILTER)) {
                filterType = FilterViewModel.FilterType.FIELD_FILTER;
            } else {
                filterType = FilterViewModel.FilterType.COLOR_FIELD_FILTER;
            }

            List<FilterViewModel> filterViewModels = new ArrayList<>();
            // One row per group, with the choice looked up by group name; a name missing from
            // choices passes null to createFilterViewModel.
            CollectionUtils.collect(entry.getValue(), group -> {
                String value = group.getName();
                return createFilterViewModel(value, filterType, filterId, choices.get(value));
            }, filterViewModels);
            // Each group's rows are sorted by the base presenter's rule for this filter type.
            sortFilterViewModels(filterViewModels, filterType);

            String headerTitle = fieldFilter.getName();

            // The filter's order becomes the header's order, which the TreeMap comparator uses to
            // sort sections.
            map.put(new SimpleHeaderViewModel(headerTitle).withOrder(fieldFilter.getOrder()), filterViewModels);
        }

        return map;
    }
}
