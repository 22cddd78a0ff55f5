/*
 * Opens the gallery for one seeded thread after a fresh sync, checks that it lists exactly one
 * image, taps that image and builds the full-screen activity from the intent the tap started.
 * There it presses Share and checks that the started intent wraps, under EXTRA_INTENT, an
 * ACTION_SEND whose stream is a content URI. Robolectric builds each activity by hand from the
 * intent the previous screen started, and settle runs after each step that may leave work pending.
 */
package com.lanvovia.anyevent.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The image gallery of the seeded discussion thread: its one posted image, opened full screen and shared. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Id of the seeded discussion thread whose images the gallery lists; a thread with this id
     * must be present after the sync.
     */
    private static final UUID THREAD = UUID.fromString("0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01");

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void showsTheThreadsImageFullScreenAndSharesIt() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        GalleryActivity screen = SignedInConference.settle(Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.getStartIntent(component.context(), THREAD)).setup().get());

        RecyclerView images = screen.findViewById(R.id.rvImages);
        assertEquals(1, images.getAdapter().getItemCount());
        SignedInConference.tap(images, 0);
        SignedInConference.settle(screen);

        // getNextStartedActivity removes the recorded intent from Robolectric's queue, so it is
        // read once and reused to build the next screen.
        Intent fullscreen = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullscreenImageGalleryActivity.class.getName(), fullscreen.getComponent().getClassName());
        FullscreenImageGalleryActivity shown = SignedInConference.settle(
                Robolectric.buildActivity(FullscreenImageGalleryActivity.class, fullscreen).setup().get());

        // Once the image has loaded, Share hands the cached file to another app.
        shadowOf(shown).clickMenuItem(R.id.actionShare);
        // Settling first lets the share step finish before its started intent is read.
        SignedInConference.settle(shown);
        Intent share = shadowOf(shown).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the image is handed over as a provider URI rather than a file
        // path.
        assertEquals("content", image.getScheme());
    }
}
