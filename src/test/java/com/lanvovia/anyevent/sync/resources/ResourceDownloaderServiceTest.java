package com.lanvovia.anyevent.sync.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.EResourceFileStatus;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.resources.ResourcesActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Downloading a resource file: a tap on a file that is not on the device starts the downloader
 * service, which hands the file's server URL to the system DownloadManager; when the device has
 * fetched it, the completion broadcast marks the file as loaded, and the list shows it so.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    /**
     * Opens the resources screen, taps the agenda file in Handouts and runs the download service
     * that the tap starts, which enqueues the file with DownloadManager.
     */
    private static ResourcesActivity tapAgendaAndEnqueueItsDownload(ApplicationComponent component) {
        // The device's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Module module = component.dataStore().findByKey(Module.class, 16L);
        ResourcesActivity screen = SignedInConference.settle(Robolectric.buildActivity(ResourcesActivity.class,
                ResourcesActivity.getStartIntent(component.context(), module)).setup().get());
        SignedInConference.tap(screen, "Handouts");
        SignedInConference.settle(screen);
        SignedInConference.tap(screen, "Agenda (PDF)");
        SignedInConference.settle(screen);

        Intent download = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(ResourceDownloaderService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(ResourceDownloaderService.class, download).create().get().onHandleIntent(download);
        return screen;
    }

    @Test
    public void aTappedFileIsDownloadedAndMarkedLoaded() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Context context = component.context();
        ResourcesActivity screen = tapAgendaAndEnqueueItsDownload(component);

        // The device fetches what was enqueued, then reports it done.
        SignedInConference.completeDownloads(context);
        SignedInConference.settle(screen);
        // The file's row is redrawn as loaded and stays in the list.
        assertTrue(SignedInConference.texts(screen).toString(), SignedInConference.texts(screen).contains("Agenda (PDF)"));

        ResourceFile file = component.dataStore().findByKey(ResourceFile.class, 1611L);
        component.dataStore().refresh(file);
        assertEquals(EResourceFileStatus.LOADED, file.getStatus());
        assertTrue(new String(Files.readAllBytes(new File(file.getLocalFile()).toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aDownloadThatFailsBeforeItsFileExistsMarksTheFileNotLoaded() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Context context = component.context();
        ResourcesActivity screen = tapAgendaAndEnqueueItsDownload(component);

        ResourceFile file = component.dataStore().findByKey(ResourceFile.class, 1611L);
        component.dataStore().refresh(file);
        long id = file.getDownloadId();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(downloads).getRequest(id));
        // The server answers 404, so the device gives up before it creates the file: its row has no
        // local URI, only the destination the request asked for (the "hint" column).
        MatrixCursor row = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_LOCAL_URI, "hint"});
        row.addRow(new Object[] {id, DownloadManager.STATUS_FAILED, 404, null, request.getDestination().toString()});
        shadowOf(screen.getApplication()).setSystemService(Context.DOWNLOAD_SERVICE, new DownloadManager(context) {
            @Override
            public Cursor query(DownloadManager.Query query) {
                return row;
            }
        });
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        SignedInConference.settle(screen);

        // The file is no longer waiting for a download, so a later tap can queue it again.
        component.dataStore().refresh(file);
        assertEquals(EResourceFileStatus.NOT_LOADED, file.getStatus());
        assertNull(file.getDownloadId());
    }
}
