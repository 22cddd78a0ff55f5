/*
 * Shows an agenda module's events on top of the shared module-with-events screen, with the
 * injected AgendaPresenter loading data on every resume. showEvents and showEmptyEvents toggle the
 * search action through a flag that onPrepareOptionsMenu applies after invalidateOptionsMenu. The
 * filter drawer fragment is added once under a tag. updateEvents refreshes matching event rows in
 * place, or reloads everything when the changed event is imported.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.ui.schedule.EventFilters;
import com.lanvovia.anyevent.ui.schedule.EventViewModel;
import com.lanvovia.anyevent.ui.schedule.ScheduleFilterFragment;
import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter_extensions.utilities.SubItemUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class AgendaActivity extends BaseModuleWithEventsActivity implements AgendaView {

    @Inject
    AgendaPresenter mPresenter;
    private boolean mIsSearchViewVisible;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent intent = new Intent(context, AgendaActivity.class);
        // The module travels as an Intent extra under this key, so Module must be a type putExtra
        // accepts.
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE", module);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_schedule_module;
    }

    @Override
    protected void injectPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just on first creation, so data changed while the screen
        // was hidden is fetched again.
        mPresenter.loadData(getModule().getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_agenda, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionSyncCalendars) {
            navigateToCalendarSyncSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEvents(@NonNull List<IItem> viewModels) {
        super.showEvents(viewModels);
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which reads this
        // flag to show or hide search.
        mIsSearchViewVisible = true;
        invalidateOptionsMenu();
    }

    @Override
    public void showEmptyEvents() {
        super.showEmptyEvents();
        mIsSearchViewVisible = false;
        invalidateOptionsMenu();
    }

    @NonNull
    @Override
    protected AgendaPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Module module = getModule();
        String moduleName = module.getName();
        Long moduleId = module.getId();
        mAnalyticsLogger.logModuleEvent("MODULE_AGENDA", moduleId, moduleName);
        mAnalyticsLogger.logViewScreen(moduleName, moduleId);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.actionSearch).setVisible(mIsSearchViewVisible);
        // mIsFilterDrawerVisible comes from the base class and is applied in the same pass as the
        // search flag.
        menu.findItem(R.id.actionFilter).setVisible(mIsFilterDrawerVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    public void navigateToCalendarSyncSettings() {
        startActivity(CalendarsSyncSettingsActivity.getStartIntent(this, getModule().getId()));
    }

    @Override
    public void createFilterDrawer(@NonNull List<UUID> unplannedEventIds) {
        // The tag lookup keeps a second filter fragment from being added when this runs again, for
        // example after a reload or a restored fragment manager.
        if (getSupportFragmentManager().findFragmentByTag("TAG_FILTER_FRAGMENT") == null) {
            // Copied into an ArrayList because newInstance takes that type.
            ArrayList<UUID> ids = new ArrayList<>(unplannedEventIds);
            ScheduleFilterFragment filterFragment = ScheduleFilterFragment.newInstance(ids);
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    filterFragment, R.id.flFilter, false, "TAG_FILTER_FRAGMENT");
        }
    }

    @Override
    public void showError(@NonNull String error) {
        ActivityUtil.showSnackbar(mCoordinatorLayout, error);
    }

    @Override
    public void updateEvents(@NonNull EventFilters filters) {
        Event event = filters.getEvent();
        // Imported events trigger a full reload, with the adapter state saved first, instead of an
        // in-place row update.
        if (Event.isImported(event)) {
            saveAdapterInstanceState();
            mPresenter.loadData(getModule().getId());
            return;
        }
        EventAttendee eventAttendee = filters.getEventAttendee();
        // Every EventViewModel whose event id matches gets the new event and attendee, so all
        // matching rows are updated, not only the first.
        List<IItem> viewModels = SubItemUtil.getAllItems(mAdapter.getItemAdapter(), false);
        List<EventViewModel> filteredViewModels = new ArrayList<>();
        for (IItem viewModel : viewModels) {
            if (viewModel instanceof EventViewModel) {
                EventViewModel eventViewModel = (EventViewModel) viewModel;
                Event viewModelEvent = eventViewModel.getEvent();
                if (viewModelEvent.getId().equals(event.getId())) {
                    eventViewModel
                            .withEvent(event)
                            .withEventAttendee(eventAttendee);
                    filteredViewModels.add(eventViewModel);
                }
            }
        }
        // Rows are notified in a second pass, after the scan of the adapter's items is done.
        for (EventViewModel filteredViewModel : filteredViewModels) {
            mAdapter.notifyAdapterItemChanged(mAdapter.getPosition(filteredViewModel));
        }
    }
}
