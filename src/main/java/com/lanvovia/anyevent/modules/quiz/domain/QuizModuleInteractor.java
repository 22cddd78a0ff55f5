/*
 * Serves a quiz module screen from QuizRepository and DataManager: it passes the module lookup
 * through unchanged, and it maps the module's current quiz, together with the current attendee's
 * result status, to a presentation Quiz.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class QuizModuleInteractor
{
	private final QuizRepository mQuizRepository;
	private final DataManager mDataManager;

	public QuizModuleInteractor(@NonNull QuizRepository quizRepository, @NonNull DataManager dataManager)
	{
		mQuizRepository = quizRepository;
		mDataManager = dataManager;
	}

	@NonNull
	public Single<Quiz> getCurrentQuiz(long moduleId, @NonNull final String groupId)
	{
		return mQuizRepository.getCurrentQuizInModule(moduleId).flatMap(
				new Function<QuizDomain, SingleSource<Quiz>>()
				{
					@Override
					public SingleSource<Quiz> apply(final QuizDomain quiz)
					{
						// The attendee id is read when the quiz arrives, and only the result's
						// status reaches the mapper; an error from either lookup fails the Single.
						return mQuizRepository.getResult(quiz.getId(), groupId,
								mDataManager.getCurrentAttendeeId()).map(QuizResultDomain::getStatus).map(
								new Function<QuizResultDomain.Status, Quiz>()
								{
									@Override
									public Quiz apply(QuizResultDomain.Status status)
									{
										return QuizMapper.mapFromDomain(quiz, status);
									}
								});
					}
				});
	}

	@NonNull
	public Maybe<QuizModuleDomain> getQuizModule(long moduleId)
	{
		return mQuizRepository.getQuizModuleById(moduleId);
	}

}
