/*
 * Room DAO for quiz modules, quizzes, questions, choices, results and answers. Inserts use IGNORE,
 * so the save helpers build upserts from them: they insert, collect each input whose returned row
 * id is -1 and send only those to the matching update. Answers and question choices are stored the
 * other way round, by deleting the old rows first and then inserting. Reads come back as RxJava
 * Single or Maybe, and the delete queries return the count of rows removed.
 */
package com.lanvovia.anyevent.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanvovia.anyevent.data.room.model.QuizAnswerCompletedEntity
import com.lanvovia.anyevent.data.room.model.QuizAnswerEntity
import com.lanvovia.anyevent.data.room.model.QuizEntity
import com.lanvovia.anyevent.data.room.model.QuizModuleEntity
import com.lanvovia.anyevent.data.room.model.QuizQuestionChoiceEntity
import com.lanvovia.anyevent.data.room.model.QuizQuestionDetailEntity
import com.lanvovia.anyevent.data.room.model.QuizQuestionEntity
import com.lanvovia.anyevent.data.room.model.QuizResultEntity

import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface QuizDao {

    /**
     * Returns -1 when a row with the same key exists and the existing row is left unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModule(module: QuizModuleEntity): Long

    @Update
    fun updateModule(module: QuizModuleEntity)

    /**
     * Returns one row id per input, in input order, with -1 for each ignored item; the save
     * helpers rely on this alignment.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQuizzes(quizzes: List<QuizEntity>): List<Long>

    @Update
    fun updateQuizzes(quizzes: List<QuizEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQuizQuestions(questions: List<QuizQuestionEntity>): List<Long>

    @Update
    fun updateQuizQuestions(questions: List<QuizQuestionEntity>)

    @Query("DELETE FROM QuizQuestionChoiceEntity WHERE id IN (:ids)")
    fun deleteAllQuizQuestionChoices(ids: List<String>): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQuizQuestionChoices(choices: List<QuizQuestionChoiceEntity>)

    /**
     * Choices are deleted before insertion because their insert uses IGNORE, and a choice that
     * still existed would otherwise keep its old values. Questions are upserted in between.
     */
    fun insertQuizQuestionTrans(aQuestions: List<QuizQuestionEntity>,
                                aChoices: List<QuizQuestionChoiceEntity>,
                                aQuestionChoicesForDelete: List<String>) {
        deleteAllQuizQuestionChoices(aQuestionChoicesForDelete)
        saveQuizQuestions(aQuestions)
        insertQuizQuestionChoices(aChoices)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQuizResults(results: List<QuizResultEntity>): List<Long>

    @Update
    fun updateQuizResults(results: List<QuizResultEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQuizAnswers(answers: List<QuizAnswerEntity>)

    /**
     * `order` is quoted because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM QuizQuestionEntity WHERE quizId =:quizId ORDER BY `order`")
    fun getQuestionsByQuiz(quizId: String): Single<List<QuizQuestionDetailEntity>>

    @Query("SELECT id FROM QuizQuestionEntity WHERE quizId =:quizId ORDER BY `order`")
    fun getQuestionsIdsSortedByOrder(quizId: String): Single<List<String>>

    @Query("SELECT * FROM QuizQuestionEntity WHERE id =:questionId")
    fun getQuizQuestionsDetailByQuestion(questionId: String): Single<QuizQuestionDetailEntity>

    @Query("SELECT * FROM QuizQuestionEntity WHERE id =:id")
    fun getQuizQuestionById(id: String): Single<QuizQuestionEntity>

    @Query("SELECT * FROM QuizEntity WHERE id =:id")
    fun getQuizById(id: String): Single<QuizEntity>

    @Query("SELECT * FROM QuizResultEntity WHERE id=:id AND attendee=:attendeeId AND moduleId =:moduleId ")
    fun getQuizResult(id: String, attendeeId: String, moduleId: Long): Maybe<QuizResultEntity>

    /**
     * In QuizAnswerEntity the id column holds the result id, so one result can match many answer
     * rows.
     */
    @Query("SELECT * FROM QuizAnswerEntity WHERE id=:resultId")
    fun getAnswersByResult(resultId: String): Maybe<List<QuizAnswerEntity>>

    @Query("DELETE FROM QuizAnswerEntity WHERE id=:resultId AND questionId=:questionId")
    fun deleteAnswersByQuestion(resultId: String, questionId: String): Int

    /**
     * Replaces all answers of one question within a result; without the delete, IGNORE would drop
     * any resubmitted answer whose key already exists.
     */
    fun saveAnswers(aResultId: String, aQuestionId: String, aAnswers: List<QuizAnswerEntity>) {
        deleteAnswersByQuestion(aResultId, aQuestionId)
        insertQuizAnswers(aAnswers)
    }

    @Query("SELECT * FROM QuizResultEntity WHERE moduleId =:moduleId")
    fun getQuizResultByModule(moduleId: Long): Single<List<QuizResultEntity>>

    @Query("SELECT * FROM QuizResultEntity WHERE attendee =:attendeeId")
    fun getQuizResultByAttendee(attendeeId: Long): Maybe<List<QuizResultEntity>>

    @Query("DELETE FROM QuizResultEntity WHERE id in (:ids)")
    fun deleteQuizResults(ids: List<String>): Int

    @Query("DELETE FROM QuizQuestionEntity WHERE id in (:ids)")
    fun deleteQuestions(ids: List<String>): Int

    @Query("SELECT * FROM QuizAnswerEntity WHERE id=:resultId AND questionId=:questionId")
    fun getAnswersByResult(resultId: String, questionId: String): Maybe<List<QuizAnswerEntity>>

    @Query("SELECT * FROM QuizEntity WHERE moduleId =:moduleId")
    fun getQuizzesByModule(moduleId: Long): Single<List<QuizEntity>>

    @Query("SELECT * FROM QuizResultEntity WHERE quizId =:quizId AND moduleId = :moduleId")
    fun getLeaderBoardResults(quizId: String, moduleId: String): Single<List<QuizResultEntity>>


    /**
     * Same as getLeaderBoardResults but sorted by `order` and cut to at most limit rows.
     */
    @Query("SELECT * FROM QuizResultEntity WHERE quizId =:quizId AND moduleId = :moduleId ORDER BY `order` limit :limit")
    fun getLeaderBoardResultsWithLimit(quizId: String, moduleId: String, limit: Long): Single<List<QuizResultEntity>>

    @Query("SELECT * FROM QuizQuestionEntity WHERE quizId IN (:quizIds)")
    fun getQuestionsInQuizzes(quizIds: List<String>): Single<List<QuizQuestionEntity>>

    @Query("SELECT * FROM QuizModuleEntity WHERE id = :id")
    fun getQuizModuleById(id: Long): Maybe<QuizModuleEntity>

    /**
     * Inner join: an answer is returned only when its result row exists and that result's module
     * exists in QuizModuleEntity, so answers of deleted modules drop out.
     */
    @Query("SELECT qr.id As resultId, q.id as questionId, qr.quizId, m.id As moduleId FROM QuizAnswerEntity q, QuizModuleEntity m, QuizResultEntity qr WHERE q.id = qr.id AND qr.moduleId = m.id AND q.questionId IN (:ids)")
    fun getCompletedQuizAnswers(ids: List<Long>): Single<List<QuizAnswerCompletedEntity>>

    @Query("DELETE FROM QuizModuleEntity WHERE id = :moduleId")
    fun deleteQuizModule(moduleId: Long): Int

    // Insert is ignored on conflict (-1), so existing rows get updated instead
    fun saveModule(aQuizModule: QuizModuleEntity) {
        if (insertModule(aQuizModule) == -1L) {
            updateModule(aQuizModule)
        }
    }

    /**
     * Upsert: for example, inserting [A, B, C] where B already exists returns [5, -1, 7], so only
     * B goes to updateQuizzes.
     */
    fun saveQuizzes(aQuizzes: List<QuizEntity>) {
        val lResult: List<Long> = insertQuizzes(aQuizzes)
        val items = ArrayList<QuizEntity>()
        for ((idx, id: Long) in lResult.withIndex()) {
            if (id == -1L) {
                items.add(aQuizzes[idx])
            }
        }
        // Skips the update call entirely when every item was newly inserted or the input was
        // empty.
        if (!items.isEmpty()) {
            updateQuizzes(items)
        }
    }

    /**
     * Same insert-then-update pattern as saveQuizzes, applied to questions.
     */
    fun saveQuizQuestions(aQuestions: List<QuizQuestionEntity>) {
        val lResult: List<Long> = insertQuizQuestions(aQuestions)
        val items = ArrayList<QuizQuestionEntity>()
        for ((idx, id: Long) in lResult.withIndex()) {
            if (id == -1L) {
                items.add(aQuestions[idx])
            }
        }
        if (!items.isEmpty()) {
            updateQuizQuestions(items)
        }
    }

    /**
     * Same insert-then-update pattern, applied to quiz results.
     */
    fun saveQuizResults(aResults: List<QuizResultEntity>) {
        val lResult: List<Long> = insertQuizResults(aResults)
        val items = ArrayList<QuizResultEntity>()
        for ((idx, id: Long) in lResult.withIndex()) {
            if (id == -1L) {
                items.add(aResults[idx])
            }
        }
        if (!items.isEmpty()) {
            updateQuizResults(items)
        }
    }
}
