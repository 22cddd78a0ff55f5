/*
 * Holds one attendee's row on a leaderboard (position, identifier, name parts, avatar and score)
 * and compares rows by value across all six fields.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard

class AttendeeResult(
    val rank: Int,
    val conferenceAttendeeId: Long,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
    val score: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttendeeResult) return false

        if (rank != other.rank) return false
        if (conferenceAttendeeId != other.conferenceAttendeeId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (avatarUrl != other.avatarUrl) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Starts from rank and folds the rest with multiplier 31. The Long id is reduced through
     * Long.hashCode, and null strings count as 0. For rank 2 and id 7, the first two steps give
     * 31*2+7 = 69.
     */
    override fun hashCode(): Int {
        var result = rank
        result = 31 * result + conferenceAttendeeId.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + score
        return result
    }

    override fun toString(): String {
        return "AttendeeResult(rank=$rank, conferenceAttendeeId=$conferenceAttendeeId, firstName=$firstName, " +
            "lastName=$lastName, avatarUrl=$avatarUrl, score=$score)"
    }
}
