/*
 * Downloads a ResourceFile into the app's external downloads directory and keeps its stored status
 * in step. startDownload passes the conference, module and resource ids. onHandleIntent loads the
 * record and builds a name that encodes those ids. If the record already points to that existing
 * file, it marks the record LOADED and broadcasts success. Otherwise it broadcasts a downloading
 * action, enqueues a DownloadManager request and saves the download id on the record.
 * DownloadEventsReceiver parses the ids back from the file name and calls downloaded or
 * downloadFailed. These find the record, update it and broadcast the result.
 */
package com.lanvovia.anyevent.sync.resources;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.ResourceFile;

import java.io.File;
import java.text.MessageFormat;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class ResourceDownloaderService extends IntentService {

    /**
     * This is the token before the first underscore of every resource file name.
     * DownloadEventsReceiver compares against it to route completions here.
     */
    public static final String RESOURCE_FILE_NAME_MASK = "resource";
    public static final String ACTION_DOWNLOAD_FAILED = "resource.download.fail";
    public static final String ACTION_DOWNLOADED = "resource.downloaded";
    public static final String EXTRA_CONFERENCE_ID = "com.lanvovia.anyevent.sync.resources.conferenceId";
    public static final String EXTRA_MODULE_ID = "com.lanvovia.anyevent.sync.resources.moduleId";
    public static final String EXTRA_RESOURCE_ID = "com.lanvovia.anyevent.sync.resources.resourceId";
    public static final String EXTRA_ERROR = "com.lanvovia.anyevent.sync.resources.error";
    /**
     * Sent before a download is enqueued. ResourceDownloadProgressHandler does not register for
     * it.
     */
    public static final String ACTION_RESOURCE_DOWNLOADING = "resource.downloading";

    public static void startDownload(@NonNull Context context, @NonNull ResourceFile file) {
        Intent i = new Intent();
        i.setClass(context, ResourceDownloaderService.class);

        // Only the ids travel in the intent. onHandleIntent reloads the record by resource id.
        com.lanvovia.anyevent.data.model.Module module = file.getModule();
        long conferenceId = module.getConference().getId();
        long moduleId = module.getId();
        long resourceId = file.getId();

        i.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        i.putExtra(EXTRA_MODULE_ID, moduleId);
        i.putExtra(EXTRA_RESOURCE_ID, resourceId);
        context.startService(i);
    }

    public static void downloadFailed(@NonNull Context context, long downloadId, long conferenceId, long moduleId, long resourceId, @Nullable String reason) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        // blockingGet holds the calling thread until the lookup finishes. The record is found by
        // its download id together with the conference and module ids.
        ResourceFile file = dataManager.findResourceFile(downloadId, conferenceId, moduleId).blockingGet();
        if (file == null) {
            Timber.wtf("downloadedFailed: unable to find resource with downloadId = %s", downloadId);
            return;
        }

        Timber.v("downloadFailed: res=%s, conf=%d, module=%s, reason=%s", resourceId, conferenceId, moduleId, reason);
        // Clearing the download id and setting NOT_LOADED leaves the record as if never requested,
        // so a later startDownload enqueues it again.
        file.setStatus(EResourceFileStatus.NOT_LOADED);
        file.setDownloadId(null);
        dataManager.updateResourceFile(file).blockingGet();
        // The broadcast goes out after the update is saved, so listeners that reload the record
        // see the new status.
        broadcast(context.getApplicationContext(), ACTION_DOWNLOAD_FAILED, conferenceId, moduleId, resourceId, reason);
    }

    public static void downloaded(@NonNull Context context, long downloadId, long conferenceId, long moduleId, long resourceId, @NonNull String localFilePath) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        ResourceFile file = dataManager.findResourceFile(downloadId, conferenceId, moduleId).blockingGet();
        if (file == null) {
            Timber.wtf("downloaded: unable to find resource with downloadId = %s", downloadId);
            return;
        }

        // The stored absolute path is what isAlreadyDownloaded later compares with the computed
        // destination.
        file.setLocalFile(localFilePath);
        file.setStatus(EResourceFileStatus.LOADED);
        dataManager.updateResourceFile(file).blockingGet();
        broadcast(context, ACTION_DOWNLOADED, conferenceId, moduleId, resourceId, null);
    }

    public ResourceDownloaderService() {
        super("ResourceDownloader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "resource-downloader");
        wakeLock.acquire();
        try {
            // Missing extras default to 0.
            long resourceId = intent.getLongExtra(EXTRA_RESOURCE_ID, 0);
            long moduleId = intent.getLongExtra(EXTRA_MODULE_ID, 0);
            long conferenceId = intent.getLongExtra(EXTRA_CONFERENCE_ID, 0);

            File destDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (destDir != null) {

                // Create download directory if it does not exist
                if (!destDir.exists()) {
                    if (!destDir.mkdirs()) {
                        broadcast(getApplicationContext(), ACTION_DOWNLOAD_FAILED, conferenceId, moduleId, resourceId, null);
                        return;
                    }
                }

                DataManager dataManager = AnyEventApplication.get(this).getComponent().dataManager();
                final ResourceFile file = dataManager.getResourceFile(resourceId).blockingGet();
                final String fileUrl = file.getUrl();
                Timber.v("Receive request download for %s, url=%s", file.getName(), fileUrl);
                // The destination depends only on the ids and the URL, so a repeat request for the
                // same resource resolves to the same file.
                File destect = getContentFile(conferenceId, moduleId, resourceId, destDir, fileUrl);

                // The existing file is reused without a request, and its status is set back to
                // LOADED.
                if (isAlreadyDownloaded(file, destect)) {
                    file.setStatus(EResourceFileStatus.LOADED);
                    dataManager.updateResourceFile(file).blockingGet();
                    Timber.v("Resource Item already downloaded, %s", file.getLocalFile());
                    broadcast(getApplicationContext(), ACTION_DOWNLOADED, conferenceId, moduleId, file.getId(), null);
                } else {
                    broadcast(this, ACTION_RESOURCE_DOWNLOADING, conferenceId, moduleId, resourceId, null);
                    downloadContent(dataManager, file, fileUrl, destect);
                }
            } else {
                broadcast(getApplicationContext(), ACTION_DOWNLOAD_FAILED, conferenceId, moduleId, resourceId, null);
            }
        } catch (Exception ex) {
            Timber.e(ex);
            // The ids are read again here because the locals declared in the try block are out of
            // scope in catch.
            if (intent != null) {
                broadcast(getApplicationContext(), ACTION_DOWNLOAD_FAILED, intent.getLongExtra(EXTRA_CONFERENCE_ID, 0),
                        intent.getLongExtra(EXTRA_MODULE_ID, 0), intent.getLongExtra(EXTRA_RESOURCE_ID, 0), ex.getMessage());
            }
        } finally {
            wakeLock.release();
        }
    }

    private static void broadcast(@NonNull Context context, @NonNull String action, long conferenceId, long moduleId, long resourceId, @Nullable String errorMessage) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_CONFERENCE_ID, conferenceId);
        intent.putExtra(EXTRA_MODULE_ID, moduleId);
        intent.putExtra(EXTRA_RESOURCE_ID, resourceId);
        intent.putExtra(EXTRA_ERROR, errorMessage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @NonNull
    private static File getContentFile(long conferenceId, long moduleId, long resourceId, File destDir, @NonNull String fileUrl) {
        String ext = FilenameUtils.getExtension(fileUrl);
        String name = FilenameUtils.getBaseName(fileUrl);
        // Base names longer than 80 characters are cut to 80, with "_" in the middle.
        name = StringUtils.abbreviateMiddle(name, "_", 80);
        final String fileName = MessageFormat.format("{0}_{1}_{2}_{3}_{4}.{5}", RESOURCE_FILE_NAME_MASK, String.valueOf(conferenceId), String.valueOf(moduleId),
                String.valueOf(resourceId), name, ext);
        return new File(destDir, fileName);
    }

    /**
     * The download id is saved on the record. downloaded and downloadFailed use it, with the
     * conference and module ids, to find this record again.
     */
    private void downloadContent(@NonNull DataManager dataManager, @NonNull ResourceFile file, @NonNull String fileUrl, @NonNull File destect) {
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setDestinationUri(Uri.fromFile(destect))
                .setVisibleInDownloadsUi(false)
                .setTitle(file.getName())
                .setDescription(getApplicationInfo().loadLabel(getPackageManager()));

        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadID = dm.enqueue(request);
        file.setDownloadId(downloadID);
        dataManager.updateResourceFile(file).blockingGet();
    }

    /**
     * All three must hold: a stored path exists, it equals the computed destination, and the file
     * is on disk.
     */
    private boolean isAlreadyDownloaded(@NonNull ResourceFile file, @NonNull File destect) {
        return !TextUtils.isEmpty(file.getLocalFile()) && file.getLocalFile().equals(destect.getAbsolutePath()) && destect.exists();
    }

}
