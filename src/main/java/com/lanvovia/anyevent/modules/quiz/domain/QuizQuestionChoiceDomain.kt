/*
 * One answer choice of a question, with value equality, hashing and text form over all five
 * fields.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizQuestionChoiceDomain(
    val id: String,
    val questionId: String,
    val answer: String?,
    val isCorrect: Boolean,
    val order: Int
    ) {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizQuestionChoiceDomain ->
                id == other.id &&
                        questionId == other.questionId &&
                        answer == other.answer &&
                        isCorrect == other.isCorrect &&
                        order == other.order
            else -> false
        }
    }

    /**
     * A null answer adds 0 at its step, so hashing a choice without answer text never throws;
     * isCorrect adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + (answer?.hashCode() ?: 0)
        result = 31 * result + (if (isCorrect) 1 else 0)
        // order is folded in last, so two choices that differ only by 1 in order differ by exactly
        // 1 in hash.
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "QuizQuestionChoiceDomain(id=$id, questionId=$questionId, answer=$answer, isCorrect=$isCorrect, order=$order)"
    }
}
