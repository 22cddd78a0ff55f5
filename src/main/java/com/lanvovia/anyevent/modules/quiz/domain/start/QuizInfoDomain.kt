/*
 * Gathers a quiz's texts, type, status, banners and leaderboard flag in one object. Two mutable
 * flags default to false and are set after construction.
 */
package com.lanvovia.anyevent.modules.quiz.domain.start

import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain
import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus

class QuizInfoDomain(
        val title: String?,
        val description: String?,
        val quizType: QuizDomain.QuizType,
        val quizStatus: QuizDomain.QuizStatus,
        val tabletBannerUrl: String?,
        val phoneBannerUrl: String?,
        val isLeaderBoardExist: Boolean,
        private val leaderBoardSize: Long,
        private val progressStatus: QuizProgressStatus
) {
    /**
     * JvmName makes the Java getter hasQuestions() instead of getHasQuestions().
     */
    @get:JvmName("hasQuestions")
    var hasQuestions: Boolean = false
    var isPrivateAttendee: Boolean = false
}
