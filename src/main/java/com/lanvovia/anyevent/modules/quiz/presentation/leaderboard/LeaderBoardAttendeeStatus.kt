/*
 * Describes where the current attendee stands in a quiz through its status, its progress and two
 * answer counts, with value equality over all four fields.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard

import com.lanvovia.anyevent.modules.quiz.presentation.Quiz
import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus

/**
 * The status field is Quiz.QuizStatus, a different type from the QuizStatus nested in QuizInfo, so
 * values of the two types are not interchangeable.
 */
class LeaderBoardAttendeeStatus(
    val quizStatus: Quiz.QuizStatus,
    val quizProgressStatus: QuizProgressStatus,
    val correctAnswersCount: Int,
    val answersCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderBoardAttendeeStatus) return false

        if (quizStatus != other.quizStatus) return false
        if (quizProgressStatus != other.quizProgressStatus) return false
        if (correctAnswersCount != other.correctAnswersCount) return false
        if (answersCount != other.answersCount) return false

        return true
    }

    /**
     * Starts from the status enum's hash, then folds in the progress hash and adds both counts
     * directly, each step with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = quizStatus.hashCode()
        result = 31 * result + quizProgressStatus.hashCode()
        result = 31 * result + correctAnswersCount
        result = 31 * result + answersCount
        return result
    }

    override fun toString(): String {
        return "LeaderBoardAttendeeStatus(quizStatus=$quizStatus, quizProgressStatus=$quizProgressStatus, " +
            "correctAnswersCount=$correctAnswersCount, answersCount=$answersCount)"
    }
}
