package com.lanvovia.anyevent.modules.cacheimages.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageDomain;

import io.reactivex.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The image cache: the sync records the images of the info page's HTML, and the job that the sync
 * schedules downloads them and points the page at the copies on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheImagesJobTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void theInfoPagesImageIsDownloadedAndUsedFromTheDevice() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();

        // The job is run here by its tag, since the sync only schedules it.
        SignedInConference.runScheduled(CacheImagesJob.TAG);

        // The repository's Rx query is run on the io scheduler and blocked on, giving the stored
        // images as a list.
        List<CacheImageDomain> images = component.cacheImageRepository().getImagesByConference(SignedInConference.CONFERENCE_ID).toList()
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, images.size());
        assertEquals(CacheImageDomain.Status.LOADED, images.get(0).getStatus());
        assertTrue(new File(images.get(0).getLocalUri()).length() > 0);
        String page = component.dataManager().getInfoModule(14L).blockingGet().getText();
        // The page text is the failure message, so a failure shows the HTML actually stored.
        assertFalse(page, page.contains(SignedInConference.fileUrl("harbour-map.png")));
        assertTrue(page, page.contains("<img src=\"content://"));
    }
}
