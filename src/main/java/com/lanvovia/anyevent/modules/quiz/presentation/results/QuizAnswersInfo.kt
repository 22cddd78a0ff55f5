/*
 * Pairs one answer's detail with the navigation entries of the answers.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results

data class QuizAnswersInfo(
    val questionNavigationData: List<QuizAnswerNavigationPanel>,
    val answer: QuizAnswerDetail
) {
    /**
     * Body property, so equals, hashCode and copy ignore it; it starts empty.
     */
    var questionNavigationViewModels: List<QuizAnswerNavigationPanelViewModel> = emptyList()
}
