/*
 * Value object for one entry of a quiz answer navigation panel, with hand-written equality,
 * hashing and text form over all four constructor fields, so two instances built from the same
 * values compare equal and can serve as list elements or hash keys.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizAnswerNavigationPanelDomain(
    val questionId: String,
    val isCorrect: Boolean,
    val isNeedMarked: Boolean,
    val answerNumber: Int
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizAnswerNavigationPanelDomain ->
                questionId == other.questionId &&
                        isCorrect == other.isCorrect &&
                        isNeedMarked == other.isNeedMarked &&
                        answerNumber == other.answerNumber
            else -> false
        }
    }

    /**
     * Folds the fields with the 31 multiplier; each boolean adds 1 or 0, so flipping only
     * isCorrect moves the result by 31·31 = 961.
     */
    override fun hashCode(): Int {
        var result = questionId.hashCode()
        result = 31 * result + (if (isCorrect) 1 else 0)
        result = 31 * result + (if (isNeedMarked) 1 else 0)
        result = 31 * result + answerNumber
        return result
    }

    override fun toString(): String {
        return "QuizAnswerNavigationPanelDomain(questionId=$questionId, isCorrect=$isCorrect, isNeedMarked=$isNeedMarked, answerNumber=$answerNumber)"
    }
}
