/*
 * Checks that DeepLinkActivity, started with a VIEW intent for an app link, finishes itself and
 * starts the screen that the link's path names. It passes path segments and query parameters on as
 * string extras. Each test goes through open(), which builds the activity and returns the intent
 * it started, so the assertions read only that intent.
 */
package com.lanvovia.anyevent.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A link opened from outside the app goes through DeepLinkActivity to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    /**
     * The conference id as it appears both in the link paths and in the "conf_id" extra. It is
     * built from the same constant, so links and expectations always agree.
     */
    private static final String CONFERENCE = String.valueOf(SignedInConference.CONFERENCE_ID);

    /**
     * Starts the backend once for the whole class, before the first test runs.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    /**
     * Returns the next activity that the deep link activity started, or null if it started none. A
     * caller's getComponent() would then throw.
     */
    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
        // The routing activity is expected to have called finish() by the end of setup().
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void conferenceLinkOpensTheConferenceCardsWithItsId() {
        // The link ends in a slash after the id; it must still route to the conference cards.
        Intent next = open("anyevent://links.example/conference/" + CONFERENCE + "/");

        assertEquals(ConferenceCardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CONFERENCE, next.getStringExtra("conf_id"));
        // False is the default when the extra is absent, so this check fails if the flag is
        // missing.
        assertTrue(next.getBooleanExtra("is_deep_link_flag", false));
    }

    @Test
    public void quizLinkOpensTheQuizModuleWithConferenceAndModule() {
        // The query parameter from=web is expected to arrive as the "from" extra, next to the
        // conference and module ids taken from the path.
        Intent next = open("anyevent://links.example/conference/" + CONFERENCE + "/quiz/40?from=web");

        assertEquals(QuizModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CONFERENCE, next.getStringExtra("conf_id"));
        assertEquals("40", next.getStringExtra("module_id"));
        assertEquals("web", next.getStringExtra("from"));
    }

    @Test
    public void quizGroupLinkWithoutATrailingSlashOpensTheQuizOfThatGroup() {
        // No trailing slash, and a group segment after the module id: group 7 is expected under
        // "group_id".
        Intent next = open("anyevent://links.example/conference/" + CONFERENCE + "/quiz/40/group/7");

        assertEquals(QuizModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("40", next.getStringExtra("module_id"));
        assertEquals("7", next.getStringExtra("group_id"));
    }
}
