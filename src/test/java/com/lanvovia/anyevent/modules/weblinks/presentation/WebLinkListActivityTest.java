package com.lanvovia.anyevent.modules.weblinks.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.browser.presentation.BrowserActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web links module (20 in the seed): the synced list, and a tap opens the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        SignedInConference.startBackend();
    }

    @Test
    public void listsTheSyncedLinksAndOpensOneInTheInAppBrowser() {
        SignedInConference.enterAndSync();
        Intent start = WebLinkListActivity.getStartIntent(RuntimeEnvironment.getApplication(), 20L, "Links");
        WebLinkListActivity screen = SignedInConference.settle(
                Robolectric.buildActivity(WebLinkListActivity.class, start).setup().get());

        assertTrue(SignedInConference.texts(screen).toString(),
                SignedInConference.texts(screen).contains("Conference site"));
        SignedInConference.tap(screen.findViewById(R.id.rvWebLinks), 0);
        SignedInConference.settle(screen);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
    }
}
