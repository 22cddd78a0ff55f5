/*
 * Holds one quiz or survey with its banners, leaderboard settings and timestamp; it keeps
 * reference equality, and resultCount and groupId start from defaults and can be changed after
 * construction.
 */
package com.lanvovia.anyevent.modules.quiz.domain

import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain

class QuizDomain(
    val id: String,
    val moduleId: Long,
    val title: String?,
    var description: String?,
    val type: QuizType,
    val status: QuizStatus,

    val tabletBannerUrl: String?,
    val phoneBannerUrl: String?,

    val leaderBoardSize: Long,
    val isDisplayLeaderBoard: Boolean,

    val timestamp: SupportTimestampDomain
) {

    enum class QuizType {
        QUIZ, SURVEY
    }

    enum class QuizStatus {
        ACTIVE, CLOSED
    }

    var resultCount: Int = 0

    var groupId: String = "DEFAULT_GROUP"
}
