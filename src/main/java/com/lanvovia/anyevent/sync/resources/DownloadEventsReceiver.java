/*
 * Handles DownloadManager broadcasts for every download the app enqueues and sends each result to
 * the service that started it. It queries the download row by id and takes its local URI, falling
 * back to the "hint" column. It reads the status and, on failure, the reason.
 * processingResultDownload then takes the token before the first underscore of the file's base
 * name and calls downloaded or downloadFailed on the resource, attachment or file service.
 */
package com.lanvovia.anyevent.sync.resources;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.sync.attachments.AttachmentDownloaderService;
import com.lanvovia.anyevent.sync.files.FileDownloaderService;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class DownloadEventsReceiver extends BroadcastReceiver {
    public DownloadEventsReceiver() {
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Timber.wtf("DownloadEventsReceiver: extras is null");
            return;
        }

        // getLong returns 0 when the id extra is missing. The query then finds no row and only a
        // warning is logged.
        long id = extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
        Timber.v("Download resource: %s: %s", intent.getAction(), id);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // try-with-resources closes the cursor. Any exception in the lookup or in the dispatch is
        // logged and goes no further.
        try (Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor.moveToFirst()) {
                String localFile = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (localFile == null) {
                    // A download that fails before its file is created has no local URI yet. The
                    // "hint" column holds the destination URI the request set, with the same name.
                    localFile = cursor.getString(cursor.getColumnIndex("hint"));
                }
                Timber.v("Download resource: localUri=%s", localFile);
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Timber.v("Download resource: status=%s", status);
                String reason = null;
                String localFilePath = null;
                // Pending, running or paused statuses leave both localFilePath and reason null, so
                // processingResultDownload makes no service call.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    localFilePath = new File(Uri.parse(localFile).getPath()).getAbsolutePath();
                    Timber.i("Download resource: success. filename=%s", localFilePath);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    // The reason code is read as text and forwarded as the error string.
                    reason = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    Timber.w("Download attachment: failed. reason=%s", reason);
                }

                processingResultDownload(context, localFile, localFilePath, reason, id);
            } else {
                Timber.w("Download resource: Unable to find download item with DownloadManager's id=%d", id);
            }
        } catch (Exception e) {
            Timber.e(e, "Download processing failure");
        }
    }

    private void processingResultDownload(@NonNull Context context, @NonNull String localFile,
                                          @Nullable String localFilePath, @Nullable String reason, long id) {
        // Example: "resource_10_20_30_guide.pdf" gives base name "resource_10_20_30_guide".
        // Splitting it gives ["resource","10","20","30","guide"], so eventType is "resource".
        String type = FilenameUtils.getBaseName(Uri.parse(localFile).getPath());
        final String[] data = type.split("_");
        final String eventType = data[0];

        // The next three tokens must be numbers, as in the names built by
        // ResourceDownloaderService.getContentFile. Underscores later in the name do not matter,
        // because only indexes 0 to 3 are read.
        if (ResourceDownloaderService.RESOURCE_FILE_NAME_MASK.equals(eventType)) { // file download event
            final long conferenceId = Long.parseLong(data[1]);
            final long moduleId = Long.parseLong(data[2]);
            final long resourceId = Long.parseLong(data[3]);
            if (localFilePath != null) {
                ResourceDownloaderService.downloaded(context.getApplicationContext(), id, conferenceId, moduleId, resourceId, localFilePath);
            } else {
                // A failure is reported only when a reason was read. With status handling above,
                // that means only STATUS_FAILED.
                if (reason != null) {
                    ResourceDownloaderService.downloadFailed(context.getApplicationContext(), id, conferenceId, moduleId, resourceId, reason);
                }
            }
        } else if ("attachment".equals(eventType)) { // attachment download event
            if (localFilePath != null) {
                AttachmentDownloaderService.downloaded(context.getApplicationContext(), id, localFilePath);
            } else {
                if (reason != null) {
                    AttachmentDownloaderService.downloadFailed(context.getApplicationContext(), id, reason);
                }
            }
        } else if ("file".equals(eventType)) { // common file download event
            if (localFilePath != null) {
                FileDownloaderService.downloaded(context.getApplicationContext(), id, localFilePath);
            } else {
                if (reason != null) {
                    FileDownloaderService.downloadFailed(context.getApplicationContext(), id, reason);
                }
            }
        }
    }
}
