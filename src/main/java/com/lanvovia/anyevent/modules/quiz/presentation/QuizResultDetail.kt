/*
 * Bundles a user's score against the maximum score and the count of correct answers against all
 * answers, compared, hashed and printed over all four counts.
 */
package com.lanvovia.anyevent.modules.quiz.presentation

class QuizResultDetail(
        val userScore: Int,
        val maxScore: Int,
        val correctAnswersCount: Int,
        val answersCount: Int
) {

    override fun equals(other: Any?): Boolean =
            if (this === other) true
            else if (other is QuizResultDetail) {
                userScore == other.userScore
                        && maxScore == other.maxScore
                        && correctAnswersCount == other.correctAnswersCount
                        && answersCount == other.answersCount
            } else false

    override fun hashCode(): Int {
        // The four Ints are folded in order with 31. For 3, 5, 2, 4 this gives
        // ((3·31+5)·31+2)·31+4 = 94244; larger values wrap around silently on Int overflow.
        var result = userScore
        result = 31 * result + maxScore
        result = 31 * result + correctAnswersCount
        result = 31 * result + answersCount
        return result
    }

    override fun toString(): String =
            "QuizResultDetail(" +
                    "userScore=$userScore, " +
                    "maxScore=$maxScore, " +
                    "correctAnswersCount=$correctAnswersCount, " +
                    "answersCount=$answersCount)"

}
