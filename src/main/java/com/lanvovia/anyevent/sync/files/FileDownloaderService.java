/*
 * Downloads a file from a URL for a named component and reports the result through local
 * broadcasts. startDownload packs the component, the URL and a type into an intent. onHandleIntent
 * runs on the IntentService worker thread and builds a destination name prefixed with "file". It
 * reports success at once if that file exists, and otherwise enqueues a DownloadManager request
 * and stores the download id against the component in DataManager. When the system finishes,
 * DownloadEventsReceiver routes "file" names to downloaded or downloadFailed. These look up the
 * component by download id, broadcast, and remove the mapping.
 */
package com.lanvovia.anyevent.sync.files;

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
import android.webkit.MimeTypeMap;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.util.FileUtil;
import com.galderen.utils.UrlTypeRunnable;

import java.io.File;
import java.text.MessageFormat;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class FileDownloaderService extends IntentService {

    /**
     * The package-private action and extra names are shared with FileDownloadProgressHandler.
     * EXTRA_FILE_URI carries the source URL string in the start intent and a local file Uri in
     * result broadcasts.
     */
    static final String ACTION_DOWNLOAD_FAILED = "file.download.fail";
    static final String ACTION_DOWNLOADED = "file.downloaded";
    static final String EXTRA_COMPONENT = "com.lanvovia.anyevent.sync.files.component";
    static final String EXTRA_ERROR = "com.lanvovia.anyevent.sync.files.error";
    static final String EXTRA_FILE_URI = "com.lanvovia.anyevent.sync.files.fileUri";
    private static final String EXTRA_MIME = "com.lanvovia.anyevent.sync.files.EXTRA_MIME";

    public FileDownloaderService() {
        super("FileDownloader");
    }

    public static void startDownload(@NonNull Context context, @NonNull String component, @NonNull String fileUrl, UrlTypeRunnable.Type mimeType) {
        Intent i = new Intent(context, FileDownloaderService.class);
        i.putExtra(EXTRA_COMPONENT, component);
        i.putExtra(EXTRA_FILE_URI, fileUrl);
        // The type goes in as a Serializable enum and is read back with getSerializableExtra in
        // onHandleIntent. getContentFile uses it only when the URL has no extension.
        i.putExtra(EXTRA_MIME, mimeType);
        context.startService(i);
    }

    /**
     * The component is read before the mapping is cleared. Clearing first would broadcast a null
     * component.
     */
    public static void downloadFailed(@NonNull Context context, long downloadId, @Nullable String error) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        String component = dataManager.getFileDownloadedComponent(downloadId);
        broadcast(context.getApplicationContext(), component, ACTION_DOWNLOAD_FAILED, null, error);
        dataManager.clearFileDownloadedComponent(downloadId);
    }

    public static void downloaded(@NonNull Context context, long downloadId, @NonNull String localFilePath) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        String component = dataManager.getFileDownloadedComponent(downloadId);
        broadcastDownloaded(context, component, localFilePath);
        dataManager.clearFileDownloadedComponent(downloadId);
    }

    @NonNull
    public static File getContentFile(@NonNull File rootDir, @NonNull String url, UrlTypeRunnable.Type mime) {
        final Uri parse = Uri.parse(url);
        String name = parse.getLastPathSegment();
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(ext)) { // the file doesn't have extension in its name and we should give one
            name += ("." + mime.name().toLowerCase());
        }
        // The "file" prefix before the first underscore is the token DownloadEventsReceiver
        // matches to send completions back to this class.
        final String fileName = MessageFormat.format("{0}_{1}", "file", name);
        return new File(rootDir, fileName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the request is prepared. The finally
        // block releases it on every path, including the early return.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "syrerel:file-downloader");
        wakeLock.acquire();
        String component = intent.getStringExtra(EXTRA_COMPONENT);
        try {
            File destDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (destDir != null) {

                // Create download directory if it does not exist
                if (!destDir.exists()) {
                    // If the directory cannot be created, a failure goes out with a null error.
                    // FileDownloadProgressHandler passes it on as an empty string.
                    if (!destDir.mkdirs()) {
                        broadcast(getApplicationContext(), component, ACTION_DOWNLOAD_FAILED, null, null);
                        return;
                    }
                }

                final String fileUrl = intent.getStringExtra(EXTRA_FILE_URI);
                final UrlTypeRunnable.Type mime = (UrlTypeRunnable.Type) intent.getSerializableExtra(EXTRA_MIME);

                File destect = getContentFile(destDir, fileUrl, mime);

                // An existing destination file counts as already downloaded. No request is
                // enqueued and no id mapping is stored.
                if (destect.exists()) {
                    broadcastDownloaded(getApplicationContext(), component, destect.getAbsolutePath());
                } else {
                    downloadContent(fileUrl, component, destect);
                }

            } else {
                broadcast(getApplicationContext(), component, ACTION_DOWNLOAD_FAILED, null, null);
            }
        } catch (Exception ex) {
            // Exceptions are logged and reported as a failure.
            Timber.e(ex);
            // ex.getMessage() may be null, and then listeners receive an empty error.
            broadcast(getApplicationContext(), component, ACTION_DOWNLOAD_FAILED, null, ex.getMessage());
        } finally {
            wakeLock.release();
        }
    }

    /**
     * FileDownloadProgressHandler reads EXTRA_FILE_URI as a Parcelable, so the path is sent as a
     * Uri and not as a String.
     */
    private static void broadcastDownloaded(@NonNull Context context, @NonNull String component, @NonNull String localFilePath) {
        broadcast(context, component, ACTION_DOWNLOADED, Uri.parse(FileUtil.convertPathToFilePath(localFilePath)), null);
    }

    private static void broadcast(@NonNull Context context, @NonNull String component, @NonNull String action,
                                  @Nullable Uri localFilePath, @Nullable String errorMessage) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_COMPONENT, component);
        // Failures pass a null Uri and successes pass a null error. Each broadcast carries both
        // extras.
        intent.putExtra(EXTRA_FILE_URI, localFilePath);
        intent.putExtra(EXTRA_ERROR, errorMessage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The system DownloadManager writes straight to destect. That file name is how the completion
     * broadcast is tied back to this service.
     */
    private void downloadContent(@NonNull String fileUrl, @NonNull String component, @NonNull File destect) {
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setDestinationUri(Uri.fromFile(destect))
                .setVisibleInDownloadsUi(false)
                .setTitle(FilenameUtils.getBaseName(fileUrl))
                .setDescription(getApplicationInfo().loadLabel(getPackageManager()));

        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadID = dm.enqueue(request);
        // The id-to-component mapping is what downloaded and downloadFailed read later. Without it
        // the result broadcast would carry no component.
        AnyEventApplication.get(this).getComponent().dataManager().setFileDownloadedComponent(downloadID, component);
    }
}
