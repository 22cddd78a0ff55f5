/*
 * Screen contract the quiz presenter drives. It covers showing a question; separately setting the
 * visibility, enabled state and skip styling of the previous, next and submit buttons; clearing
 * the inputs and the keyboard; the submit warning; and navigation to the leaderboard or answers
 * screen. Progress and error display come from the two base interfaces.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.ui.base.MvpView;

/**
 * Quiz view contract
 */
public interface QuizView extends MvpView, BaseViewState.ProgressSupport, BaseViewState.ErrorsSupport {

    void showQuestion(@NonNull QuizQuestionDetail questionDetail);

    /**
     * Visibility and enabled state are set by separate calls.
     */
    void showNextButton(boolean visible);

    void showPreviousButton(boolean visible);

    void showSubmitButton(boolean visible);

    void setNextButtonEnabled(boolean enabled);

    void setPreviousButtonEnabled(boolean enabled);

    void setSubmitButtonEnabled(boolean enabled);

    void setSubmitButtonAsSkipped(boolean isSkipped);

    void setNextButtonAsSkipped(boolean isSkipped);

    void clearAnswers();

    void hideKeyboard();

    void showSubmitWarning(@NonNull Quiz.QuizType quizType);

    void navigateToAnswersView(final String quizId, final long moduleId, @NonNull String groupId);

    void navigateToLeaderBoardView(final String quizId, final long moduleId, @NonNull String groupId);
}
