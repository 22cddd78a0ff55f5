/*
 * Presenter for the quiz module screen. loadData starts two independent subscriptions: one reports
 * the module name to the view, and one fetches the current quiz and sends the view to the start,
 * answers or leaderboard screen based on the quiz progress and type. Both disposables are
 * registered with the base presenter, and navigation happens only while a view is attached.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleInteractor;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

class QuizModulePresenter extends BaseRxPresenter<QuizModuleView> {

    private final QuizModuleInteractor mInteractor;

    QuizModulePresenter(@NonNull Context context, @NonNull QuizModuleInteractor interactor) {
        super(context);
        mInteractor = interactor;
    }

    /**
     * The module-name request and the quiz request run in parallel, and either one's error goes to
     * the same error handler.
     */
    void loadData(long moduleId, @NonNull String groupId) {
        addDisposableToDispose(mInteractor.getQuizModule(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quizModuleDomain -> getMvpView().onModuleLoaded(quizModuleDomain.getName()),
                        throwable -> handleErrorGetCurrentQuiz(throwable)));

        // The quiz request runs on the io scheduler and delivers on the main thread, so navigation
        // calls touch views safely.
        addDisposableToDispose(mInteractor.getCurrentQuiz(moduleId,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getMvpView().showLoadingProgress();
                    }
                })
                .doFinally(() -> {
                    if (isViewAttached()) {
                        getMvpView().hideLoadingProgress();
                    }
                })
                .subscribe(quiz -> handleSuccessGetCurrentQuiz(quiz,groupId),
                        throwable -> handleErrorGetCurrentQuiz(throwable)));
    }

    private void handleErrorGetCurrentQuiz(@NonNull Throwable throwable) {

        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showError(throwable.getLocalizedMessage());
        }
    }
    /**
     * If the quiz is COMPLETED, type QUIZ, and has its leaderboard flag set, the leaderboard
     * opens. A completed quiz of any other type, or with the flag off, opens the answers. Any
     * status other than COMPLETED opens the start view.
     */
    private void handleSuccessGetCurrentQuiz(@NonNull Quiz quiz, @NonNull String groupId) {
        if (isViewAttached()) {
            final QuizModuleView view = getMvpView();
            if (quiz.getProgressStatus() == QuizProgressStatus.COMPLETED) {
                if ((quiz.getType() == Quiz.QuizType.QUIZ) && (quiz.isDispalyLeaderBoard())) {
                    // The leaderboard takes the quiz id before the module id, while the other two
                    // routes take the module id first.
                    view.navigateToLeaderBoardView(quiz.getId(),quiz.getModuleId(),groupId);
                } else {

                    view.navigateToQuizAnswersView(quiz.getModuleId(),quiz.getId(),groupId);
                }
            } else {
                view.navigateToQuizStartView(quiz.getModuleId(), quiz.getId(), groupId);
            }
        }
    }
}
