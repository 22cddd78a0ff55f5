/*
 * Bundles a leaderboard: the attendee's status, the top entries, the full results and the
 * attendee's own row, which may be null.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard

class LeaderBoardInfo(
    val quizAttendeeStatus: LeaderBoardAttendeeStatus,
    val topAttendees: List<AttendeeResult>,
    val results: List<AttendeeResult>,
    val attendeeResult: AttendeeResult?
) {
    /**
     * Both view-model fields are mutable and start as null or an empty list. Neither is part of
     * equals, hashCode or toString, so filling them in leaves equality unchanged.
     */
    var topAttendeeViewModel: TopAttendeesViewModel? = null
    var resultsViewModel: List<ResultsViewModel> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderBoardInfo) return false

        if (quizAttendeeStatus != other.quizAttendeeStatus) return false
        // List equality compares elements one by one in order, so it depends on
        // AttendeeResult.equals.
        if (topAttendees != other.topAttendees) return false
        if (results != other.results) return false
        if (attendeeResult != other.attendeeResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quizAttendeeStatus.hashCode()
        result = 31 * result + topAttendees.hashCode()
        result = 31 * result + results.hashCode()
        result = 31 * result + (attendeeResult?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaderBoardInfo(quizAttendeeStatus=$quizAttendeeStatus, topAttendees=$topAttendees, " +
            "results=$results, attendeeResult=$attendeeResult)"
    }
}
