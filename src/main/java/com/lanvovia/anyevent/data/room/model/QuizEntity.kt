/*
 * Room row for a quiz or survey belonging to a module, holding its status, progress status, banner
 * images, leaderboard settings and an embedded timestamp.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * moduleId is indexed but not unique, so one module can hold many quizzes.
 */
@Entity(
    tableName = "quizzes",
    indices = [Index("moduleId")]
)
data class QuizEntity(
    @PrimaryKey
    val id: String,
    val moduleId: Long,
    val title: String?,
    val description: String?,
    val type: QuizType,
    val status: QuizStatus,
    val progressStatus: QuizProgressStatus,
    val tabletBannerUrl: String?,
    val phoneBannerUrl: String?,
    val leaderBoardSize: Long,
    val isDisplayLeaderBoard: Boolean,
    @Embedded(prefix = "timestamp_")
    val timestamp: SupportTimestampEntity?
) {
    /**
     * QuizQuestionDetailEntity also carries this type in its quizType field.
     */
    enum class QuizType {
        QUIZ,
        SURVEY
    }

    enum class QuizStatus {
        ACTIVE,
        CLOSED
    }

    enum class QuizProgressStatus {
        NOT_STARTED,
        PROCESSING,
        COMPLETED,
        PASSED
    }
}
