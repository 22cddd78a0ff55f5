/*
 * Query result rather than a table: a question's columns plus the type of its quiz.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Relation

data class QuizQuestionDetailEntity(
    val id: String,
    val quizType: QuizEntity.QuizType,
    val quizId: String,
    val type: QuizQuestionEntity.QuestionType,
    val question: String?,
    val points: Int?,
    val order: Int?,
    val scaleMaxValue: Int?
) {
    /**
     * Room fills this from quizQuestionChoices rows whose questionId equals this id, and it stays
     * empty when there are none.
     */
    @Relation(parentColumn = "id", entityColumn = "questionId")
    var choices: List<QuizQuestionChoiceEntity> = listOf()
}
