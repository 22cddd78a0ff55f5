/*
 * Carries one answered question for display, with its correctness flags and position
 * currentAnswerNumber of countAnswers.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results

data class QuizAnswerDetail(
    val questionId: String,
    val answer: String?,
    val question: String?,
    val isCorrect: Boolean,
    val isNeedMarked: Boolean,
    val currentAnswerNumber: Int,
    val countAnswers: Int
)
