/*
 * Holds one answer to a question; resultId, declared in the body, is outside equals, hashCode and
 * copy.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results

data class QuizAnswer(
    val id: String,
    val questionId: String,
    val answer: String?,
    val choiceIds: List<String>?
) {
    var resultId: String? = null
}
