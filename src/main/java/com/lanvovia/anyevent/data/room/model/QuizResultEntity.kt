/*
 * Room row for one attendee's result in a quiz, with status, score, order, rank, group and an
 * optional deep link.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Answers in quizQuestionAnswers point to this id through resultId, and one quiz can have many
 * results.
 */
@Entity(
    tableName = "quizResults",
    indices = [Index("quizId")]
)
data class QuizResultEntity(
    @PrimaryKey
    val id: String,
    val quizId: String,
    val status: Status,
    val conferenceAttendeeId: Long,
    val score: Int,
    val order: Int,
    val rank: Int,
    val groupId: String,
    val deepLink: String?
) {
    enum class Status {
        COMPLETED,
        UNCOMPLETED,
        PROCESSING,
        DONE
    }
}
