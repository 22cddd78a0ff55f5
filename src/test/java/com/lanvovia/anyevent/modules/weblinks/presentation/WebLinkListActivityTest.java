package com.lanvovia.anyevent.modules.weblinks.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The web links module (20 in the seed): the synced links; an internal one opens the in-app
 * browser, an external one the device's browser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void opensInternalLinksInTheAppAndExternalOnesInTheBrowser() {
        SignedInConference.enterAndSyncAfresh();
        // The device has a web browser.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Robolectric's package manager resolves no intents on its own, so this registers a
        // handler for exactly the intent the external link should produce: ACTION_VIEW on this
        // URL.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://harbour.example/")), browser);
        Intent start = WebLinkListActivity.getStartIntent(RuntimeEnvironment.getApplication(), 20L, "Links");
        WebLinkListActivity screen = SignedInConference.settle(
                Robolectric.buildActivity(WebLinkListActivity.class, start).setup().get());
        List<String> texts = SignedInConference.texts(screen);
        assertTrue(texts.toString(), texts.contains("Conference site") && texts.contains("Harbour authority"));

        SignedInConference.tap(screen, "Conference site");
        SignedInConference.settle(screen);
        // getNextStartedActivity removes the oldest started intent from Robolectric's queue. So
        // this read consumes the in-app tap's intent, and the read after the second tap sees only
        // that tap's intent.
        Intent inApp = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), inApp.getComponent().getClassName());

        SignedInConference.tap(screen, "Harbour authority");
        SignedInConference.settle(screen);
        Intent external = shadowOf(screen).getNextStartedActivity();
        // The external link leaves the app as a plain view intent carrying the link's URL as its
        // data, not as an explicit component.
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://harbour.example/", external.getDataString());
    }
}
