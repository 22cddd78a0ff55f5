/*
 * Records an answer to one question as text or choice ids; resultId is nullable and can be set
 * after creation.
 */
package com.lanvovia.anyevent.modules.quiz.domain

data class QuizAnswerDomain(
        val id: String,
        var resultId: String?,
        val questionId: String,
        val answer: String?,
        val choiceIds: List<String>?
)
