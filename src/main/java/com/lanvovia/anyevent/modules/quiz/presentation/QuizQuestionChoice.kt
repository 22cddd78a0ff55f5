/*
 * Represents one answer option with value equality over its id, text, correctness flag and order;
 * toString prints all four.
 */
package com.lanvovia.anyevent.modules.quiz.presentation

class QuizQuestionChoice(
        val id: String,
        val answer: String?,
        private val isCorrect: Boolean,
        private var order: Int
) {
    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else if (other is QuizQuestionChoice) {
                id == other.id
                        && answer == other.answer
                        && isCorrect == other.isCorrect
                        && order == other.order
            } else false

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (answer?.hashCode() ?: 0)
        // isCorrect adds 1 or 0. For example, a correct choice with a null answer and order 2
        // hashes to ((31h)·31+1)·31+2, where h is the id's hash.
        result = 31 * result + (if (isCorrect) 1 else 0)
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "QuizQuestionChoice(" +
                "id=$id, " +
                "answer=$answer, " +
                "isCorrect=$isCorrect, " +
                "order=$order)"
    }
}
