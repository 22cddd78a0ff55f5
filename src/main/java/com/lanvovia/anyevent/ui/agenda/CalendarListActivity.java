/*
 * Shows the device calendars as a selectable list and returns the user's choice to the caller. A
 * caller starts it with getStartIntent, passing the ids to preselect, an export flag and a title
 * resource. onCreate sets up the list, attaches the presenter and checks the calendar read and
 * write permissions; once both are granted the presenter loads the calendars and calls
 * showCalendars. The confirm action puts the selected ids back under the same extra key and
 * finishes with RESULT_OK. In export mode only one calendar can be selected.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.PermissionUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.tipmedcom.cony.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

public class CalendarListActivity extends BaseConferenceActivity implements CalendarListView {

    /**
     * The same key carries the preselected ids in the start intent and the chosen ids in the
     * result intent.
     */
    private static final String ARG_SELECTED_CALENDARS = "com.lanvovia.anyevent.ui.agenda.SELECTED_CALENDARS";
    private static final String ARG_EXPORT = "com.lanvovia.anyevent.ui.agenda.EXPORT";
    private static final String ARG_TITLE = "com.lanvovia.anyevent.ui.agenda.TITLE";
    /**
     * Matched in onRequestPermissionsResult; any other request code loads nothing, even when the
     * permissions are granted.
     */
    private static final int REQUEST_PERMISSIONS = 10;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Long[] selectedCalendars, boolean export, int title) {
        Intent intent = new Intent(context, CalendarListActivity.class);
        // The Long array goes in as a Serializable extra, and getSelectedCalendars casts it back
        // to Long[].
        intent.putExtra(ARG_SELECTED_CALENDARS, selectedCalendars);
        intent.putExtra(ARG_EXPORT, export);
        intent.putExtra(ARG_TITLE, title);
        return intent;
    }

    @Inject
    CalendarListPresenter mPresenter;

    @BindView(R.id.rvCalendars)
    RecyclerView mRvCalendars;

    private FastItemAdapter<CalendarViewModel> mAdapter;

    /* Life cycle methods region */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView so that mPresenter is set. The view is attached
        // before checkPermissions so the presenter doesn't drop its result as arriving for a
        // detached view.
        getActivityComponent().inject(this);
        setupUI();
        mPresenter.attachView(this);
        checkPermissions();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_calendar_list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the title that setupUI took from the intent.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }

    @Override
    protected void onDestroy() {
        // Detached first so late presenter results are not delivered to a destroyed activity.
        mPresenter.detachView();
        super.onDestroy();
    }
    /* End region */

    /* Presenter requests methods region */
    @Override
    public void showCalendars(@NonNull List<CalendarViewModel> calendars) {
        mAdapter.setNewList(calendars);
    }

    @Override
    public void showError(@NonNull String message) {
        ActivityUtil.showSnackbar(findViewById(android.R.id.content), message);
    }
    /* End region */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_calendar_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionConfirm:
                Intent intent = new Intent();
                // Only this branch sets a result; leaving through home or back keeps Android's
                // default canceled result.
                prepareResult(intent);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_PERMISSIONS:
                    mPresenter.loadCalendars(getSelectedCalendars(), isExport());
                    break;
            }
        } else {
            // If a rationale should be shown for either permission, a dialog explains why, and its
            // OK button asks again through checkPermissions; otherwise only a snackbar reports
            // that the permissions are missing.
            if (PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR)
                    || PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.agenda_permissions_alert);
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    checkPermissions();
                });
                builder.show();
            } else {
                ActivityUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.agenda_persmissions_not_granted));
            }
        }
    }

    /**
     * An empty selection gives an empty Long array rather than no extra, so the caller can always
     * cast the result to Long[]. The ids follow the selection set's iteration order.
     */
    private void prepareResult(@NonNull Intent intent) {
        Set<CalendarViewModel> selectedItems = mAdapter.getExtension(SelectExtension.class).getSelectedItems();
        if (selectedItems.isEmpty()) {
            intent.putExtra(ARG_SELECTED_CALENDARS, ArrayUtils.EMPTY_LONG_OBJECT_ARRAY);
        } else {
            List<Long> ids = new ArrayList<>(selectedItems.size());
            for (CalendarViewModel calendarViewModel : selectedItems) {
                ids.add(calendarViewModel.getCalendarInfo().getCalendarId());
            }
            intent.putExtra(ARG_SELECTED_CALENDARS, ids.toArray(new Long[ids.size()]));
        }
    }

    private Long[] getSelectedCalendars() {
        // getSerializableExtra returns null when the start intent carried no such extra.
        return (Long[]) getIntent().getSerializableExtra(ARG_SELECTED_CALENDARS);
    }

    private void checkPermissions() {
        // Both calendar permissions are needed; if either is missing, both are requested together.
        if (PermissionUtil.verifyPermission(this, Manifest.permission.READ_CALENDAR)
                && PermissionUtil.verifyPermission(this, Manifest.permission.WRITE_CALENDAR)) {
            mPresenter.loadCalendars(getSelectedCalendars(), isExport());
        } else {
            PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        }
    }

    private boolean isExport() {
        // Defaults to false, which allows multi-selection.
        return getIntent().getBooleanExtra(ARG_EXPORT, false);
    }

    private void setupUI() {
        setTitle(getIntent().getIntExtra(ARG_TITLE, 0));
        enableUpButton();

        // Export allows a single calendar; otherwise several can be ticked. The same flag goes to
        // the checkbox hook, so taps on the box follow the same rule.
        final boolean isMultiSelectionAllowed = !isExport();
        mAdapter = new FastItemAdapter<>();
        // Deselection is allowed, so tapping a selected row clears it, and an empty result is
        // possible.
        mAdapter.withAllowDeselection(true)
                .withSelectable(true)
                .withMultiSelect(isMultiSelectionAllowed)
                .withSelectWithItemUpdate(true)
                .withEventHook(new CalendarViewModel.CheckBoxClickEvent(isMultiSelectionAllowed));
        mRvCalendars.setAdapter(mAdapter);
        mRvCalendars.setLayoutManager(new LinearLayoutManager(this));
        //set the divider line
        mRvCalendars.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
}
