/*
 * Exercises the resources module as the dashboard opens it. Each test starts from
 * SignedInConference.enterAndSyncAfresh and opens module 16 from the local store. The screen is
 * driven through taps, menu clicks and settle calls, and what it shows is checked through
 * SignedInConference.texts. The feedback test reads the server through the API client after an
 * explicit sync, to see what the device sent. The related-events test opens its screen directly by
 * resource id.
 */
package com.lanvovia.anyevent.ui.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.syrerel.api.ResourcesModulesApi;
import com.syrerel.api.models.ResourceFeedback;
import com.syrerel.api.models.ResourceFeedbackList;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The resources module (16 in the seed), opened as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; every test's enterAndSyncAfresh works against this backend.
        AppStarter.startBackend();
    }

    /**
     * Finds module 16 in the local store and builds the activity with setup(). It then settles,
     * taps the "Handouts" folder and settles again, so the folder's files are already listed when
     * the screen is returned.
     */
    private static ResourcesActivity open(ApplicationComponent component) {
        Module module = component.dataStore().findByKey(Module.class, 16L);
        ResourcesActivity screen = SignedInConference.settle(Robolectric.buildActivity(ResourcesActivity.class,
                ResourcesActivity.getStartIntent(component.context(), module)).setup().get());
        SignedInConference.tap(screen, "Handouts");
        return SignedInConference.settle(screen);
    }

    @Test
    public void browsesTheFolderAndHidesAFileTypeThroughTheFilter() {
        // enterAndSyncAfresh supplies a component whose store holds module 16 for open.
        ResourcesActivity screen = open(SignedInConference.enterAndSyncAfresh());
        List<String> texts = SignedInConference.texts(screen);
        // Both files must show before filtering, so any later absence comes from the filter.
        assertTrue(texts.toString(), texts.contains("Agenda (PDF)") && texts.contains("Harbour map"));

        // The filter opens from the options menu. The swPdf switch is clicked once to toggle PDF
        // files, and the home item then leaves the filter, after which the list is read again.
        shadowOf(screen).clickMenuItem(R.id.actionFilter);
        SignedInConference.settle(screen);
        screen.findViewById(R.id.swPdf).performClick();
        shadowOf(screen).clickMenuItem(android.R.id.home);
        SignedInConference.settle(screen);

        texts = SignedInConference.texts(screen);
        // The PDF file is gone, while the image file is not checked here.
        assertFalse(texts.toString(), texts.contains("Agenda (PDF)"));
        // The filtering notice is the screen's own string resource, so the check holds in any
        // locale.
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.resource_filtering_enabled)));
    }

    @Test
    public void feedbackOnAFileReachesTheServerOnTheNextSync() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        ResourcesActivity screen = open(component);

        // Tapping "Rate" shows a dialog. getLatestDialog returns the most recently shown one, cast
        // to AlertDialog to reach its views and positive button.
        SignedInConference.tap(screen, "Rate");
        SignedInConference.settle(screen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rbFeedbackRating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.etFeedback)).setText("Clear and short");
        // The positive button stores the rating of 4 and the text on the device; nothing is sent
        // yet at this point.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInConference.settle(screen);

        // The app's next sync (its periodic one) sends what was stored on the device.
        SignedInConference.syncNow();
        // Queries the server's feedback for module 16 in the signed-in conference, with the four
        // optional arguments left null.
        ResourceFeedbackList sent = component.apiClient().createService(ResourcesModulesApi.class)
                .getResourceFeedbackList(SignedInConference.CONFERENCE_ID, 16L, null, null, null, null).execute().body();
        // Takes the first result, so the just-sent feedback is expected to be the first or only
        // entry for the module.
        ResourceFeedback feedback = sent.getResults().get(0);
        assertEquals("Clear and short", feedback.getFeedback());
        // getRating is compared as an Integer, so the boxed 4 must equal the stored value.
        assertEquals(Integer.valueOf(4), feedback.getRating());
    }

    @Test
    public void showsTheEventsRelatedToAFile() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();

        // Opened straight from resource id 1611 instead of through the list, so only the
        // related-events screen is under test.
        ResourceRelatedEventsActivity screen = SignedInConference.settle(Robolectric.buildActivity(
                ResourceRelatedEventsActivity.class,
                ResourceRelatedEventsActivity.getStartIntent(component.context(), 1611L)).setup().get());

        // The keynote must be among the texts, so the file with id 1611 is linked to that event
        // after the sync.
        assertTrue(SignedInConference.texts(screen).toString(), SignedInConference.texts(screen).contains("Opening keynote"));
    }
}
