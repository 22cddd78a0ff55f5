package com.lanvovia.anyevent.modules.quiz.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The quiz module (21 in the seed), opened through the deep link that the dashboard opens: start,
 * answer both questions, submit; the answers reach the server on the next sync, the leaderboard
 * shows the result, the answers view the user's answers, and the quiz reopens on its leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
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
