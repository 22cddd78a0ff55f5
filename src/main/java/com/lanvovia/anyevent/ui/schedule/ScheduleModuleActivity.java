/*
 * Shows a schedule module's event list, passes user actions to ScheduleModulePresenter and applies
 * what the presenter reports back. showScheduleModule stores the module in mScheduleModule. Event
 * creation, room picking, the filter drawer and the reminder dialog dereference it without a
 * check, so they depend on the presenter having delivered it first. Data loads on every resume and
 * again on refresh or retry. A single indefinite snackbar reports pending requests and pads the
 * event list while it is shown.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsActivity;
import com.lanvovia.anyevent.ui.schedule.edit.EventEditActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.mikepenz.fastadapter.IItem;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScheduleModuleActivity extends BaseModuleWithEventsActivity implements ScheduleModuleView {

    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @Inject
    ScheduleModulePresenter mPresenter;

    private Snackbar mRequestNotification;
    private ScheduleModule mScheduleModule;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent intent = new Intent(context, ScheduleModuleActivity.class);
        // The module travels under this fixed extra key; anything that reads it back from the
        // intent has to use the same key.
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE", module);
        return intent;
    }

    @Override
    public void showScheduleModule(@NonNull ScheduleModule scheduleModule, boolean allowToCreateEvents) {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the compact view item
        // becomes visible now that the module is known.
        mScheduleModule = scheduleModule;
        invalidateOptionsMenu();
        mFab.setVisibility(allowToCreateEvents ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToCreateEvent() {
        // Dereferences mScheduleModule directly, so this expects showScheduleModule to have run
        // already.
        startActivity(EventEditActivity.getStartIntent(this, mScheduleModule.getId(),
                mScheduleModule.getType(), null, false));
    }

    @Override
    public void navigateToPickRoom() {
        startActivity(PickRoomActivity.getStartIntent(this, mScheduleModule.getId()));
    }

    @Override
    public void showAvailableTags() {
        invalidateOptionsMenu();
    }

    @Override
    public void createFilterDrawer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looked up by tag first, so a fragment that is already added, or restored by the fragment
        // manager, is not added a second time.
        Fragment fragment = fragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT");
        if (fragment == null) {
            fragment = ScheduleFilterFragment.newInstance(mScheduleModule.getId(), mScheduleModule.getType());
            ActivityUtil.addFragment(fragmentManager, fragment, R.id.flFilter, false, "TAG_FILTER_FRAGMENT");
        }
    }

    @Override
    public void showRequestsNotification(int numberOfRequests) {
        String message = getString(R.string.event_notification_requests_count, numberOfRequests);
        // The snackbar is created once and then reused; later counts replace its text and show it
        // again. It stays until hideRequestsNotification dismisses it.
        if (mRequestNotification == null) {
            mRequestNotification = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_INDEFINITE);
            mRequestNotification.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {

                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // Removes the bottom padding so the list again fills the space the snackbar
                    // used.
                    mRvEvents.setPadding(mRvEvents.getPaddingLeft(), mRvEvents.getPaddingTop(), mRvEvents.getPaddingRight(), 0);
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                    // Pads the list by the snackbar's height so its last items can scroll above
                    // the snackbar.
                    mRvEvents.setPadding(mRvEvents.getPaddingLeft(), mRvEvents.getPaddingTop(), mRvEvents.getPaddingRight(), transientBottomBar.getView().getHeight());
                }
            });
            // The action, its color and the callbacks are attached only once, when the snackbar is
            // first built.
            mRequestNotification.setAction(R.string.action_event_requests_view, view -> mPresenter.onShowRequestsClicked())
                    .setActionTextColor(PaletteHolder.getPalette().getPrimaryColor())
                    .show();
        } else {
            mRequestNotification.setText(message).show();
        }
    }

    @Override
    public void hideRequestsNotification() {
        // There is nothing to dismiss until showRequestsNotification has created the snackbar. The
        // instance is kept so a later count can reuse it.
        if (mRequestNotification != null) {
            mRequestNotification.dismiss();
        }
    }

    @Override
    public void showEventsWithRequest() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            ScheduleFilterFragment filterFragment = (ScheduleFilterFragment) fragmentManager.findFragmentByTag("TAG_FILTER_FRAGMENT");
            if (filterFragment != null) {
                // Selects the requests filter in the drawer, then reloads with the drawer's full
                // selection so the list matches what the drawer shows. Does nothing if the drawer
                // fragment was never added.
                filterFragment.setupRequestFilter();
                mPresenter.onFiltersSelected(filterFragment.getSelectedFilters());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Module module = getModule();
        String moduleName = module.getName();
        Long moduleId = module.getId();
        // Runs on every start, not only on first creation, so returning to the screen is logged
        // again.
        mAnalyticsLogger.logModuleEvent("MODULE_SCHEDULE", moduleId, moduleName);
        mAnalyticsLogger.logViewScreen(moduleName, moduleId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_schedule_module, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionSetupReminders:
                SetupEventReminderDialogFragment fragment = SetupEventReminderDialogFragment.newInstance(mScheduleModule.getId());
                fragment.show(getSupportFragmentManager(), "SETUP_EVENT_REMINDER_DIALOG");
                return true;
            case R.id.actionRefresh:
                // save state of all expandable items
                saveAdapterInstanceState();
                loadData();
                return true;
            case R.id.actionCompactView:
                // The checked state is flipped by hand and expanded-item state is saved before the
                // presenter receives the new value.
                boolean newValue = !item.isChecked();
                item.setChecked(newValue);
                saveAdapterInstanceState();
                mPresenter.onSwitchToCompactView(newValue);
                return true;
            case R.id.actionAvailableTags:
                AvailableTagsDialogFragment availableTagsDialog = AvailableTagsDialogFragment.newInstance(mPresenter.getAvailableTags());
                availableTagsDialog.show(getSupportFragmentManager(), "AVAILABLE_TAGS_DIALOG_TAG");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void injectPresenter() {
        getActivityComponent().inject(this);
    }

    @NonNull
    @Override
    protected ScheduleModulePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showError(@NonNull String errorMessage) {
        ActivityUtil.createRetrySupportSnackbar(mCoordinatorLayout, errorMessage, view -> loadData()).show();
    }

    @Override
    public void updateEvents(@NonNull EventFilters eventFilters) {
        // Finds every adapter item that shows the same event id and updates its event and attendee
        // in place. The matches are collected first and refreshed in a second loop. isExpanded is
        // read before the change notification so an expanded item can be expanded again at the
        // same position afterwards.
        Event event = eventFilters.getEvent();
        EventAttendee eventAttendee = eventFilters.getEventAttendee();
        List<EventViewModel> eventViewModels = new ArrayList<>();
        for (IItem item : mAdapter.getAdapterItems()) {
            if (item instanceof EventViewModel) {
                EventViewModel eventViewModel = (EventViewModel) item;
                if (eventViewModel.getEvent().getId().equals(event.getId())) {
                    eventViewModel.withEvent(event)
                            .withEventAttendee(eventAttendee);
                    eventViewModels.add(eventViewModel);
                }
            }
        }
        for (EventViewModel eventViewModel : eventViewModels) {
            boolean expanded = eventViewModel.isExpanded();
            int position = mAdapter.getPosition(eventViewModel);
            mAdapter.notifyAdapterItemChanged(position);
            if (expanded) {
                mExpandableExtension.expand(position);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Search and filter are visible only while the filter drawer is visible, and tags only
        // when the presenter has any. Compact view appears only once the module has arrived, with
        // its check taken from the presenter.
        menu.findItem(R.id.actionSearch).setVisible(mIsFilterDrawerVisible);
        menu.findItem(R.id.actionFilter).setVisible(mIsFilterDrawerVisible);
        menu.findItem(R.id.actionAvailableTags).setVisible(!mPresenter.getAvailableTags().isEmpty());
        MenuItem compactViewMenuItem = menu.findItem(R.id.actionCompactView);
        compactViewMenuItem.setVisible(mScheduleModule != null);
        compactViewMenuItem.setChecked(mPresenter.isCompactView());
        return super.onPrepareOptionsMenu(menu);
    }

    @OnClick(R.id.fab)
    public void onCreateEventButtonClick() {
        mPresenter.onCreateEventButtonClick();
    }

    private void loadData() {
        // Shared by resume, the refresh action and the error snackbar's retry, so all three load
        // the same way.
        mPresenter.loadData(getModule().getId(), mFirstLaunch);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_schedule_module;
    }
}
