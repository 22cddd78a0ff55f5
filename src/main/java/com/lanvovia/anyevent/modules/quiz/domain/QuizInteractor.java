/*
 * Drives the taking of a quiz by the current attendee: it moves between questions in the order of
 * the repository's id list, saves answers, reports whether every question is answered, and on
 * submit computes a score and marks the result done. loadInitialQuestion must be called first,
 * since it sets mQuizId and mGroupId, which every other public method reads. Each successful
 * question load stores mQuestionId, and getNextQuestion and getPreviousQuestion step from it. All
 * answer reads go through the attendee's result record from getUserResult.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class QuizInteractor {

    private final QuizRepository mQuizRepository;
    private final DataManager mDataManager;

    /**
     * Set only by loadInitialQuestion; both stay null until it is called.
     */
    private String mQuizId;
    private String mGroupId;
    /**
     * Id of the last successfully loaded question, used as the anchor for next and previous.
     */
    private String mQuestionId;

    public QuizInteractor(@NonNull QuizRepository quizRepository, @NonNull DataManager dataManager) {
        mQuizRepository = quizRepository;
        mDataManager = dataManager;
    }

    @NonNull
    public Single<QuizQuestionDetailDomain> loadInitialQuestion(@NonNull String quizId, @Nullable String savedQuestionId,
                                                                @NonNull String groupId) {
        mQuizId = quizId;
        mGroupId = groupId;
        // Uses the saved id only if it is still among the quiz's question ids, otherwise the first
        // id. If the quiz has no ids at all, firstOrError makes the Single fail with
        // NoSuchElementException.
        return getQuizQuestionDetailDomainSingle(getQuestionIds(quizId).filter(id -> id.equals(savedQuestionId))
                                                                       .firstElement()
                                                                       .switchIfEmpty(getQuestionIds(quizId).firstOrError()));
    }

    @NonNull
    public Single<QuizQuestionDetailDomain> getNextQuestion() {
        // skipWhile drops the ids before the current one and skip(1) drops the current one. With
        // ids [a, b, c] and current b, this yields c. On the last question, or when mQuestionId is
        // not found, the Maybe is empty and toSingle errors.
        return getQuizQuestionDetailDomainSingle(getQuestionIds(mQuizId).skipWhile(id -> !id.equals(mQuestionId))
                                                                        .skip(1)
                                                                        .firstElement()
                                                                        .toSingle());
    }

    @NonNull
    public Single<QuizQuestionDetailDomain> getPreviousQuestion() {
        // takeWhile keeps the ids before the current one, and lastElement picks the one just
        // before it. With [a, b, c] and current c, this yields b. On the first question this is
        // empty and toSingle errors, and an unknown mQuestionId yields the last id.
        return getQuizQuestionDetailDomainSingle(getQuestionIds(mQuizId).takeWhile(id -> !id.equals(mQuestionId))
                                                                        .lastElement()
                                                                        .toSingle());
    }

    @NonNull
    public Single<AnswersResult> updateAnswer(@NonNull QuizAnswerDomain quizAnswerDomain) {
        // Assembled here, but andThen subscribes to it only after the save completes, so
        // completion and hasAnswer already include the new answer.
        Single<AnswersResult> answersChecker;
        Single<QuizDomain> quizSingle = getQuizSingle();
        String questionId = quizAnswerDomain.getQuestionId();
        answersChecker = Single.zip(answerCheckerSingle(), quizSingle, getAnswersOnQuestion(mQuizId, mGroupId, questionId),
                (isQuizCompleted, quizDomain, userAnswers) -> {
                    // True when any stored answer for the question has non-empty text or a
                    // non-empty choice list.
                    boolean hasAnswer = false;
                    for (QuizAnswerDomain answerForQuestion : userAnswers) {
                        if ((answerForQuestion.getAnswer() != null && !answerForQuestion.getAnswer()
                                                                                         .isEmpty()) || (answerForQuestion.getChoiceIds() != null && !answerForQuestion.getChoiceIds()
                                                                                                                                                       .isEmpty())) {
                            hasAnswer = true;
                        }
                    }
                    boolean isSurvey = quizDomain.getType() == QuizDomain.QuizType.SURVEY;
                    return new AnswersResult(isQuizCompleted, hasAnswer, isSurvey);
                });
        return getUserResult(mQuizId, mGroupId).flatMapCompletable(quizResult -> {
            // Links the answer to the attendee's result record before it is saved under that
            // result id.
            quizAnswerDomain.setResultId(quizResult.getId());
            return mQuizRepository.saveQuizAnswers(quizAnswerDomain.getResultId(), questionId, Collections.singletonList(quizAnswerDomain));
        }).andThen(answersChecker);
    }

    // Emits true when no question of the quiz is left without answers.
    public Single<Boolean> answerCheckerSingle() {
        // Fetches answers for every question id, keeps only the empty lists, and isEmpty emits
        // true when none remain; a quiz with no questions therefore reports true.
        return getQuestionIds(mQuizId).flatMap(id -> getAnswersOnQuestion(mQuizId, mGroupId, id).toObservable()).filter(List::isEmpty).isEmpty();
    }

    @NonNull
    public Single<QuizDomain> submitQuiz() {
        // Copies the computed user score onto the result record and sets status DONE before
        // handing it to saveQuizResults. The emitted result is then ignored; only the group-tagged
        // quiz is returned, after this chain completes.
        Single<QuizResultDomain> quizResultSingle = getUserResult(mQuizId, mGroupId)
                .zipWith(getQuizResultDetail(mQuizId, mGroupId).toSingle(), (user, quizResultDetailDomain) -> {
                    user.setScore(quizResultDetailDomain.getUserScore());
                    return user;
                })
                .map(quizResultDomain -> {
                    quizResultDomain.setStatus(QuizResultDomain.Status.DONE);
                    mQuizRepository.saveQuizResults(Collections.singletonList(quizResultDomain));
                    return quizResultDomain;
                });
        Single<QuizDomain> quizSingle = getQuizSingle();
        return quizResultSingle.ignoreElement().andThen(quizSingle.map(quizDomain -> {
            quizDomain.setGroupId(mGroupId);
            return quizDomain;
        }));
    }

    @NonNull
    public Maybe<QuizResultDetailDomain> getQuizResultDetail(@NonNull final String quizId, String groupId) {
        // Same loading as in QuizAnswersInteractor, but unsorted and without dropping an empty
        // list: toList always emits, so this Maybe emits a detail even when nothing is answered.
        return mQuizRepository.getQuestionDetailsByQuizId(quizId)
                              .toObservable()
                              .flatMapIterable(quizQuestionDetailDomainList -> quizQuestionDetailDomainList)
                              .flatMap(detailDomain -> getAnswersOnQuestion(quizId, groupId, detailDomain.getId()).map(userAnswers -> {
                                  detailDomain.setUserAnswers(userAnswers);
                                  return detailDomain;
                              }).toObservable())
                              .filter(detailDomain -> !detailDomain.getUserAnswers().isEmpty())
                              .toList()
                              .map(quizQuestionDetailDomains -> getQuizResultDetail(quizQuestionDetailDomains))
                              .toMaybe();
    }

    @NonNull
    public Single<QuizDomain> getQuizSingle() {
        return mQuizRepository.getQuizById(mQuizId);
    }


    /**
     * Choice questions always add their points to possibleScore, and add them to userScore only
     * when answered exactly right. SCALE adds nothing. OPEN adds its points to both totals and
     * counts as correct when any answer text is non-empty. For example, a correct 5-point single
     * choice, a wrong 3-point multi choice and a 2-point open question give 7 of 10. Lists from
     * getQuizResultDetail contain only answered questions, so answersCount equals the list size.
     */
    @NonNull
    private QuizResultDetailDomain getQuizResultDetail(@NonNull List<QuizQuestionDetailDomain> questionDetailDomainList) {
        int userScore = 0;
        int possibleScore = 0;
        int correctAnswersCount = 0;
        int answersCount = 0;

        for (QuizQuestionDetailDomain questionDetailDomain : questionDetailDomainList) {
            QuizQuestionDomain.QuestionType questionType = questionDetailDomain.getType();
            int points = questionDetailDomain.getPoints();
            List<QuizAnswerDomain> userAnswers = questionDetailDomain.getUserAnswers();
            if (!userAnswers.isEmpty()) {
                answersCount++;
            }
            switch (questionType) {
                case SINGLE_CHOICE:
                case MULTI_CHOICE:
                    List<QuizQuestionChoiceDomain> choices = questionDetailDomain.getChoices();
                    if (isAnswersCorrect(choices, userAnswers)) {
                        userScore += points;
                        correctAnswersCount++;
                    }
                    possibleScore += points;
                    break;
                case SCALE:
                    break;
                case OPEN:
                    for (QuizAnswerDomain answerDomain : userAnswers) {
                        if (!StringUtils.isEmpty(answerDomain.getAnswer())) {
                            correctAnswersCount++;
                            break;
                        }
                    }
                    userScore += points;
                    possibleScore += points;
                    break;
                default:
                    Timber.e("Undefined question type: %s", questionType);
                    break;
            }
        }
        return new QuizResultDetailDomain(userScore, possibleScore, correctAnswersCount, answersCount);
    }


    /**
     * Choice ids from all answer records are merged. It then requires an exact match with the
     * correct choices, the same rule as isCorrectAnswer in QuizAnswersInteractor.
     */
    private boolean isAnswersCorrect(List<QuizQuestionChoiceDomain> choices, List<QuizAnswerDomain> userAnswers) {
        List<String> userChoiceIds = new ArrayList<>();
        for (QuizAnswerDomain answer : userAnswers) {
            userChoiceIds.addAll(answer.getChoiceIds());
        }
        boolean isCorrect = true;
        for (QuizQuestionChoiceDomain choice : choices) {
            if (!choice.isCorrect() && userChoiceIds.contains(choice.getId())) {
                isCorrect = false;
            } else if (choice.isCorrect() && !userChoiceIds.contains(choice.getId())) {
                isCorrect = false;
            }
        }
        return isCorrect;
    }

    @NonNull
    private Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull final String quizId, @NonNull final String groupId,
                                                                @NonNull final String partQuizQuestionId) {
        return getUserResult(quizId, groupId).flatMap(quizResult -> mQuizRepository.getAnswersOnQuestion(quizResult.getId(), partQuizQuestionId));
    }

    private Single<QuizQuestionDetailDomain> getQuizQuestionDetailDomainSingle(Single<String> questionIdSingle) {
        // questionIdSingle is subscribed three times, so its upstream runs once per subscription.
        // questionIndex comes from indexOf and is therefore zero-based, or -1 when the id is
        // absent.
        return Single.zip(questionIdSingle.flatMap(mQuizRepository::getQuizQuestionsDetailByQuestion),
                          questionIdSingle.flatMap(id -> getAnswersOnQuestion(mQuizId, mGroupId, id)),
                          getUserResult(mQuizId, mGroupId),
                          Single.zip(questionIdSingle, getQuestionIds(mQuizId).toList(),
                                     (questionId, allQuestionIds) -> new QuestionWrapper(allQuestionIds.indexOf(questionId), allQuestionIds.size())),
                          answerCheckerSingle(),
                          (detail, answers, userResult, questionWrapper, isQuizCompleted) -> {
                              detail.setUserAnswers(answers);
                              detail.setCountQuestions(questionWrapper.countQuestions);
                              detail.setCurrentQuestionNumber(questionWrapper.questionIndex);
                              detail.setQuizCompleted(isQuizCompleted);
                              return detail;
                          }).doOnSuccess(domain -> mQuestionId = domain.getId());
    }

    class QuestionWrapper {
        int questionIndex;
        int countQuestions;

        public QuestionWrapper(int questionIndex, int countQuestions) {
            this.questionIndex = questionIndex;
            this.countQuestions = countQuestions;
        }
    }

    @NonNull
    private Single<QuizResultDomain> getUserResult(@NonNull final String quizId, @NonNull final String groupId) {
        long attendeeId = mDataManager.getCurrentAttendeeId();
        return mQuizRepository.getResult(quizId, groupId, attendeeId);
    }

    private Observable<String> getQuestionIds(@NonNull String quizId) {
        // cache() only shares the fetch among subscribers of the Observable returned by one call;
        // each call to this method queries the repository again.
        return mQuizRepository.getQuestionIdsByQuizId(quizId).toObservable().flatMapIterable(ids -> ids).cache();
    }

    /**
     * allAnswered comes from answerCheckerSingle, hasAnswer reflects the saved question only, and
     * isSurvey reflects the quiz type.
     */
    public class AnswersResult {
        boolean allAnswered;
        boolean hasAnswer;
        boolean isSurvey;

        public AnswersResult(boolean allAnswered, boolean hasAnswer, boolean isSurvey) {
            this.allAnswered = allAnswered;
            this.hasAnswer = hasAnswer;
            this.isSurvey = isSurvey;
        }

        public boolean isHasAnswer() {
            return hasAnswer;
        }

        public boolean isAllAnswered() {
            return allAnswered;
        }

        public boolean isSurvey() {
            return isSurvey;
        }
    }

}
