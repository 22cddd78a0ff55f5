/*
 * Screen that lists schedule events for one module in an expandable, single-selection list, with a
 * spinner of field filters above it. The presenter is attached in onResume and detached in
 * onPause, and each resume reloads data for the module id taken from the start intent. The
 * presenter drives the view through the show and navigate callbacks. The chosen filter and the
 * list's expansion and selection state survive recreation through the saved bundle, which
 * mSavedInstanceState holds until the next showEvents applies it. The accept action either returns
 * the selected event's id to a calling activity or opens the reservation editor for it.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.expandable.ExpandableExtension;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PickRoomActivity extends BaseConferenceActivity implements PickRoomView {

    @BindView(R.id.sprEventFilters)
    Spinner mSprEventFilters;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rvEvents)
    RecyclerView mRvEvents;
    @BindView(android.R.id.empty)
    TextView mEmptyView;
    @BindView(R.id.flLoading)
    FrameLayout mFlLoading;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;

    @Inject
    PickRoomPresenter mPresenter;

    private FastItemAdapter<IItem> mAdapter;
    private ExpandableExtension<IItem> mExpandableExtension;
    private FiltersAdapter mFiltersAdapter;
    /**
     * Pending list state to apply on the next showEvents; null once applied, so later reloads keep
     * the live list state instead.
     */
    private Bundle mSavedInstanceState;

    public static Intent getStartIntent(@NonNull Context context, long moduleId) {
        Intent intent = new Intent(context, PickRoomActivity.class);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any use of mPresenter below.
        getActivityComponent().inject(this);

        enableUpButton(R.drawable.ic_clear_black_24dp);

        if (savedInstanceState != null) {
            FieldFilter filter = savedInstanceState.getParcelable("KEY_FILTER");
            // Restores the filter before onResume loads data, so the first load uses it.
            mPresenter.setFilter(filter);
        }

        mSavedInstanceState = savedInstanceState;

        mAppBarLayout.setBackgroundColor(PaletteHolder.getPalette().getPrimaryColor());

        // Both views are set up here, so the adapters exist before the presenter can call back
        // after onResume.
        initEventFilters();
        initEventsRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen(getTitle().toString(), getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_pick_room, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

         switch (id) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;

            case R.id.actionAccept:
                // getCallingActivity is non-null only when this screen was started for a result,
                // which lets the presenter tell whether a result is expected.
                boolean calledForResult = getCallingActivity() != null;
                mPresenter.onAcceptActionClick(calledForResult);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A copy of the list state is kept before the filter is added, so a reload within this
        // same instance can reapply expansion and selection.
        Bundle bundle = mAdapter.saveInstanceState(outState);
        mSavedInstanceState = new Bundle(bundle);
        bundle.putParcelable("KEY_FILTER", mPresenter.getFilter());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onPause() {
        mPresenter.detachView();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachView(this);

        loadData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pick_room;
    }

    @Override
    public void showLoadingProgress() {
        mRvEvents.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mFlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingProgress() {
        mFlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, message, view -> loadData()).show();
    }

    @Override
    public void showEvents(@NonNull List<IItem> items) {
        // Only the very first load with no restored state counts as fresh; then the first item is
        // expanded. Otherwise the state comes from the saved bundle or, on a reload, a snapshot of
        // the current list, so setNewList does not lose expansion or selection.
        boolean freshStart = mSavedInstanceState == null && mAdapter.getAdapterItemCount() == 0;
        Bundle state = mSavedInstanceState != null
                ? mSavedInstanceState : mAdapter.saveInstanceState(new Bundle());
        mAdapter.setNewList(items).withSavedInstanceState(state);

        if (freshStart) {
            mExpandableExtension.expand(0);
        }

        mSavedInstanceState = null;

        mEmptyView.setVisibility(View.GONE);
        mRvEvents.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyEvents() {
        mRvEvents.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEventFilters(@NonNull List<FieldFilter> filters, @NonNull FieldFilter selectedFilter) {
        mFiltersAdapter.clear();
        mFiltersAdapter.addAll(filters);

        int position = mFiltersAdapter.getPosition(selectedFilter);
        // false selects without animation; the listener is added only on the first call, so later
        // filter lists reuse it instead of replacing it.
        mSprEventFilters.setSelection(position, false);

        if (mSprEventFilters.getOnItemSelectedListener() == null) {
            mSprEventFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mPresenter.onFilterSelected(mFiltersAdapter.getItem(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void navigateToNewReservation() {
        // Does nothing when no event is selected, leaving the screen open.
        Event selectedEvent = getSelectedEvent();
        if (selectedEvent != null) {
            ScheduleModule module = selectedEvent.getModule();
            startActivity(EventEditActivity.getStartIntent(this, module.getId(), module.getType(), selectedEvent.getId(), false));
            // Finishing removes this picker from the back stack once the editor opens.
            finish();
        }
    }

    @Override
    public void closeWithResult() {
        Event selectedEvent = getSelectedEvent();
        if (selectedEvent != null) {
            // The caller receives the event UUID as a ParcelUuid under this extra key.
            setResult(Activity.RESULT_OK, new Intent().putExtra("com.lanvovia.anyevent.ui.schedule.EVENT_ID",
                    ParcelUuid.fromString(selectedEvent.getId().toString())));
            finish();
        }
    }

    @Override
    public void navigateToEvent(@NonNull Event event) {
        // Do nothing
    }

    private void loadData() {
        Intent intent = getIntent();
        // A missing extra loads data for module id 0.
        long moduleId = intent.getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0);
        mPresenter.loadData(moduleId);
    }

    private void initEventFilters() {
        // The action bar's themed context makes spinner rows match the toolbar theme.
        mFiltersAdapter = new FiltersAdapter(getSupportActionBar().getThemedContext(), new ArrayList<>());
        mSprEventFilters.setAdapter(mFiltersAdapter);
    }

    private void initEventsRecyclerView() {
        mAdapter = new FastItemAdapter<>();
        mExpandableExtension = new ExpandableExtension<>();
        // Deselection is disabled, so once a row is picked one always stays selected; item update
        // rebinds rows to show the selection.
        mAdapter.withSelectable(true)
                .withAllowDeselection(false)
                .withMultiSelect(false)
                .withSelectWithItemUpdate(true)
                .addExtension(mExpandableExtension);

        mRvEvents.setLayoutManager(new LinearLayoutManager(this));
        mRvEvents.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRvEvents.setAdapter(mAdapter);
    }

    @Nullable
    private Event getSelectedEvent() {
        // With multi-select off at most one item is selected, so the first one is returned;
        // selected items must be RoomEventCardViewModel for the cast.
        for (Object item : mAdapter.getExtension(SelectExtension.class).getSelectedItems()) {
            return ((RoomEventCardViewModel) item).getEvent();
        }

        return null;
    }
}
