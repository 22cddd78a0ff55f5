/*
 * Turns the local broadcasts from ResourceDownloaderService into subclass callbacks keyed by
 * resource id. It has no per-listener filter, so every registered handler gets every resource
 * result. ACTION_RESOURCE_DOWNLOADING is not in the filter, so handlers only see the failure and
 * success actions.
 */
package com.lanvovia.anyevent.sync.resources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

public abstract class ResourceDownloadProgressHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Defaults to 0 when the broadcast carries no resource id.
        long resourceId = intent.getLongExtra(ResourceDownloaderService.EXTRA_RESOURCE_ID, 0);
        if (ResourceDownloaderService.ACTION_DOWNLOAD_FAILED.equals(action)) {
            String error = intent.getStringExtra(ResourceDownloaderService.EXTRA_ERROR);
            // A failure without error text, such as the null-error directory failures in
            // ResourceDownloaderService, is reported with an empty error.
            onDownloadError(TextUtils.isEmpty(error) ? "" : error, resourceId);
        } else {
            // Any action other than failure counts as success. The filter allows only the two
            // actions.
            onDownloadSuccess(resourceId);
        }
    }

    public void startListening(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ResourceDownloaderService.ACTION_DOWNLOAD_FAILED);
        filter.addAction(ResourceDownloaderService.ACTION_DOWNLOADED);

        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void stopListening(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    protected abstract void onDownloadSuccess(long resourceId);

    protected abstract void onDownloadError(@NonNull String error, long resourceId);
}
