/*
 * Turns the local broadcasts from FileDownloaderService into subclass callbacks for one component
 * or for all of them. startListening stores the component filter and registers for the failure and
 * success actions. onReceive then checks each broadcast against that filter and calls
 * onDownloadError or onDownloadSuccess. stopListening must be given a context that reaches the
 * same LocalBroadcastManager instance.
 */
package com.lanvovia.anyevent.sync.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

public abstract class FileDownloadProgressHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String component = intent.getStringExtra(FileDownloaderService.EXTRA_COMPONENT);
        // A null mComponentName accepts broadcasts for every component. Otherwise only broadcasts
        // whose component extra equals the stored name get through.
        if (component.equals(mComponentName) || mComponentName == null) {
            if (action.equals(FileDownloaderService.ACTION_DOWNLOAD_FAILED)) {
                String error = intent.getStringExtra(FileDownloaderService.EXTRA_ERROR);
                // A failure without error text is reported with an empty error. The directory
                // failures in FileDownloaderService send a null error.
                onDownloadError(component, TextUtils.isEmpty(error) ? "" : error);
            } else {
                // Any action other than failure is treated as success. The filter registers just
                // the two actions, so that is the downloaded action. The Uri is null when the
                // sender put none.
                Uri file = intent.getParcelableExtra(FileDownloaderService.EXTRA_FILE_URI);
                onDownloadSuccess(component, file);
            }
        }
    }

    /**
     * Set by startListening and read by every later onReceive. Null means no component filtering.
     */
    private String mComponentName;

    public void startListening(@NonNull Context context, @Nullable String component) {
        mComponentName = component;
        IntentFilter filter = new IntentFilter();
        filter.addAction(FileDownloaderService.ACTION_DOWNLOAD_FAILED);
        filter.addAction(FileDownloaderService.ACTION_DOWNLOADED);

        // The filter is stored before registering, so the first delivered broadcast already sees
        // it.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void stopListening(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    protected abstract void onDownloadSuccess(@NonNull String component, @Nullable Uri file);

    protected abstract void onDownloadError(@NonNull String component, @NonNull String error);
}
