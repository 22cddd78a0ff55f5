/*
 * Describes a question as presented while taking a quiz, with its choices, its position among the
 * questions and the user's answers, and an OrderComparator sorts such questions by order. Equality
 * and hashing cover the ten constructor fields but not isQuizCompleted or userAnswers, so two
 * instances that differ only in those compare equal. currentQuestionNumber and countQuestions are
 * vars that take part in equals and hashCode, so changing them while the object is held in a hash
 * set or used as a map key can leave it unfindable.
 */
package com.lanvovia.anyevent.modules.quiz.domain

import java.util.Comparator

class QuizQuestionDetailDomain(
    val id: String,
    val quizType: QuizDomain.QuizType,

    val type: QuizQuestionDomain.QuestionType,

    val question: String?,
    val points: Int,
    val order: Int?,
    val scaleMaxValue: Int?,

    val choices: List<QuizQuestionChoiceDomain>,
    var currentQuestionNumber: Int?,
    var countQuestions: Int?
) {

    /**
     * A null element or a null order counts as 0, so questions with orders null, 2 and -1 sort as
     * -1, null, 2.
     */
    class OrderComparator : Comparator<QuizQuestionDetailDomain> {
        override fun compare(o1: QuizQuestionDetailDomain?, o2: QuizQuestionDetailDomain?): Int {
            return (o1?.order ?: 0) - (o2?.order ?: 0)
        }
    }

    var isQuizCompleted: Boolean? = false

    var userAnswers: List<QuizAnswerDomain> = emptyList()

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is QuizQuestionDetailDomain ->
                id == other.id &&
                        quizType == other.quizType &&
                        type == other.type &&
                        question == other.question &&
                        points == other.points &&
                        order == other.order &&
                        scaleMaxValue == other.scaleMaxValue &&
                        choices == other.choices &&
                        currentQuestionNumber == other.currentQuestionNumber &&
                        countQuestions == other.countQuestions
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + quizType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + points
        // Each nullable field (order, scaleMaxValue, currentQuestionNumber, countQuestions,
        // question) adds 0 when null.
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (scaleMaxValue?.hashCode() ?: 0)
        result = 31 * result + choices.hashCode()
        result = 31 * result + (currentQuestionNumber?.hashCode() ?: 0)
        result = 31 * result + (countQuestions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuizQuestionDetailDomain(id=$id, quizType=$quizType, type=$type, question=$question" +
                ", points=$points, order=$order, scaleMaxValue=$scaleMaxValue, choices=$choices" +
                ", currentQuestionNumber=$currentQuestionNumber, countQuestions=$countQuestions)"
    }

}
