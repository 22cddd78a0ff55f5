/*
 * Runs a single PDF file download end to end. A handler listens under "note.file", and
 * startDownload queues the service, whose recorded intent the test runs by hand. Completing the
 * device downloads and idling the main looper then delivers the file URI, whose name and leading
 * bytes are checked.
 */
package com.lanvovia.anyevent.sync.files;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galderen.utils.UrlTypeRunnable;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * A file download as the note screens start it: the service hands the URL to the system
 * DownloadManager and, once the device reports it done, the waiting component gets the file.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void theRequestingComponentGetsTheDownloadedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One-element array lets the anonymous handler pass the URI back out.
        Uri[] received = new Uri[1];
        FileDownloadProgressHandler listener = new FileDownloadProgressHandler() {
            @Override
            protected void onDownloadSuccess(String component, Uri file) {
                received[0] = file;
            }

            @Override
            protected void onDownloadError(String component, String error) {
                throw new AssertionError(error);
            }
        };
        // Listens under the same name that startDownload uses below.
        listener.startListening(context, "note.file");

        FileDownloaderService.startDownload(context, "note.file", SignedInConference.fileUrl("agenda.pdf"),
                UrlTypeRunnable.Type.PDF);
        Intent start = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services are only recorded, so onHandleIntent is called directly with the
        // captured intent.
        Robolectric.buildService(FileDownloaderService.class, start).create().get().onHandleIntent(start);
        SignedInConference.completeDownloads(context);
        // Runs queued main-thread work so the success callback fires before the checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        File file = new File(received[0].getPath());
        // The stored name is "file_" followed by the URL's file name.
        assertTrue(file.getName(), file.getName().equals("file_agenda.pdf"));
        // Read as ISO-8859-1 so each byte is one character for the prefix check.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
