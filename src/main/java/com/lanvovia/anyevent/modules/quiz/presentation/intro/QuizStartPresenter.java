/*
 * Loads the module name and quiz info for the intro screen and decides which state the view shows.
 * loadData starts two independent subscriptions, both registered with addDisposableToDispose: the
 * module name becomes the screen title, and the quiz info is fetched on the io scheduler, mapped
 * with a NOT_STARTED default and handled on the main thread by handleSuccessQuiz. The click
 * handlers read ids and the quiz from the interactor.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.lanvovia.anyevent.modules.quiz.domain.start.QuizStartInteractor;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class QuizStartPresenter extends BaseRxPresenter<QuizStartView> {

    private final QuizStartInteractor mInteractor;

    /**
     * Ids from the most recent loadData call; mGroupId is passed to the leaderboard.
     */
    private String mGroupId;
    private long mModuleId;
    private String mQuizId;

    QuizStartPresenter(@NonNull Context context, @NonNull QuizStartInteractor interactor) {
        super(context);
        mInteractor = interactor;
    }

    void loadData(long moduleId, @NonNull String quizId, @NonNull String groupId) {
        mModuleId = moduleId;
        mQuizId = quizId;
        mGroupId = groupId;

        // No subscribeOn here, so the work runs wherever the interactor's stream runs; results and
        // errors are delivered on the main thread.
        addDisposableToDispose(mInteractor.getQuizModule(moduleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quizModuleDomain -> getMvpView().updateTitle(quizModuleDomain.getName()),
                        throwable -> getMvpView().showError(throwable.getLocalizedMessage())));

        // doOnSubscribe sits below subscribeOn, so it runs on the thread that calls subscribe and
        // shows the progress bar before the io work starts.
        addDisposableToDispose(mInteractor.getQuizInfo(quizId, groupId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getMvpView().showLoadingProgress();
                    }
                })
                .map(quizInfo -> QuizMapper.mapQuizInfoFromDomain(quizInfo, QuizProgressStatus.NOT_STARTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccessQuiz,
                        throwable -> {
                            Timber.e(throwable);
                            if (isViewAttached()) {
                                getMvpView().showError(throwable.getLocalizedMessage());
                            }
                        }));
    }

    /**
     * Called by the fragment once the description has rendered or failed; this is where the
     * progress bar is hidden on success.
     */
    void onContentRendered() {
        if (isViewAttached()) {
            getMvpView().hideLoadingProgress();
        }
    }

    void onStartQuizClicked() {
        if (isViewAttached()) {
            // Ids come from the interactor rather than the values saved in loadData.
            getMvpView().navigateToQuizView(mInteractor.getQuizId(), mInteractor.getGroupId());
        }
    }

    void onViewLeaderBoardClicked() {
        if (isViewAttached()) {
            // The quiz is mapped with UNCOMPLETED as its result status.
            Quiz quiz = QuizMapper.mapFromDomain(mInteractor.getQuiz(), QuizResultDomain.Status.UNCOMPLETED);
            getMvpView().navigateToLeaderBoardView(quiz, mGroupId);
        }
    }

    /**
     * showQuizInfo runs first in every case, so title, banner and description appear even when the
     * quiz is closed or blocked. A non-ACTIVE quiz shows the closed state; an ACTIVE one is
     * blocked for a private attendee or when it has no questions. Otherwise it offers start if
     * NOT_STARTED, else continue. Example: active, public, with questions and in progress leads to
     * showQuizProcessingState.
     */
    private void handleSuccessQuiz(@NonNull QuizInfo quizInfo) {
        if (isViewAttached()) {
            QuizStartView view = getMvpView();

            view.showQuizInfo(quizInfo);

            if (quizInfo.getQuizStatus() == QuizInfo.QuizStatus.ACTIVE) {

                if (quizInfo.isPrivateAttendee()) {
                    view.showQuizBlockedState(mContext.getString(R.string.quiz_start_private_attendee_explanation));
                } else if (!quizInfo.hasQuestions()) {
                    view.showQuizBlockedState(mContext.getString(R.string.quiz_start_no_questions_explanation));
                } else if (quizInfo.getQuizProgressStatus() == QuizProgressStatus.NOT_STARTED) {
                    view.showQuizStartState(quizInfo.getQuizType());
                } else {
                    view.showQuizProcessingState(quizInfo.getQuizType());
                }

            } else {
                view.showQuizCloseState();
            }
        }
    }
}
