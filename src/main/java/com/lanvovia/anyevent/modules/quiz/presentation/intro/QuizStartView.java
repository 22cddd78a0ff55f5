/*
 * Contract the presenter uses to drive the quiz intro screen: display states, navigation and
 * title. Progress and error display come from BaseViewState. QuizStartFragment implements it.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.ui.base.MvpView;

public interface QuizStartView extends MvpView, BaseViewState.ProgressSupport, BaseViewState.ErrorsSupport {

    void showQuizInfo(@NonNull QuizInfo quizInfo);

    void showQuizStartState(@NonNull QuizInfo.QuizType quizType);

    void showQuizCloseState();

    void showQuizProcessingState(@NonNull QuizInfo.QuizType quizType);

    /**
     * Used both for private attendees and for quizzes with no questions, with the explanation text
     * supplied by the caller.
     */
    void showQuizBlockedState(@NonNull String explanation);

    void navigateToQuizView(@NonNull String quizId, @NonNull String groupId);

    void navigateToLeaderBoardView(@NonNull Quiz quiz, @NonNull String groupId);

    void updateTitle(String title);
}
