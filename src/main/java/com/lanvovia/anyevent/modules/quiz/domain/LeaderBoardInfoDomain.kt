/*
 * Groups an attendee's status, the top attendees, the full results and the attendee's own result;
 * each starts empty or null and can be replaced later.
 */
package com.lanvovia.anyevent.modules.quiz.domain

data class LeaderBoardInfoDomain(
    var quizAttendeeStatus: LeaderBoardAttendeeStatusDomain? = null,
    var topAttendees: List<AttendeeResultDomain> = emptyList(),
    var results: List<AttendeeResultDomain> = emptyList(),
    var attendeeResult: AttendeeResultDomain? = null
)
