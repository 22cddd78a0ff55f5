/*
 * Holds one row of QuizDao.getCompletedQuizAnswers: the embedded answer columns plus the quiz,
 * result and module ids from the join.
 */
package com.lanvovia.anyevent.data.room.model

import androidx.room.Embedded

data class QuizAnswerCompletedEntity(@Embedded val quizAnswer: QuizAnswerEntity,
                                     val quizId: String,
                                     val resultId: String,
                                     val moduleId: Long)
