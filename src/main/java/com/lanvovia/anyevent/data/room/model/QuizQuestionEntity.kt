/*
 * Room row for one question of a quiz, holding its type, text, points, optional order, optional
 * scale maximum and an embedded timestamp.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * quizId is indexed but not unique, so one quiz can hold many questions.
 */
@Entity(
    tableName = "quizQuestions",
    indices = [Index("quizId")]
)
data class QuizQuestionEntity(
    @PrimaryKey
    val id: String,
    val quizId: String,
    val type: QuestionType,
    val question: String?,
    val points: Int,
    val order: Int?,
    val scaleMaxValue: Int?,
    @Embedded(prefix = "timestamp_")
    val timestamp: SupportTimestampEntity?
) {
    /**
     * QuizQuestionDetailEntity uses this same enum for its type field.
     */
    enum class QuestionType {
        OPEN,
        CHOICE,
        SCALE,
        MULTI_CHOICE
    }
}
