/*
 * Drives the quiz answers screen: it loads the answers info and the quiz summary as two
 * independent requests, and moves between single answers on user clicks. Each request runs on the
 * io scheduler, is delivered on the Android main thread and is registered with
 * addDisposableToDispose. Every view call is guarded by isViewAttached, so results that arrive
 * after the view detaches are dropped, although mLastAnswer is still updated. mLastAnswer
 * remembers the last answer shown, so a failed navigation can restore the previous and next button
 * states. setMaxVisibleCountItemsInNavigationPanel should be called before loadData, because the
 * panel-controls check reads its value when the answers info arrives.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswersInteractor;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizShortInfo;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class QuizAnswersPresenter extends BaseRxPresenter<QuizAnswersView> {
    /**
     * Defaults to 0 until set; -1 forces the navigation panel controls to stay hidden. Example: 12
     * answers with 5 visible shows them, while 5 answers with 5 visible hides them.
     */
    private int mVisibleCountItemsInNavigationPanel;
    private final QuizAnswersInteractor mInteractor;
    /**
     * Null until the first answer is delivered.
     */
    @Nullable
    private QuizAnswerDetail mLastAnswer;

    QuizAnswersPresenter(Context context, @NonNull QuizAnswersInteractor interactor) {
        super(context);
        mInteractor = interactor;
    }

    @Override
    public void attachView(@NonNull QuizAnswersView view) {
        // Both empty-status views are hidden on attach, so a newly attached view starts without a
        // stale empty message.
        super.attachView(view);
        view.hideEmptyContentStatus();
        view.hideEmptyQuestionStatus();
    }

    void setMaxVisibleCountItemsInNavigationPanel(int visibleCountItemsInNavigationPanel) {
        mVisibleCountItemsInNavigationPanel = visibleCountItemsInNavigationPanel;
    }

    /**
     * The two requests finish in any order; both send errors to handleError and an empty result to
     * handleEmptyContent.
     */
    void loadData(@NonNull String quizId, @NonNull String groupId, @Nullable String questionId) {
        loadQuizAnswerInfo(quizId, groupId, questionId);
        loadQuizInfo(quizId);
    }

    @VisibleForTesting
    void loadQuizAnswerInfo(@NonNull String quizId, @NonNull String groupId, @Nullable String questionId) {
        // The inner chain turns each navigation data item into a view model, collects them into a
        // list and stores it on the same answersInfo object. An empty navigation list still yields
        // an empty list, not an empty result.
        addDisposableToDispose(
                mInteractor.getQuizAnswersInfo(quizId, groupId, questionId)
                        .map(QuizMapper::mapQuizAnswersInfoFromDomain)
                        .flatMap(answersInfo ->
                                Observable.just(answersInfo)
                                        .map(QuizAnswersInfo::getQuestionNavigationData)
                                        .flatMapIterable(navigationData -> navigationData)
                                        .map(QuizAnswerNavigationPanelViewModel::new)
                                        .toList()
                                        .map(viewModels -> {
                                            answersInfo.setQuestionNavigationViewModels(viewModels);
                                            return answersInfo;
                                        })
                                        .toMaybe())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            if (isViewAttached())
                                getMvpView().showLoadingProgress();
                        })
                        .doFinally(() -> {
                            if (isViewAttached())
                                getMvpView().hideLoadingProgress();
                        })
                        .subscribe(answersInfo -> handleSuccessGetAnswersInfo(answersInfo),
                                error -> handleError(error),
                                () -> handleEmptyContent()));
    }

    @VisibleForTesting
    void loadQuizInfo(@NonNull String quizId) {
        // Same threading as the answers request, but no progress indicator is shown.
        addDisposableToDispose(
                mInteractor.getQuizInfo(quizId)
                        .map(QuizMapper::mapQuizShortInfoFromDomain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(quizInfo -> handleQuizInfo(quizInfo),
                                error -> handleError(error),
                                () -> handleEmptyContent()));
    }

    /**
     * Both navigation buttons are disabled at subscription so no second navigation can start while
     * this one is pending. handleSuccessGetAnswer or handleNavigationError enables them again.
     */
    void onAnswerClicked(@NonNull String questionId) {
        addDisposableToDispose(
                mInteractor.getAnswerByQuestion(questionId)
                        .map(QuizMapper::mapQuizAnswerDetailFromDomain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> disableNavigationPanelControls())
                        .subscribe(answer -> handleSuccessGetAnswer(answer),
                                error -> handleNavigationError(error)));
    }

    /**
     * Same disable-then-restore flow as onAnswerClicked, with the answer fetched through
     * getNextAnswer.
     */
    void onNextAnswerClicked() {
        addDisposableToDispose(
                mInteractor.getNextAnswer()
                        .map(QuizMapper::mapQuizAnswerDetailFromDomain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> disableNavigationPanelControls())
                        .subscribe(answer -> handleSuccessGetAnswer(answer),
                                error -> handleNavigationError(error)));
    }

    /**
     * Same disable-then-restore flow as onAnswerClicked, with the answer fetched through
     * getPreviousAnswer.
     */
    void onPreviousAnswerClicked() {
        addDisposableToDispose(
                mInteractor.getPreviousAnswer()
                        .map(QuizMapper::mapQuizAnswerDetailFromDomain)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> disableNavigationPanelControls())
                        .subscribe(answer -> handleSuccessGetAnswer(answer),
                                error -> handleNavigationError(error)));
    }

    private void handleQuizInfo(@NonNull QuizShortInfo quizShortInfo) {
        if (isViewAttached()) {
            getMvpView().showQuizInfo(quizShortInfo);
        }
    }

    private void disableNavigationPanelControls() {
        if (isViewAttached()) {
            QuizAnswersView view = getMvpView();
            view.setPreviousAnswerEnabled(false);
            view.setNextAnswerEnabled(false);
        }
    }

    private void handleSuccessGetAnswer(@NonNull QuizAnswerDetail answer) {
        // Stored before the attach check, so navigation errors can restore button states even if
        // the view was detached when this answer arrived.
        mLastAnswer = answer;
        if (isViewAttached()) {
            QuizAnswersView view = getMvpView();
            view.clearAnswer();

            // An answer without a question shows the empty-question status instead of rendering
            // the answer.
            if (answer.getQuestion() == null) {
                view.showEmptyQuestionStatus();
            } else {
                view.hideEmptyQuestionStatus();
                view.showAnswerLoadingProgress();
                view.showAnswer(answer);
            }
            // Answer numbers are 1-based and panel positions are 0-based, so answer 3 selects
            // position 2.
            view.setAnswerNavigationPosition(answer.getCurrentAnswerNumber() - 1);
            setupNavigationPanelControls(answer);
        }
    }

    private void handleSuccessGetAnswersInfo(@NonNull QuizAnswersInfo answersInfo) {
        if (isViewAttached()) {
            QuizAnswersView view = getMvpView();
            QuizAnswerDetail answer = answersInfo.getAnswer();
            view.showAnswerNavigationPanel(answersInfo.getQuestionNavigationViewModels());
            handleSuccessGetAnswer(answer);

            // Controls are shown only when there are more answers than the panel can display and
            // the limit is not -1.
            boolean isEnabled = answer.getCountAnswers() > mVisibleCountItemsInNavigationPanel &&
                    mVisibleCountItemsInNavigationPanel != -1;
            view.setVisibleNavigationPanelControls(isEnabled);
        }
    }

    private void setupNavigationPanelControls(@NonNull QuizAnswerDetail answer) {
        if (isViewAttached()) {
            QuizAnswersView view = getMvpView();
            // Next is disabled on the last answer and previous on the first, so with a single
            // answer both are disabled.
            view.setNextAnswerEnabled(answer.getCurrentAnswerNumber() != answer.getCountAnswers());
            view.setPreviousAnswerEnabled(answer.getCurrentAnswerNumber() != 1);
        }
    }

    private void handleError(@NonNull Throwable error) {
        // The error is logged even when no view is attached to show it.
        Timber.e(error);
        if (isViewAttached())
            getMvpView().showError(error.getLocalizedMessage());
    }

    private void handleEmptyContent() {
        if (isViewAttached())
            getMvpView().showEmptyContentStatus();
    }

    private void handleNavigationError(@NonNull Throwable error) {
        // Without a last answer the current position is unknown, so both buttons are enabled
        // rather than left disabled.
        if (mLastAnswer != null) {
            setupNavigationPanelControls(mLastAnswer);
        } else if (isViewAttached()) {
            getMvpView().setPreviousAnswerEnabled(true);
            getMvpView().setNextAnswerEnabled(true);
        }
        handleError(error);
    }
}
