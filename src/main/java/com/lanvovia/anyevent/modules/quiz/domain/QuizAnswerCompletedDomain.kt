/*
 * Ties a quiz answer to its quiz, result and module ids, all held as private fields.
 */
package com.lanvovia.anyevent.modules.quiz.domain

data class QuizAnswerCompletedDomain(
  private val quizAnswer: QuizAnswerDomain,
  private val quizId: String,
  private val resultId: String,
  private val moduleId: Long
)
