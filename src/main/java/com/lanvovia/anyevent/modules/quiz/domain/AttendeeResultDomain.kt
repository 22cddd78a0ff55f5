/*
 * Holds one attendee's quiz score and rank, with optional name and avatar URL.
 */
package com.lanvovia.anyevent.modules.quiz.domain

data class AttendeeResultDomain(
  val conferenceAttendeeId: Long,
  val firstName: String?,
  val lastName: String?,
  val avatarUrl: String?,
  val score: Int,
  val rank: Int
)
