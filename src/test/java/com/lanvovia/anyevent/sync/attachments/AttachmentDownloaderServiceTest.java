/*
 * Runs a note attachment download end to end. A progress handler listens under the component name
 * "note.detail". startDownload queues the service, and the test takes the started intent and runs
 * the service by hand. Completing the device downloads and idling the main looper delivers the
 * result to the handler. The test then checks that the attachment's order survived and that the
 * file it names holds PDF bytes.
 */
package com.lanvovia.anyevent.sync.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * A note attachment download as the note screens start it: the service hands the attachment's URL
 * to the system DownloadManager and, once the device reports it done, the waiting component gets
 * the file together with the attachment's place in the note.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentDownloaderServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void theRequestingComponentGetsTheAttachmentInItsPlace() throws Exception {
        SignedInConference.forgetEarlierTests();
        Context context = RuntimeEnvironment.getApplication();
        // One-element array so the anonymous handler can hand its result back to the test method.
        DownloadedAttachment[] received = new DownloadedAttachment[1];
        AttachmentDownloadProgressHandler listener = new AttachmentDownloadProgressHandler() {
            @Override
            protected void onDownloadSuccess(String componentName, DownloadedAttachment attachment) {
                received[0] = attachment;
            }

            @Override
            protected void onDownloadError(String componentName, String error) {
                // Any reported error fails the test immediately.
                throw new AssertionError(error);
            }
        };
        // Must use the same component name as the startDownload call, or the result would not
        // reach this handler.
        listener.startListening(context, "note.detail");
        NoteAttachment attachment = new NoteAttachment();
        attachment.setId(UUID.randomUUID());
        attachment.setFileUrl(SignedInConference.fileUrl("agenda.pdf"));
        attachment.setFileName("agenda.pdf");
        // The order 2 is checked at the end to show the attachment keeps its place in the note.
        attachment.setOrder(2);

        AttachmentDownloaderService.startDownload(context, "note.detail", new ArrayList<>(Collections.singletonList(attachment)));
        // The started service is only recorded, so the test takes its intent and runs
        // onHandleIntent directly.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(AttachmentDownloaderService.class, start).create().get().onHandleIntent(start);
        SignedInConference.completeDownloads(context);
        // Runs pending main-thread work so the completion reaches the handler before the
        // assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(2, received[0].getOrder());
        // Handed on as a content URI of the app's file provider, naming the downloaded file.
        assertEquals("content", received[0].getUri().getScheme());
        // The file is looked up in the app's external Downloads folder by the URI's last path
        // segment.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), received[0].getUri().getLastPathSegment());
        // ISO-8859-1 maps each byte to one character, so the binary file can be checked for the
        // "%PDF" prefix.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
