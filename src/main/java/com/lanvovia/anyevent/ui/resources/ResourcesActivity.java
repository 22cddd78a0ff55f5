/*
 * Hosts the resource list of one module passed in the start intent, plus the filter view and the
 * per-file actions dialog. onCreate reads the module and adds ResourcesListFragment; the dialog
 * reports the chosen action through the callback methods, which either start another screen or
 * pass the file to the list fragment in the fragment container. onStart logs the module and a
 * screen view each time the activity becomes visible.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.tipmedcom.cony.mobile.R;

public class ResourcesActivity extends BaseConferenceActivity implements
        ResourceActionsDialogFragment.ResourceActionsCallback, ResourcesViewNavigator {

    /**
     * Intent extra key for the parcelable module read in onCreate and onStart.
     */
    private static final String EXTRA_MODULE = "com.tipmedcom.cony.mobile.EXTRA_MODULE";

    /**
     * Read once in onCreate; navigateToResourcesView and navigateToFilterView depend on it.
     */
    private Module mModule;

    public static Intent getStartIntent(@NonNull Context context, @NonNull Module module) {
        Intent starter = new Intent(context, ResourcesActivity.class);
        starter.putExtra(EXTRA_MODULE, module);
        return starter;
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_resources;
    }

    @Override public void navigateToFilterView() {
        Fragment filterView = ResourcesFilterFragment.newInstance(mModule);
        // The filter fragment is added through ActivityUtil with the module read in onCreate.
        ActivityUtil.addFragment(getSupportFragmentManager(), filterView);
    }

    public void navigateToRelatedEventsView(@NonNull ResourceFile file) {
        startActivity(ResourceRelatedEventsActivity.getStartIntent(this, file.getId()));
    }

    @Override public void navigateToResourcesView() {
        // Without a module neither the title nor the list is set.
        if (mModule != null) {
            // set module name as title
            setTitle(mModule.getName());
            // show the resource list of the module
            ActivityUtil.addFragment(getSupportFragmentManager(),
                    ResourcesListFragment.newInstance(mModule));
        }
    }

    @Override public void navigateToActionsMenu(@NonNull FileViewModel fileViewModel) {
        ResourceActionsDialogFragment resourceActionsDialog = ResourceActionsDialogFragment.newInstance(
                fileViewModel.getFile(), fileViewModel.hasRelatedEvents());
        resourceActionsDialog.show(getSupportFragmentManager(),
                ResourceActionsDialogFragment.class.getName());
    }

    @Override public void onSaveAction(@NonNull ResourceFile file) {
        // Offers the share intent in a chooser titled with the save action label.
        Intent shareChooser = Intent.createChooser(ResourceModelUtil.getShareIntent(this, file),
                getString(R.string.resource_action_save));
        startActivity(shareChooser);
    }

    @Override public void onShowRelatedEventsAction(@NonNull ResourceFile file) {
        navigateToRelatedEventsView(file);
    }

    @Override public void onDeleteAction(@NonNull ResourceFile file) {
        // Delete, email and download only act when the container holds ResourcesListFragment; with
        // any other fragment the action is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ResourcesListFragment) {
            ((ResourcesListFragment) fragment).onDeleteSelected(file);
        }
    }

    @Override public void onEmailAction(@NonNull ResourceFile file) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ResourcesListFragment) {
            ((ResourcesListFragment) fragment).onEmailSelected(file);
        }
    }

    @Override public void onDownloadAction(@NonNull ResourceFile file) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ResourcesListFragment) {
            ((ResourcesListFragment) fragment).onDownloadSelected(file);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                // The current fragment gets the Up press first; if it does not consume it, the
                // activity's default handling runs.
                if (fragment != null && fragment.onOptionsItemSelected(item)) {
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableUpButton();
        mModule = getIntent().getParcelableExtra(EXTRA_MODULE);
        // Runs after mModule is read, so the list fragment gets the module.
        navigateToResourcesView();
    }

    @Override protected void onStart() {
        super.onStart();
        // The module is read from the intent again here, so analytics are logged on every start,
        // including returns to this screen.
        Module module = getIntent().getParcelableExtra(EXTRA_MODULE);
        String moduleName = module.getName();
        Long moduleId = module.getId();
        mAnalyticsLogger.logModuleEvent("MODULE_RESOURCES", moduleId, moduleName);
        mAnalyticsLogger.logViewScreen(moduleName, moduleId);
    }
}
