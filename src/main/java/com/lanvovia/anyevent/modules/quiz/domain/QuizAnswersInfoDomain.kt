/*
 * Pairs the list of navigation-panel entries with one answer detail; equality and hashing cover
 * both, comparing the list element by element through each entry's equals and the answer through
 * its own equals.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizAnswersInfoDomain(
    val questionNavigationData: List<QuizAnswerNavigationPanelDomain>,
    val answer: QuizAnswerDetailDomain
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizAnswersInfoDomain ->
                questionNavigationData == other.questionNavigationData &&
                        answer == other.answer
            else -> false
        }
    }

    /**
     * Uses the same 31-multiplier mix as the other quiz domain classes.
     */
    override fun hashCode(): Int {
        var result = questionNavigationData.hashCode()
        result = 31 * result + answer.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuizAnswersInfoDomain(questionNavigationData=$questionNavigationData, answer=$answer)"
    }
}
