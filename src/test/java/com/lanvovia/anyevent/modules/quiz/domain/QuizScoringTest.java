/*
 * Stores a three-question quiz in the app's Room store, answers it through QuizInteractor, and
 * checks the score that both interactors report and the one saved on submit. setUp sets the data
 * manager's attendee to 1 and saves the module, quiz and questions from an io worker. It then
 * builds the interactor and loads the quiz. Every repository and interactor call runs on
 * Schedulers.io and is blocked on, so the test reads each result before the next step.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain.QuestionType;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Quiz scoring as QuizInteractor and QuizLeaderBoardInteractor compute it over the app's Room
 * store: a choice question scores only on an exact match, an open question always scores.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizScoringTest {
    private static final String QUIZ = "quiz-1";
    private static final String GROUP = "DEFAULT_GROUP";

    private QuizRepository mRepository;
    private DataManager mDataManager;
    private QuizInteractor mInteractor;

    @Before
    public void setUp() {
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        mRepository = component.baseQuizRepository();
        mDataManager = component.dataManager();
        // Attendee 1 is the one whose result is looked up after submit.
        mDataManager.setCurrentAttendeeId(1L);
        SupportTimestampDomain time = new SupportTimestampDomain();
        // Room refuses the main thread: the quiz is stored from a worker, as QuizSync stores it.
        Completable.fromAction(() -> {
        mRepository.saveModule(new QuizModuleDomain(21L, 21L, "Quiz"));
        mRepository.saveQuizzes(Collections.singletonList(new QuizDomain(QUIZ, 21L, "Trivia", null,
                QuizDomain.QuizType.QUIZ, QuizDomain.QuizStatus.ACTIVE, null, null, 10L, true, time)));
        // Points are 2, 3 and 4 for q1 to q3, so the full mark is 9; q1 has one correct choice, a,
        // and q2 has two, c and d.
        mRepository.saveQuizQuestionsWithChoices(Arrays.asList(
                question("q1", QuestionType.SINGLE_CHOICE, 2, 1, choice("q1", "a", true), choice("q1", "b", false)),
                question("q2", QuestionType.MULTI_CHOICE, 3, 2, choice("q2", "c", true), choice("q2", "d", true),
                        choice("q2", "e", false)),
                question("q3", QuestionType.OPEN, 4, 3)));
        }).subscribeOn(Schedulers.io()).blockingAwait();
        mInteractor = new QuizInteractor(mRepository, mDataManager);
        // The interactor loads the quiz for this group before it is given any answer.
        mInteractor.loadInitialQuestion(QUIZ, null, GROUP).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void choiceQuestionsScoreOnlyOnAnExactMatchAndOpenOnesAlways() {
        // With q2 and q3 still unanswered the first answer leaves isAllAnswered false; it turns
        // true once the third is given.
        assertFalse(answer("q1", null, "a").isAllAnswered());
        // c and e is not the exact set c and d, so q2 scores nothing.
        answer("q2", null, "c", "e");
        assertTrue(answer("q3", "Elbe").isAllAnswered());

        // 6 is q1's 2 points plus q3's 4, out of 2+3+4 = 9; q1 and q3 are the 2 of 3 questions
        // that score.
        QuizResultDetailDomain expected = new QuizResultDetailDomain(6, 9, 2, 3);
        assertEquals(expected, mInteractor.getQuizResultDetail(QUIZ, GROUP).subscribeOn(Schedulers.io()).blockingGet());
        // A new QuizLeaderBoardInteractor over the same repository must compute the same detail.
        assertEquals(expected, new QuizLeaderBoardInteractor(mRepository, mDataManager)
                .getQuizResultDetail(QUIZ, GROUP).subscribeOn(Schedulers.io()).blockingGet());
        // Submitting saves the result that getResult then reads for this quiz, group and attendee
        // 1: marked DONE, with the same score of 6.
        mInteractor.submitQuiz().subscribeOn(Schedulers.io()).blockingGet();
        QuizResultDomain result = mRepository.getResult(QUIZ, GROUP, 1L).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(QuizResultDomain.Status.DONE, result.getStatus());
        assertEquals(6, result.getScore());
    }

    /**
     * The answer id is answer- plus the question id, so the id depends only on the question; the
     * answer goes through the interactor on io and its result is returned.
     */
    private QuizInteractor.AnswersResult answer(String questionId, String text, String... choiceIds) {
        return mInteractor.updateAnswer(new QuizAnswerDomain("answer-" + questionId, null, questionId, text,
                Arrays.asList(choiceIds))).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Every question belongs to QUIZ and gets a new timestamp; choices come in as varargs, so an
     * open question gets an empty list.
     */
    private static QuizQuestionDomain question(String id, QuestionType type, int points, int order,
                                               QuizQuestionChoiceDomain... choices) {
        return new QuizQuestionDomain(id, QUIZ, type, "Question " + id, points, order, null,
                new SupportTimestampDomain(), Arrays.asList(choices));
    }

    /**
     * Ties the choice to its question by id and marks whether it is correct.
     */
    private static QuizQuestionChoiceDomain choice(String questionId, String id, boolean correct) {
        return new QuizQuestionChoiceDomain(id, questionId, "Choice " + id, correct, 0);
    }
}
