package com.lanvovia.anyevent.modules.quiz.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.deeplink.DeepLinkActivity;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.QuizLeaderBoardActivity;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersActivity;
import com.lanvovia.anyevent.util.DeepLinks;
import com.tipmedcom.cony.mobile.R;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The quiz module (21 in the seed), opened through the deep link that the dashboard opens: start,
 * answer both questions, submit; the answers reach the server on the next sync, the leaderboard
 * shows the result, the answers view the user's answers, and the quiz reopens on its leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
// By name, so the cases that open the quiz's start screen come before the one that submits it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuizModuleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @Test
    public void takesTheQuizAndSeesTheResultOnTheLeaderboard() {
        ApplicationComponent component = SignedInConference.enterAndSyncAfresh();
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                DeepLinks.getStartIntent(DeepLinks.buildQuizLink(SignedInConference.CONFERENCE_ID, 21L))).setup().get();
        Intent quizIntent = shadowOf(link).getNextStartedActivity();
        QuizModuleActivity screen = SignedInConference.settle(
                Robolectric.buildActivity(QuizModuleActivity.class, quizIntent).setup().get());
        assertTrue(SignedInConference.texts(screen).toString(), SignedInConference.texts(screen).contains("Harbour trivia"));

        screen.findViewById(R.id.btnQuizStart).performClick();
        answer(screen, "Elbe");
        screen.findViewById(R.id.btnNextNavigationBarQuiz).performClick();
        answer(screen, "Kotlin", "Java");
        screen.findViewById(R.id.btnSubmitNavigationBarQuiz).performClick();
        SignedInConference.settle(screen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInConference.settle(screen);
        Intent leaderBoard = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuizLeaderBoardActivity.class.getName(), leaderBoard.getComponent().getClassName());

        // The submit scheduled a sync: it sends the answers, and the server's ranked result comes back.
        SignedInConference.runScheduledSync();
        QuizLeaderBoardActivity board = SignedInConference.settle(
                Robolectric.buildActivity(QuizLeaderBoardActivity.class, leaderBoard).setup().get());
        List<String> texts = SignedInConference.texts(board);
        assertTrue(texts.toString(), texts.contains("Ada Lindqvist"));
        // Ranked by the server: position 1 instead of the "-" of a result not yet sent.
        assertTrue(texts.toString(), texts.contains("1") && !texts.contains("-"));
        TextView congratulations = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You scored 3 of 3 points with 2 of 2 correct answers.", congratulations.getText().toString());

        board.findViewById(R.id.btnViewAnswersLeaderBoard).performClick();
        Intent answersIntent = shadowOf(board).getNextStartedActivity();
        assertEquals(QuizAnswersActivity.class.getName(), answersIntent.getComponent().getClassName());
        QuizAnswersActivity answers = SignedInConference.settle(
                Robolectric.buildActivity(QuizAnswersActivity.class, answersIntent).setup().get());
        for (int page : new int[]{R.id.webViewQuizDescriptionQuizAnswers, R.id.webViewQuestionQuizAnswers}) {
            WebView view = answers.findViewById(page);
            shadowOf(view).getWebViewClient().onPageFinished(view, null);
        }
        SignedInConference.settle(answers);
        List<String> answerTexts = SignedInConference.texts(answers);
        assertTrue(answerTexts.toString(), answerTexts.containsAll(Arrays.asList("Answer 1 of 2", "Correct", "Elbe")));

        // Opened again, the completed quiz goes straight to its leaderboard.
        QuizModuleActivity again = SignedInConference.settle(
                Robolectric.buildActivity(QuizModuleActivity.class, quizIntent).setup().get());
        assertEquals(QuizLeaderBoardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuizLinkWithAModuleIdBeyondTheIntRangeOpensTheQuizScreen() {
        SignedInConference.enterAndSyncAfresh();
        QuizModuleActivity screen = openQuiz(3_000_000_021L);

        assertFalse(screen.isFinishing());
    }

    @Test
    public void anImageThatFailsToLoadLeavesTheQuizDescriptionShown() {
        SignedInConference.enterAndSyncAfresh();
        QuizModuleActivity screen = openQuiz(21L);
        WebView description = screen.findViewById(R.id.webViewDescriptionQuizStart);
        WebViewClient client = shadowOf(description).getWebViewClient();

        // The device's WebView misses one image of the description, then finishes the page.
        client.onReceivedError(description, imageRequest(SignedInConference.fileUrl("missing.png")), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            @Override
            public CharSequence getDescription() {
                return "Not found";
            }
        });
        client.onPageFinished(description, null);
        SignedInConference.settle(screen);

        assertEquals(View.VISIBLE, description.getVisibility());
    }

    /** Opens the quiz module through the deep link that the dashboard opens. */
    private static QuizModuleActivity openQuiz(long moduleId) {
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                DeepLinks.getStartIntent(DeepLinks.buildQuizLink(SignedInConference.CONFERENCE_ID, moduleId))).setup().get();
        return SignedInConference.settle(
                Robolectric.buildActivity(QuizModuleActivity.class, shadowOf(link).getNextStartedActivity()).setup().get());
    }

    /** A request for an image within the page, as the WebView reports it. */
    private static WebResourceRequest imageRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** Lets the question page load, then picks the choices. */
    private static void answer(QuizModuleActivity screen, String... choices) {
        SignedInConference.settle(screen);
        WebView question = screen.findViewById(R.id.webviewQuestionQuiz);
        // The device's WebView reports the question page as loaded.
        shadowOf(question).getWebViewClient().onPageFinished(question, null);
        SignedInConference.settle(screen);
        for (String choice : choices) {
            SignedInConference.tap(screen, choice);
        }
        SignedInConference.settle(screen);
    }
}
