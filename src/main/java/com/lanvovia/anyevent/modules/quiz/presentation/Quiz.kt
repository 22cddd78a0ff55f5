/*
 * Describes a quiz for the presentation layer: its id, module id, type, open or closed status,
 * progress, and whether a leaderboard is displayed.
 */
package com.lanvovia.anyevent.modules.quiz.presentation

class Quiz(
        val id: String,
        val moduleId: Long,
        private val title: String?,
        private val description: String?,
        val type: QuizType,
        private val status: QuizStatus,
        val progressStatus: QuizProgressStatus,
        private val tabletBannerUrl: String?,
        private val phoneBannerUrl: String?,
        val isDispalyLeaderBoard: Boolean
) {

    /**
     * Quiz type
     */
    enum class QuizType {
        QUIZ, SURVEY
    }

    /**
     * Quiz statuses
     */
    enum class QuizStatus {
        ACTIVE,
        CLOSED
    }
}
