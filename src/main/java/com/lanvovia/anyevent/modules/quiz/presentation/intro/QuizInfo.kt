/*
 * Holds the data for a quiz's intro screen as eight constructor values plus two mutable flags.
 * Equality, hashing and the text form read only the eight constructor values, so setting either
 * flag never changes whether two instances compare equal.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro

import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus

class QuizInfo(
    val title: String?,
    val description: String?,
    val quizType: QuizType,
    val quizStatus: QuizStatus,
    val quizProgressStatus: QuizProgressStatus,
    val tabletBannerUrl: String?,
    val phoneBannerUrl: String?,
    val isLeaderBoardExist: Boolean,
) {
    enum class QuizType {
        QUIZ,
        SURVEY
    }

    enum class QuizStatus {
        ACTIVE,
        CLOSED
    }

    /**
     * Set after construction and left out of equals, hashCode and toString, so changing it on an
     * instance kept in a hash set or map does not move its bucket.
     */
    var isPrivateAttendee: Boolean = false
    /**
     * Names the Java getter hasQuestions() instead of getHasQuestions(), while Kotlin callers
     * still read the property as hasQuestions.
     */
    @get:JvmName("hasQuestions")
    var hasQuestions: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuizInfo) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (quizType != other.quizType) return false
        if (quizStatus != other.quizStatus) return false
        if (quizProgressStatus != other.quizProgressStatus) return false
        if (tabletBannerUrl != other.tabletBannerUrl) return false
        if (phoneBannerUrl != other.phoneBannerUrl) return false
        if (isLeaderBoardExist != other.isLeaderBoardExist) return false

        return true
    }

    /**
     * Folds each value with multiplier 31, using 0 for a null string and 1 or 0 for the flag,
     * matching equals field for field.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + quizType.hashCode()
        result = 31 * result + quizStatus.hashCode()
        result = 31 * result + quizProgressStatus.hashCode()
        result = 31 * result + (tabletBannerUrl?.hashCode() ?: 0)
        result = 31 * result + (phoneBannerUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isLeaderBoardExist) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QuizInfo(title=$title, description=$description, quizType=$quizType, quizStatus=$quizStatus, " +
            "quizProgressStatus=$quizProgressStatus, tabletBannerUrl=$tabletBannerUrl, " +
            "phoneBannerUrl=$phoneBannerUrl, isLeaderBoardExist=$isLeaderBoardExist)"
    }
}
