/*
 * Room row for one selectable choice of a question, with its text, whether it is correct and its
 * order.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Indexing questionId lets all choices of one question be fetched together.
 */
@Entity(tableName = "quizQuestionChoices")
data class QuizQuestionChoiceEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(index = true)
    val questionId: String,
    val answer: String?,
    val isCorrect: Boolean,
    val order: Int
)
