/*
 * Lists what the leader board presenter can ask of its screen: show or hide each panel, show the
 * results list and congratulations, report errors and progress, and navigate to a profile or to
 * the answers view.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizResultDetail;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface QuizLeaderBoardView extends BaseViewState.ErrorsSupport, BaseViewState.ProgressSupport, MvpView {

  void showCongratulations(@NonNull QuizResultDetail result);

  void showQuizStatusPanel(@NonNull LeaderBoardAttendeeStatus attendeeStatus);

  void hideQuizStatusPanel();

  void showAttendeeResult(@NonNull AttendeeResult result);

  void hideAttendeeResult();

  /**
   * Receives the list built in the presenter's loadData, which may be empty.
   */
  void showResults(@NonNull List<ResultsViewModel> results);

  void showTopAttendees(@NonNull TopAttendeesViewModel topAttendees);

  void hideTopAttendees();

  void showEmptyLeaderBoardInfo();

  void hideEmptyLeaderBoardInfo();

  /**
   * moduleId is the interactor's current module; attendeeId is either a clicked row's id or the
   * interactor's current attendee.
   */
  void navigateToAttendeeProfileView(long moduleId, long attendeeId);

  void navigateToAnswersView(@NonNull String quizId, @NonNull String groupId, long moduleId);
}
