/*
 * Describes one numbered entry in the answer navigation panel, with correctness flags.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results

data class QuizAnswerNavigationPanel(
    val questionId: String,
    val isCorrect: Boolean,
    val isNeedMarked: Boolean,
    val answerNumber: Int
)
