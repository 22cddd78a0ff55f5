/*
 * Hosts a ResourceRelatedEventsFragment for one resource file, whose id arrives in the start
 * intent, and answers that fragment's navigation requests and the resource actions dialog's
 * callbacks. Related events open another instance of this activity for the chosen file. Delete is
 * forwarded to the hosted fragment, while save, email and download go through ResourceModelUtil.
 * Filter and resources navigation do nothing here, and a running download subscription is disposed
 * in onStop.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MenuItem;

import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.lanvovia.anyevent.util.ResourceModelUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class ResourceRelatedEventsActivity extends BaseConferenceActivity
        implements ResourceActionsDialogFragment.ResourceActionsCallback, ResourcesViewNavigator {

    private static final String EXTRA_RESOURCE_FILE_ID
            = "com.lanvovia.anyevent.ui.resources.EXTRA_RESOURCE_FILE_ID";

    /**
     * Holds only the latest download: starting a second one replaces the reference, so onStop
     * disposes only the newest.
     */
    private Disposable mDownloadFileDisposable;

    public static Intent getStartIntent(@NonNull Context context, long resourceFileId) {
        Intent intent = new Intent(context, ResourceRelatedEventsActivity.class);
        intent.putExtra(EXTRA_RESOURCE_FILE_ID, resourceFileId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableUpButton();

        Bundle args = getIntent().getExtras();
        // getLong yields 0 if the extra is absent.
        long resourceFileId = args.getLong(EXTRA_RESOURCE_FILE_ID);

        ResourceRelatedEventsFragment fragment
                = ResourceRelatedEventsFragment.newInstance(resourceFileId);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            // On recreation, the fragment built above is simply discarded.
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }
    }

    @Override
    protected void onStop() {
        // Disposing prevents the download result from showing a dialog after the activity has left
        // the screen.
        if (mDownloadFileDisposable != null && !mDownloadFileDisposable.isDisposed()) {
            mDownloadFileDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handle up navigation on the inner fragment if any
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // The fragment gets the first chance at the up event; the base activity handles it
            // only if the fragment declines.
            if (fragment != null && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToFilterView() {
        // no-op
    }

    @Override
    public void navigateToResourcesView() {
        // no-op
    }

    public void navigateToRelatedEventsView(@NonNull ResourceFile resourceFile) {
        // Starting this same activity stacks a new screen for that file on top, so related events
        // can be chained.
        startActivity(getStartIntent(this, resourceFile.getId()));
    }

    @Override
    public void navigateToActionsMenu(@NonNull FileViewModel resourceFile) {
        // The dialog receives the file together with whether it has related events, and is tagged
        // with its class name.
        ResourceActionsDialogFragment
                .newInstance(resourceFile.getFile(), resourceFile.hasRelatedEvents())
                .show(getSupportFragmentManager(), ResourceActionsDialogFragment.class.getName());
    }

    @Override
    public void onSaveAction(@NonNull ResourceFile resourceFile) {
        // Wraps the share intent in a chooser titled with the save label, so the user picks the
        // target app each time.
        startActivity(
                Intent.createChooser(ResourceModelUtil.getShareIntent(this, resourceFile),
                        getString(R.string.resource_action_save)));
    }

    @Override
    public void onShowRelatedEventsAction(@NonNull ResourceFile resourceFile) {
        navigateToRelatedEventsView(resourceFile);
    }

    @Override
    public void onDeleteAction(@NonNull ResourceFile resourceFile) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // If the container holds a different fragment or none, the delete request is ignored.
        if (fragment instanceof ResourceRelatedEventsFragment) {
            ((ResourceRelatedEventsFragment) fragment).onDeleteSelected(resourceFile);
        }
    }

    @Override
    public void onEmailAction(@NonNull ResourceFile resourceFile) {
        String email = ResourceModelUtil.shareViaEmail(this, resourceFile);
        // An empty result shows nothing; otherwise the returned text appears in a dialog titled
        // for email.
        if (!TextUtils.isEmpty(email)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.resource_action_email)
                    .setMessage(email)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    @Override
    public void onDownloadAction(@NonNull ResourceFile resourceFile) {
        // The download runs on the computation scheduler and its results arrive on the main
        // thread. An empty message shows no dialog, and errors are only logged.
        mDownloadFileDisposable = ResourceModelUtil.startDownload(this, resourceFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(message -> {
                    if (!TextUtils.isEmpty(message)) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.resource_action_download)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }, Timber::e);
    }
}
