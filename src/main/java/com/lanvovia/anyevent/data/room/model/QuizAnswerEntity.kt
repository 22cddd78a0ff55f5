/*
 * Room row for one answer to one question within a quiz result, linked to its result by resultId.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows only one answer per question per result, so id is not what makes a row
 * unique.
 */
@Entity(
    tableName = "quizQuestionAnswers",
    primaryKeys = ["resultId", "questionId"]
)
data class QuizAnswerEntity(
    val id: String,
    @ColumnInfo(index = true)
    val resultId: String,
    val questionId: String,
    val answer: String?,
    val choiceId: String?,
    var choiceIds: ArrayList<String>
)
