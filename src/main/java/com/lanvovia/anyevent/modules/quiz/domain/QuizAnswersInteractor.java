/*
 * Builds a review of the current attendee's answered quiz questions: it loads the quiz and its
 * question details, attaches that attendee's answers to each question, drops questions with no
 * answers and sorts the rest with the order comparator. From that list it builds one navigation
 * panel item per question plus the full detail of one selected question. getQuizAnswersInfo must
 * succeed first, because it stores mQuiz, mQuestionDetailDomains, mCurrentAnswerNumber and
 * mCountAnswers, which getAnswerByQuestion, getNextAnswer and getPreviousAnswer then read.
 * Navigation moves a 1-based position that is clamped to the range 1..mCountAnswers.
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

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

public class QuizAnswersInteractor {

    private final QuizRepository mQuizRepository;
    @NonNull
    private final DataManager mDataManager;
    /**
     * Cached by getQuizAnswersInfo; it can be set even when the overall Maybe completes empty,
     * since it is assigned as soon as the quiz itself emits.
     */
    private QuizDomain mQuiz;
    /**
     * Answered questions in sorted order; every element has a non-empty user answer list, which
     * the helpers below rely on when they call get(0).
     */
    private List<QuizQuestionDetailDomain> mQuestionDetailDomains;

    /**
     * 1-based position of the shown answer within mQuestionDetailDomains; mCountAnswers holds that
     * list's size.
     */
    private int mCurrentAnswerNumber;
    private int mCountAnswers;


    public QuizAnswersInteractor(@NonNull QuizRepository quizRepository, @NonNull DataManager dataManager) {
        mQuizRepository = quizRepository;
        mDataManager = dataManager;
    }

    @NonNull
    public Maybe<QuizAnswersInfoDomain> getQuizAnswersInfo(@NonNull String quizId,
                                                           @NonNull String groupId,
                                                           @Nullable String selectedQuestionId) {
        // Completes empty when no question has an answer: the empty list is filtered out after
        // toList, so zipWith has nothing to pair and none of the list or position state is
        // updated.
        return mQuizRepository.getQuizById(quizId)
                .toMaybe()
                .doOnSuccess(quizDomain -> mQuiz = quizDomain)
                .zipWith(mQuizRepository.getQuestionDetailsByQuizId(quizId)
                                        .toObservable()
                                        .flatMapIterable(quizQuestionDetailDomainList -> quizQuestionDetailDomainList)
                                        .map(quizQuestionDetailDomain -> quizQuestionDetailDomain)
                                        .flatMap(detailDomain -> getAnswersOnQuestion(quizId, groupId, detailDomain.getId())
                                                .map(userAnswers -> {
                                                    // Mutates the detail in place so later helpers can
                                                    // read the answers through getUserAnswers.
                                                    detailDomain.setUserAnswers(userAnswers);
                                                    return detailDomain;
                                                })
                                                .toObservable())
                                        .filter(detailDomain -> !detailDomain.getUserAnswers().isEmpty())
                                        .toList()
                                        .filter(quizQuestionDetailDomainList -> !quizQuestionDetailDomainList.isEmpty())
                                        .map(quizQuestionDetailDomainList -> {
                                            Collections.sort(quizQuestionDetailDomainList, new QuizQuestionDetailDomain.OrderComparator());
                                            return quizQuestionDetailDomainList;
                                        })
                                        .doOnSuccess(quizQuestionDetailDomains -> mQuestionDetailDomains = quizQuestionDetailDomains),
                        (quizDomain, quizQuestionDetailDomainList) -> {
                            QuizQuestionDetailDomain currentQuestion;
                            // A null or unknown selectedQuestionId falls back to the first
                            // question. For example, with sorted ids [q3, q7, q9] and "q7"
                            // selected, the number is 2 of 3.
                            if (selectedQuestionId == null) {
                                currentQuestion = quizQuestionDetailDomainList.get(0);
                            } else {
                                currentQuestion = IterableUtils.find(quizQuestionDetailDomainList,
                                                                     questionDetail -> questionDetail.getId().equals(selectedQuestionId));
                                if (currentQuestion == null) {
                                    currentQuestion = quizQuestionDetailDomainList.get(0);
                                }
                            }
                            int totalQuestionCount = quizQuestionDetailDomainList.size();
                            int currentQuestionNumber = quizQuestionDetailDomainList.indexOf(currentQuestion) + 1;
                            QuizDomain.QuizType quizType = quizDomain.getType();
                            return new QuizAnswersInfoDomain(getQuestionNavigationPanelData(quizType, quizQuestionDetailDomainList),
                                                             getQuizAnswerDetail(quizType, currentQuestion, currentQuestionNumber, totalQuestionCount));
                        })
                .doOnSuccess(quizAnswersInfoDomain -> {
                    // Seeds the navigation state from the built detail so that next and previous
                    // start at the selected question.
                    QuizAnswerDetailDomain answer = quizAnswersInfoDomain.getAnswer();
                    mCurrentAnswerNumber = answer.getCurrentAnswerNumber();
                    mCountAnswers = answer.getCountAnswers();
                });
    }

    @NonNull
    public Maybe<QuizShortInfoDomain> getQuizInfo(@NonNull String quizId) {
        // Only maps quiz fields into the short info; the repository Single becomes a Maybe.
        return mQuizRepository.getQuizById(quizId)
                .map(quiz -> new QuizShortInfoDomain(quiz.getTitle(),
                        quiz.getDescription(), quiz.getTabletBannerUrl(),
                        quiz.getPhoneBannerUrl()))
                .toMaybe();
    }

    @NonNull
    public Single<QuizAnswerDetailDomain> getAnswerByQuestion(@NonNull String questionId) {
        // Needs mQuestionDetailDomains from getQuizAnswersInfo. If no question has the given id,
        // toList yields an empty list and get(0) throws IndexOutOfBoundsException inside map, so
        // the Single errors. Unlike getNextAnswer and getPreviousAnswer, it leaves
        // mCurrentAnswerNumber unchanged.
        return Observable.just(mQuestionDetailDomains)
                         .flatMapIterable(quizQuestionDetailDomainList -> quizQuestionDetailDomainList)
                         .filter(quizQuestionDetailDomain -> quizQuestionDetailDomain.getId().equals(questionId))
                         .map(quizQuestionDetailDomain -> {
                             // The 1-based position comes from indexOf, matching the numbering in
                             // getQuizAnswersInfo.
                             int currentQuestionIndex = mQuestionDetailDomains.indexOf(quizQuestionDetailDomain) + 1;
                             return getQuizAnswerDetail(mQuiz.getType(), quizQuestionDetailDomain, currentQuestionIndex, mCountAnswers);
                         })
                         .toList()
                         .map(quizAnswerDetailDomains -> quizAnswerDetailDomains.get(0));
    }

    @NonNull
    public Single<QuizAnswerDetailDomain> getNextAnswer() {
        return Single.just(mQuestionDetailDomains)
                     .flatMap(quizQuestionDetailDomainList -> {
                         // Clamped at the last answer. With a count of 3, position 2 moves to 3
                         // and position 3 stays at 3; the list index is the number minus one.
                         int answerNumber = mCurrentAnswerNumber != mCountAnswers ? mCurrentAnswerNumber + 1 : mCurrentAnswerNumber;
                         return Single.just(mQuestionDetailDomains.get(answerNumber - 1))
                                      .map(quizQuestionDetailDomain -> getQuizAnswerDetail(mQuiz.getType(),
                                                                                           quizQuestionDetailDomain,
                                                                                           answerNumber,
                                                                                           mCountAnswers));
                     })
                     .doOnSuccess(quizAnswerDetailDomain -> mCurrentAnswerNumber = quizAnswerDetailDomain.getCurrentAnswerNumber());
    }

    @NonNull
    public Single<QuizAnswerDetailDomain> getPreviousAnswer() {
        return Single.just(mQuestionDetailDomains)
                     .flatMap(quizQuestionDetailDomainList -> {
                         // Clamped at the first answer: position 1 stays at 1, and position 3
                         // moves to 2.
                         int answerNumber = mCurrentAnswerNumber != 1 ? mCurrentAnswerNumber - 1 : mCurrentAnswerNumber;
                         return Single.just(mQuestionDetailDomains.get(answerNumber - 1))
                                      .map(quizQuestionDetailDomain -> getQuizAnswerDetail(mQuiz.getType(),
                                                                                           quizQuestionDetailDomain,
                                                                                           answerNumber,
                                                                                           mCountAnswers));
                     })
                     .doOnSuccess(quizAnswerDetailDomain -> mCurrentAnswerNumber = quizAnswerDetailDomain.getCurrentAnswerNumber());
    }

    @NonNull
    private Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull final String quizId, @NonNull final String groupId,
                                                                @NonNull final String partQuizQuestionId) {
        // Two-step lookup: first the attendee's result record for the quiz and group, then the
        // answers stored under that result id for the question.
        return getUserResult(quizId, groupId).flatMap(quizResult -> mQuizRepository.getAnswersOnQuestion(quizResult.getId(), partQuizQuestionId));
    }

    @NonNull
    private Single<QuizResultDomain> getUserResult(@NonNull final String quizId, @NonNull final String groupId) {
        // The attendee id is read when this method is called, not when the returned Single is
        // subscribed.
        long attendeeId = mDataManager.getCurrentAttendeeId();
        return mQuizRepository.getResult(quizId, groupId, attendeeId);
    }

    @NonNull
    private QuizAnswerDetailDomain getQuizAnswerDetail(@NonNull QuizDomain.QuizType quizType,
                                                       @NonNull QuizQuestionDetailDomain questionDetailDomain,
                                                       int currentAnswerNumber, int countAnswers) {
        return new QuizAnswerDetailDomain(questionDetailDomain.getId(), getAnswer(questionDetailDomain),
                                          questionDetailDomain.getQuestion(), isCorrectAnswer(questionDetailDomain),
                                          isNeedMarkedAnswer(quizType, questionDetailDomain), currentAnswerNumber, countAnswers);
    }

    @NonNull
    private List<QuizAnswerNavigationPanelDomain> getQuestionNavigationPanelData(@NonNull QuizDomain.QuizType quizType,
                                                                                 @NonNull List<QuizQuestionDetailDomain> quizQuestionDetailDomainList) {
        List<QuizAnswerNavigationPanelDomain> infoList = new ArrayList<>();
        for (QuizQuestionDetailDomain questionDetailDomain : quizQuestionDetailDomainList) {
            int indexInCollection = quizQuestionDetailDomainList.indexOf(questionDetailDomain) + 1;
            QuizAnswerNavigationPanelDomain navigationPanelItem = new QuizAnswerNavigationPanelDomain(questionDetailDomain.getId(),
                                                                                                      isCorrectAnswer(questionDetailDomain),
                                                                                                      isNeedMarkedAnswer(quizType,
                                                                                                                         questionDetailDomain),
                                                                                                      indexInCollection);
            infoList.add(navigationPanelItem);
        }
        return infoList;
    }

    private boolean isNeedMarkedAnswer(@NonNull QuizDomain.QuizType quizType,
                                       @NonNull QuizQuestionDetailDomain questionDetailDomain) {
        // An answer is marked only for QUIZ-type quizzes, only for single- or multi-choice
        // questions, and only when at least one choice is flagged correct. Survey quizzes and open
        // questions are never marked.
        QuizQuestionChoiceDomain correctChoice = IterableUtils.find(questionDetailDomain.getChoices(), QuizQuestionChoiceDomain::isCorrect);
        return quizType == QuizDomain.QuizType.QUIZ && ((questionDetailDomain.getType() == QuizQuestionDomain.QuestionType.SINGLE_CHOICE)
                || (questionDetailDomain.getType() == QuizQuestionDomain.QuestionType.MULTI_CHOICE)) && (correctChoice != null);
    }

    private boolean isCorrectAnswer(@NonNull QuizQuestionDetailDomain questionDetailDomain) {
        QuizQuestionDomain.QuestionType questionType = questionDetailDomain.getType();
        // Only the first answer record is checked; questions reaching here always have at least
        // one.
        QuizAnswerDomain quizAnswerDomain = questionDetailDomain.getUserAnswers().get(0);
        boolean isCorrect = true;
        // Questions that are not choice questions count as correct by default.
        if ((questionType == QuizQuestionDomain.QuestionType.SINGLE_CHOICE)
                || (questionType == QuizQuestionDomain.QuestionType.MULTI_CHOICE)) {
            List<QuizQuestionChoiceDomain> choices = questionDetailDomain.getChoices();
            List<String> userChoiceIds = quizAnswerDomain.getChoiceIds();
            // The result is true only when the user's selected ids match exactly the correct
            // choices. With A and C correct, picking A and C gives true, picking only A gives
            // false because C is missed, and picking A, B and C gives false because B is wrong.
            // Ids that match no choice are ignored. Null choice ids give false when the question
            // has any choices.
            for (QuizQuestionChoiceDomain choice : choices) {
                if (userChoiceIds == null) {
                    isCorrect = false;
                } else if (!choice.isCorrect() && userChoiceIds.contains(choice.getId())) {
                    isCorrect = false;
                } else if (choice.isCorrect() && !userChoiceIds.contains(choice.getId())) {
                    isCorrect = false;
                }
            }
        }
        return isCorrect;
    }

    @Nullable
    private String getAnswer(@NonNull QuizQuestionDetailDomain questionDetailDomain) {
        QuizQuestionDomain.QuestionType questionType = questionDetailDomain.getType();
        QuizAnswerDomain quizAnswerDomain = questionDetailDomain.getUserAnswers().get(0);
        // Choice answers are the selected choices' texts, joined with ", " in the question's
        // choice order. When there are no choice ids the list stays empty and join returns "".
        // Other question types return the stored answer text, which may be null.
        if ((questionType == QuizQuestionDomain.QuestionType.SINGLE_CHOICE) || (questionType == QuizQuestionDomain.QuestionType.MULTI_CHOICE)) {
            List<String> answerList = new ArrayList<>();
            List<String> userChoiceIds = quizAnswerDomain.getChoiceIds();
            List<QuizQuestionChoiceDomain> choices = questionDetailDomain.getChoices();
            for (QuizQuestionChoiceDomain choice : choices) {
                if (userChoiceIds != null && userChoiceIds.contains(choice.getId())) {
                    answerList.add(choice.getAnswer());
                }
            }
            return StringUtils.join(answerList, ", ");
        } else {
            return quizAnswerDomain.getAnswer();
        }
    }

}
