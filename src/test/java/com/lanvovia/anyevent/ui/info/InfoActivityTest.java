/*
 * Opens the info screen for module 14 after a fresh sync and checks the screen title and the HTML
 * loaded into its WebView. The page text is taken from Robolectric's record of the last
 * loadDataWithBaseURL call rather than from rendered content.
 */
package com.lanvovia.anyevent.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The info module (14 in the seed), opened as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void showsTheSyncedInfoPage() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        // The activity takes the stored module entity, so it is read from the store after the
        // sync.
        Module module = component.dataStore().findByKey(Module.class, 14L);

        InfoActivity screen = SignedInConference.settle(Robolectric.buildActivity(InfoActivity.class,
                InfoActivity.getStartIntent(component.context(), module)).setup().get());

        assertEquals("Venue", screen.getTitle().toString());
        WebView page = screen.findViewById(R.id.webView);
        // Only content passed through loadDataWithBaseURL shows up in this record; a page loaded
        // another way would not be captured here.
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Harbour Congress Hall"));
    }
}
