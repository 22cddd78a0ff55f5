/*
 * Contract the quiz answers presenter uses to drive its screen: quiz summary, the current answer,
 * the navigation panel and its buttons, and the empty-content and empty-question statuses, plus
 * the progress and error support it inherits.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizShortInfo;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface QuizAnswersView
        extends
            BaseViewState.ProgressSupport, BaseViewState.ErrorsSupport,
            MvpView {
    void showQuizInfo(@NonNull QuizShortInfo quizShortInfo);

    void showAnswer(@NonNull QuizAnswerDetail answer);

    void showAnswerNavigationPanel(@NonNull List<QuizAnswerNavigationPanelViewModel> navigationPanelViewModels);

    /**
     * The presenter passes true only when there are more answers than the panel shows and the
     * limit is not -1.
     */
    void setVisibleNavigationPanelControls(boolean visible);

    void showAnswerLoadingProgress();

    void clearAnswer();

    /**
     * Position is the 0-based panel index, so it is one less than the answer number.
     */
    void setAnswerNavigationPosition(int position);

    void setPreviousAnswerEnabled(boolean enabled);

    void setNextAnswerEnabled(boolean enabled);

    void showEmptyQuestionStatus();

    void hideEmptyQuestionStatus();

    void showEmptyContentStatus();

    void hideEmptyContentStatus();
}
