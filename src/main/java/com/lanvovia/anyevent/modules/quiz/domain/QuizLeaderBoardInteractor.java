/*
 * Builds the quiz leaderboard for the current attendee and scores that attendee's own answers, as
 * RxJava chains over QuizRepository and DataManager. getLeaderBoardInfo loads the quiz and checks
 * that the user has a result. It then fetches the ranked results, capped by the quiz's leaderboard
 * size when that size is nonzero, and joins them with attendee profiles. It splits off up to three
 * ranked entries, attaches the user's own result and fills answer counters from the questions the
 * user answered. Along the way it stores the module id, the quiz and an attendee id in fields,
 * which the getters return only after that Maybe has passed those steps. getQuizResultDetail walks
 * the same answered-question path to sum score and points, and both paths judge choice questions
 * by exact match in isAnswersCorrect.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class QuizLeaderBoardInteractor
{

	/**
	 * mQuizId and mGroupId hold the arguments of the latest getLeaderBoardInfo call; mGroupId is
	 * read again, when that step runs, to fetch the current attendee's own result.
	 */
	private String mGroupId;
	private String mQuizId;
	/**
	 * Holds the attendee id of the personal result attached by the last completed leaderboard
	 * load, or -1 when none was attached; it stays at 0 before any load finishes.
	 */
	private long mConferenceAttendeeId;
	/**
	 * -1 means no quiz has been loaded through getLeaderBoardInfo yet.
	 */
	private long mModuleId = -1;
	private QuizDomain mQuiz;

	private final QuizRepository mQuizRepository;
	private final DataManager mDataManager;

	public QuizLeaderBoardInteractor(@NonNull QuizRepository quizRepository, @NonNull DataManager dataManager)
	{
		mQuizRepository = quizRepository;
		mDataManager = dataManager;
	}

	/**
	 * The returned Maybe fails as a whole if the quiz or the current attendee's result cannot be
	 * loaded.
	 */
	@NonNull
	public Maybe<LeaderBoardInfoDomain> getLeaderBoardInfo(@NonNull final String quizId,
			@NonNull final String groupId)
	{
		mQuizId = quizId;
		mGroupId = groupId;
		// The attendee id is read once here and reused for the personal result, while
		// getUserResult reads it again on every call.
		final long currentAttendeeId = mDataManager.getCurrentAttendeeId();

		return mQuizRepository.getQuizById(quizId).flatMap(new Function<QuizDomain, SingleSource<QuizDomain>>()
		{
			@Override
			public SingleSource<QuizDomain> apply(final QuizDomain quiz)
			{
				// The user's result acts only as a gate: its value is ignored, but an error here
				// fails the request before any leaderboard query runs.
				return getUserResult(quizId, groupId).map(new Function<QuizResultDomain, QuizDomain>()
				{
					@Override
					public QuizDomain apply(QuizResultDomain quizResult)
					{
						quiz.setGroupId(groupId);
						return quiz;
					}
				});
			}
		}).toMaybe().doOnSuccess(new Consumer<QuizDomain>()
		{
			@Override
			public void accept(QuizDomain quiz)
			{
				// These side effects feed getCurrentModuleId and getQuiz, and they happen only
				// after both the quiz and the user's result have arrived.
				mModuleId = quiz.getModuleId();
				mQuiz = quiz;
			}
		}).map(new Function<QuizDomain, LeaderBoardInfoDomain>()
		{
			@Override
			public LeaderBoardInfoDomain apply(QuizDomain quiz)
			{
				LeaderBoardInfoDomain leaderBoardInfo = new LeaderBoardInfoDomain();
				leaderBoardInfo.setQuizAttendeeStatus(
						new LeaderBoardAttendeeStatusDomain(quiz.getStatus(), quiz.getLeaderBoardSize()));
				return leaderBoardInfo;
			}
		}).flatMap(new Function<LeaderBoardInfoDomain, MaybeSource<LeaderBoardInfoDomain>>()
		{
			@Override
			public MaybeSource<LeaderBoardInfoDomain> apply(final LeaderBoardInfoDomain leaderBoardInfo)
			{
				// A missing status is treated like a size of 0.
				long leaderBoardSize = (leaderBoardInfo.getQuizAttendeeStatus() != null) ?
						leaderBoardInfo.getQuizAttendeeStatus().getLeaderBoardSize() : 0;

				Single<List<QuizResultDomain>> leaderBoardSingle;

				// A size of 0 means no cap, so every result is requested; any other value, such as
				// 10, is passed as the limit to the limited query.
				if (leaderBoardSize == 0)
					leaderBoardSingle = mQuizRepository.getLeaderBoardResults(quizId, groupId);
				else
					leaderBoardSingle = mQuizRepository.getLeaderBoardResultsWithLimit(quizId, groupId,
							leaderBoardSize);

				return leaderBoardSingle.flatMap(new Function<List<QuizResultDomain>, SingleSource<List<AttendeeResultDomain>>>()
				{
					@Override
					public SingleSource<List<AttendeeResultDomain>> apply(final List<QuizResultDomain> results)
					{
						// The first pass collects the attendee ids of the results, in result
						// order, so that all profiles come back from one getAttendeesList call.
						return Observable.just(results).flatMapIterable(new Function<List<QuizResultDomain>, Iterable<QuizResultDomain>>()
						{
							@Override
							public Iterable<QuizResultDomain> apply(List<QuizResultDomain> quizResultDomains)
							{
								return quizResultDomains;
							}
						}).map(new Function<QuizResultDomain, Long>()
						{
							@Override
							public Long apply(QuizResultDomain quizResultDomain)
							{
								return quizResultDomain.getConferenceAttendeeId();
							}
						}).toList().flatMap(mDataManager::getAttendeesList)
								.flatMap(new Function<List<Attendee>, SingleSource<List<AttendeeResultDomain>>>()
								{
									@Override
									public SingleSource<List<AttendeeResultDomain>> apply(
											final List<Attendee> attendees)
									{
										// The second pass over the same results pairs each one
										// with its profile by a linear search on attendee id,
										// keeping the order, score and rank of the result list.
										return Observable.just(results)
												.flatMapIterable(new Function<List<QuizResultDomain>, Iterable<QuizResultDomain>>()
												{
													@Override
													public Iterable<QuizResultDomain> apply(
															List<QuizResultDomain> quizResultDomains)
													{
														return quizResultDomains;
													}
												}).map(new Function<QuizResultDomain, AttendeeResultDomain>()
												{
													@Override
													public AttendeeResultDomain apply(final QuizResultDomain quizResultDomain)
													{
														Attendee attendee = IterableUtils.find(attendees,
																new org.apache.commons.collections4.Predicate<Attendee>()
																{
																	@Override
																	public boolean evaluate(Attendee attendee)
																	{
																		return attendee.getId().equals(quizResultDomain.getConferenceAttendeeId());
																	}
																});

														return new AttendeeResultDomain(
																quizResultDomain.getConferenceAttendeeId(),
																attendee.getFirstName(), attendee.getLastName(),
																attendee.getAvatarUrl(), quizResultDomain.getScore(),
																quizResultDomain.getRank());
													}
												}).toList();
									}
								});
					}
				}).map(new Function<List<AttendeeResultDomain>, LeaderBoardInfoDomain>()
				{
					@Override
					public LeaderBoardInfoDomain apply(List<AttendeeResultDomain> attendeeResults)
					{
						// The first three ranked entries at most become the top list and are
						// removed from the rest; for example, ranks 1, -1, 2, 3, 4 give top 1, 2,
						// 3 and results -1, 4.
						List<AttendeeResultDomain> topAttendeeResult = getTopAttendeeResults(attendeeResults);
						leaderBoardInfo.setTopAttendees(topAttendeeResult);
						leaderBoardInfo.setResults(
								(ArrayList<AttendeeResultDomain>) CollectionUtils.removeAll(attendeeResults,
										topAttendeeResult));
						return leaderBoardInfo;
					}
				}).toMaybe().flatMap(new Function<LeaderBoardInfoDomain, MaybeSource<LeaderBoardInfoDomain>>()
				{
					@Override
					public MaybeSource<LeaderBoardInfoDomain> apply(final LeaderBoardInfoDomain leaderBoardInfoDomain)
					{
						// Pairs the user's result with their profile; zipWith emits nothing if the
						// current-attendee Maybe is empty.
						return mQuizRepository.getResult(quizId, mGroupId, currentAttendeeId).toMaybe()
								.zipWith(mDataManager.getCurrentAttendee(), new BiFunction<QuizResultDomain, Attendee, LeaderBoardInfoDomain>()
						{
							@Override
							public LeaderBoardInfoDomain apply(QuizResultDomain userResult, Attendee currentAttendee)
							{
								AttendeeResultDomain attendeeResult = new AttendeeResultDomain(currentAttendeeId,
										currentAttendee.getFirstName(), currentAttendee.getLastName(),
										currentAttendee.getAvatarUrl(), userResult.getScore(),
										userResult.getRank());
								leaderBoardInfoDomain.setAttendeeResult(attendeeResult);
								return leaderBoardInfoDomain;
							}
						});
					}
				}).switchIfEmpty(Maybe.just(leaderBoardInfo))
						.flatMap(new Function<LeaderBoardInfoDomain, MaybeSource<LeaderBoardInfoDomain>>()
						{
							@Override
							public MaybeSource<LeaderBoardInfoDomain> apply(
									final LeaderBoardInfoDomain leaderBoardInfoDomain)
							{
								// Collects the questions the user answered, with their answers
								// attached, so the counters on the status can be filled.
								return mQuizRepository.getQuestionDetailsByQuizId(quizId).toObservable()
										.flatMapIterable(new Function<List<QuizQuestionDetailDomain>, Iterable<QuizQuestionDetailDomain>>()
										{
											@Override
											public Iterable<QuizQuestionDetailDomain> apply(
													List<QuizQuestionDetailDomain> quizQuestionDetailDomains)
											{
												return quizQuestionDetailDomains;
											}
										}).flatMap(new Function<QuizQuestionDetailDomain, ObservableSource<QuizQuestionDetailDomain>>()
								{
									@Override
									public ObservableSource<QuizQuestionDetailDomain> apply(
											final QuizQuestionDetailDomain quizQuestionDetailDomain)
									{
										return getAnswersOnQuestion(quizId, groupId, quizQuestionDetailDomain.getId())
												.map(new Function<List<QuizAnswerDomain>, QuizQuestionDetailDomain>()
												{
													@Override
													public QuizQuestionDetailDomain apply(
															List<QuizAnswerDomain> quizAnswerDomains)
													{
														quizQuestionDetailDomain.setUserAnswers(quizAnswerDomains);
														return quizQuestionDetailDomain;
													}
												}).toObservable();
									}
								}).filter(new Predicate<QuizQuestionDetailDomain>()
								{
									@Override
									public boolean test(QuizQuestionDetailDomain quizQuestionDetailDomain)
									{
										// Questions this user left unanswered are dropped, so the
										// counters see answered questions only.
										return !quizQuestionDetailDomain.getUserAnswers().isEmpty();
									}
								}).toList()
										.map(new Function<List<QuizQuestionDetailDomain>, LeaderBoardInfoDomain>()
										{
											@Override
											public LeaderBoardInfoDomain apply(
													List<QuizQuestionDetailDomain> quizQuestionDetailDomains)
											{
												return updateUserStatusWithAnswerCounters(leaderBoardInfoDomain,
														quizQuestionDetailDomains);
											}
										}).toMaybe();
							}
						}).doOnSuccess(new Consumer<LeaderBoardInfoDomain>()
				{
					@Override
					public void accept(LeaderBoardInfoDomain leaderBoardInfo)
					{
						AttendeeResultDomain attendeeResult = leaderBoardInfo.getAttendeeResult();
						// -1 marks that no personal result was attached.
						mConferenceAttendeeId = (attendeeResult != null) ? attendeeResult.getConferenceAttendeeId() : -1;
					}
				});
			}
		});
	}

	/**
	 * Emits the current attendee's score summary for the quiz; the loaded quiz only gates the
	 * chain, because its contents are never read.
	 */
	@NonNull
	public Maybe<QuizResultDetailDomain> getQuizResultDetail(@NonNull final String quizId, String groupId)
	{
		return mQuizRepository.getQuizById(quizId).toMaybe()
				.flatMap(new Function<QuizDomain, MaybeSource<QuizResultDetailDomain>>()
				{
					@Override
					public MaybeSource<QuizResultDetailDomain> apply(QuizDomain quiz)
					{
						return mQuizRepository.getQuestionDetailsByQuizId(quizId).toObservable().flatMapIterable(
								new Function<List<QuizQuestionDetailDomain>, Iterable<QuizQuestionDetailDomain>>()
								{
									@Override
									public Iterable<QuizQuestionDetailDomain> apply(
											List<QuizQuestionDetailDomain> quizQuestionDetailDomains)
									{
										return quizQuestionDetailDomains;
									}
								}).flatMap(new Function<QuizQuestionDetailDomain, ObservableSource<QuizQuestionDetailDomain>>()
						{
							@Override
							public ObservableSource<QuizQuestionDetailDomain> apply(
									final QuizQuestionDetailDomain quizQuestionDetailDomain)
							{
								return getAnswersOnQuestion(quizId, groupId, quizQuestionDetailDomain.getId())
										.map(new Function<List<QuizAnswerDomain>, QuizQuestionDetailDomain>()
										{
											@Override
											public QuizQuestionDetailDomain apply(
													List<QuizAnswerDomain> quizAnswerDomains)
											{
												quizQuestionDetailDomain.setUserAnswers(quizAnswerDomains);
												return quizQuestionDetailDomain;
											}
										}).toObservable();
							}
						}).filter(new Predicate<QuizQuestionDetailDomain>()
						{
							@Override
							public boolean test(QuizQuestionDetailDomain quizQuestionDetailDomain)
							{
								return !quizQuestionDetailDomain.getUserAnswers().isEmpty();
							}
						}).toList().map(new Function<List<QuizQuestionDetailDomain>, QuizResultDetailDomain>()
						{
							@Override
							public QuizResultDetailDomain apply(
									List<QuizQuestionDetailDomain> quizQuestionDetailDomains)
							{
								return getQuizResultDetail(quizQuestionDetailDomains);
							}
						}).toMaybe();
					}
				});
	}

	/**
	 * Returns -1 until getLeaderBoardInfo has loaded a quiz.
	 */
	public long getCurrentModuleId()
	{
		return mModuleId;
	}

	/**
	 * Returns the quiz from the last getLeaderBoardInfo call whose quiz step succeeded.
	 */
	@NonNull
	public QuizDomain getQuiz()
	{
		return mQuiz;
	}

	/**
	 * Returns the id stored by getLeaderBoardInfo, not a fresh DataManager read, and -1 when no
	 * personal result was attached.
	 */
	public long getCurrentAttendeeId()
	{
		return mConferenceAttendeeId;
	}

	/**
	 * Reads the current attendee id on every call and returns the repository result for that
	 * attendee in the given quiz and group.
	 */
	@NonNull
	public Single<QuizResultDomain> getUserResult(@NonNull String quizId, @NonNull String groupId)
	{
		long currentAttendeeId = mDataManager.getCurrentAttendeeId();
		return mQuizRepository.getResult(quizId, groupId, currentAttendeeId);
	}

	/**
	 * Answers are stored per result, so the user's result is looked up first and its id is used;
	 * every call repeats that lookup.
	 */
	@NonNull
	private Single<List<QuizAnswerDomain>> getAnswersOnQuestion(@NonNull String quizId, @NonNull String groupId,
			@NonNull final String questionId)
	{
		return getUserResult(quizId, groupId).flatMap(new Function<QuizResultDomain, SingleSource<List<QuizAnswerDomain>>>()
		{
			@Override
			public SingleSource<List<QuizAnswerDomain>> apply(QuizResultDomain quizResult)
			{
				return mQuizRepository.getAnswersOnQuestion(quizResult.getId(), questionId);
			}
		});
	}

	/**
	 * Only questions the user answered reach here, so answersCount ends equal to the
	 * question count. Choice questions score only when exactly right, open questions always score
	 * their points, and scale questions count toward neither score nor total. Example: a correct
	 * 5-point single choice plus a 3-point open question with text gives score 8, total 8,
	 * correctAnswersCount 2. With the choice wrong, it gives score 3, total 8,
	 * correctAnswersCount 1.
	 */
	@NonNull
	private QuizResultDetailDomain getQuizResultDetail(@NonNull List<QuizQuestionDetailDomain> questions)
	{
		int correctAnswersCount = 0;
		int pointsTotal = 0;
		int score = 0;
		int answersCount = 0;

		for (QuizQuestionDetailDomain question : questions)
		{
			final QuizQuestionDomain.QuestionType type = question.getType();
			final int points = question.getPoints();
			final List<QuizAnswerDomain> answers = question.getUserAnswers();

			if (!answers.isEmpty())
			{
				++answersCount;
			}

			switch (type)
			{
				case SINGLE_CHOICE:
				case MULTI_CHOICE:
				{
					if (isAnswersCorrect(question.getChoices(), answers))
					{
						score += points;
						++correctAnswersCount;
					}
					pointsTotal += points;
					break;
				}
				case OPEN:
				{
					// The break makes a question count once, even when several of its answers
					// carry text.
					for (final QuizAnswerDomain answer : answers)
					{
						if (!StringUtils.isEmpty(answer.getAnswer()))
						{
							++correctAnswersCount;
							break;
						}
					}

					score += points;
					pointsTotal += points;
					break;
				}
				case SCALE:
					break;
				// Unknown types are logged and add nothing beyond the answersCount
				// increment above.
				default:
					Timber.e("Undefined question type: %s", type);
			}
		}
		return new QuizResultDetailDomain(score, pointsTotal, correctAnswersCount, answersCount);
	}

	/**
	 * Walks the results in the order given, keeps entries whose rank is not -1 and stops as soon
	 * as three are kept; fewer ranked entries give a shorter list, and none gives an empty one.
	 */
	@NonNull
	private List<AttendeeResultDomain> getTopAttendeeResults(@NonNull List<AttendeeResultDomain> attendeeResults)
	{
		List<AttendeeResultDomain> topAttendees = new ArrayList<>();
		for (AttendeeResultDomain attendeeResult : attendeeResults)
		{
			if (attendeeResult.getRank() != -1)
				topAttendees.add(attendeeResult);

			if (topAttendees.size() == 3)
				return topAttendees;
		}
		return topAttendees;
	}

	/**
	 * Every question passed in counts toward answersCount. Choice questions count as correct only
	 * when isAnswersCorrect holds, and every other type, SCALE included, counts when any of its
	 * answers has non-empty text. No points are summed here.
	 */
	@NonNull
	private LeaderBoardInfoDomain updateUserStatusWithAnswerCounters(
			@NonNull LeaderBoardInfoDomain leaderBoardInfo,
			@NonNull List<QuizQuestionDetailDomain> questions)
	{
		int totalAnswersCount = 0;
		int correctAnswersCount = 0;

		for (QuizQuestionDetailDomain question : questions)
		{
			totalAnswersCount++;
			QuizQuestionDomain.QuestionType type = question.getType();
			List<QuizAnswerDomain> answers = question.getUserAnswers();

			if (type == QuizQuestionDomain.QuestionType.SINGLE_CHOICE
					|| type == QuizQuestionDomain.QuestionType.MULTI_CHOICE)
			{
				if (isAnswersCorrect(question.getChoices(), answers))
				{
					correctAnswersCount++;
				}
			}
			else
			{
				for (final QuizAnswerDomain answer : answers)
				{
					if (!StringUtils.isEmpty(answer.getAnswer()))
					{
						++correctAnswersCount;
						break;
					}
				}
			}
		}

		// If the info has no status, the counts are computed but not stored.
		LeaderBoardAttendeeStatusDomain userStatus = leaderBoardInfo.getQuizAttendeeStatus();
		if (userStatus != null)
		{
			userStatus.setAnswersCount(totalAnswersCount);
			userStatus.setCorrectAnswersCount(correctAnswersCount);
		}
		return leaderBoardInfo;
	}

	/**
	 * Merges the choice ids of all answers and asks for an exact match with the correct choices:
	 * no wrong choice picked and no correct one missed. With A and B correct and C wrong, {A, B}
	 * passes, while {A} and {A, B, C} both fail. Ids not among the choices are ignored, and an
	 * empty choice list always passes.
	 */
	private boolean isAnswersCorrect(List<QuizQuestionChoiceDomain> choices, List<QuizAnswerDomain> userAnswers)
	{
		boolean isAllCorrect = true;
		List<String> attendeeChoiceIds = new ArrayList<>();
		for (QuizAnswerDomain candidate : userAnswers)
		{
			attendeeChoiceIds.addAll(candidate.getChoiceIds());
		}

		for (QuizQuestionChoiceDomain choice : choices)
		{
			if (!choice.isCorrect() && attendeeChoiceIds.contains(choice.getId()))
			{
				isAllCorrect = false;
			}
			else if (choice.isCorrect() && !attendeeChoiceIds.contains(choice.getId()))
			{
				isAllCorrect = false;
			}
		}
		return isAllCorrect;
	}
}
