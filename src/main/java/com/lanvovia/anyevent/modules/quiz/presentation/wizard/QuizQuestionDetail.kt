/*
 * Describes one question shown in the quiz wizard, with its type, choices, position among
 * countQuestions and whether the quiz is completed.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard

import com.lanvovia.anyevent.modules.quiz.presentation.Quiz
import com.lanvovia.anyevent.modules.quiz.presentation.QuizQuestionChoice
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswer

/**
 * points and order are private, yet as constructor properties they still count in equals, hashCode
 * and copy.
 */
data class QuizQuestionDetail(
    val id: String,
    val quizType: Quiz.QuizType,
    val type: QuestionType,
    val question: String?,
    private val points: Int?,
    private val order: Int,
    val scaleMaxValue: Int?,
    val choices: List<QuizQuestionChoice>,
    val currentQuestionNumber: Int,
    val countQuestions: Int,
    val isQuizCompleted: Boolean
) {
    /**
     * Outside the constructor, so it starts empty and does not affect equality or copies.
     */
    var userAnswers: List<QuizAnswer> = emptyList()

    enum class QuestionType {
        OPEN,
        SINGLE_CHOICE,
        SCALE,
        MULTI_CHOICE
    }
}
