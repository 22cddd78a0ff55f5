/*
 * Declares the quiz data operations the interactors rely on: reads return RxJava Single or Maybe
 * streams, while saves and deletes are plain synchronous calls.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface QuizRepository
{
	/**
	 * Gives one attendee's result for a quiz within a group; the leaderboard code uses its id to
	 * fetch answers, and its score, rank and status for display.
	 */
	@NonNull
	Single<QuizResultDomain> getResult(String quizId, @NonNull String groupId,
			long conferenceAttendeeId);

	@NonNull
	Single<List<String>> getQuestionIdsByQuizId(@NonNull String quizId);

	@NonNull
	Single<List<QuizResultDomain>> getResultById(long resultId);

	@NonNull
	Completable saveQuizAnswers(@NonNull String resultId, @NonNull String questionId,
			@NonNull List<QuizAnswerDomain> answerDomains);

	@NonNull
	Single<Boolean> hasQuestionsInQuiz(@NonNull String quizId);

	@NonNull
	Single<List<QuizResultDomain>> getQuizResultByModule(long moduleId);

	@NonNull
	Single<QuizQuestionDetailDomain> getQuizQuestionsDetailByQuestion(@NonNull String questionId);

	/**
	 * Returns a Maybe, so a module lookup may finish with no value at all.
	 */
	@NonNull
	Maybe<QuizModuleDomain> getQuizModuleById(long moduleId);

	@NonNull
	Single<QuizDomain> getCurrentQuizInModule(@NonNull Long moduleId);

	/**
	 * Gives the answers saved under one result for one question, while the overload below takes
	 * only a question id.
	 */
	@NonNull
	Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull String resultId, @NonNull String questionId);

	@NonNull
	Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull String questionId);

	/**
	 * The leaderboard code calls this only when the quiz's leaderboard size is nonzero, and calls
	 * getLeaderBoardResults otherwise.
	 */
	@NonNull
	Single<List<QuizResultDomain>> getLeaderBoardResultsWithLimit(@NonNull String quizId,
			@NonNull String groupId, long leaderBoardSize);

	@NonNull
	Single<List<QuizResultDomain>> getLeaderBoardResults(@NonNull String quizId, String groupId);

	@NonNull
	Single<QuizQuestionDomain> getQuizQuestionById(@NonNull String questionId);

	@NonNull
	Single<List<QuizQuestionDetailDomain>> getQuestionDetailsByQuizId(@NonNull String quizId);

	@NonNull
	Single<QuizDomain> getQuizById(@NonNull String quizId);

	@NonNull
	Single<List<QuizAnswerCompletedDomain>> getCompletedQuizAnswers(@NonNull List<Long> attendeeIds);

	void saveModule(@NonNull QuizModuleDomain quizModule);

	void saveQuizAnswers(@NonNull List<QuizAnswerDomain> quizAnswers);

	void saveQuizzes(@NonNull List<QuizDomain> quizzes);

	void saveQuizResults(@NonNull List<QuizResultDomain> quizResults);

	void saveQuizQuestions(@NonNull List<QuizQuestionDomain> quizQuestions);

	void saveQuizQuestionsWithChoices(@NonNull List<QuizQuestionDomain> quizQuestions);


	int deleteQuizModule(@NonNull Long quizModuleId);

	int deleteQuizQuestions(@NonNull List<String> quizQuestionIds);

	int deleteQuizResults(@NonNull List<String> quizResultIds);

}
