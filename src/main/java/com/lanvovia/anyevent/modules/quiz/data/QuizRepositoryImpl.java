/*
 * Implements the quiz repository on top of QuizDao, converting between database entities and
 * domain objects with QuizMapper in both directions. Save and delete methods call the DAO directly
 * on the caller's thread, while reads return Rx Maybe, Single or Completable types. Only some
 * reads add subscribeOn(Schedulers.io()); the rest run on whatever scheduler the subscriber picks.
 * getResult combines lookup with creation: when no result exists for a quiz, group and attendee,
 * it inserts an uncompleted one and reads it back.
 */
package com.lanvovia.anyevent.modules.quiz.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.data.room.model.QuizQuestionChoiceEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionEntity;
import com.lanvovia.anyevent.data.room.model.QuizResultEntity;
import com.lanvovia.anyevent.modules.quiz.data.mapper.QuizMapper;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerCompletedDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionChoiceDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDetailDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class QuizRepositoryImpl implements QuizRepository {

    /**
     * The only state of the class; every method goes through this DAO.
     */
    private final QuizDao mQuizDao;

    public QuizRepositoryImpl(@NonNull QuizDao quizDao) {
        mQuizDao = quizDao;
    }

    @Override
    public void saveModule(@NonNull QuizModuleDomain module) {
        mQuizDao.saveModule(QuizMapper.mapModuleToEntity(module));
    }

    @Override
    public @NonNull Maybe<QuizModuleDomain> getQuizModuleById(long id) {
        return mQuizDao.getQuizModuleById(id)
                .subscribeOn(Schedulers.io())
                .map(QuizMapper::mapModuleFromEntity);
    }

    @Override
    public void saveQuizzes(@NonNull List<QuizDomain> quizzes) {
        mQuizDao.saveQuizzes(QuizMapper.mapQuizListToEntity(quizzes));
    }

    /**
     * getCurrentQuizInModule builds on this list and takes its first element.
     */
    public @NonNull Single<List<QuizDomain>> getQuizzesByModule(long moduleId) {
        return mQuizDao.getQuizzesByModule(moduleId)
                .subscribeOn(Schedulers.io())
                .map(QuizMapper::mapQuizListFromEntity);
    }

    /**
     * Flattens every question's choices into one list and collects every question id, so a single
     * DAO call receives questions, choices and ids together. For example, two questions with 2 and
     * 3 choices give 2 question entities, 5 choice entities and 2 ids.
     */
    @Override
    public void saveQuizQuestionsWithChoices(@NonNull List<QuizQuestionDomain> questions) {
        List<QuizQuestionEntity> questionEntities = QuizMapper
                .mapQuizQuestionListToEntity(questions);

        List<QuizQuestionChoiceEntity> choiceEntities = new ArrayList<>();
        List<String> questionIds = new ArrayList<>();

        for (QuizQuestionDomain question : questions) {
            List<QuizQuestionChoiceDomain> choices = question.getChoices();
            questionIds.add(question.getId());
            // A question with a null choice list still contributes its entity and id, just no
            // choices.
            if (choices != null) {
                choiceEntities.addAll(QuizMapper.mapQuizQuestionChoiceListToEntity(choices));
            }
        }

        mQuizDao.insertQuizQuestionTrans(questionEntities, choiceEntities, questionIds);
    }

    @Override
    public void saveQuizQuestions(@NonNull List<QuizQuestionDomain> questions) {
        mQuizDao.saveQuizQuestions(QuizMapper.mapQuizQuestionListToEntity(questions));
    }

    @Override
    public int deleteQuizQuestions(@NonNull List<String> questionIds) {
        return mQuizDao.deleteQuestions(questionIds);
    }

    @Override
    public void saveQuizResults(@NonNull List<QuizResultDomain> results) {
        mQuizDao.saveQuizResults(QuizMapper.mapQuizResultListToEntity(results));
    }

    @Override
    public void saveQuizAnswers(@NonNull List<QuizAnswerDomain> answers) {
        mQuizDao.insertQuizAnswers(QuizMapper.mapQuizAnswerListToEntity(answers));
    }

    @Override
    public @NonNull Single<List<QuizAnswerCompletedDomain>> getCompletedQuizAnswers(
            @NonNull List<Long> quizIds) {
        return mQuizDao.getCompletedQuizAnswers(quizIds).map(QuizMapper::mapQuizAnswerCompletedDomainFromEntityList);
    }

    @Override
    public int deleteQuizResults(@NonNull List<String> resultIds) {
        return mQuizDao.deleteQuizResults(resultIds);
    }

    @Override
    public int deleteQuizModule(@NonNull Long moduleId) {
        return mQuizDao.deleteQuizModule(moduleId);
    }

    /**
     * Fetches the quiz first, then asks for the questions of that quiz's id, and emits true when
     * at least one question comes back.
     */
    @Override
    public @NonNull Single<Boolean> hasQuestionsInQuiz(@NonNull String quizId) {
        return getQuizById(quizId)
                .flatMap(quiz -> getQuestionsInQuizzes(Collections.singletonList(quiz.getId())))
                .map(questions -> !questions.isEmpty())
                .toMaybe()
                .switchIfEmpty(Single.just(false));
    }

    /**
     * Takes the first quiz in the order the DAO returns them; for an empty list the filter yields
     * an empty Maybe, and toSingle() then signals NoSuchElementException.
     */
    @Override
    public @NonNull Single<QuizDomain> getCurrentQuizInModule(@NonNull Long moduleId) {
        return getQuizzesByModule(moduleId)
                .filter(quizzes -> !quizzes.isEmpty())
                .map(quizzes -> quizzes.get(0))
                .toSingle();
    }

    @Override
    public @NonNull Single<QuizDomain> getQuizById(@NonNull String id) {
        return mQuizDao.getQuizById(id)
                .subscribeOn(Schedulers.io())
                .map(QuizMapper::mapQuizFromEntity);
    }

    @Override
    public @NonNull Single<List<QuizQuestionDetailDomain>> getQuestionDetailsByQuizId(
            @NonNull String quizId) {
        return mQuizDao.getQuestionsByQuiz(quizId)
                .map(QuizMapper::mapQuizQuestionDetailDomainListFromEntity);
    }

    @Override
    public @NonNull Single<QuizQuestionDetailDomain> getQuizQuestionsDetailByQuestion(
            @NonNull String questionId) {
        return mQuizDao.getQuizQuestionsDetailByQuestion(questionId)
                .map(QuizMapper::mapQuizQuestionDetailDomainFromEntity);
    }

    @Override
    public @NonNull Single<List<String>> getQuestionIdsByQuizId(@NonNull String quizId) {
        // The ids are returned as the DAO gives them, with no mapping step.
        return mQuizDao.getQuestionsIdsSortedByOrder(quizId)
                .subscribeOn(Schedulers.io());
    }

    public @NonNull Single<List<QuizQuestionDomain>> getQuestionsInQuizzes(
            @NonNull List<String> quizIds) {
        return mQuizDao.getQuestionsInQuizzes(quizIds).map(QuizMapper::mapQuizQuestionFromEntity);
    }

    @Override
    public @NonNull Single<QuizQuestionDomain> getQuizQuestionById(@NonNull String questionId) {
        return mQuizDao.getQuizQuestionById(questionId)
                .map(QuizMapper::mapQuizQuestionFromEntity);
    }

    /**
     * Nothing is written until subscription: the list is mapped when the Observable emits and the
     * DAO save runs inside flatMapCompletable, so any exception from it becomes the Completable's
     * error. No scheduler is set, so the write runs on the subscriber's thread.
     */
    @Override
    public @NonNull Completable saveQuizAnswers(@NonNull String resultId, @NonNull String questionId,
                                                @NonNull List<QuizAnswerDomain> answers) {

        return Observable.just(answers)
                .map(QuizMapper::mapQuizAnswerListToEntity)
                .flatMapCompletable(quizAnswerEntities -> {
                    mQuizDao.saveAnswers(resultId, questionId, quizAnswerEntities);
                    return Completable.complete();
                });
    }

    @Override
    public @NonNull Single<List<QuizResultDomain>> getResultById(long attendeeId) {
        // Every result of the attendee is mapped one by one and collected back with toList();
        // defaultIfEmpty turns an empty DAO response into an empty list, so the caller gets an
        // empty list rather than no value.
        return mQuizDao.getQuizResultByAttendee(attendeeId)
                .defaultIfEmpty(Collections.emptyList()).toObservable()
                .flatMapIterable(quizResultEntities -> quizResultEntities)
                .map(QuizMapper::mapQuizResultFromEntity)
                .toList();
    }

    @Override
    public @NonNull Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull String resultId) {
        // An absent answer set becomes an empty list through toSingle(default) before mapping.
        return mQuizDao.getAnswersByResult(resultId).toSingle(Collections.emptyList())
                .map(QuizMapper::mapQuizAnswerListFromEntity);
    }

    @Override
    public @NonNull Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull String resultId,
                                                          @NonNull String questionId) {
        // Same as the single-argument overload, narrowed to one question of the result.
        return mQuizDao.getAnswersByResult(resultId, questionId)
                .toSingle(Collections.emptyList())
                .map(QuizMapper::mapQuizAnswerListFromEntity);
    }

    @Override
    public @NonNull Single<List<QuizResultDomain>> getQuizResultByModule(long moduleId) {
        return mQuizDao.getQuizResultByModule(moduleId).map(QuizMapper::mapQuizResultListFromEntity);
    }

    /**
     * Maps the same way as getLeaderBoardResults, with the limit handed to the DAO query.
     */
    @Override
    public @NonNull Single<List<QuizResultDomain>> getLeaderBoardResultsWithLimit(@NonNull String quizId, @NonNull String groupId, long limit) {
        return mQuizDao.getLeaderBoardResultsWithLimit(quizId, groupId, limit)
                .map(QuizMapper::mapQuizResultListFromEntity);
    }

    @Override
    public @NonNull Single<List<QuizResultDomain>> getLeaderBoardResults(@NonNull String quizId, String groupId) {
        return mQuizDao.getLeaderBoardResults(quizId, groupId)
                .map(QuizMapper::mapQuizResultListFromEntity);
    }

    @Override
    public @NonNull Single<QuizResultDomain> getResult(@NonNull String quizId,
                                                       @NonNull String groupId,
                                                       long attendeeId) {
        // If the DAO lookup completes empty, switchIfEmpty subscribes to createResult's Single.
        // createResult is called while the chain is assembled, but its insert sits inside a
        // flatMap, so a row is written only when the lookup really finds nothing.
        return mQuizDao.getQuizResult(quizId, groupId, attendeeId)
                .subscribeOn(Schedulers.io())
                .switchIfEmpty(createResult(quizId, groupId, attendeeId))
                .map(QuizMapper::mapQuizResultFromEntity);
    }

    /**
     * Builds an UNCOMPLETED result for the given quiz, group and attendee with a fresh random UUID
     * and fixed initial numeric values. It then returns a Single that saves the result and
     * re-reads it.
     */
    private Single<QuizResultEntity> createResult(@NonNull String quizId,
                                                  @NonNull String groupId,
                                                  long attendeeId) {
        QuizResultDomain newResult = new QuizResultDomain(
                UUID.randomUUID().toString(),
                quizId,
                QuizResultDomain.Status.UNCOMPLETED,
                attendeeId,
                -1,
                Integer.MAX_VALUE,
                -1,
                groupId,
                null
        );

        // Wrapping the synchronous save in flatMap defers it to subscription time. Reading the row
        // back makes the emitted entity the stored one, and toSingle() errors if that read still
        // finds nothing.
        return Single.just(true)
                .flatMap(added -> {
                    saveQuizResults(Collections.singletonList(newResult));
                    return mQuizDao.getQuizResult(quizId, groupId, attendeeId).toSingle();
                });
    }

}
