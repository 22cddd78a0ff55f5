/*
 * Coordinates the quiz wizard screen with the quiz interactor. Answer edits go into a subject
 * that, after attachView subscribes, is throttled, deduplicated and saved one at a time; each save
 * result decides whether next and submit are enabled or styled as skip. Initial, next and previous
 * loads run on the io scheduler and are mapped to a presentation question detail. They end in
 * handleSuccessLoadQuestion, which sets button visibility and state from the question's position.
 * Submitting first shows a type-specific warning; confirming submits and then navigates to the
 * leaderboard or the answers screen.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizInteractor;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswer;
import com.lanvovia.anyevent.sync.SyncActions;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class QuizPresenter extends BaseRxPresenter<QuizView> {

    /**
     * When true, answers are saved without throttling and a successful submit does not trigger a
     * sync.
     */
    private boolean mTestEnvironment;
    /**
     * A publish subject delivers only to current subscribers, so answers pushed before attachView
     * subscribes are not saved.
     */
    private PublishSubject<QuizAnswer> mAnswerUpdateSubject = PublishSubject.create();
    private final QuizInteractor mInteractor;

    public QuizPresenter(
            @NonNull Context context,
            @NonNull final QuizInteractor interactor) {
        super(context);
        this.mInteractor = interactor;
    }

    @Override
    public void attachView(@NonNull QuizView view) {
        super.attachView(view);

        // Dropping earlier subscriptions before subscribing keeps a repeated attach from running
        // two save pipelines that would save each answer twice.
        clearDisposables();
        // concatMap waits for each save to finish before starting the next, which keeps saves in
        // edit order. Inner errors are shown and then replaced by an empty stream, so one failed
        // save does not end the outer subscription. Without that, no later answer would be saved
        // until the view attached again.
        addDisposableToDispose(
                getAnswerUpdateObservable()
                        .subscribeOn(Schedulers.single())
                        .distinctUntilChanged()
                        .concatMap(quizAnswer ->
                                mInteractor
                                        .updateAnswer(QuizMapper.mapQuizAnswerToDomain(quizAnswer))
                                        .toObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnError(this::handleError)
                                        .onErrorResumeNext(Observable.empty()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleSuccessUpdateAnswer,
                                this::handleError)
        );

    }

    public void onAnswerChanged(@NonNull String questionId, @Nullable String textAnswer, @Nullable List<String> choiceIds) {
        Timber.v("onAnswerChanged");

        // Each change gets a fresh random id before it is queued for saving.
        QuizAnswer quizAnswer = new QuizAnswer(UUID.randomUUID().toString(), questionId, textAnswer, choiceIds);
        onAnswerChanged(quizAnswer);
    }

    /**
     * Returns true as soon as any answer has non-empty text or a non-empty choice list, and false
     * for an empty list. For example, entries (text "", no choices) and (no text, choices ["a"])
     * give true on the second entry.
     */
    public boolean isAnswerCompleted(@NonNull List<QuizAnswer> answers) {
        boolean result = false;

        for (QuizAnswer quizAnswer : answers) {
            if ((quizAnswer.getAnswer() != null && !quizAnswer.getAnswer().isEmpty()) ||
                    (quizAnswer.getChoiceIds() != null && !quizAnswer.getChoiceIds().isEmpty())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Updating single user answer (choices/open)
     */
    void onAnswerChanged(@NonNull QuizAnswer answerToUpdate) {
        // Only queues the answer; the save itself happens in the pipeline set up by attachView.
        mAnswerUpdateSubject.onNext(answerToUpdate);
    }

    /**
     * Load quiz/poll as initial
     *
     * @param quizId          quiz ID
     * @param groupId         quiz group ID
     * @param savedQuestionId question to show first, or null for the first question
     */
    void loadData(@NonNull String quizId, @NonNull String groupId, @Nullable String savedQuestionId) {
        // Progress shows at subscribe time, and the inputs are cleared just before the question is
        // shown. Progress is not hidden here; onContentRendered hides it once the view has drawn
        // the content.
        addDisposableToDispose(
                mInteractor
                        .loadInitialQuestion(quizId, savedQuestionId, groupId)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> {
                            if (isViewAttached()) {
                                getMvpView().showLoadingProgress();
                            }
                        })
                        .map(QuizMapper::mapQuizQuestionDetailFromDomain)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(
                                questionDetail -> {
                                    if (isViewAttached()) {
                                        getMvpView().clearAnswers();
                                    }
                                })
                        .subscribe(this::handleSuccessLoadQuestion, this::handleError)
        );
    }

    /**
     * Method indicating content was rendered
     */
    void onContentRendered() {
        clearProgress();
    }

    /**
     * Method to call when user clicked on next button
     */
    void onNextQuestionClicked() {
        // Navigation is disabled and answers cleared at subscribe time, so the buttons stay off
        // until handleSuccessLoadQuestion sets them again or a failed load turns them back on.
        addDisposableToDispose(
                mInteractor
                        .getNextQuestion()
                        .map(QuizMapper::mapQuizQuestionDetailFromDomain)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> prepareView())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(
                                questionDetail -> clearProgress()
                        )
                        .doOnError(
                                throwable -> {
                                    // Runs before handleError, so both navigation buttons are back
                                    // on when the error is shown.
                                    clearProgress();
                                    if (isViewAttached()) {
                                        getMvpView().setNextButtonEnabled(true);
                                        getMvpView().setPreviousButtonEnabled(true);
                                    }
                                }
                        )
                        .subscribe(this::handleSuccessLoadQuestion, this::handleError)
        );
    }

    /**
     * Shows submit warning for the current quiz type
     */
    void onSubmitClicked() {
        // The quiz is fetched only to learn its type, which picks the warning text; nothing is
        // submitted until onSubmitConfirmClicked.
        if (isViewAttached()) {
            addDisposableToDispose(
                    mInteractor
                            .getQuizSingle()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(quizDomain -> {
                                        getMvpView().showSubmitWarning(QuizMapper.mapQuizTypeFromDomain(quizDomain.getType()));
                                    },
                                    Timber::e)
            );
        }
    }

    void onSubmitConfirmClicked() {
        if (isViewAttached()) {
            // Submit stays disabled for the duration of the request so a repeated tap cannot send
            // the quiz twice. Only a failure turns it back on, while success navigates away.
            getMvpView().setSubmitButtonEnabled(false);
        }

        addDisposableToDispose(
                mInteractor.submitQuiz()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            if (isViewAttached()) {
                                getMvpView().setSubmitButtonEnabled(true);
                            }
                        })
                        .subscribe(
                                this::handleSuccessSubmitQuestions,
                                this::handleError
                        )
        );
    }

    /**
     * Method to call when user clicked on previous button
     */
    void onPreviousQuestionClicked() {
        // Mirrors onNextQuestionClicked: controls are disabled and inputs cleared at subscribe,
        // and progress is hidden on either outcome.
        addDisposableToDispose(
                mInteractor
                        .getPreviousQuestion()
                        .map(QuizMapper::mapQuizQuestionDetailFromDomain)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> prepareView())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(
                                questionDetail -> clearProgress()
                        ).doOnError(
                        throwable -> {
                            clearProgress();
                            if (isViewAttached()) {
                                getMvpView().setPreviousButtonEnabled(true);
                            }
                        })
                        .subscribe(this::handleSuccessLoadQuestion, this::handleError)
        );
    }

    private void clearProgress() {
        if (isViewAttached()) {
            getMvpView().hideLoadingProgress();
        }
    }

    /**
     * Preparing view for loading
     */
    private void prepareView() {
        // Called from doOnSubscribe of the next and previous loads, so the controls are locked
        // before the request starts.
        if (isViewAttached()) {
            QuizView view = getMvpView();
            view.setNextButtonEnabled(false);
            view.setPreviousButtonEnabled(false);
            view.showLoadingProgress();
            getMvpView().clearAnswers();
        }
    }

    @NonNull
    private Observable<QuizAnswer> getAnswerUpdateObservable() {
        // throttleLast emits only the latest answer in each 500 ms window. Edits at 100, 200 and
        // 400 ms yield one save, of the 400 ms answer, at the window's end.
        return mTestEnvironment ? mAnswerUpdateSubject :
                mAnswerUpdateSubject.throttleLast(500, TimeUnit.MILLISECONDS);
    }

    /**
     * For a survey, submit is always enabled but styled as skip until every question is answered,
     * and next is enabled but styled as skip while the current question has no answer. For a quiz,
     * submit needs every question answered, and next needs an answer to the current question.
     */
    private void handleSuccessUpdateAnswer(QuizInteractor.AnswersResult answersResult) {
        if (isViewAttached()) {
            QuizView view = getMvpView();

            boolean isSurvey = answersResult.isSurvey();
            boolean isAllAnswered = answersResult.isAllAnswered();

            view.setSubmitButtonEnabled(isSurvey || isAllAnswered);
            view.setSubmitButtonAsSkipped(isSurvey && !isAllAnswered);
            view.setNextButtonAsSkipped(!answersResult.isHasAnswer() && isSurvey);
            view.setNextButtonEnabled(answersResult.isHasAnswer() || isSurvey);
        }
    }

    private void handleSuccessSubmitQuestions(@NonNull QuizDomain quizDomain) {
        if (!mTestEnvironment) {
            SyncActions.syncNow();
        }

        if (isViewAttached()) {
            QuizView view = getMvpView();

            // Only a quiz with the leaderboard flag goes to the leaderboard; surveys and quizzes
            // without it go to the answers view.
            if (quizDomain.getType() == QuizDomain.QuizType.QUIZ && quizDomain.isDisplayLeaderBoard()) {
                view.navigateToLeaderBoardView(quizDomain.getId(), quizDomain.getModuleId(), quizDomain.getGroupId());
            } else {
                view.navigateToAnswersView(quizDomain.getId(), quizDomain.getModuleId(), quizDomain.getGroupId());
            }
        }
    }

    /**
     * Handling loading question detail, includes logic with enabling/disabling buttons etc
     */
    private void handleSuccessLoadQuestion(@NonNull QuizQuestionDetail questionDetail) {
        final List<QuizAnswer> userAnswers = questionDetail.getUserAnswers();
        boolean isCompleted = isAnswerCompleted(userAnswers);

        if (isViewAttached()) {
            QuizView view = getMvpView();
            Quiz.QuizType type = questionDetail.getQuizType();
            view.showQuestion(questionDetail);

            int countQuestions = questionDetail.getCountQuestions();
            int currentQuestion = questionDetail.getCurrentQuestionNumber();

            // Question numbers are zero-based, so with 5 questions number 0 is first and 4 is
            // last. A single question is both first and last: previous and next are hidden and
            // only submit shows.
            boolean isFirst = currentQuestion == 0;
            boolean isSingle = countQuestions == 1;
            boolean isLast = currentQuestion == countQuestions - 1;
            boolean isSurvey = type == Quiz.QuizType.SURVEY;

            view.setPreviousButtonEnabled(!isFirst);
            view.showPreviousButton(!isSingle && !isFirst);
            // Next is enabled on any non-last survey question, and on a non-last quiz question
            // only once it has some answer.
            view.setNextButtonEnabled(!isLast && ((isCompleted && !isSurvey) || isSurvey));
            view.showNextButton(!isSingle && !isLast);
            view.showSubmitButton(isLast);
            view.setSubmitButtonEnabled(isSurvey || questionDetail.isQuizCompleted());
            view.setSubmitButtonAsSkipped(isSurvey && !questionDetail.isQuizCompleted());
            // Skip styling here checks for an empty answer list, not for empty answers inside it.
            view.setNextButtonAsSkipped(userAnswers.isEmpty() && isSurvey);
            view.hideKeyboard();
        }
    }

    /**
     * Logs the error and shows its localized message, which can be null for an exception built
     * without a message.
     */
    private void handleError(@NonNull Throwable error) {
        Timber.e(error);

        if (isViewAttached()) {
            getMvpView().showError(error.getLocalizedMessage());
        }
    }
}
