/*
 * Lists the three stages of progress through a quiz, from not started to completed.
 */
package com.lanvovia.anyevent.modules.quiz.presentation

/**
 * Quiz progress status
 */
enum class QuizProgressStatus {
    NOT_STARTED,
    PROCESSING,
    COMPLETED
}
