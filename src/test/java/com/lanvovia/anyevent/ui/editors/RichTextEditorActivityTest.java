/*
 * Opens the rich-text editor with a title, HTML text and a bundle describing the field, with
 * EditorPage standing in for the page's script. It checks that the text went into the page as an
 * escaped setContent call and that the bold button sends a script. It also checks that accepting
 * asks the page for content, and that the answer comes back in the result intent together with the
 * field bundle.
 */
package com.lanvovia.anyevent.ui.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen rich-text editor: the field's text goes into the page, the edited HTML comes back. */
@RunWith(RobolectricTestRunner.class)
public class RichTextEditorActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void theFieldTextIsEditedInThePageAndHandedBackWithItsField() {
        SignedInConference.enterAndSync();
        // The bundle is handed back in the result under the input-data extra, where the test
        // checks it by its field key.
        Bundle field = new Bundle();
        field.putString("field", "Abstract");
        Activity screen = AppStarter.follow(RichTextEditorActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), "Abstract", "<p>Where the harbour meets the cloud.</p>", field));
        EditorPage page = new EditorPage((WebView) screen.findViewById(R.id.wvEditor));
        // The setContent assertion below is made only after ready(), the point at which the page
        // counts as loaded.
        page.ready();
        assertTrue(AppStarter.describe(screen), AppStarter.describe(screen).contains("Title: Abstract"));
        assertEquals("editor.setContent(\"\\u003cp\\u003eWhere the harbour meets the cloud.\\u003c/p\\u003e\")", page.lastScript());

        screen.findViewById(R.id.ebFontBold).performClick();
        assertTrue(page.lastScript(), page.lastScript().contains("bold"));

        // Accepting does not finish the screen at once. It sends a getContent request to the page,
        // and only the answer passed through answerContent produces the result checked below.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        page.answerContent("<p><b>Where</b> the harbour meets the cloud.</p>");

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("<p><b>Where</b> the harbour meets the cloud.</p>",
                result.getStringExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_VALUE"));
        assertEquals("Abstract", result.getBundleExtra("com.lanvovia.anyevent.ui.editors.extras.EXTRA_RESULT_INPUT_DATA").getString("field"));
    }
}
