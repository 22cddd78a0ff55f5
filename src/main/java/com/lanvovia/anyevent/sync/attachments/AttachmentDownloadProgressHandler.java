package com.lanvovia.anyevent.sync.attachments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

/**
 * Base receiver for local broadcasts from AttachmentDownloaderService. Register with
 * startListening and unregister with stopListening.
 */
public abstract class AttachmentDownloadProgressHandler extends BroadcastReceiver {
    private String mComponentName;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String componentName = intent.getStringExtra(AttachmentDownloaderService.EXTRA_COMPONENT);
        // A null component name given to startListening means events for every component are
        // delivered.
        if (componentName.equals(mComponentName) || mComponentName == null) {
            if (AttachmentDownloaderService.ACTION_DOWNLOAD_FAIL.equals(action)) {
                String error = intent.getStringExtra(AttachmentDownloaderService.EXTRA_ERROR);
                // A failure without error text is reported with an empty error, as the directory
                // failures in AttachmentDownloaderService send a null error.
                onDownloadError(componentName, TextUtils.isEmpty(error) ? "" : error);
            } else {
                DownloadedAttachment attachment =
                        intent.getParcelableExtra(AttachmentDownloaderService.EXTRA_ATTACHMENT);
                onDownloadSuccess(componentName, attachment);
            }
        }
    }

    /**
     * Registers through LocalBroadcastManager for both the fail and the downloaded action, so only
     * broadcasts sent inside this app arrive.
     */
    public void startListening(@NonNull Context context, @Nullable String componentName) {
        mComponentName = componentName;
        IntentFilter filter = new IntentFilter();
        filter.addAction(AttachmentDownloaderService.ACTION_DOWNLOAD_FAIL);
        filter.addAction(AttachmentDownloaderService.ACTION_DOWNLOADED);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void stopListening(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * A downloaded file for the list of attachments was successfully downloaded.
     * @param componentName name of component. if the componentName passed to startListening is null - this method
     *                      is called for all components
     * @param attachment downloaded attachment
     */
    protected abstract void onDownloadSuccess(@NonNull String componentName, @NonNull DownloadedAttachment attachment);

    /**
     * Failed to download attachment
     * @param componentName name of component. if the componentName passed to startListening is null - this method
     *                      is called for all components
     * @param error error text
     */
    protected abstract void onDownloadError(@NonNull String componentName, @NonNull String error);
}
