package com.lanvovia.anyevent.sync.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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

    @Test
    public void aTappedFileIsDownloadedAndMarkedLoaded() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        // The device's shared storage is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = component.context();
        Module module = component.dataStore().findByKey(Module.class, 16L);
        ResourcesActivity screen = SignedInConference.settle(Robolectric.buildActivity(ResourcesActivity.class,
                ResourcesActivity.getStartIntent(context, module)).setup().get());
        SignedInConference.tap(screen, "Handouts");
        SignedInConference.settle(screen);
        SignedInConference.tap(screen, "Agenda (PDF)");
        SignedInConference.settle(screen);

        Intent download = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(ResourceDownloaderService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(ResourceDownloaderService.class, download).create().get().onHandleIntent(download);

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
}
