/*
 * Score summary of one quiz attempt (user score, maximum score, correct-answer count and answer
 * count), with value equality, hashing and text form over all four.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizResultDetailDomain(
    val userScore: Int,
    val maxScore: Int,
    val correctAnswersCount: Int,
    val answersCount: Int
) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizResultDetailDomain ->
                userScore == other.userScore &&
                        maxScore == other.maxScore &&
                        correctAnswersCount == other.correctAnswersCount &&
                        answersCount == other.answersCount

            else -> false
        }
    }

    /**
     * Starts from userScore rather than from a field hash and folds in the rest with 31; for 3, 5,
     * 2, 4 it gives ((3·31+5)·31+2)·31+4 = 94244.
     */
    override fun hashCode(): Int {
        var result = userScore
        result = 31 * result + maxScore
        result = 31 * result + correctAnswersCount
        result = 31 * result + answersCount
        return result
    }

    override fun toString(): String {
        return "QuizResultDetailDomain(userScore=$userScore, maxScore=$maxScore, correctAnswersCount=$correctAnswersCount, answersCount=$answersCount)"
    }

}
