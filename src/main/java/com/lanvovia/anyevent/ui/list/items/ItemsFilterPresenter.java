/*
 * Loads a module's filter groups, then fetches the choices for their field filters. Both are
 * turned into a map from section header to filter view models, with headers ordered by the header
 * comparator. The map is delivered on the main thread and shown only when a view is attached and
 * the map is not empty. Errors are only logged. The subscription goes to the base presenter for
 * disposal.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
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

class ItemsFilterPresenter extends BaseFilterPresenter {

    private DataManager mDataManager;
    
    ItemsFilterPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);

        mDataManager = dataManager;
    }

    public void loadData(long moduleId) {
        ItemsFilterPresenter presenter = this;
        // The second lookup needs the first result's keys, so the two calls run in sequence; the
        // base presenter keeps the disposable.
        addDisposableToDispose(mDataManager.getListItemGroups(moduleId)
                .flatMap(result -> mDataManager.getChoices(result.keySet())
                        .flatMap(choices ->
                                Single.just(presenter.createFilterViewModels(result, choices))))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty map is dropped, leaving whatever the view showed before.
                    if (presenter.isViewAttached() && !result.isEmpty()) {
                        presenter.getMvpView().showFilters(result);
                    }
                }, Timber::e));
    }

    @NonNull
    private Map<SimpleHeaderViewModel, List<FilterViewModel>> createFilterViewModels(
            @NonNull Map<FieldFilter, Collection<ListItemsFilterGroup>> result, @NonNull Map<String, FieldsChoice> choices) {
        // Headers that compare equal share one key, so a later group's list replaces the earlier
        // one.
        Map<SimpleHeaderViewModel, List<FilterViewModel>> out = new TreeMap<>(HEADER_VIEW_MODEL_COMPARATOR);
        for (Map.Entry<FieldFilter, Collection<ListItemsFilterGroup>> entry : result.entrySet()) {
            FieldFilter fieldFilter = entry.getKey();

            final long filterId = fieldFilter.getId();

            final FilterViewModel.FilterType filterType;
            // Every type other than FILTER becomes a colour filter.
            if (fieldFilter.getType().equals(FieldFilterType.FILTER)) {
                filterType = FilterViewModel.FilterType.FIELD_FILTER;
            } else {
                filterType = FilterViewModel.FilterType.COLOR_FIELD_FILTER;
            }

            List<FilterViewModel> filterViewModels = new ArrayList<>();

            final ItemsFilterPresenter presenter = this;
            // Choices are looked up by group name, so a group with no entry gets null.
            CollectionUtils.collect(entry.getValue(), input -> {
                final String name = input.getName();
                return presenter.createFilterViewModel(
                        name, filterType, filterId, choices.get(name));
            }, filterViewModels);

            sortFilterViewModels(filterViewModels, filterType);

            final String name = fieldFilter.getName();
            // Header order comes from the field filter's order value.
            out.put(new SimpleHeaderViewModel(name).withOrder(fieldFilter.getOrder()),
                    filterViewModels);
        }

        return out;
    }

}
