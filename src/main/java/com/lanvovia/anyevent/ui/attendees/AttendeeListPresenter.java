/*
 * Drives an attendee list screen in two modes: a browse mode that shows attendees either as one
 * alphabetically indexed list or grouped under the choices of a chosen group-by field, and a
 * search mode that queries attendees by text and by selected field values. loadData fetches the
 * current conference and the attendee module together, settles the group-by filter, fills the
 * filter drawer and then dispatches to the browse or search loader. Each loader builds an RxJava
 * chain that delivers its result on the Android main thread to a handler, and that handler touches
 * the view only while it is attached; every subscription is registered through
 * addDisposableToDispose. The browse filter, search filter, query and mode flag survive recreation
 * through a Bundle. A locally built name filter with a special id stands for "no grouping".
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.AttendeeRepository;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.base.FilterViewModel;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.lanvovia.anyevent.util.StringsUtil;
import com.lanvovia.anyevent.util.ViewModels;
import com.mikepenz.fastadapter.IItem;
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
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

class AttendeeListPresenter extends BaseRxPresenter<AttendeeListView> {

    /**
     * Bundle keys shared by onSaveInstanceState and onStateRestored; both methods must use the
     * same key for each value.
     */
    private static final String KEY_FILTER = "KEY_FILTER";
    private static final String KEY_SEARCH_FILTER = "KEY_SEARCH_FILTER";
    private static final String KEY_SEARCH_MODE = "KEY_SEARCH_MODE";
    private static final String KEY_SEARCH_QUERY = "KEY_SEARCH_QUERY";

    /**
     * Id of the locally built name filter; isNameFilter compares against it to choose between the
     * flat alphabetical list and grouped output.
     */
    private static final long NAME_FILTER_SPECIAL_ID = -888L;
    //mock special value for attendees, who doesn't have any choices for selected group by filter
    private static final FilterValue OTHER_FILTER_VALUE = new FilterValue();

    /**
     * Group-by filter for browse mode; it stays null until a state restore or handleLoadedData
     * sets it.
     */
    private DataManager mDataManager;
    private long mModuleId;
    private FieldFilter mFilter;
    /**
     * Group-by filter for search mode; setupSearchMode copies it from mFilter on entry, and the
     * drawer can then change it independently.
     */
    private FieldFilter mSearchFilter;
    private FieldFilter mNameFilter;
    private Conference mConference;
    /**
     * Ids of attendees loaded in browse mode, in load order; only the browse loaders fill it, and
     * it is cleared before each browse reload.
     */
    private ArrayList<Long> mAttendeeIds = new ArrayList<>();
    /**
     * True while a query or drawer value filters are active; switchModeOrSearchItems recomputes it
     * from those two.
     */
    private boolean mSearchMode;
    /**
     * Value filters last taken from the drawer; onFiltersSelected compares new selections against
     * it to skip reloading for an unchanged selection.
     */
    private List<FilterViewModel> mCurrentFilters = new ArrayList<>();
    private String mSearchQuery;
    /**
     * Alphabet index from the last flat-list load; it stays null until one completes, and
     * switchModeOrSearchItems uses that to decide whether leaving search needs a reload.
     */
    private List<AlphabetViewModel> mAlphabetPanelData;

    /**
     * The name filter is built here, once, from mContext set by the super constructor, so it
     * exists before any load or restore.
     */
    AttendeeListPresenter(@NonNull Context context,
                          @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
        mNameFilter = createNameFilter();
    }

    /**
     * Stores the module id for every later loader, then zips conference and module into one
     * AttendeeModuleData; zip emits only after both sources succeed, and a failure in either goes
     * to handleError.
     */
    void loadData(long moduleId) {
        if (isViewAttached()) getMvpView().showLoadingProgress();
        mModuleId = moduleId;
        addDisposableToDispose(mDataManager.getCurrentConference().zipWith(mDataManager.getAttendeeModule(moduleId),
                AttendeeModuleData::new)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> handleLoadedData(data), e -> handleError(e)));
    }

    String getSearchQuery() {
        return mSearchQuery;
    }

    FieldFilter getSelectedFilter() {
        return mFilter;
    }

    FieldFilter getSearchFilter() {
        return mSearchFilter;
    }

    /**
     * Unboxes the ids into a primitive array in list order, e.g. [5, 9] becomes {5, 9}.
     */
    long[] getAttendeeIds() {
        long[] result = new long[mAttendeeIds.size()];
        int index = 0;
        for (Long id : mAttendeeIds) {
            result[index++] = id;
        }
        return result;
    }

    /**
     * Only these four values are saved; the loaded lists, the alphabet data and the drawer
     * selections are rebuilt after recreation.
     */
    void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(KEY_FILTER, mFilter);
        outState.putParcelable(KEY_SEARCH_FILTER, mSearchFilter);
        outState.putString(KEY_SEARCH_QUERY, mSearchQuery);
        outState.putBoolean(KEY_SEARCH_MODE, mSearchMode);
    }

    /**
     * handleLoadedData reads these fields, so restoring before loadData's result arrives makes the
     * restored filter and mode take effect; a restored non-null mFilter also takes precedence over
     * the module's default in getFilter.
     */
    void onStateRestored(@NonNull Bundle savedInstanceState) {
        mFilter = savedInstanceState.getParcelable(KEY_FILTER);
        mSearchFilter = savedInstanceState.getParcelable(KEY_SEARCH_FILTER);
        mSearchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY);
        mSearchMode = savedInstanceState.getBoolean(KEY_SEARCH_MODE);
    }

    /**
     * Applies the drawer choice to whichever filter the current mode uses, then reloads that mode.
     */
    void onFilterSelected(@NonNull FieldFilter filter) {
        if (mSearchMode) {
            mSearchFilter = filter;
        } else {
            mFilter = filter;
        }
        loadGroupsOrSearchItems();
    }

    /**
     * The list is cleared before branching so that, for an empty selection,
     * switchModeOrSearchItems sees no value filters and leaves search mode unless a query remains;
     * a non-empty selection enters search mode and searches with those values.
     */
    void onFiltersSelected(@NonNull List<FilterViewModel> selectedFilters) {
        if (mCurrentFilters.equals(selectedFilters)) return;
        mCurrentFilters.clear();
        if (selectedFilters.isEmpty()) {
            switchModeOrSearchItems();
        } else {
            mCurrentFilters.addAll(selectedFilters);
            setupSearchMode();
            searchAttendees();
        }
    }

    /**
     * setupSearchMode runs first so the search filter is copied from the browse filter only when
     * search mode is first entered.
     */
    void onSubmitSearch(@NonNull String query) {
        setupSearchMode();
        mSearchQuery = query;
        searchAttendees();
    }

    /**
     * Resets the search grouping to the browse filter and leaves search mode unless drawer value
     * filters are still selected.
     */
    void clearSearchQuery() {
        mSearchQuery = null;
        mSearchFilter = mFilter;
        switchModeOrSearchItems();
    }

    /**
     * Ids are compared as objects, so a filter with a null id is not the name filter.
     */
    boolean isNameFilter(@NonNull FieldFilter filter) {
        return Objects.equals(filter.getId(), NAME_FILTER_SPECIAL_ID);
    }

    /**
     * Keeps the alphabet panel in step with scrolling; only attendee rows carry a position, and a
     * -1 set for names outside the index is passed through unchanged.
     */
    void onScrolled(@NonNull IItem item) {
        if (item instanceof AttendeeViewModel) {
            int alphabetPosition = ((AttendeeViewModel) item).getAlphabetPosition();
            if (isViewAttached()) getMvpView().selectAlphabetPanel(alphabetPosition);
        }
    }

    private void loadGroupsOrSearchItems() {
        if (mSearchMode) {
            searchAttendees();
        } else {
            loadWithoutGroupsOrLoadGroups();
        }
    }

    /**
     * Clearing the ids first makes getAttendeeIds reflect only this load.
     */
    private void loadWithoutGroupsOrLoadGroups() {
        mAttendeeIds.clear();
        if (isViewAttached()) getMvpView().showLoadingProgress();
        if (isNameFilter(mFilter)) {
            loadAttendeesWithoutGroup();
        } else {
            loadGroups();
        }
    }

    /**
     * For each group of the module under the browse filter, loads that group's attendees;
     * concatMap handles one group at a time in the order they arrive. A group name, when present,
     * is parsed as a choice id, and that choice supplies the header text, sort order and color. A
     * null name gives an "other" header with no order, and a non-numeric name makes Long.parseLong
     * throw, which ends the chain in handleError. Headers are sorted by FILTER_GROUP_BY_ORDER_ASC
     * and delivered as one list.
     */
    private void loadGroups() {
        addDisposableToDispose(mDataManager.getAttendeesGroups(mModuleId, mFilter.getId())
            .toObservable()
            .flatMapIterable(list -> list)
            .concatMap(group -> loadAttendees(group.getId())
                .flatMapObservable(list -> {
                        String name = group.getName();
                        if (name == null) {
                            return Observable.just(createHeaderViewModel(group, list, null, null));
                        }
                        long choiceId = Long.parseLong(name);
                        return mDataManager.getChoice(choiceId)
                            .toObservable()
                            .flatMap(choice -> {
                                // The choice value is set on a copy, so the group object from the
                                // data layer keeps its numeric name.
                                AttendeesFilterGroup groupCopy = new AttendeesFilterGroup(group);
                                groupCopy.setName(choice.getValue());
                                return Observable.just(createHeaderViewModel(groupCopy, list, choice.getSortOrder(),
                                    FieldValueUtil.getChoiceColor(choice)));
                            });
                    }
                )
            )
            .sorted(Sorting.FILTER_GROUP_BY_ORDER_ASC)
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(items -> handleHeaderAttendees(items), e -> handleError(e))
        );
    }

    /**
     * Search mode stays on while either value filters or a query remain. On leaving it, the view
     * switches adapters; if no flat list was ever loaded, browse data is reloaded, otherwise the
     * cached alphabet panel is shown again for the name filter. When the view is detached, nothing
     * is switched or reloaded.
     */
    private void switchModeOrSearchItems() {
        mSearchMode = !mCurrentFilters.isEmpty() || mSearchQuery != null;
        if (mSearchMode) {
            searchAttendees();
        } else {
            if (isViewAttached()) {
                AttendeeListView view = getMvpView();
                view.switchAdapter(mSearchMode);
                if (mAlphabetPanelData == null) {
                    // case when search mode was started without selected filtration by name
                    loadWithoutGroupsOrLoadGroups();
                } else {
                    if (isNameFilter(mFilter)) {
                        view.showAlphabetPanel(mAlphabetPanelData);
                    }
                }
            }
        }
    }

    /**
     * Copies the browse filter only on first entry, so later calls keep a search grouping the user
     * changed while searching.
     */
    private void setupSearchMode() {
        if (!mSearchMode) {
            mSearchFilter = mFilter;
            mSearchMode = true;
        }
    }

    /**
     * Keeps the conference for later view-model creation before anything else runs. A drawer with
     * only the name filter (size 1) is hidden; otherwise it marks the filter of the current mode
     * as selected.
     */
    private void handleLoadedData(@NonNull AttendeeModuleData data) {
        mConference = data.getConference();
        mFilter = getFilter(data.getAttendeesModule());
        List<FieldFilter> filters = createGroupByFilters(mConference);
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.createFilterDrawer();
            if (filters.size() == 1) {
                view.hideFilters();
            } else {
                if (mSearchMode) {
                    view.showFilters(filters, mSearchFilter);
                } else {
                    view.showFilters(filters, mFilter);
                }
            }
        }
        loadGroupsOrSearchItems();
    }

    /**
     * Precedence is the existing mFilter, then the module's default group-by, then the name
     * filter, so the result is non-null whenever mNameFilter is.
     */
    @NonNull
    private FieldFilter getFilter(@NonNull AttendeesModule module) {
        FieldFilter result;
        if (mFilter == null) {
            result = module.getDefaultGroupBy();
            if (result == null) {
                result = mNameFilter;
            }
        } else {
            result = mFilter;
        }
        return result;
    }

    /**
     * Keeps schema filters that are not read-only and whose id appears among the conference's
     * visible fields, in visible-field order, then prepends the name filter and sorts by getOrder.
     * Visible ids that are not numeric are dropped before parsing, e.g. visible ["12", "name",
     * "7"] with editable filters 7 and 12 gives [name, 12, 7] before the sort. The sort is stable,
     * so equal orders keep that sequence.
     */
    @NonNull
    private List<FieldFilter> createGroupByFilters(@NonNull Conference conference) {
        List<FieldFilter> filters = new ArrayList<>(conference.getAttendeeFieldsSchema().getFilters());
        ArrayList<String> fieldIds = new ArrayList<>(conference.getAttendeeVisibleFields());
        CollectionUtils.filter(fieldIds, StringUtils::isNumeric);
        Iterable<Long> fieldLongIds = IterableUtils.transformedIterable(fieldIds, Long::valueOf);

        CollectionUtils.filter(filters, filter -> !filter.isReadOnly());
        List<FieldFilter> result = new ArrayList<>();
        for (Long id : fieldLongIds) {
            FieldFilter filter = IterableUtils.find(filters, it -> it.getId().equals(id));
            if (filter != null) {
                result.add(filter);
            }
        }
        result.add(0, mNameFilter);
        Collections.sort(result, (f1, f2) -> Integer.compare(f1.getOrder(), f2.getOrder()));
        return result;
    }

    /**
     * Clears the progress indicator before showing the message, so an error never leaves the
     * spinner running.
     */
    private void handleError(@NonNull Throwable e) {
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.hideLoadingProgress();
            view.showError(e.getLocalizedMessage());
        }
    }

    /**
     * Grouped browse results have no alphabet index, so the panel is hidden even when groups are
     * shown.
     */
    private void handleHeaderAttendees(@NonNull List<AttendeesExpandableHeaderViewModel> result) {
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.hideLoadingProgress();
            if (result.isEmpty()) {
                view.showAttendeesEmpty();
            } else {
                view.showAttendeesGroups(result);
            }
            view.hideAlphabetPanel();
        }
    }

    /**
     * The alphabet data is stored even when the view is detached, so switchModeOrSearchItems can
     * redisplay it later.
     */
    private void handleAttendees(@NonNull AttendeeListDataWithoutGroups data) {
        List<AttendeeViewModel> items = data.getAttendeeViewModel();
        mAlphabetPanelData = data.getAlphabetViewModel();

        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.hideLoadingProgress();
            if (items.isEmpty()) {
                view.showAttendeesEmpty();
                view.hideAlphabetPanel();
            } else {
                view.showAttendees(items);
                view.showAlphabetPanel(mAlphabetPanelData);
            }
        }
    }

    /**
     * Order -1 puts this filter ahead of schema filters with non-negative order in
     * createGroupByFilters' sort.
     */
    @NonNull
    private FieldFilter createNameFilter() {
        FieldFilter filter = new FieldFilter();
        filter.setId(NAME_FILTER_SPECIAL_ID);
        filter.setName(mContext.getString(R.string.attendees_name_filter));
        filter.setType(FieldFilterType.FILTER);
        filter.setOrder(-1);
        return filter;
    }

    /**
     * Private attendees are removed before sorting by last then first name; sorted() buffers the
     * whole list, so nothing is emitted until the source completes.
     */
    private Observable<Attendee> createAttendeeObservable(@NonNull Single<List<Attendee>> single) {
        return single.toObservable()
            .flatMapIterable(list -> list)
            .filter(attendee -> !attendee.isPrivateAttendee())
            .sorted(Sorting.ATTENDEE_BY_LAST_FIRST_ASC);
    }

    /**
     * Builds a field-id to choice-id map from drawer selections of field or color-field type,
     * skipping any other type and parsing each value as a long. It then queries with the text,
     * which may be null, and this map. The name filter as search grouping gives a flat result
     * list; any other filter groups results by that field's selected choices.
     */
    private void searchAttendees() {
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.showLoadingProgress();
            view.hideAlphabetPanel();
        }
        Map selectedFilterIds = new HashMap<>();
        for (FilterViewModel filter : mCurrentFilters) {
            FilterViewModel.FilterType type = filter.getFilterType();
            if (!type.equals(FilterViewModel.FilterType.FIELD_FILTER)
                && !type.equals(FilterViewModel.FilterType.COLOR_FIELD_FILTER)) continue;
            Maps.put(selectedFilterIds, filter.getFieldFilterId(), Long.parseLong(filter.getFilterValue()));
        }
        Single<List<Attendee>> observable = mDataManager.findAttendees(mModuleId, mSearchQuery, selectedFilterIds).cache();
        Disposable disposable;
        if (isNameFilter(mSearchFilter)) {
            disposable = createAttendeeObservable(observable)
                .map(attendee -> createViewModel(attendee))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> handleFoundAttendeesWithoutGroups(items), e -> handleError(e));
        } else {
            disposable = createAttendeeObservable(observable)
                .toList()
                .map(attendees -> createFilterValueMap(attendees))
                .map(map -> groupByFilterValue(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> handleFoundAttendees(items), e -> handleError(e));
        }
        addDisposableToDispose(disposable);
    }

    /**
     * Search results use separate view calls from browse results, including a distinct empty
     * state.
     */
    private void handleFoundAttendees(List<AttendeesExpandableHeaderViewModel> result) {
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.hideLoadingProgress();
            if (result.isEmpty()) {
                view.showEmptyFoundAttendees();
            } else {
                view.showFoundHeaderAttendees(result);
            }
        }
    }

    private void handleFoundAttendeesWithoutGroups(List<AttendeeViewModel> result) {
        if (isViewAttached()) {
            AttendeeListView view = getMvpView();
            view.hideLoadingProgress();
            if (result.isEmpty()) {
                view.showEmptyFoundAttendees();
            } else {
                view.showFoundAttendees(result);
            }
        }
    }

    /**
     * A null group name falls back to the localized "other" label; order and color may be null
     * when no choice backs the group.
     */
    @NonNull
    private AttendeesExpandableHeaderViewModel createHeaderViewModel(@NonNull AttendeesFilterGroup group,
                                                                     @NonNull List<AttendeeViewModel> list,
                                                                     @Nullable Integer choiceOrder,
                                                                     @Nullable Integer tagColor) {
        String groupName = group.getName();
        if (groupName == null) {
            groupName = mContext.getString(R.string.other);
        }
        AttendeesExpandableHeaderViewModel header = new AttendeesExpandableHeaderViewModel(groupName)
            .withTagColor(tagColor)
            .withOrder(choiceOrder);
        header.withSubItems(list);
        return header;
    }

    /**
     * Records each non-private attendee id as it passes, in sorted order within the group, before
     * mapping to view models.
     */
    private Single<List<AttendeeViewModel>> loadAttendees(long groupId) {
        return createAttendeeObservable(mDataManager.getGroupedAttendees(groupId))
            .doOnNext(attendee -> mAttendeeIds.add(attendee.getId()))
            .map(attendee -> createViewModel(attendee))
            .toList();
    }

    /**
     * Needs mConference, so it is only valid after handleLoadedData. The click handler checks
     * attachment at click time, not at creation.
     */
    @NonNull
    private AttendeeViewModel createViewModel(@NonNull Attendee attendee) {
        AttendeeViewModel viewModel = ViewModels.createAttendeeViewModel(mDataManager, attendee, mConference.getAttendeeCondensedField());
        viewModel.withOnClickListener(item -> {
            if (isViewAttached()) {
                getMvpView().navigateToDetails(item.getAttendee().getId());
            }
        });
        return viewModel;
    }

    /**
     * Iterates in the map's comparator order, emitting one header per choice with its value and
     * color, then appends the attendees without a choice last under the "other" label. Each
     * group's list is copied into the header.
     */
    @NonNull
    private List<AttendeesExpandableHeaderViewModel> groupByFilterValue(@NonNull Map<FilterValue, List<AttendeeViewModel>> filterValueToViewMap) {
        List<AttendeesExpandableHeaderViewModel> result = new ArrayList<>();
        for (Map.Entry<FilterValue, List<AttendeeViewModel>> entry : filterValueToViewMap.entrySet()) {
            FilterValue key = entry.getKey();

            if (!Objects.equals(key, OTHER_FILTER_VALUE)) {
                List<AttendeeViewModel> value = new ArrayList<>(entry.getValue());
                addAttendee(result, value, key.getValue(), FieldValueUtil.getChoiceColor(key));
            }
        }
        if (filterValueToViewMap.containsKey(OTHER_FILTER_VALUE)) {
            addAttendee(result, new ArrayList<>(filterValueToViewMap.get(OTHER_FILTER_VALUE)),
                mContext.getString(R.string.other), null);
        }
        return result;
    }

    private void addAttendee(@NonNull List<AttendeesExpandableHeaderViewModel> result,
                             @NonNull List<AttendeeViewModel> list,
                             @NonNull String value,
                             @Nullable Integer tagColor) {
        AttendeesExpandableHeaderViewModel header = new AttendeesExpandableHeaderViewModel(value)
            .withTagColor(tagColor);
        header.withSubItems(list);
        result.add(header);
    }

    /**
     * For each attendee, blocks on the repository lookup of its choices for the search filter;
     * this runs inside the map step before observeOn. An attendee with several choices appears
     * under each of them as the same view model instance, and one with none is placed under
     * OTHER_FILTER_VALUE. The TreeMap orders keys by FILTER_VALUE_BY_ORDER_ASC.
     */
    @NonNull
    private Map<FilterValue, List<AttendeeViewModel>> createFilterValueMap(@NonNull List<Attendee> attendees) {
        Map<FilterValue, List<AttendeeViewModel>> result = new TreeMap<>(Sorting.FILTER_VALUE_BY_ORDER_ASC);
        Long conferenceId = mConference.getId();
        AttendeeRepository repo = mDataManager.getAttendeeRepository();
        for (Attendee attendee : attendees) {
            List<FilterValue> values = repo.getFilterSelectedChoices(attendee.getId(), mModuleId, conferenceId, mSearchFilter)
                .toList()
                .blockingGet();
            final AttendeeViewModel viewModel = createViewModel(attendee);
            if (values.isEmpty()) {
                Maps.put(result, OTHER_FILTER_VALUE, viewModel);
            } else {
                for (FilterValue value : values) {
                    Maps.put(result, value, viewModel);
                }
            }
        }
        return result;
    }

    /**
     * Flat browse list: records ids, builds view models from the sorted attendees and derives the
     * alphabet index from that same order, so both reach handleAttendees together.
     */
    private void loadAttendeesWithoutGroup() {
        addDisposableToDispose(
            createAttendeeObservable(mDataManager.getAttendees(mModuleId))
                .doOnNext(attendee -> mAttendeeIds.add(attendee.getId()))
                .map(attendee -> createViewModel(attendee))
                .toList()
                .map(items -> {
                    List<AlphabetViewModel> alphabetViewModels = generateAlphabetViewModels(items);
                    return new AttendeeListDataWithoutGroups(items, alphabetViewModels);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleAttendees(data), e -> handleError(e))
        );
    }

    /**
     * Walks the sorted rows and gives each one the panel index of its initial letter. A panel
     * entry is created the first time a letter appears and stores that row's list index. E.g.
     * initials A, A, B for rows 0 to 2 give entries A at 0 and B at 2, and row positions 0, 0, 1.
     * The letter-or-digit test is on the raw last name's first character; when it fails, the row
     * gets -1 and no entry is added.
     */
    @NonNull
    private List<AlphabetViewModel> generateAlphabetViewModels(@NonNull List<AttendeeViewModel> attendees) {
        List<AlphabetViewModel> alphabet = new ArrayList<>();
        List<String> alphabetString = new ArrayList<>();
        int count = 0;
        for (AttendeeViewModel viewModel : attendees) {
            String lastName = viewModel.getAttendee().getLastName();
            String letter = StringsUtil.getFirstLetter(lastName, true);
            if (letter != null && !letter.isEmpty()) {
                if (!alphabetString.contains(letter)) {
                    final char[] chars = lastName.toCharArray();
                    boolean isLetter = Character.isLetter(chars[0]);
                    if (isLetter || Character.isDigit(chars[0])) {
                        AlphabetData alphabetData = new AlphabetData(letter, count, false);
                        AlphabetViewModel alphabetViewModel = new AlphabetViewModel(alphabetData);
                        alphabet.add(alphabetViewModel);
                        alphabetString.add(letter);
                        viewModel.setAlphabetPosition(alphabetString.size() - 1);
                    } else {
                        viewModel.setAlphabetPosition(-1);
                    }
                } else {
                    viewModel.setAlphabetPosition(alphabetString.indexOf(letter));
                }
            } else {
                viewModel.setAlphabetPosition(-1);
            }
            // Counts every row, including ones set to -1, so stored offsets are true list indices.
            count++;
        }
        return alphabet;
    }

}
