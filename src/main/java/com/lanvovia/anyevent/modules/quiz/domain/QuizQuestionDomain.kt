/*
 * Holds a quiz question as stored, with its quiz id, type, scoring, timestamp and optional choice
 * list, and gives value equality, hashing and text form over all nine fields. question is the one
 * mutable field and takes part in equals and hashCode, so changing it changes both.
 */
package com.lanvovia.anyevent.modules.quiz.domain

import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain

class QuizQuestionDomain(
    val id: String,
    val quizId: String,

    val type: QuestionType,

    var question: String?,
    val points: Int,
    val order: Int?,
    val scaleMaxValue: Int?,
    val timestamp: SupportTimestampDomain,

    val choices: List<QuizQuestionChoiceDomain>?
) {

    /**
     * Enum hashCode is identity-based on the JVM, so the hash of an equal question can differ
     * between runs even though equals agrees.
     */
    enum class QuestionType {
        OPEN, SINGLE_CHOICE, SCALE, MULTI_CHOICE
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizQuestionDomain ->
                id == other.id &&
                        quizId == other.quizId &&
                        type == other.type &&
                        question == other.question &&
                        points == other.points &&
                        order == other.order &&
                        scaleMaxValue == other.scaleMaxValue &&
                        timestamp == other.timestamp &&
                        choices == other.choices

            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + quizId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + points
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (scaleMaxValue?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        // A null choices list adds 0 while an empty list adds 1, the hash of an empty List, so the
        // two hash differently and equals also keeps them apart.
        result = 31 * result + (choices?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuizQuestionDomain(id=$id, quizId=$quizId, type=$type, question=$question" +
                ", points=$points, order=$order, scaleMaxValue=$scaleMaxValue, timestamp=$timestamp" +
                ", choices=$choices)"
    }
}
