/*
 * Shows one module's items in a RecyclerView, as expandable groups or as a flat list, and lets the
 * user narrow them with a spinner of field filters, a search box in the toolbar and a filter
 * drawer on the right edge. The activity is the passive view for ItemsPresenter. onResume attaches
 * it and asks for data, onPause detaches it, and between those calls the presenter drives the
 * screen through the ItemsView callbacks. Two adapters share the one RecyclerView, one for the
 * full list and one for search results. switchAdapter swaps them and moves the spinner to the
 * filter that belongs to each.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.BaseFilterFragment;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.list.assets.AssetsActivity;
import com.lanvovia.anyevent.ui.list.details.ItemDetailsActivity;
import com.lanvovia.anyevent.ui.schedule.FiltersAdapter;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.DeviceUtil;
import com.lanvovia.anyevent.util.ThemeManager;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListModuleActivity extends BaseConferenceActivity implements BaseFilterFragment.FilterCallbacks, ItemsView {

    /**
     * Key for the parcelable Module. getModule reads it back on every use, so the activity must be
     * started through getStartIntent, or onCreate throws on a null module.
     */
    private static final String EXTRA_MODULE = "com.tipmedcom.cony.mobile.EXTRA_MODULE";

    @BindView(R.id.coordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appBarLayout) AppBarLayout mAppBarLayout;
    @BindView(android.R.id.empty) TextView mEmptyView;
    @BindView(R.id.sprItemFilters) Spinner mSprItemFilters;
    @BindView(R.id.rvItems) RecyclerView mRvItems;
    @BindView(R.id.btnAssets) Button mBtnAssets;
    @BindView(R.id.pbLoading) View mPbLoading;
    @BindView(R.id.filterDrawer) DrawerLayout mFilterDrawer;

    /**
     * Cached in onCreate and used for loading data and for starting the details and assets
     * screens.
     */
    private long mModuleId;
    /**
     * Set in onCreate when a saved state exists. Exactly one of this flag and mFirstLaunch starts
     * true, and showFilters clears both after it fills the spinner.
     */
    private boolean mActivityRestored;
    /**
     * Also passed to the presenter by loadData, so only the loads before the filters first arrive
     * are made with true.
     */
    private boolean mFirstLaunch;
    private FiltersAdapter mFiltersAdapter;
    /**
     * Starts false, so the filter action stays hidden until onFiltersLoaded.
     */
    private boolean mIsFilterDrawerVisible;
    /**
     * Assigned only in onCreateOptionsMenu. The drawer-open listener clears its focus.
     */
    private SearchView mSearchView;

    private FastItemAdapter<IItem> mAdapter;
    private ExpandableExtension<IItem> mExpandableExtension;
    private FastItemAdapter<IItem> mSearchResultAdapter;
    private ExpandableExtension<IItem> mSearchResultExpandableExtension;
    /**
     * Holds the restored bundle until showItemGroups applies it to the group adapter. It is then
     * nulled, so later reloads fall back to expanding the first group.
     */
    private Bundle mSavedInstanceState;

    @Inject ItemsPresenter mPresenter;

    /**
     * Only supported way to build the launch intent, since it stores the module under
     * EXTRA_MODULE.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent intent = new Intent(context, ListModuleActivity.class);
        intent.putExtra(EXTRA_MODULE, module);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_list_module;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onStateRestored below, which uses the presenter.
        getActivityComponent().inject(this);

        enableUpButton();
        mAppBarLayout.setBackgroundColor(PaletteHolder.getPalette().getPrimaryColor());

        if (savedInstanceState != null) {
            mActivityRestored = true;
            // Lets the presenter restore its own state, such as the search query that
            // onCreateOptionsMenu reads back.
            mPresenter.onStateRestored(savedInstanceState);
        } else mFirstLaunch = true;
        mSavedInstanceState = savedInstanceState;

        Module module = getModule();
        setTitle(module.getName());
        mModuleId = module.getId();

        // initFilters creates mFiltersAdapter, which setFilter needs once the presenter starts
        // calling back in onResume.
        initRecyclerView();
        initSearchAdapter();
        initFilters();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Module module = getModule();
        String name = module.getName();
        Long id = module.getId();
        // Runs on every start, so returning from a details screen logs the module view again.
        mAnalyticsLogger.logModuleEvent("MODULE_LIST", id, name);
        mAnalyticsLogger.logViewScreen(name, id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_list_items, menu);

        final MenuItem menuItem = menu.findItem(R.id.actionSearch);
        mSearchView = (SearchView) menuItem.getActionView();
        ThemeManager.applyFont(mSearchView, PaletteHolder.getPalette().getFont());

        // A query the presenter still holds, for example after rotation, re-expands the search
        // item and refills the text. Passing false does not submit it again.
        String searchQuery = mPresenter.getSearchQuery();
        if (!TextUtils.isEmpty(searchQuery)) {
            menuItem.expandActionView();
            mSearchView.setQuery(searchQuery, false);
        }

        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing while the drawer is open only closes the drawer. Returning false
                // keeps the search view expanded. Otherwise the presenter drops the query.
                if (mFilterDrawer.isDrawerOpen(Gravity.END)) {
                    onBackPressed();
                    return false;
                } else {
                    mPresenter.clearSearchQuery();
                    return true;
                }
            }
        });

        // Only a submit starts a search. Typing is left to the default handling because
        // onQueryTextChange returns false.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mPresenter.onSubmitSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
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
                // Opens the drawer from the end edge, the same gravity that onBackPressed and the
                // collapse listener check.
                mFilterDrawer.openDrawer(Gravity.END);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Expansion state of the main adapter goes into the bundle, and the presenter adds its own
        // state to that bundle before the framework saves it. The search adapter's state is not
        // saved.
        mSavedInstanceState = mAdapter.saveInstanceState(savedInstanceState);
        mPresenter.onSaveInstanceState(mSavedInstanceState);
        super.onSaveInstanceState(mSavedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in onFiltersLoaded reruns this check once the flag is true.
        menu.findItem(R.id.actionFilter).setVisible(mIsFilterDrawerVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when the drawer is
        // shut.
        if (mFilterDrawer.isDrawerOpen(Gravity.END)) {
            mFilterDrawer.closeDrawer(Gravity.END);
        } else super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Paired with attachView in onResume, so the presenter holds this view only while it is
        // resumed.
        mPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachView(this);
        // Reloads on every resume, not only on creation.
        loadData();
    }

    @Override
    public void showItemGroups(@NonNull List<ItemsExpandableHeaderViewModel> headerViewModels) {
        mAdapter.setNewList(new ArrayList<IItem>(headerViewModels));

        // The first show after a restore reapplies the saved expansion. Any other show expands
        // group 0. The bundle is then dropped so it applies only once.
        mAdapter.withSavedInstanceState(mSavedInstanceState);
        if (mSavedInstanceState == null) mExpandableExtension.expand(0);
        mSavedInstanceState = null;
        // Puts the main adapter back into the RecyclerView, in case search results were showing.
        switchAdapter(false);
    }

    @Override
    public void showItemsEmpty() {
        showEmptyView();
    }

    @Override
    public void showItems(@NonNull List<ItemViewModel> itemViewModels) {
        mAdapter.setNewList(new ArrayList<IItem>(itemViewModels));
        switchAdapter(false);
    }

    @Override
    public void navigateToDetails(long itemId) {
        startActivity(ItemDetailsActivity.getStartIntent(this, itemId, mModuleId));
    }

    @OnClick(R.id.btnAssets)
    public void navigateToAssets() {
        startActivity(AssetsActivity.getStartIntent(this, mModuleId));
    }

    @Override
    public void showAssetsButton(boolean show, @NonNull String buttonTitle) {
        // Bottom padding of the list becomes the action_btn dimension while the button shows, and
        // 0 when it is gone.
        int newPadding = 0;
        if (show) {
            mBtnAssets.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
            mBtnAssets.setText(buttonTitle);
            mBtnAssets.setVisibility(View.VISIBLE);
            newPadding = getResources().getDimensionPixelSize(R.dimen.action_btn);
        } else mBtnAssets.setVisibility(View.GONE);
        mRvItems.setPadding(mRvItems.getPaddingLeft(), mRvItems.getPaddingTop(), mRvItems.getPaddingRight(), newPadding);
    }

    @Override
    public void showError(@NonNull String error) {
        // The retry action in the snackbar runs the same load as onResume.
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, error, view -> loadData()).show();
    }

    @Override
    public void showLoadingProgress() {
        // List and empty view are both hidden while loading. The spinner is disabled so the filter
        // cannot change mid-load, and hideLoadingProgress enables it again.
        mRvItems.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        mSprItemFilters.setEnabled(false);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
        mSprItemFilters.setEnabled(true);
    }

    @Override
    public void showFilters(@NonNull List<FieldFilter> filters, @NonNull FieldFilter selectedFilter) {
        // The spinner is filled only once. Clearing both flags keeps the reload on each resume
        // from adding the same filters again.
        if (mActivityRestored || mFirstLaunch) {
            mFiltersAdapter.addAll(filters);
            mFirstLaunch = false;
            mActivityRestored = false;
        }

        // The selection is applied on every call, even when the spinner was already filled.
        setFilter(selectedFilter);
        mSprItemFilters.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFilters() {
        mSprItemFilters.setVisibility(View.GONE);
    }

    @Override
    public void showFoundHeaderItems(@NonNull List<ItemsExpandableHeaderViewModel> headerViewModels) {
        mSearchResultAdapter.setNewList(new ArrayList<IItem>(headerViewModels));
        // Expands every search result group, unlike the main list, which expands only group 0.
        mSearchResultExpandableExtension.expand();
        switchAdapter(true);
    }

    @Override
    public void showFoundItems(@NonNull List<ItemViewModel> itemViewModels) {
        mSearchResultAdapter.setNewList(new ArrayList<IItem>(itemViewModels));
        switchAdapter(true);
    }

    @Override
    public void showEmptyFoundItems() {
        showEmptyView();
    }

    @Override
    public void switchAdapter(boolean toSearchAdapter) {
        if (toSearchAdapter) {
            mRvItems.setAdapter(mSearchResultAdapter);
            setFilter(mPresenter.getSearchFilter());
        } else {
            mRvItems.setAdapter(mAdapter);
            setFilter(mPresenter.getSelectedFilter());
        }

        if (mRvItems.getAdapter().getItemCount() == 0) showEmptyView();
        else showRecyclerView();
    }

    @Override
    public void createFilterDrawer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup avoids adding a second filter fragment when the fragment manager has
        // already recreated one after a restore.
        Fragment fragment = fragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT");
        if (fragment == null) ActivityUtil.addFragment(fragmentManager,
                ItemsFilterFragment.newInstance(getModule().getId()), R.id.flFilter, false, "TAG_FILTER_FRAGMENT");
    }

    @Override
    public void onFiltersLoaded() {
        // Shows the filter action and unlocks the drawer, which initFilters locked closed.
        mIsFilterDrawerVisible = true;
        invalidateOptionsMenu();
        mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private void setFilter(@NonNull FieldFilter filter) {
        // The name filter is always placed at position 0. Any other filter is looked up in the
        // adapter.
        int position = mPresenter.isNameFilter(filter) ? 0 : mFiltersAdapter.getPosition(filter);
        // Detach the listener so a programmatic selection is not reported to the presenter
        mSprItemFilters.setOnItemSelectedListener(null);
        mSprItemFilters.setSelection(position, false);
        // Reattaches the listener that the line above removed, so only user selections reach the
        // presenter.
        setFilterSpinnerItemSelectedListener();
    }

    private Module getModule() {
        return getIntent().getParcelableExtra(EXTRA_MODULE);
    }

    private void setFilterSpinnerItemSelectedListener() {
        // Guarded so repeated setFilter calls never stack a second listener.
        if (mSprItemFilters.getOnItemSelectedListener() == null) {
            mSprItemFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Maps the spinner position back to the FieldFilter held by the adapter.
                    mPresenter.onFilterSelected(mFiltersAdapter.getItem(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    private void initRecyclerView() {
        mAdapter = new FastItemAdapter<>();
        mExpandableExtension = new ExpandableExtension<>();
        mAdapter.addExtension(mExpandableExtension);
        mRvItems.setLayoutManager(new LinearLayoutManager(this));
        mRvItems.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvItems.setAdapter(mAdapter);
    }

    private void initSearchAdapter() {
        mSearchResultAdapter = new FastItemAdapter<>();
        mSearchResultExpandableExtension = new ExpandableExtension<>();
        mSearchResultAdapter.addExtension(mSearchResultExpandableExtension);
    }

    private void initFilters() {
        // The spinner rows use the action bar's themed context. The adapter starts empty, and
        // showFilters fills it.
        mFiltersAdapter = new FiltersAdapter(getSupportActionBar().getThemedContext(), new ArrayList<>());
        mSprItemFilters.setAdapter(mFiltersAdapter);

        // Keeps the drawer shut and unswipeable until onFiltersLoaded.
        mFilterDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mFilterDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Opening the drawer hides the keyboard and takes focus from the search box.
                DeviceUtil.hideKeyboard(ListModuleActivity.this, drawerView);
                mSearchView.clearFocus();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                ItemsFilterFragment itemsFilterFragment = (ItemsFilterFragment)
                        fragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT");
                // Closing the drawer hands the fragment's chosen filters to the presenter. Without
                // the fragment, nothing is sent.
                if (itemsFilterFragment != null) {
                    mPresenter.onFiltersSelected(itemsFilterFragment.getSelectedFilters());
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void loadData() {
        // Passes mFirstLaunch, which is true only until showFilters first fills the spinner.
        mPresenter.loadData(mModuleId, mFirstLaunch);
    }

    private void showEmptyView() {
        mRvItems.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
        mRvItems.setVisibility(View.VISIBLE);
    }
}
