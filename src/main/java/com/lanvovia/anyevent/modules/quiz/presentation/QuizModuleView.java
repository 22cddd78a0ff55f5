/*
 * Contract the quiz module presenter drives: it adds error and progress display from
 * BaseViewState, navigation into the quiz, and the routes chosen once the current quiz has loaded.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.ui.base.MvpView;

/**
 * Presentation contract for QuizModule screen.
 */

public interface QuizModuleView extends MvpView,
        BaseViewState.ErrorsSupport,
        BaseViewState.ProgressSupport,
        QuizModuleRouter {

    void navigateToQuizStartView(long moduleId, @NonNull String quizId, @NonNull String groupId);

    /**
     * Argument order differs from the other routes: the quiz id comes first here.
     */
    void navigateToLeaderBoardView(@NonNull String quizId, long moduleId, @NonNull String groupId);

    void navigateToQuizAnswersView(long moduleId, @NonNull String quizId, @NonNull String groupId);

    /**
     * Receives the module's display name for analytics logging.
     */
    void onModuleLoaded(String name);

}
