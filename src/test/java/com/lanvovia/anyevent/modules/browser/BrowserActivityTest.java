/*
 * Opens BrowserActivity on a Link to an image served by the started backend. It then checks that
 * the WebView loaded that URL and that the screen title is the link's name.
 */
package com.lanvovia.anyevent.modules.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.lanvovia.anyevent.modules.browser.presentation.Link;
import com.syrerel.backend.BackendStandIn;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser checks what a link serves and shows a page or an image in its WebView. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStarter.startBackend();
    }

    @Test
    public void imageLinkIsShownInTheWebViewUnderItsName() {
        // The image URL is made from the backend's base URL by swapping its /api/ part for
        // /files/harbour-map.png, so it points at the same server.
        String url = backend.getBaseUrl().replace("/api/", "/files/harbour-map.png");

        Activity screen = AppStarter.follow(BrowserActivity.getStartIntent(SignedInConference.context(), new Link("Harbour map", url)));

        assertEquals(BrowserActivity.class, screen.getClass());
        // getLastLoadedUrl shows that the image URL itself went into the WebView.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Harbour map", screen.getTitle().toString());
    }
}
