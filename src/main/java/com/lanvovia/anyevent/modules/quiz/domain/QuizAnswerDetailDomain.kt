/*
 * Describes one answered question: its texts, whether it was correct or needs marking, and its
 * number among countAnswers answers.
 */
package com.lanvovia.anyevent.modules.quiz.domain

data class QuizAnswerDetailDomain(
  val questionId: String,
  val answer: String?,
  val question: String?,
  val isCorrect: Boolean,
  val isNeedMarked: Boolean,
  val currentAnswerNumber: Int,
  val countAnswers: Int
)
