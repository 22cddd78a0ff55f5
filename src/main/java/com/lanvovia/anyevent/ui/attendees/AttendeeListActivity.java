/*
 * Shows a module's attendees, either as expandable groups or as a flat list, with a search mode, a
 * filter spinner, a side filter drawer and an alphabet index panel. The activity is the passive
 * view of AttendeeListPresenter: onStart attaches it and requests data for the module id, and the
 * presenter answers through the show and hide callbacks, which fill one of two FastItemAdapters
 * and swap it into the single attendee RecyclerView through switchAdapter. The attendee adapter's
 * expansion state and the presenter's state go into the saved bundle, and that bundle is kept
 * until the next grouped list arrives. The filter drawer stays locked until onFiltersLoaded, and
 * closing it passes the filter fragment's selections to the presenter.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.BaseFilterFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.schedule.FiltersAdapter;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttendeeListActivity extends BaseConferenceActivity
        implements AttendeeListView, BaseFilterFragment.FilterCallbacks {

    /**
     * Tag under which the filter fragment is added; createFilterDrawer and the drawer-closed
     * listener both look it up, so a fragment the FragmentManager restored is reused instead of
     * being added twice.
     */
    private static final String TAG_FILTER_FRAGMENT = "TAG_FILTER_FRAGMENT";
    /**
     * Intent key for the Module parcelable; getModule reads it back from the intent on every call
     * instead of caching it.
     */
    private static final String EXTRA_MODULE = "com.tipmedcom.cony.mobile.EXTRA_MODULE";

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.filterDrawer)
    DrawerLayout mFilterDrawer;
    @BindView(R.id.sprAttendeesFilters)
    Spinner mSprAttendeesFilters;
    @BindView(R.id.rvAttendees)
    RecyclerView mRvAttendees;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;
    @BindView(R.id.rvAlphabetPanel)
    RecyclerView mRvAlphabetPanel;

    @Inject
    AttendeeListPresenter mPresenter;

    /**
     * Full list and search results each have their own adapter; switchAdapter decides which one is
     * attached to mRvAttendees, and the detached one keeps its items.
     */
    private FastItemAdapter<IItem> mAttendeesAdapter;
    private FastItemAdapter<IItem> mSearchResultAdapter;
    private FastItemAdapter<AlphabetViewModel> mAlphabetPanelAdapter;
    private ExpandableExtension<IItem> mExpandableExtension;
    private ExpandableExtension<IItem> mSearchResultExpandableExtension;
    private SelectExtension<AlphabetViewModel> mAlphabetPanelSelectExtension;
    private FiltersAdapter mFiltersAdapter;
    private SearchView mSearchView;

    /**
     * Bundle from onCreate or from the last onSaveInstanceState, kept so that showAttendeesGroups
     * can reapply expansion state once the data arrives; it is set to null after that first use.
     */
    private Bundle mSavedInstanceState;
    /**
     * Once true, this stays true for the life of a restored instance, so showFilters refills the
     * spinner items on every call; mFirstLaunch allows only one refill in a fresh instance.
     */
    private boolean mActivityRestored;
    private boolean mFirstLaunch;
    /**
     * Read by onPrepareOptionsMenu to show or hide the filter action; only onFiltersLoaded sets
     * it.
     */
    private boolean mIsFilterDrawerVisible;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent intent = new Intent(context, AttendeeListActivity.class);
        intent.putExtra(EXTRA_MODULE, module);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_attendee_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the mPresenter call in the restore branch below.
        getActivityComponent().inject(this);
        enableUpButton();

        //Init views
        mAppBarLayout.setBackgroundColor(PaletteHolder.getPalette().getPrimaryColor());

        Module module = getModule();
        if (module != null) {
            setTitle(module.getName());
        }

        //Init data
        if (savedInstanceState != null) {
            mActivityRestored = true;
            // Presenter state is restored before the adapters exist; the data itself is requested
            // later, in onStart.
            mPresenter.onStateRestored(savedInstanceState);
        } else {
            mFirstLaunch = true;
        }

        mSavedInstanceState = savedInstanceState;

        // initRecyclerView creates mAttendeesAdapter, which onSaveInstanceState, the alphabet
        // click handler and the scroll listener all use.
        initRecyclerView();
        initSearchAdapter();
        initFilters();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Module module = getModule();
        if (module != null) {
            String title = module.getName();
            Long id = module.getId();
            mAnalyticsLogger.logModuleEvent("MODULE_ATTENDEES", id, title);
            mAnalyticsLogger.logViewScreen(title, id);
        }
        // Attaching and loading happen on every start, so returning to this screen asks the
        // presenter for data again.
        mPresenter.attachView(this);
        loadData();
    }

    @Override
    public void onStop() {
        mPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // If we can close the drawer
        if (mFilterDrawer.isDrawerOpen(GravityCompat.END)) {
            mFilterDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_attendees, menu);

        final MenuItem item = menu.findItem(R.id.actionSearch);
        mSearchView = (SearchView) item.getActionView();
        ThemeManager.applyFont(mSearchView, PaletteHolder.getPalette().getFont());

        // If the presenter still holds a non-empty query, for example after rotation, the search
        // item is expanded and shows that query; passing false to setQuery does not submit it
        // again.
        String query = mPresenter.getSearchQuery();
        if (!TextUtils.isEmpty(query)) {
            item.expandActionView();
            mSearchView.setQuery(query, false);
        }
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // While the drawer is open, collapsing the search view closes the drawer instead
                // and returns false, which vetoes the collapse and keeps the query; otherwise the
                // presenter's query is cleared and the collapse goes ahead.
                if (mFilterDrawer.isDrawerOpen(GravityCompat.END)) {
                    onBackPressed();
                    return false;
                } else {
                    mPresenter.clearSearchQuery();
                    return true;
                }
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mPresenter.onSubmitSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling, so the
                // presenter searches only on submit and not on each keystroke.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionFilter:
                mFilterDrawer.openDrawer(GravityCompat.END);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // FastAdapter adds its expansion and selection state to the bundle; the bundle is also
        // kept in mSavedInstanceState, so groups delivered again in this instance keep their
        // current expansion instead of reopening only the first group.
        outState = mAttendeesAdapter.saveInstanceState(outState);
        mSavedInstanceState = outState;
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The filter action stays hidden until onFiltersLoaded sets the flag and invalidates the menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //noinspection ConstantConditions
        menu.findItem(R.id.actionFilter).setVisible(mIsFilterDrawerVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void showLoadingProgress() {
        // While loading, both the list and the empty view are hidden and the spinner is disabled;
        // hideLoadingProgress only re-enables the spinner, and the list or empty view comes back
        // through switchAdapter in the next show callback.
        mRvAttendees.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        mSprAttendeesFilters.setEnabled(false);
    }

    @Override
    public  void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
        mSprAttendeesFilters.setEnabled(true);
    }

    @Override
    public void showError(@NonNull String message) {
        // The snackbar's retry action runs loadData again for the module in the intent.
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, message,
                v -> this.loadData())
                .show();
    }

    @Override
    public void showAttendeesGroups(@NonNull List<AttendeesExpandableHeaderViewModel> data) {
        // The items are copied into a List of IItem because one adapter holds both header and
        // plain attendee rows.
        List<IItem> models = new ArrayList<>(data);
        mAttendeesAdapter.setNewList(models);
        // Saved expansion state is applied after the new items are set, because that state refers
        // to the items now in the adapter.
        mAttendeesAdapter.withSavedInstanceState(mSavedInstanceState);

        //Expand first item if activity has just started.
        if (mSavedInstanceState == null) {
            mExpandableExtension.expand(0);
        }
        // The bundle is used once; a later delivery in this instance sees null and expands the
        // first group again, unless onSaveInstanceState has stored a newer bundle.
        mSavedInstanceState = null;

        switchAdapter(false);
    }

    @Override
    public void showAttendeesEmpty() {
        showEmptyView();
    }

    @Override
    public void showAttendees(@NonNull List<AttendeeViewModel> data) {
        List<IItem> models = new ArrayList<>(data);
        // A flat list has nothing to expand, so no saved state is applied here.
        mAttendeesAdapter.setNewList(models);

        switchAdapter(false);
    }

    @Override
    public void navigateToDetails(long id) {
        // The profile screen receives the module id, the chosen attendee id and the presenter's
        // full list of attendee ids.
        Intent startIntent = AttendeeProfileActivity.getStartIntent(this, getModule().getId(),
                id, mPresenter.getAttendeeIds());
        startActivity(startIntent);
    }

    @Override
    public void showFilters(@NonNull List<FieldFilter> data, @NonNull FieldFilter selectedFilter) {
        // Spinner items are replaced only on first launch or in a restored instance; in every
        // other case the current items stay and only the selection is updated.
        if (mActivityRestored || mFirstLaunch) {
            mFiltersAdapter.clear();
            mFiltersAdapter.addAll(data);
            mFirstLaunch = false;
        }
        setFilter(selectedFilter);
        mSprAttendeesFilters.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilters() {
        mSprAttendeesFilters.setVisibility(View.GONE);
    }

    @Override
    public void showFoundHeaderAttendees(@NonNull List<AttendeesExpandableHeaderViewModel> data) {
        List<IItem> models = new ArrayList<>(data);
        mSearchResultAdapter.setNewList(models);
        // Calling expand with no argument opens every search-result group.
        mSearchResultExpandableExtension.expand();

        switchAdapter(true);
    }

    @Override
    public void showFoundAttendees(@NonNull List<AttendeeViewModel> data) {
        List<IItem> models = new ArrayList<>(data);
        mSearchResultAdapter.setNewList(models);

        switchAdapter(true);
    }

    @Override
    public void showEmptyFoundAttendees() {
        showEmptyView();
    }

    @Override
    public void switchAdapter(boolean searchMode) {
        if (searchMode) {
            mRvAttendees.setAdapter(mSearchResultAdapter);
            setFilter(mPresenter.getSearchFilter());
        } else {
            mRvAttendees.setAdapter(mAttendeesAdapter);
            setFilter(mPresenter.getSelectedFilter());
        }
        if (mRvAttendees.getAdapter().getItemCount() == 0) {
            showEmptyView();
        } else {
            showRecyclerView();
        }
    }

    @Override
    public void createFilterDrawer() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_FILTER_FRAGMENT);

        // If the filter fragment already exists, reuse it. Otherwise, create a new one.
        if (fragment == null) {
            fragment = AttendeesFilterFragment.newInstance(getModule().getId());
            ActivityUtil.addFragment(fm, fragment, R.id.flFilter, false, TAG_FILTER_FRAGMENT);
        }
    }

    @Override
    public void showAlphabetPanel(@NonNull List<AlphabetViewModel> data) {
        // The panel's entries are replaced, then the scroll listener is added so the presenter is
        // told about the first visible attendee row as the list scrolls.
        mAlphabetPanelAdapter.clear();
        mAlphabetPanelAdapter.add(data);
        mRvAlphabetPanel.setVisibility(View.VISIBLE);

        mRvAttendees.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void hideAlphabetPanel() {
        // INVISIBLE, unlike GONE, keeps the panel's space in the layout.
        mRvAlphabetPanel.setVisibility(View.INVISIBLE);
        mAlphabetPanelAdapter.clear();
        mRvAttendees.removeOnScrollListener(mOnScrollListener);
    }

    @Override
    public void selectAlphabetPanel(int position) {
        // Any selection is cleared first; with NO_POSITION, which is -1, no letter stays selected.
        if (mAlphabetPanelSelectExtension != null) {
            mAlphabetPanelSelectExtension.deselect();
            if (position != RecyclerView.NO_POSITION) {
                mAlphabetPanelSelectExtension.select(position);
            }
        }
    }

    @Override
    public void onFiltersLoaded() {
        mIsFilterDrawerVisible = true;
        invalidateOptionsMenu();
        // Drawer swiping is allowed only from this point; initFilters had locked the drawer
        // closed.
        mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    //region Private
    @Nullable
    private Module getModule() {
        // Returns null when the intent has no module extra.
        return getIntent().getParcelableExtra(EXTRA_MODULE);
    }

    // Initialization

    private void initRecyclerView() {
        mAlphabetPanelAdapter = new FastItemAdapter<>();
        // Single selection without deselection, so at most one letter is highlighted;
        // selectWithItemUpdate redraws an item when its selection state changes.
        mAlphabetPanelAdapter
                .withSelectable(true)
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .withAllowDeselection(false);
        mAlphabetPanelSelectExtension = mAlphabetPanelAdapter.getExtension(SelectExtension.class);

        mAlphabetPanelAdapter.withOnClickListener((v, adapter, item, position) -> {
            // The letter stores the position of its header in the attendee adapter. That position
            // is converted to a global position and scrolled to with offset 0, so the header lands
            // at the top. Returning false does not consume the click.
            int headerPosition = item.getAlphabetData().getPosition();
            if (headerPosition != RecyclerView.NO_POSITION) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvAttendees.getLayoutManager();
                int scrollMargin = 0;
                layoutManager.scrollToPositionWithOffset(mAttendeesAdapter.getGlobalPosition(headerPosition), scrollMargin);
            }
            return false;
        });

        mRvAlphabetPanel.setLayoutManager(new LinearLayoutManager(this));
        mRvAlphabetPanel.setAdapter(mAlphabetPanelAdapter);
        // The panel is visible from the start, even before any letters are added.
        mRvAlphabetPanel.setVisibility(View.VISIBLE);

        mAttendeesAdapter = new FastItemAdapter<>();
        mExpandableExtension = new ExpandableExtension<>();
        // The expandable extension lets header rows in this adapter expand and collapse;
        // initSearchAdapter sets up the search adapter the same way.
        mAttendeesAdapter.addExtension(mExpandableExtension);

        mRvAttendees.setLayoutManager(new LinearLayoutManager(this));
        mRvAttendees.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvAttendees.setAdapter(mAttendeesAdapter);
    }

    private void initSearchAdapter() {
        mSearchResultAdapter = new FastItemAdapter<>();
        mSearchResultExpandableExtension = new ExpandableExtension<>();
        mSearchResultAdapter.addExtension(mSearchResultExpandableExtension);
    }

    private void initFilters() {
        // The spinner uses the action bar's themed context and starts with no items; showFilters
        // fills it.
        mFiltersAdapter = new FiltersAdapter(
                getSupportActionBar().getThemedContext(),
                new ArrayList<>());
        mSprAttendeesFilters.setAdapter(mFiltersAdapter);

        // Locked closed, so the drawer cannot be swiped open before the filters have loaded.
        mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mFilterDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Filter choices reach the presenter only when the drawer closes, not on each
                // change inside it; nothing is sent if the fragment is absent.
                AttendeesFilterFragment fragment = (AttendeesFilterFragment) getSupportFragmentManager()
                        .findFragmentByTag(TAG_FILTER_FRAGMENT);
                if (fragment != null) {
                    mPresenter.onFiltersSelected(fragment.getSelectedFilters());
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {}

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {}

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Opening the drawer hides the keyboard and removes focus from the search field.
                DeviceUtil.hideKeyboard(AttendeeListActivity.this, drawerView);
                mSearchView.clearFocus();
            }
        });
    }
    //endregion

    //region Utils

    private void loadData() {
        Module module = getModule();
        if (module != null) {
            // Nothing is requested when the intent carries no module.
            mPresenter.loadData(module.getId());
        }
    }

    private void showEmptyView() {
        mRvAttendees.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mRvAttendees.setVisibility(View.VISIBLE);
    }

    private void setFilter(@NonNull FieldFilter filter) {
        int position;
        // A name filter always maps to the first spinner entry; every other filter is looked up in
        // the spinner adapter.
        if (mPresenter.isNameFilter(filter)) {
            position = 0;
        } else {
            position = mFiltersAdapter.getPosition(filter);
        }
        // The listener is detached while the selection is set without animation, then reattached
        // through setFilterSpinnerSelectedListener.
        mSprAttendeesFilters.setOnItemSelectedListener(null);
        mSprAttendeesFilters.setSelection(position, false);
        setFilterSpinnerSelectedListener();
    }

    private void setFilterSpinnerSelectedListener() {
        // A listener is installed only if none is set; it forwards the adapter item at the chosen
        // position to the presenter.
        if (mSprAttendeesFilters.getOnItemSelectedListener() == null) {
            mSprAttendeesFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    FieldFilter filter = mFiltersAdapter.getItem(position);
                    mPresenter.onFilterSelected(filter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With an empty attendee adapter nothing is reported; otherwise the presenter receives
            // the item at the first visible position of the attendee adapter.
            if (mAttendeesAdapter.getAdapterItemCount() != 0) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                IItem viewModel = mAttendeesAdapter.getAdapterItem(firstVisibleItem);
                mPresenter.onScrolled(viewModel);
            }
        }
    };
    //endregion
}
