/*
 * Carries an attendee's quiz status and the leaderboard size, plus answer counts that are set
 * after construction.
 */
package com.lanvovia.anyevent.modules.quiz.domain

class LeaderBoardAttendeeStatusDomain(
  val quizStatus: QuizDomain.QuizStatus,
  val leaderBoardSize: Long
) {
  /**
   * -1 marks a count that has not been assigned.
   */
  var correctAnswersCount: Int = -1
  var answersCount: Int = -1

  /**
   * Only quizStatus and leaderBoardSize are compared, so objects that differ only in the two
   * counts are equal; hashCode and toString use the same two fields, which keeps them consistent
   * with equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderBoardAttendeeStatusDomain) return false

    if (quizStatus != other.quizStatus) return false
    if (leaderBoardSize != other.leaderBoardSize) return false

    return true
  }

  override fun hashCode(): Int {
    return quizStatus.hashCode() * 31 + leaderBoardSize.hashCode()
  }

  override fun toString(): String {
    return "LeaderBoardAttendeeStatusDomain(" +
      "quizStatus=$quizStatus, " +
      "leaderBoardSize=$leaderBoardSize)"
  }
}
