/*
 * Converts quiz data between the domain layer and the presentation layer as static, stateless
 * functions. The public entry points build whole screen models: a quiz, its intro info, a
 * question, the leaderboard, results and answers. Each delegates to private helpers for the nested
 * enums, single elements and lists. The list helpers presize an ArrayList and use
 * CollectionUtils.collect to run the single-element mapper over each entry in order. Enum helpers
 * map the one or two values they name and send every other value to a fallback, so a new domain
 * value never makes a mapping fail. Only mapQuizAnswerToDomain goes the other way, from
 * presentation back to the domain.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.modules.quiz.domain.AttendeeResultDomain;
import com.lanvovia.anyevent.modules.quiz.domain.LeaderBoardAttendeeStatusDomain;
import com.lanvovia.anyevent.modules.quiz.domain.LeaderBoardInfoDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDetailDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerNavigationPanelDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswersInfoDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionChoiceDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDetailDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDetailDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizShortInfoDomain;
import com.lanvovia.anyevent.modules.quiz.domain.start.QuizInfoDomain;
import com.lanvovia.anyevent.modules.quiz.presentation.Quiz;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizProgressStatus;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizQuestionChoice;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizResultDetail;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizShortInfo;
import com.lanvovia.anyevent.modules.quiz.presentation.intro.QuizInfo;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.AttendeeResult;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.LeaderBoardAttendeeStatus;
import com.lanvovia.anyevent.modules.quiz.presentation.leaderboard.LeaderBoardInfo;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswer;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswerDetail;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswerNavigationPanel;
import com.lanvovia.anyevent.modules.quiz.presentation.results.QuizAnswersInfo;
import com.lanvovia.anyevent.modules.quiz.presentation.wizard.QuizQuestionDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class QuizMapper {

    @NonNull
    public static Quiz mapFromDomain(@NonNull QuizDomain quizDomain,
                                     @NonNull QuizResultDomain.Status resultStatus) {
        // Progress status comes from the separate resultStatus argument, not from quizDomain.
        return new Quiz(quizDomain.getId(),
                quizDomain.getModuleId(),
                quizDomain.getTitle(),
                quizDomain.getDescription(),
                mapQuizTypeFromDomain(quizDomain.getType()),
                mapQuizStatusFromDomain(quizDomain.getStatus()),
                mapQuizProgressStatusFromDomain(resultStatus),
                quizDomain.getTabletBannerUrl(),
                quizDomain.getPhoneBannerUrl(),
                quizDomain.isDisplayLeaderBoard());
    }

    @NonNull
    public static QuizInfoDomain mapQuizInfoDomainFromQuizDomain(@NonNull QuizDomain quizDomain,
                                                                 @NonNull QuizResultDomain.Status resultStatus) {
        // All three conditions must hold. For example, a SURVEY with 5 results and the display
        // flag set still gets false, and a QUIZ with 0 results also gets false.
        final boolean isLeaderBoardExist = quizDomain.getType() == QuizDomain.QuizType.QUIZ
                && quizDomain.getResultCount() != 0
                && quizDomain.isDisplayLeaderBoard();

        return new QuizInfoDomain(quizDomain.getTitle(),
                quizDomain.getDescription(),
                quizDomain.getType(),
                quizDomain.getStatus(),
                quizDomain.getTabletBannerUrl(),
                quizDomain.getPhoneBannerUrl(),
                isLeaderBoardExist,
                quizDomain.getLeaderBoardSize(),
                mapQuizProgressStatusFromDomain(resultStatus));
    }

    @NonNull
    public static QuizInfo mapQuizInfoFromDomain(@NonNull QuizInfoDomain quizInfoDomain,
                                                 @NonNull QuizProgressStatus quizProgressStatus) {
        final QuizInfo quizInfo = new QuizInfo(quizInfoDomain.getTitle(),
                quizInfoDomain.getDescription(),
                mapQuizInfoQuizTypeFromDomain(quizInfoDomain.getQuizType()),
                mapQuizInfoQuizStatusFromDomain(quizInfoDomain.getQuizStatus()),
                quizProgressStatus,
                quizInfoDomain.getTabletBannerUrl(),
                quizInfoDomain.getPhoneBannerUrl(),
                quizInfoDomain.isLeaderBoardExist());

        // The private-attendee and has-questions flags are not constructor arguments; they are set
        // afterwards from the domain object.
        quizInfo.setPrivateAttendee(quizInfoDomain.isPrivateAttendee());
        quizInfo.setHasQuestions(quizInfoDomain.hasQuestions());

        return quizInfo;
    }

    public static QuizQuestionDetail mapQuizQuestionDetailFromDomain(@NonNull QuizQuestionDetailDomain quizQuestionDetailDomain) {
        final List<QuizAnswer> userAnswers = mapQuizAnswerListFromDomain(quizQuestionDetailDomain.getUserAnswers());
        // A missing question number or count becomes -1, and the unboxing happens only after the
        // null check.
        final int questionNumber = quizQuestionDetailDomain.getCurrentQuestionNumber() != null
                ? quizQuestionDetailDomain.getCurrentQuestionNumber()
                : -1;
        final int questionCount = quizQuestionDetailDomain.getCountQuestions() != null
                ? quizQuestionDetailDomain.getCountQuestions()
                : -1;
        final QuizQuestionDetail question = new QuizQuestionDetail(quizQuestionDetailDomain.getId(),
                mapQuizTypeFromDomain(quizQuestionDetailDomain.getQuizType()),
                mapQuizQuestionTypeFromDomain(quizQuestionDetailDomain.getType()),
                quizQuestionDetailDomain.getQuestion(),
                quizQuestionDetailDomain.getPoints(),
                quizQuestionDetailDomain.getOrder(),
                quizQuestionDetailDomain.getScaleMaxValue(),
                mapQuizQuestionChoiceListFromDomain(quizQuestionDetailDomain.getChoices()),
                questionNumber,
                questionCount,
                quizQuestionDetailDomain.isQuizCompleted());
        question.setUserAnswers(userAnswers);
        return question;
    }

    @NonNull
    public static LeaderBoardInfo mapLeaderBoardInfoFromDomain(@NonNull LeaderBoardInfoDomain leaderBoardInfoDomain,
                                                               QuizResultDomain.Status resultStatus) {
        final LeaderBoardAttendeeStatusDomain leaderBoardAttendeeStatusDomain = leaderBoardInfoDomain.getQuizAttendeeStatus();
        // With no attendee status, the leaderboard assumes an ACTIVE quiz and uses -1 for both the
        // correct-answers count and the answers count.
        final QuizDomain.QuizStatus quizStatus =
                leaderBoardAttendeeStatusDomain != null
                        ? leaderBoardAttendeeStatusDomain.getQuizStatus()
                        : QuizDomain.QuizStatus.ACTIVE;
        // resultStatus has no annotation, but both branches pass it to
        // mapQuizProgressStatusFromDomain, whose switch throws NullPointerException on null.
        final LeaderBoardAttendeeStatus leaderBoardAttendeeStatus =
                leaderBoardAttendeeStatusDomain != null
                        ? mapLeaderBoardAttendeeStatusFromDomain(leaderBoardAttendeeStatusDomain,
                        mapQuizProgressStatusFromDomain(resultStatus))
                        : new LeaderBoardAttendeeStatus(mapQuizStatusFromDomain(quizStatus),
                        mapQuizProgressStatusFromDomain(resultStatus),
                        -1,
                        -1);

        return new LeaderBoardInfo(leaderBoardAttendeeStatus,
                mapAttendeeResultListFromDomain(leaderBoardInfoDomain.getTopAttendees()),
                mapAttendeeResultListFromDomain(leaderBoardInfoDomain.getResults()),
                mapAttendeeResultFromDomain(leaderBoardInfoDomain.getAttendeeResult()));
    }

    @NonNull
    public static QuizAnswerDomain mapQuizAnswerToDomain(@NonNull QuizAnswer quizAnswer) {
        // Unlike mapQuizAnswerFromDomain, resultId goes in through the domain constructor here, so
        // both directions carry it.
        return new QuizAnswerDomain(quizAnswer.getId(),
                quizAnswer.getResultId(),
                quizAnswer.getQuestionId(),
                quizAnswer.getAnswer(),
                quizAnswer.getChoiceIds());
    }


    @NonNull
    public static QuizResultDetail mapQuizResultDetailFromDomain(@NonNull QuizResultDetailDomain quizResultDetailDomain) {
        return new QuizResultDetail(quizResultDetailDomain.getUserScore(),
                quizResultDetailDomain.getMaxScore(),
                quizResultDetailDomain.getCorrectAnswersCount(),
                quizResultDetailDomain.getAnswersCount());
    }

    @NonNull
    public static QuizAnswersInfo mapQuizAnswersInfoFromDomain(@NonNull QuizAnswersInfoDomain quizAnswersInfoDomain) {
        return new QuizAnswersInfo(mapQuizAnswerNavigationPanelListFromDomain(quizAnswersInfoDomain.getQuestionNavigationData()),
                mapQuizAnswerDetailFromDomain(quizAnswersInfoDomain.getAnswer()));
    }

    @NonNull
    public static QuizAnswerDetail mapQuizAnswerDetailFromDomain(@NonNull QuizAnswerDetailDomain quizAnswerDetailDomain) {
        return new QuizAnswerDetail(quizAnswerDetailDomain.getQuestionId(),
                quizAnswerDetailDomain.getAnswer(),
                quizAnswerDetailDomain.getQuestion(),
                quizAnswerDetailDomain.isCorrect(),
                quizAnswerDetailDomain.isNeedMarked(),
                quizAnswerDetailDomain.getCurrentAnswerNumber(),
                quizAnswerDetailDomain.getCountAnswers());
    }

    @NonNull
    private static QuizAnswerNavigationPanel mapQuizAnswerNavigationPanelFromDomain(@NonNull QuizAnswerNavigationPanelDomain quizAnswerNavigationPanelDomain) {
        return new QuizAnswerNavigationPanel(quizAnswerNavigationPanelDomain.getQuestionId(),
                quizAnswerNavigationPanelDomain.isCorrect(),
                quizAnswerNavigationPanelDomain.isNeedMarked(),
                quizAnswerNavigationPanelDomain.getAnswerNumber());
    }

    @NonNull
    public static Quiz.QuizType mapQuizTypeFromDomain(@NonNull QuizDomain.QuizType quizType) {
        final Quiz.QuizType result;

        // Only QUIZ maps to QUIZ; every other domain type becomes SURVEY.
        if (quizType == QuizDomain.QuizType.QUIZ) {
            result = Quiz.QuizType.QUIZ;
        } else {
            result = Quiz.QuizType.SURVEY;
        }

        return result;
    }

    @NonNull
    public static QuizShortInfo mapQuizShortInfoFromDomain(@NonNull QuizShortInfoDomain quizShortInfoDomain) {
        return new QuizShortInfo(quizShortInfoDomain.getQuizTitle(),
                quizShortInfoDomain.getDescription(),
                quizShortInfoDomain.getTabletBannerUrl(),
                quizShortInfoDomain.getPhoneBannerUrl());
    }

    @Nullable
    private static AttendeeResult mapAttendeeResultFromDomain(@Nullable AttendeeResultDomain attendeeResultDomain) {
        // Returns null for null input instead of throwing, so a null entry in a list comes out as
        // a null entry in the mapped list.
        if (attendeeResultDomain == null) {
            return null;
        }

        return new AttendeeResult(attendeeResultDomain.getRank(),
                attendeeResultDomain.getConferenceAttendeeId(),
                attendeeResultDomain.getFirstName(),
                attendeeResultDomain.getLastName(),
                attendeeResultDomain.getAvatarUrl(),
                attendeeResultDomain.getScore());
    }

    @NonNull
    private static List<AttendeeResult> mapAttendeeResultListFromDomain(@NonNull List<AttendeeResultDomain> attendeeResultDomains) {
        final List<AttendeeResult> attendeeResults = new ArrayList<>(attendeeResultDomains.size());
        // collect appends one transformed element per input element to attendeeResults, keeping
        // the input order, so top-attendee positions survive the mapping.
        CollectionUtils.collect(attendeeResultDomains,
                QuizMapper::mapAttendeeResultFromDomain,
                attendeeResults);
        return attendeeResults;
    }

    @NonNull
    private static LeaderBoardAttendeeStatus mapLeaderBoardAttendeeStatusFromDomain(@NonNull LeaderBoardAttendeeStatusDomain leaderBoardAttendeeStatusDomain,
                                                                                    QuizProgressStatus quizProgressStatus) {
        return new LeaderBoardAttendeeStatus(mapQuizStatusFromDomain(leaderBoardAttendeeStatusDomain.getQuizStatus()),
                quizProgressStatus,
                leaderBoardAttendeeStatusDomain.getCorrectAnswersCount(),
                leaderBoardAttendeeStatusDomain.getAnswersCount());
    }

    @NonNull
    private static List<QuizAnswerNavigationPanel> mapQuizAnswerNavigationPanelListFromDomain(List<QuizAnswerNavigationPanelDomain> quizAnswerNavigationPanelDomains) {
        final List<QuizAnswerNavigationPanel> quizAnswerNavigationPanels = new ArrayList<>(quizAnswerNavigationPanelDomains.size());
        CollectionUtils.collect(quizAnswerNavigationPanelDomains,
                QuizMapper::mapQuizAnswerNavigationPanelFromDomain,
                quizAnswerNavigationPanels);
        return quizAnswerNavigationPanels;
    }

    @NonNull
    private static Quiz.QuizStatus mapQuizStatusFromDomain(@NonNull QuizDomain.QuizStatus quizStatus) {
        final Quiz.QuizStatus result;

        // Only ACTIVE stays ACTIVE; every other domain status is treated as CLOSED.
        if (quizStatus == QuizDomain.QuizStatus.ACTIVE) {
            result = Quiz.QuizStatus.ACTIVE;
        } else {
            result = Quiz.QuizStatus.CLOSED;
        }

        return result;
    }

    @NonNull
    private static QuizProgressStatus mapQuizProgressStatusFromDomain(@NonNull QuizResultDomain.Status status) {
        final QuizProgressStatus result;

        // DONE and COMPLETED both become COMPLETED, and any status not listed, such as a
        // not-started one, falls to NOT_STARTED.
        switch (status) {
            case PROCESSING:
                result = QuizProgressStatus.PROCESSING;
                break;
            case DONE:
            case COMPLETED:
                result = QuizProgressStatus.COMPLETED;
                break;
            default:
                result = QuizProgressStatus.NOT_STARTED;
                break;
        }

        return result;
    }

    @NonNull
    private static QuizInfo.QuizType mapQuizInfoQuizTypeFromDomain(@NonNull QuizDomain.QuizType quizType) {
        final QuizInfo.QuizType result;

        // Same rule as mapQuizTypeFromDomain, but it targets the intro screen's own QuizType enum.
        if (quizType == QuizDomain.QuizType.QUIZ) {
            result = QuizInfo.QuizType.QUIZ;
        } else {
            result = QuizInfo.QuizType.SURVEY;
        }

        return result;
    }

    @NonNull
    private static QuizInfo.QuizStatus mapQuizInfoQuizStatusFromDomain(@NonNull QuizDomain.QuizStatus quizStatus) {
        final QuizInfo.QuizStatus result;

        // Same rule as mapQuizStatusFromDomain, for the intro screen's QuizStatus enum.
        if (quizStatus == QuizDomain.QuizStatus.ACTIVE) {
            result = QuizInfo.QuizStatus.ACTIVE;
        } else {
            result = QuizInfo.QuizStatus.CLOSED;
        }

        return result;
    }

    @NonNull
    private static QuizQuestionDetail.QuestionType mapQuizQuestionTypeFromDomain(@NonNull QuizQuestionDomain.QuestionType type) {
        final QuizQuestionDetail.QuestionType result;

        switch (type) {
            case SINGLE_CHOICE:
                result = QuizQuestionDetail.QuestionType.SINGLE_CHOICE;
                break;
            case SCALE:
                result = QuizQuestionDetail.QuestionType.SCALE;
                break;
            case MULTI_CHOICE:
                result = QuizQuestionDetail.QuestionType.MULTI_CHOICE;
                break;
            case OPEN:
            // The fallback catches domain question types that have no case here.
            default:
                // OPEN type is default;
                result = QuizQuestionDetail.QuestionType.OPEN;
                break;
        }

        return result;
    }

    @NonNull
    private static QuizQuestionChoice mapQuizQuestionChoiceFromDomain(@NonNull QuizQuestionChoiceDomain domain) {
        return new QuizQuestionChoice(domain.getId(),
                domain.getAnswer(),
                domain.isCorrect(),
                domain.getOrder());
    }

    @NonNull
    private static List<QuizQuestionChoice> mapQuizQuestionChoiceListFromDomain(@NonNull List<QuizQuestionChoiceDomain> domains) {
        final List<QuizQuestionChoice> choices = new ArrayList<>(domains.size());
        CollectionUtils.collect(domains,
                QuizMapper::mapQuizQuestionChoiceFromDomain,
                choices);
        return choices;
    }

    @NonNull
    private static QuizAnswer mapQuizAnswerFromDomain(@NonNull QuizAnswerDomain quizAnswerDomain) {
        final QuizAnswer quizAnswer = new QuizAnswer(quizAnswerDomain.getId(),
                quizAnswerDomain.getQuestionId(),
                quizAnswerDomain.getAnswer(),
                quizAnswerDomain.getChoiceIds());
        // The result id has no constructor parameter, so it is set after construction to keep the
        // value for a later mapQuizAnswerToDomain call.
        quizAnswer.setResultId(quizAnswerDomain.getResultId());
        return quizAnswer;
    }

    @NonNull
    private static List<QuizAnswer> mapQuizAnswerListFromDomain(@NonNull List<QuizAnswerDomain> quizAnswerDomains) {
        final List<QuizAnswer> quizAnswers = new ArrayList<>(quizAnswerDomains.size());
        // The user answers come out in the same order as the domain list.
        CollectionUtils.collect(quizAnswerDomains,
                QuizMapper::mapQuizAnswerFromDomain,
                quizAnswers);
        return quizAnswers;
    }
}
