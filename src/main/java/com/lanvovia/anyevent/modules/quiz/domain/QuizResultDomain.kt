/*
 * Holds one quiz result of a conference attendee with value-style behaviour. equals compares all
 * nine properties, hashCode folds the same nine with the multiplier 31, and toString prints every
 * one of them, so two instances built from the same data are interchangeable as set members or map
 * keys.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class QuizResultDomain(
    val id: String,
    val quizId: String,
    var status: Status,
    val conferenceAttendeeId: Long,
    var score: Int,
    val order: Int,
    val rank: Int,
    val groupId: String,
    val deepLink: String?
) {

    /**
    * Status of quiz
    */
    enum class Status {
        COMPLETED,
        UNCOMPLETED,
        PROCESSING,
        DONE
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other is QuizResultDomain) {
            // Each property is compared with ==, so the nullable deepLink matches when both sides
            // are null.
            id == other.id
                    && quizId == other.quizId
                    && status == other.status
                    && conferenceAttendeeId == other.conferenceAttendeeId
                    && score == other.score
                    && order == other.order
                    && rank == other.rank
                    && groupId == other.groupId
                    && deepLink == other.deepLink
        } else false

    override fun hashCode(): Int {
        // status and score are var and both feed the hash, so reassigning either changes the hash
        // code of an existing instance.
        var result = id.hashCode()
        result = 31 * result + quizId.hashCode()
        result = 31 * result + status.hashCode()
        // Long.hashCode folds the high 32 bits into the low ones; the Int fields that follow are
        // added as they are.
        result = 31 * result + conferenceAttendeeId.hashCode()
        result = 31 * result + score
        result = 31 * result + order
        result = 31 * result + rank
        result = 31 * result + groupId.hashCode()
        // A null deepLink contributes 0.
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuizResultDomain(id=$id, quizId=$quizId, status=$status, conferenceAttendeeId=$conferenceAttendeeId, score=$score, order=$order, rank=$rank, groupId=$groupId, deepLink=$deepLink)"
    }
}
