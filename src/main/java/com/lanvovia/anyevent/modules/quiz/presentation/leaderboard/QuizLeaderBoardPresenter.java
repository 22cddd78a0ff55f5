/*
 * Loads quiz leader board data through the interactor on an IO thread and pushes it into an
 * attached QuizLeaderBoardView on the main thread. loadData zips the leader board info with the
 * user's result, wraps each result in a ResultsViewModel and the top attendees in a
 * TopAttendeesViewModel, and then one handler shows or hides each panel. onLeaderBoardOpened
 * separately fetches the result detail for the congratulations view, but only when the quiz is
 * done. Every subscription goes through addDisposableToDispose, and every view call is guarded by
 * isViewAttached, since results may arrive after the view detaches.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.quiz.domain.QuizLeaderBoardInteractor;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizResultDetail;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class QuizLeaderBoardPresenter extends BaseRxPresenter<QuizLeaderBoardView> {

  /**
   * Source of the asynchronous data streams and also of the synchronous current module, attendee
   * and quiz lookups used for navigation.
   */
  private final QuizLeaderBoardInteractor mInteractor;

  QuizLeaderBoardPresenter(@NonNull Context context, @NonNull QuizLeaderBoardInteractor interactor) {
    super(context);

    mInteractor = interactor;
  }

  /**
   * Requests the result detail only when done is true. On success it shows congratulations, an
   * empty result is only logged, and errors go to handleError.
   */
  void onLeaderBoardOpened(boolean done, @NonNull String quizId, @NonNull String groupId) {
    if (!done) {
      return;
    }

    addDisposableToDispose(
        mInteractor.getQuizResultDetail(quizId, groupId)
            .map(QuizMapper::mapQuizResultDetailFromDomain)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::handleSuccessGetQuizResultDetail, this::handleError, this::handleEmptyQuizResultDetail));
  }

  /**
   * Works as a Maybe end to end. The user result is converted with toMaybe so both sides can be
   * zipped, and if either side completes empty, the whole chain completes empty and
   * handleEmptyLeaderBoardInfo runs instead of the success handler.
   */
  void loadData(@NonNull String quizId, @NonNull String groupId) {
    addDisposableToDispose(
        mInteractor.getLeaderBoardInfo(quizId, groupId)
            .zipWith(
                mInteractor.getUserResult(quizId, groupId).toMaybe(),
                (leaderBoardInfoDomain, userResult) ->
                    QuizMapper.mapLeaderBoardInfoFromDomain(leaderBoardInfoDomain, userResult.getStatus()))
            .flatMap(
                leaderBoardInfo ->
                    Observable.just(leaderBoardInfo)
                        .map(LeaderBoardInfo::getResults)
                        .flatMapIterable(results -> results)
                        .map(ResultsViewModel::new)
                        .toList()
                        .map(
                            resultsViewModels -> {
                              // Mutates and returns the same LeaderBoardInfo so the view models
                              // travel on with it; an empty results list gives an empty list here,
                              // not an empty Maybe.
                              leaderBoardInfo.setResultsViewModel(resultsViewModels);
                              return leaderBoardInfo;
                            })
                        .toMaybe())
            .flatMap(
                leaderBoardInfo ->
                    Maybe.just(leaderBoardInfo)
                        .map(LeaderBoardInfo::getTopAttendees)
                        .map(
                            topAttendees -> {
                              // An empty top-attendee list is stored as null, which
                              // handleSuccessGetLeaderBoardInfo treats as a signal to hide the top
                              // attendees.
                              leaderBoardInfo.setTopAttendeeViewModel(
                                  topAttendees.isEmpty() ? null : new TopAttendeesViewModel(topAttendees));
                              return leaderBoardInfo;
                            }))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(
                disposable -> {
                  // Runs on the thread that calls loadData, because subscribeOn only moves the
                  // subscription of the operators above it.
                  if (isViewAttached()) {
                    getMvpView().showLoadingProgress();
                  }
                })
            .doFinally(
                () -> {
                  // doFinally runs after success, error, empty completion or disposal, so the
                  // progress indicator is hidden whatever the outcome.
                  if (isViewAttached()) {
                    getMvpView().hideLoadingProgress();
                  }
                })
            .subscribe(
                leaderBoardInfo -> handleSuccessGetLeaderBoardInfo(leaderBoardInfo),
                this::handleError,
                this::handleEmptyLeaderBoardInfo));
  }

  /**
   * Opens the profile of the attendee with the given id, within the interactor's current module.
   */
  void onAttendeeAvatarClicked(long attendeeId) {
    if (isViewAttached()) {
      getMvpView().navigateToAttendeeProfileView(mInteractor.getCurrentModuleId(), attendeeId);
    }
  }

  /**
   * Same as onAttendeeAvatarClicked, but takes the attendee id from the interactor's current
   * attendee.
   */
  void onCurrentAttendeeAvatarClicked() {
    if (isViewAttached()) {
      getMvpView().navigateToAttendeeProfileView(mInteractor.getCurrentModuleId(), mInteractor.getCurrentAttendeeId());
    }
  }

  void onViewAnswersClicked() {
    if (isViewAttached()) {
      // The quiz id, group id and module id all come from the interactor's current quiz.
      getMvpView().navigateToAnswersView(mInteractor.getQuiz().getId(), mInteractor.getQuiz().getGroupId(),
              mInteractor.getQuiz().getModuleId());
    }
  }

  /**
   * An empty result detail is not treated as an error; nothing is shown.
   */
  private void handleEmptyQuizResultDetail() {
    Timber.d("Quiz result detail empty");
  }

  private void handleSuccessGetQuizResultDetail(@NonNull QuizResultDetail quizResultDetail) {
    if (isViewAttached()) {
      getMvpView().showCongratulations(quizResultDetail);
    }
  }

  /**
   * Hides every data panel and shows the empty-state message; this runs when either zipped source
   * completes without a value.
   */
  private void handleEmptyLeaderBoardInfo() {
    if (isViewAttached()) {
      QuizLeaderBoardView mvpView = getMvpView();
      mvpView.hideAttendeeResult();
      mvpView.hideQuizStatusPanel();
      mvpView.hideTopAttendees();
      mvpView.showEmptyLeaderBoardInfo();
    }
  }

  private void handleSuccessGetLeaderBoardInfo(@NonNull LeaderBoardInfo leaderBoardInfo) {
    if (isViewAttached()) {
      QuizLeaderBoardView mvpView = getMvpView();

      // The status panel and the attendee's own result are shown only for COMPLETED; any other
      // progress status hides both.
      LeaderBoardAttendeeStatus attendeeStatus = leaderBoardInfo.getQuizAttendeeStatus();
      if (attendeeStatus.getQuizProgressStatus() == QuizProgressStatus.COMPLETED) {
        mvpView.showQuizStatusPanel(attendeeStatus);

        AttendeeResult attendeeResult = leaderBoardInfo.getAttendeeResult();
        // Even for a completed quiz the attendee result may be null, and then only the status
        // panel appears.
        if (attendeeResult != null) {
          mvpView.showAttendeeResult(attendeeResult);
        } else {
          mvpView.hideAttendeeResult();
        }
      } else {
        mvpView.hideQuizStatusPanel();
        mvpView.hideAttendeeResult();
      }

      // Results are shown in every success case, possibly as an empty list, and the empty-state
      // message is hidden afterwards.
      mvpView.showResults(leaderBoardInfo.getResultsViewModel());

      TopAttendeesViewModel topAttendeeViewModel = leaderBoardInfo.getTopAttendeeViewModel();
      if (topAttendeeViewModel != null) {
        mvpView.showTopAttendees(topAttendeeViewModel);
      } else {
        mvpView.hideTopAttendees();
      }

      mvpView.hideEmptyLeaderBoardInfo();
    }
  }

  /**
   * Errors from either request are logged and their localized message is passed on; that message
   * may be null if the throwable carries none.
   */
  private void handleError(@NonNull Throwable throwable) {
    Timber.e(throwable);
    if (isViewAttached()) {
      getMvpView().showError(throwable.getLocalizedMessage());
    }
  }
}
