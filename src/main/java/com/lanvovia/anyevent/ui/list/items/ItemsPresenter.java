/*
 * Drives a screen that lists the items of one list module, either as a flat name-sorted list or as
 * expandable headers grouped by a chosen field filter, plus a search mode that narrows items by a
 * text query and by field-value filters. loadData fetches the module and its asset count, then
 * handleLoadedData picks the group-by filter, configures the view and calls
 * loadGroupsOrSearchItems, which routes to loadGroups, loadItemWithoutGroup or searchItems. Two
 * groupings are tracked: mSelectedFilter for browsing and mSearchFilter for search, and the latter
 * is copied from the former when search mode is entered. Every Rx chain delivers its result on the
 * main thread and registers its Disposable with the base presenter, and view calls are skipped
 * while no view is attached.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.ListItemRepository;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.ui.list.details.ListItemModel;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.tipmedcom.cony.mobile.R;
import com.galderen.utils.Maps;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class ItemsPresenter extends BaseRxPresenter<ItemsView> {

    private static final String KEY_FILTER = "KEY_FILTER";
    private static final String KEY_SEARCH_FILTER = "KEY_SEARCH_FILTER";
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";
    private static final String KEY_SEARCH_MODE = "KEY_SEARCH_MODE";
    /**
     * Id of the synthetic group-by-name filter, parsed to a long by createNameFilter and
     * isNameFilter; selecting it means no grouping, only a flat name-sorted list.
     */
    private static final String NAME_FILTER_ID = "-888";
    /**
     * Sentinel key for items that have no choice under the search filter; groupByFilterValue
     * compares keys against it and emits its header last, labelled with R.string.other.
     */
    private static final FilterValue OTHER_FILTER_VALUE = new FilterValue();

    private DataManager mDataManager;

    /**
     * Built once in the constructor and prepended by createGroupByFilters, so grouping by name is
     * offered for every module.
     */
    private FieldFilter mNameFilter;
    /**
     * Group-by filter for browse mode; starts as mNameFilter and may be replaced by the module
     * default in handleLoadedData.
     */
    private FieldFilter mSelectedFilter;
    private ListModule mModule;
    /**
     * Set on each loadData call; when true, handleLoadedData switches to the module default even
     * if the current filter is still offered.
     */
    private boolean mFirstLaunch;

    /**
     * Grouping used in search mode; onFilterSelected writes here instead of mSelectedFilter while
     * mSearchMode is set.
     */
    private FieldFilter mSearchFilter;
    private String mSearchQuery;
    /**
     * True while a query or value filters are active; decides whether a filter change re-runs
     * searchItems or reloads the browse groups.
     */
    private boolean mSearchMode;

    /**
     * Field-value selections from the filter drawer; onFiltersSelected compares against them with
     * equals to skip a repeat search.
     */
    private List<FilterViewModel> mCurrentFilters = new ArrayList<>();

    ItemsPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;

        // Must run before the next line because the default selection is the filter it builds; its
        // label comes from mContext set by the base constructor.
        createNameFilter();
        mSelectedFilter = mNameFilter;
    }

    FieldFilter getSelectedFilter() {
        return mSelectedFilter;
    }

    FieldFilter getSearchFilter() {
        return mSearchFilter;
    }

    void loadData(long listId, boolean firstLaunch) {
        mFirstLaunch = firstLaunch;

        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Collecting into a list means zero emissions still give zip a value; the subscriber then
        // passes null to handleLoadedData.
        Single<List<ListModule>> moduleSingle = mDataManager.getListModule(listId)
            .toObservable()
            .toList();

        Single<Integer> countSingle = mDataManager.countAssets(listId);

        // Both queries must finish before handleLoadedData runs, and an error in either goes to
        // handleError.
        Disposable disposable = Single.zip(
            moduleSingle,
            countSingle,
            Pair::new)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                pair -> handleLoadedData(pair.first.isEmpty() ? null : pair.first.get(0), pair.second),
                this::handleError
            );

        addDisposableToDispose(disposable);
    }

    void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(KEY_FILTER, mSelectedFilter);
        outState.putParcelable(KEY_SEARCH_FILTER, mSearchFilter);
        outState.putString(KEY_SEARCH_QUERY, mSearchQuery);
        outState.putBoolean(KEY_SEARCH_MODE, mSearchMode);
    }

    /**
     * In search mode the choice changes only how results are grouped, so mSelectedFilter keeps the
     * browse grouping to return to.
     */
    void onFilterSelected(@NonNull FieldFilter filter) {
        if (mSearchMode) {
            mSearchFilter = filter;
        } else {
            mSelectedFilter = filter;
        }

        loadGroupsOrSearchItems();
    }

    void onSubmitSearch(@NonNull String query) {
        setupSearchMode();
        mSearchQuery = query;
        searchItems();
    }

    /**
     * Dropping the query resets the search grouping to the browse one; search mode stays on if
     * drawer filters remain.
     */
    void clearSearchQuery() {
        mSearchQuery = null;
        mSearchFilter = mSelectedFilter;
        switchModeOrSearchItems();
    }

    /**
     * The restored fields are read by handleLoadedData, so they shape the first display only if
     * restored before loadData's result arrives.
     */
    void onStateRestored(@NonNull Bundle savedInstanceState) {
        mSelectedFilter = savedInstanceState.getParcelable(KEY_FILTER);
        mSearchFilter = savedInstanceState.getParcelable(KEY_SEARCH_FILTER);
        mSearchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
        mSearchMode = savedInstanceState.getBoolean(KEY_SEARCH_MODE);
    }

    /**
     * Compares ids only, so any FieldFilter whose id is -888 counts, not just mNameFilter.
     */
    boolean isNameFilter(@NonNull FieldFilter filter) {
        return Objects.equals(filter.getId(), Long.parseLong(NAME_FILTER_ID));
    }

    String getSearchQuery() {
        return mSearchQuery;
    }

    /**
     * An unchanged selection returns early; an empty one may leave search mode, and any other
     * enters search mode and re-runs the search with the new values.
     */
    void onFiltersSelected(@NonNull List<FilterViewModel> filterViewModels) {
        if (mCurrentFilters.equals(filterViewModels)) {
            return;
        }

        mCurrentFilters.clear();

        if (filterViewModels.isEmpty()) {
            switchModeOrSearchItems();
        } else {
            mCurrentFilters.addAll(filterViewModels);
            setupSearchMode();
            searchItems();
        }
    }

    /**
     * Copies the browse grouping only on the transition into search mode, so a grouping picked
     * during search survives later queries.
     */
    private void setupSearchMode() {
        if (!mSearchMode) {
            mSearchFilter = mSelectedFilter;
            mSearchMode = true;
        }
    }

    /**
     * Example: clearing the query while two drawer filters are active re-runs searchItems;
     * clearing it with none tells the view to switch back to the browse adapter, without reloading
     * browse data.
     */
    private void switchModeOrSearchItems() {
        mSearchMode = !mCurrentFilters.isEmpty() || mSearchQuery != null;

        if (mSearchMode) {
            searchItems();
        } else {
            if (isViewAttached()) {
                getMvpView().switchAdapter(mSearchMode);
            }
        }
    }

    private void loadGroupsOrSearchItems() {
        if (mSearchMode) {
            searchItems();
        } else {
            filterItemsOrLoadGroups();
        }
    }

    /**
     * The name filter means no grouping, so a flat list is loaded instead of group headers.
     */
    private void filterItemsOrLoadGroups() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        if (isNameFilter(mSelectedFilter)) {
            loadItemWithoutGroup();
        } else {
            loadGroups();
        }
    }

    /**
     * concatMap handles the groups one at a time, loading each group's items, before all headers
     * are sorted by their order.
     */
    private void loadGroups() {
        Disposable listDisposable = mDataManager.getListItemGroups(mModule.getId(), mSelectedFilter.getId())
            .toObservable()
            .flatMapIterable(list -> list)
            .concatMap(group -> loadItems(group.getId())
                .flatMapObservable(items -> {
                    String groupName = group.getName();

                    // A null group name marks items without a value; that header gets the other
                    // label, no order and no color.
                    if (groupName == null) {
                        return Observable.just(createHeaderViewModel(group, items, null, null));
                    } else {
                        // the group name holds the id of the choice it stands for
                        long choiceId = Long.parseLong(groupName);
                        return mDataManager.getChoice(choiceId)
                            .toObservable()
                            .flatMap(choice -> {
                                // The header shows the choice's value as its name, and the
                                // choice's sort order and color feed header sorting and the tag.
                                ListItemsFilterGroup clone = new ListItemsFilterGroup(group);
                                clone.setName(choice.getValue());
                                return Observable.just(createHeaderViewModel(
                                    clone,
                                    items,
                                    choice.getSortOrder(),
                                    FieldValueUtil.getChoiceColor(choice)
                                ));
                            });
                    }
                })
            )
            .sorted(Sorting.FILTER_GROUP_BY_ORDER_ASC)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::handleHeaderItems,
                this::handleError
            );

        addDisposableToDispose(listDisposable);
    }

    private void onItemClicked(@NonNull ItemViewModel viewModel) {
        if (isViewAttached()) {
            getMvpView().navigateToDetails(viewModel.getItem().getListItem().getId());
        }
    }

    /**
     * Emits headers in the map's key order, skipping the sentinel while iterating and appending
     * its group at the end. Example: item A with choices red and blue plus item B with none give
     * red[A], blue[A], Other[B] when the comparator puts red before blue.
     */
    private @NonNull List<ItemsExpandableHeaderViewModel> groupByFilterValue(
        @NonNull Map<FilterValue, List<ItemViewModel>> filterValueMap
    ) {
        List<ItemsExpandableHeaderViewModel> items = new ArrayList<>();
        for (Map.Entry<FilterValue, List<ItemViewModel>> entry : filterValueMap.entrySet()) {
            FilterValue filterValue = entry.getKey();
            if (Objects.equals(filterValue, OTHER_FILTER_VALUE)) {
                continue;
            }

            // Each list is copied, so header children do not share lists with the map.
            addItem(
                items,
                new ArrayList<>(entry.getValue()),
                filterValue.getValue(),
                FieldValueUtil.getChoiceColor(filterValue)
            );
        }

        if (filterValueMap.containsKey(OTHER_FILTER_VALUE)) {
            addItem(
                items,
                new ArrayList<>(filterValueMap.get(OTHER_FILTER_VALUE)),
                mContext.getString(R.string.other),
                null
            );
        }

        return items;
    }

    private void addItem(
        @NonNull List<ItemsExpandableHeaderViewModel> items,
        @NonNull List<ItemSubItemViewModel> subItems,
        @NonNull String name,
        @Nullable Integer tagColor
    ) {
        ItemsExpandableHeaderViewModel headerItem = (ItemsExpandableHeaderViewModel) new ItemsExpandableHeaderViewModel<>(name)
            .withTagColor(tagColor);
        headerItem.withSubItems(subItems);

        items.add(headerItem);
    }

    /**
     * Buckets items by their choices for mSearchFilter, keys kept in FILTER_VALUE_BY_ORDER_ASC
     * order; an item with several choices lands under each, one with none under
     * OTHER_FILTER_VALUE. The choice lookup blocks once per item, on whatever thread runs the
     * calling map step.
     */
    private @NonNull Map<FilterValue, List<ItemViewModel>> createFilterValueMap(
        @NonNull List<ListItemModel> itemModels
    ) {
        Map<FilterValue, List<ItemViewModel>> filterValueMap =
            new TreeMap<>(Sorting.FILTER_VALUE_BY_ORDER_ASC);

        // Conference and module ids are read once, outside the per-item loop.
        Long conferenceId = mModule.getModule().getConference().getId();
        Long moduleId = mModule.getId();
        ListItemRepository listItemRepository = mDataManager.getListItemRepository();

        for (ListItemModel itemModel : itemModels) {
            List<FilterValue> filterValues = listItemRepository
                .getFilterSelectedChoices(itemModel.getListItem().getId(), moduleId, conferenceId, mSearchFilter)
                .toList()
                .blockingGet();

            ItemViewModel item = createViewModel(itemModel);

            if (filterValues.isEmpty()) {
                Maps.put(filterValueMap, OTHER_FILTER_VALUE, item);
            } else {
                for (FilterValue filterValue : filterValues) {
                    Maps.put(filterValueMap, filterValue, item);
                }
            }
        }

        return filterValueMap;
    }

    /**
     * Flat browse list: every module item sorted by name, wrapped in a ListItemModel with its
     * filter values, then in a clickable view model.
     */
    private void loadItemWithoutGroup() {
        Disposable listItemDisposable = mDataManager.getListItems(mModule.getId())
            .toObservable()
            .flatMapIterable(list -> list)
            .sorted(Sorting.LIST_ITEM_BY_NAME_ASC)
            .map(item -> new ListItemModel(
                item,
                FieldValueUtil.getFilterValuesFromListItem(item),
                null
            ))
            .map(this::createViewModel)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::handleItems,
                this::handleError
            );

        addDisposableToDispose(listItemDisposable);
    }

    /**
     * Each row routes clicks to onItemClicked, which opens details by the list item's id.
     */
    private @NonNull ItemViewModel createViewModel(@NonNull ListItemModel listItem) {
        return new ItemViewModel<>(
            listItem,
            this::onItemClicked
        );
    }

    /**
     * Browse-mode grouped result; an empty list uses showItemsEmpty, not the search-mode empty
     * state from searchItems.
     */
    private void handleHeaderItems(@NonNull List<ItemsExpandableHeaderViewModel> items) {
        if (isViewAttached()) {
            ItemsView view = getMvpView();

            view.hideLoadingProgress();

            if (items.isEmpty()) {
                view.showItemsEmpty();
            } else {
                view.showItemGroups(items);
            }
        }
    }

    private void handleItems(@NonNull List<ItemViewModel> items) {
        if (isViewAttached()) {
            ItemsView view = getMvpView();

            view.hideLoadingProgress();

            if (items.isEmpty()) {
                view.showItemsEmpty();
            } else {
                view.showItems(items);
            }
        }
    }

    /**
     * The module must be stored before loadGroupsOrSearchItems, since every loader reads mModule's
     * id.
     */
    private void handleLoadedData(@Nullable ListModule module, int assetsCount) {
        mModule = module;

        // Without a module: clear progress, show the empty state and disable the assets button; no
        // item query runs.
        if (mModule == null) {
            if (isViewAttached()) {
                ItemsView view = getMvpView();
                view.hideLoadingProgress();
                view.showItemsEmpty();
                view.showAssetsButton(false, "");
            }
        } else {
            List<FieldFilter> filters = createGroupByFilters(mModule);
            FieldFilter defaultGroupBy = mModule.getDefaultGroupBy();

            // Example: after a rotation with firstLaunch false, a restored filter still offered is
            // kept; on first launch, or if it is no longer offered, a non-null module default
            // replaces it, otherwise it stays.
            if ((mFirstLaunch || !filters.contains(mSelectedFilter)) && defaultGroupBy != null) {
                mSelectedFilter = defaultGroupBy;
            }

            if (isViewAttached()) {
                ItemsView view = getMvpView();
                view.createFilterDrawer();

                // The name filter is always in the list, so a size of one means the module has
                // nothing else to group by.
                if (filters.size() == 1) {
                    view.hideFilters();
                } else {
                    if (mSearchMode) {
                        view.showFilters(filters, mSearchFilter);
                    } else {
                        view.showFilters(filters, mSelectedFilter);
                    }
                }

                view.showAssetsButton(assetsCount > 0, mModule.getAssetsTitle());
            }

            loadGroupsOrSearchItems();
        }
    }

    /**
     * Keeps only the module's writable filters plus the name filter, ordered by getOrder; order -1
     * puts the name filter ahead of any filter with order 0 or more.
     */
    private @NonNull List<FieldFilter> createGroupByFilters(@NonNull ListModule module) {
        List<FieldFilter> filters = new ArrayList<>(module.getListFields().getFilters());

        CollectionUtils.filter(filters, item -> !item.isReadOnly());
        filters.add(0, mNameFilter);
        Collections.sort(filters, (one, other) -> Integer.compare(one.getOrder(), other.getOrder()));

        return filters;
    }

    /**
     * Errors are logged and shown only while a view is attached; otherwise they are dropped.
     */
    private void handleError(@NonNull Throwable throwable) {
        if (isViewAttached()) {
            Timber.e(throwable);

            ItemsView view = getMvpView();
            view.showError(throwable.getLocalizedMessage());
        }
    }

    private void createNameFilter() {
        mNameFilter = new FieldFilter();
        mNameFilter.setId(Long.parseLong(NAME_FILTER_ID));
        mNameFilter.setName(mContext.getString(R.string.item_name_filter));
        mNameFilter.setType(FieldFilterType.FILTER);
        mNameFilter.setOrder(-1);
    }

    /**
     * The result is shown through the found-item view methods, kept apart from the browse
     * displays.
     */
    private void searchItems() {
        if (isViewAttached()) {
            getMvpView().showLoadingProgress();
        }

        // Maps each field filter id to its chosen value ids, from drawer selections of field or
        // color type only. Example: values 12 and 14 on field 5 give {5: [12, 14]}. A non-numeric
        // value throws here, outside the Rx chain.
        Map<Long, List<Long>> filterValues = new HashMap<>();
        for (FilterViewModel filterViewModel : mCurrentFilters) {
            FilterViewModel.FilterType filterType = filterViewModel.getFilterType();
            if (filterType.equals(FilterViewModel.FilterType.FIELD_FILTER)
                || filterType.equals(FilterViewModel.FilterType.COLOR_FIELD_FILTER)) {
                Maps.put(
                    filterValues,
                    filterViewModel.getFieldFilterId(),
                    Long.parseLong(filterViewModel.getFilterValue())
                );
            }
        }

        // mSearchQuery may be null when only drawer filters are active.
        Observable<ListItemModel> observable = mDataManager
            .findListItems(mModule.getId(), mSearchQuery, filterValues)
            .cache()
            .toObservable()
            .flatMapIterable(list -> list)
            .sorted(Sorting.LIST_ITEM_BY_NAME_ASC)
            .map(item -> new ListItemModel(
                item,
                FieldValueUtil.getFilterValuesFromListItem(item),
                null
            ));

        Disposable disposable;
        // The search grouping picks the result shape: a flat list for the name filter, otherwise
        // headers built by createFilterValueMap and groupByFilterValue.
        if (isNameFilter(mSearchFilter)) {
            disposable = observable
                .map(this::createViewModel)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    items -> {
                        if (isViewAttached()) {
                            ItemsView view = getMvpView();
                            view.hideLoadingProgress();

                            if (items.isEmpty()) {
                                view.showEmptyFoundItems();
                            } else {
                                view.showFoundItems(items);
                            }
                        }
                    },
                    this::handleError
                );
        } else {
            disposable = observable
                .toList()
                .map(this::createFilterValueMap)
                .map(this::groupByFilterValue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    items -> {
                        if (isViewAttached()) {
                            ItemsView view = getMvpView();
                            view.hideLoadingProgress();

                            if (items.isEmpty()) {
                                view.showEmptyFoundItems();
                            } else {
                                view.showFoundHeaderItems(items);
                            }
                        }
                    },
                    this::handleError
                );
        }

        addDisposableToDispose(disposable);
    }

    /**
     * Null order and color pass through unchanged; a group with a null name is labelled with
     * R.string.other.
     */
    private @NonNull ItemsExpandableHeaderViewModel createHeaderViewModel(
        @NonNull ListItemsFilterGroup group,
        @NonNull List<ItemSubItemViewModel> items,
        @Nullable Integer groupOrder,
        @Nullable Integer color
    ) {
        String groupName = group.getName();
        if (groupName == null) {
            groupName = mContext.getString(R.string.other);
        }

        ItemsExpandableHeaderViewModel headerItem = (ItemsExpandableHeaderViewModel) ((ItemsExpandableHeaderViewModel) new ItemsExpandableHeaderViewModel<>(groupName)
            .withTagColor(color))
            .withOrder(groupOrder);

        headerItem.withSubItems(items);

        return headerItem;
    }

    /**
     * A group's items sorted by name and cast to sub-item view models so they can be children of a
     * group header.
     */
    private Single<List<ItemSubItemViewModel>> loadItems(@NonNull Long groupId) {
        return mDataManager.getGroupedItems(groupId)
            .toObservable()
            .flatMapIterable(list -> list)
            .sorted(Sorting.LIST_ITEM_BY_NAME_ASC)
            .map(item -> new ListItemModel(
                item,
                FieldValueUtil.getFilterValuesFromListItem(item),
                null
            ))
            .map(this::createViewModel)
            .map(item -> (ItemSubItemViewModel) item)
            .toList();
    }

}
