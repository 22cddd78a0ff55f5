/*
 * Downloads note attachments for a named UI component and reports each result as an in-process
 * local broadcast tagged with that component name. startDownload queues a list of attachments;
 * onHandleIntent, on the IntentService worker thread and under a partial wake lock, settles each
 * one as an existing cached file, a non-http path passed straight through, or a DownloadManager
 * request. For a request, the download id is mapped to the component name and the attachment order
 * in the DataManager. downloaded and downloadFailed take a download id, read that mapping,
 * broadcast the result and then clear it. Successes carry a DownloadedAttachment; failures carry
 * error text.
 */
package com.lanvovia.anyevent.sync.attachments;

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

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.util.FileUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class AttachmentDownloaderService extends IntentService {
    /**
     * Used in the start intent and in every broadcast, so receivers can filter results by
     * component.
     */
    public static final String EXTRA_COMPONENT = "com.lanvovia.anyevent.sync.attachments.component";
    private static final String EXTRA_ATTACHMENTS = "com.lanvovia.anyevent.sync.attachments.attachments";
    public static final String EXTRA_ATTACHMENT = "com.lanvovia.anyevent.sync.attachments.attachment";
    public static final String EXTRA_ERROR = "com.lanvovia.anyevent.sync.attachments.error";
    /**
     * Receivers register for this action and ACTION_DOWNLOADED; the action alone tells a failure
     * from a success.
     */
    public static final String ACTION_DOWNLOAD_FAIL = "attachment.download.fail";
    public static final String ACTION_DOWNLOADED = "attachment.downloaded";
    /**
     * Prefix of cached file names built by getContentFile.
     */
    private static final String CONTENT_FILE_PREFIX = "attachment";

    public AttachmentDownloaderService() {
        super("AttachmentDownloader");
    }

    /**
     * The attachment list travels in the intent as parcelables, along with the component name that
     * every resulting broadcast carries.
     */
    public static void startDownload(@NonNull Context context, @NonNull String componentName, @NonNull ArrayList<NoteAttachment> attachments) {
        Intent intent = new Intent(context, AttachmentDownloaderService.class);
        intent.putExtra(EXTRA_COMPONENT, componentName);
        intent.putExtra(EXTRA_ATTACHMENTS, attachments);
        context.startService(intent);
    }

    /**
     * The component is looked up before the mapping is cleared; the failure broadcast carries no
     * attachment, only the error.
     */
    public static void downloadFailed(@NonNull Context context, long downloadId, @Nullable String error) {
        AnyEventApplication app = AnyEventApplication.get(context);
        DataManager dataManager = app.getComponent().dataManager();
        String componentName = dataManager.getAttachmentDownloadedComponent(downloadId);
        broadcast(context.getApplicationContext(), componentName, ACTION_DOWNLOAD_FAIL, null, error);
        dataManager.clearAttachmentDownloadedComponent(downloadId);
        dataManager.clearAttachmentDownloadedOrder(downloadId);
    }

    /**
     * Sends the stored order with the local path, so the receiver learns which attachment in its
     * list finished.
     */
    public static void downloaded(@NonNull Context context, long downloadId, @NonNull String localPath) {
        AnyEventApplication app = AnyEventApplication.get(context);
        DataManager dataManager = app.getComponent().dataManager();
        String componentName = dataManager.getAttachmentDownloadedComponent(downloadId);
        broadcastDownloaded(context, componentName, localPath, dataManager.getAttachmentDownloadedOrder(downloadId));
        dataManager.clearAttachmentDownloadedComponent(downloadId);
        dataManager.clearAttachmentDownloadedOrder(downloadId);
    }

    @NonNull
    public static File getContentFile(@NonNull UUID id, @NonNull File path, @NonNull String origFilename) {
        String ext = FilenameUtils.getExtension(origFilename);
        return new File(path, MessageFormat.format("{0}_{1}.{2}", CONTENT_FILE_PREFIX, id, ext));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock keeps the CPU running while the list is handled; the finally block
        // releases it on every exit, including the early return.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "attachment-downloader");
        wl.acquire();

        String componentName = intent.getStringExtra(EXTRA_COMPONENT);
        try {
            // A null result means the failure has already been broadcast.
            File downloadPath = validateDownloadDir(componentName);
            if (downloadPath == null) return;

            ArrayList<NoteAttachment> attachments = intent.getParcelableArrayListExtra(EXTRA_ATTACHMENTS);
            // Each attachment has its own try, so one failure broadcasts that exception's text and
            // the loop goes on with the next attachment.
            for (NoteAttachment attachment : attachments) {
                String fileUrl = attachment.getFileUrl();
                int order = attachment.getOrder();
                try {
                    // An attachment with an id and no createdOnDevice value checks the cache
                    // before the URL scheme; any other attachment checks the scheme first, so a
                    // non-http url is passed through without looking at the cache.
                    if (attachment.getId() != null && attachment.getCreatedOnDevice() == null) {
                        downloadExternal(componentName, downloadPath, attachment, fileUrl, order);

                    } else {
                        downloadFile(componentName, downloadPath, attachment, fileUrl, order);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    broadcast(getApplicationContext(), componentName, ACTION_DOWNLOAD_FAIL, null, e.toString());
                }
            }

        } catch (Exception e) {
            // Exceptions outside the per-attachment handling are only logged, with no broadcast.
            Timber.e(e);

        } finally {
            wl.release();
        }
    }

    private void downloadFile(String componentName, File downloadPath, NoteAttachment attachment, String fileUrl, int order) {
        // Only http and https urls go through the cache file and DownloadManager.
        if (fileUrl.startsWith("http:") || fileUrl.startsWith("https:")) {

            File contentFile = getContentFile(attachment.getId(), downloadPath, attachment.getFileName());
            // An existing cache file is reported at once, so no second download is started.
            if (contentFile.exists()) {
                broadcastDownloaded(getApplicationContext(), componentName, contentFile.getAbsolutePath(), order);

            } else {
                downloadContent(attachment, componentName, fileUrl, contentFile);
            }

        } else {
            // Other urls are reported as they are; broadcastDownloaded turns them into a uri.
            broadcastDownloaded(getApplicationContext(), componentName, fileUrl, order);
        }
    }

    private void downloadExternal(String componentName, File downloadPath, NoteAttachment attachment, String fileUrl, int order) {
        File contentFile = getContentFile(attachment.getId(), downloadPath, attachment.getFileName());
        if (contentFile.exists()) {
            broadcastDownloaded(getApplicationContext(), componentName, contentFile.getAbsolutePath(), order);

        } else if (fileUrl.startsWith("http:") || fileUrl.startsWith("https:")) {
            downloadContent(attachment, componentName, fileUrl, contentFile);

        } else {
            broadcastDownloaded(getApplicationContext(), componentName, fileUrl, order);
        }
    }

    /**
     * Returns the app's external downloads directory, creating it if needed. Returns null and
     * broadcasts a failure with no error text when storage is unavailable or the directory cannot
     * be created. Receivers get that failure with an empty error.
     */
    @Nullable
    private File validateDownloadDir(String componentName) {
        File downloadPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadPath != null) {
            if (!downloadPath.exists()) {
                if (!downloadPath.mkdirs()) {
                    broadcast(getApplicationContext(), componentName, ACTION_DOWNLOAD_FAIL, null, null);
                    return null;
                }
            }
        } else {
            broadcast(getApplicationContext(), componentName, ACTION_DOWNLOAD_FAIL, null, null);
            return null;
        }
        return downloadPath;
    }

    private static void broadcastDownloaded(@NonNull Context context, @NonNull String componentName, @NonNull String path, int order) {
        Uri uri;
        try {
            // If FileUtil.getUriForFile rejects the path with IllegalArgumentException, the path
            // is converted with convertPathToFilePath and parsed as a plain uri instead.
            uri = FileUtil.getUriForFile(context, path);
        } catch (IllegalArgumentException e) {
            uri = Uri.parse(FileUtil.convertPathToFilePath(path));
        }
        DownloadedAttachment attachment = new DownloadedAttachment(uri, order);
        broadcast(context, componentName, ACTION_DOWNLOADED, attachment, null);
    }

    /**
     * All three extras are always set, null ones included, so a receiver reading the wrong extra
     * for an action just gets null.
     */
    private static void broadcast(@NonNull Context context, @NonNull String componentName, @NonNull String action, @Nullable DownloadedAttachment attachment, @Nullable String error) {
        Intent downloadIntent = new Intent(action);
        downloadIntent.putExtra(EXTRA_COMPONENT, componentName);
        downloadIntent.putExtra(EXTRA_ATTACHMENT, attachment);
        downloadIntent.putExtra(EXTRA_ERROR, error);
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(downloadIntent);
    }

    /**
     * Returns as soon as the request is queued; the result arrives later through downloaded or
     * downloadFailed with the same id.
     */
    private void downloadContent(@NonNull NoteAttachment attachment, @NonNull String componentName, @NonNull String fileUrl, @NonNull File file) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The destination is the cache file, so later requests for the same attachment find it
        // through exists(); the download is hidden from the system downloads UI.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setDestinationUri(Uri.fromFile(file))
                .setVisibleInDownloadsUi(false)
                .setTitle(attachment.getFileName())
                .setDescription(getApplicationInfo().loadLabel(getPackageManager()));
        long downloadId = downloadManager.enqueue(request);
        AnyEventApplication app = AnyEventApplication.get(this);
        DataManager dataManager = app.getComponent().dataManager();
        // The component and order are stored under the download id because the completion side has
        // only that id to go on.
        dataManager.setAttachmentDownloadedComponent(downloadId, componentName);
        dataManager.setAttachmentDownloadedOrder(downloadId, attachment.getOrder());
    }
}
