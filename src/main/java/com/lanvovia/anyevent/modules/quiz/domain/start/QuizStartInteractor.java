/*
 * Builds the data shown on the quiz start screen and keeps the quiz, quiz id and group id it last
 * asked for. getQuizInfo loads the quiz together with its leaderboard results, then the current
 * attendee's result status, then the attendee's private flag and whether the quiz has questions,
 * merging each into one QuizInfoDomain. getQuiz returns a value only after the Maybe from
 * getQuizInfo has been subscribed and its first merge step has run.
 */
package com.lanvovia.anyevent.modules.quiz.domain.start;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.lanvovia.anyevent.modules.quiz.presentation.mapper.QuizMapper;

import io.reactivex.Maybe;

import javax.inject.Inject;

public class QuizStartInteractor {

    private final QuizRepository mQuizRepository;

    private final DataManager mDataManager;

    /**
     * Set inside the first zip of getQuizInfo, so it stays null until that Maybe is subscribed and
     * both the quiz and the leaderboard lookups emit.
     */
    private QuizDomain mQuiz;

    private String mQuizId;

    private String mGroupId;

    @Inject
    public QuizStartInteractor(@NonNull QuizRepository quizRepository,
                               @NonNull DataManager dm) {
        mQuizRepository = quizRepository;
        mDataManager = dm;
    }

    @NonNull
    public Maybe<QuizInfoDomain> getQuizInfo(@NonNull String quizId, @NonNull String groupId) {
        // The ids are stored when getQuizInfo is called, not when the returned Maybe is
        // subscribed, so getQuizId and getGroupId reflect the latest call even if nothing has
        // subscribed yet.
        this.mQuizId = quizId;
        this.mGroupId = groupId;
        // zipWith on Maybe completes empty if either source is empty. The result count is the size
        // of the leaderboard list, so three leaderboard entries give a count of 3.
        final Maybe<QuizDomain> quizInfo = mQuizRepository.getQuizById(quizId).toMaybe()
                .zipWith(mQuizRepository.getLeaderBoardResults(quizId, groupId)
                        .toMaybe(), (quizDomain, quizResultItemDomains) -> {
                    quizDomain.setResultCount(quizResultItemDomains.size());
                    mQuiz = quizDomain;
                    return quizDomain;
                });

        final Maybe<QuizInfoDomain> quizInfoDomainMaybe = quizInfo
                .flatMap(quizDomain -> mQuizRepository.getResult(quizId, groupId, mDataManager.getCurrentAttendeeId())
                        .map(QuizResultDomain::getStatus)
                        .map(quizProgressDomain -> QuizMapper.mapQuizInfoDomainFromQuizDomain(quizDomain, quizProgressDomain))
                        .toMaybe());
        // Each later zip adds one field to the same QuizInfoDomain. cache() makes later
        // subscribers reuse the first run instead of repeating every repository and profile query.
        return quizInfoDomainMaybe
                // add whether the current attendee is private
                .zipWith(mDataManager.getAttendeeProfileByConference(mDataManager.getCurrentConferenceId()), (quizInfoDomain, profile) -> {
                    quizInfoDomain.setPrivateAttendee(profile.isPrivateAttendee());
                    return quizInfoDomain;
                })
                .zipWith(mQuizRepository.hasQuestionsInQuiz(quizId).toMaybe(), (quizInfoDomain, hasQuestions) -> {
                    quizInfoDomain.setHasQuestions(hasQuestions);
                    return quizInfoDomain;
                })
                .cache();
    }

    @NonNull
    public QuizDomain getQuiz() {
        return mQuiz;
    }

    @NonNull
    public String getQuizId() {
        return mQuizId;
    }

    @NonNull
    public String getGroupId() {
        return mGroupId;
    }

    public Maybe<QuizModuleDomain> getQuizModule(long moduleId) {
        return mQuizRepository.getQuizModuleById(moduleId);
    }

}
