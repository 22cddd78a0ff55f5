/*
 * Checks where app links lead and how they are built. A path is turned into a full app link and
 * matched by the generated loader, which picks the activity, or the receiver method, for that form
 * of path. DeepLinks' builders, its tests for deep and conference links, and its rewriting of HTML
 * links are checked too.
 */
package com.lanvovia.anyevent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.lanvovia.anyevent.deeplink.AppDeepLinkModuleLoader;
import com.lanvovia.anyevent.deeplink.DeepLinkReceiver;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;

import org.junit.Test;

/** The rules that decide where a link goes: the loader's templates and DeepLinks' matching. */
public class DeepLinksTest {

    /**
     * Returns null when no template matches the link.
     */
    private static DeepLinkEntry entry(String path) {
        return new AppDeepLinkModuleLoader().parseUri(DeepLinks.buildLink(path));
    }

    @Test
    public void loaderPicksTheLongestTemplateForEachForm() {
        // A module path with a group suffix opens the quiz screen, not the module redirect.
        assertEquals(QuizModuleActivity.class, entry("/conference/1/module/5/group/3").getActivityClass());
        assertEquals(QuizModuleActivity.class, entry("/conference/1/quiz/5/").getActivityClass());
        // A bare module path goes to the receiver's redirectToModule method instead of an
        // activity.
        DeepLinkEntry module = entry("/conference/1/module/5");
        assertEquals(DeepLinkReceiver.class, module.getActivityClass());
        assertEquals("redirectToModule", module.getMethod());
        assertEquals(ConferenceCardsActivity.class, entry("/conference/1").getActivityClass());
        // The conference id is read back from the matched link as the conf_id parameter, here "7".
        assertEquals("7", entry("/conference/7/").getParameters(DeepLinks.buildLink("/conference/7/")).get("conf_id"));
        assertNull(entry("/profile/1"));
    }

    @Test
    public void relativeAndAppLinksAreDeepLinksAndWebLinksAreNot() {
        assertEquals("anyevent://links.example/conference/1/quiz/2", DeepLinks.buildQuizLink(1, 2));
        assertEquals("anyevent://links.example/conference/3/ignore/", DeepLinks.buildIgnoreLink(3));
        // A link that is already a full app link is returned unchanged.
        assertEquals("anyevent://links.example/conference/1", DeepLinks.buildLink("anyevent://links.example/conference/1"));
        assertTrue(DeepLinks.isDeepLink("/conference/1"));
        assertFalse(DeepLinks.isDeepLink("https://links.example/conference/1"));

        // Only a bare conference path counts, with or without a query; a deeper path or a web link
        // does not.
        assertTrue(DeepLinks.isConferenceDeepLink("/conference/123456"));
        assertTrue(DeepLinks.isConferenceDeepLink("anyevent://links.example/conference/123456?x=1"));
        assertFalse(DeepLinks.isConferenceDeepLink("/conference/123456/quiz/7"));
        assertFalse(DeepLinks.isConferenceDeepLink("https://links.example/conference/123456"));
    }

    @Test
    public void processHtmlRewritesOnlyDeepLinkHrefs() {
        String html = DeepLinks.processHtml("<p><a href=\"/conference/1/quiz/2\">Quiz</a> <a href=\"https://example.org/a\">Web</a></p>");

        assertTrue(html, html.contains("href=\"anyevent://links.example/conference/1/quiz/2\""));
        assertTrue(html, html.contains("href=\"https://example.org/a\""));
        // A null document gives null rather than an empty string.
        assertNull(DeepLinks.processHtml(null));
    }
}
