/*
 * Turns API model objects (quizzes, questions with their choices, results, answers) into domain
 * objects, and turns domain answers back into API QuizAnswer objects, the only reverse direction
 * here. List methods use the same presized CollectionUtils.collect pattern as QuizMapper, except
 * the choice list, which keeps null as null. Created and modified times pass through
 * SupportTimestampMapper.mapFromRawData with a null third argument. Result status is narrowed to
 * two domain values.
 */
package com.lanvovia.anyevent.modules.quiz.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.modules.base.data.SupportTimestampMapper;
import com.lanvovia.anyevent.modules.base.domain.SupportTimestampDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionChoiceDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.syrerel.api.models.Quiz;
import com.syrerel.api.models.QuizAnswer;
import com.syrerel.api.models.QuizQuestion;
import com.syrerel.api.models.QuizQuestionChoice;
import com.syrerel.api.models.QuizResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Final and stateless; every member is static.
 */
public final class QuizRemoteMapper {

    @NonNull
    public static List<QuizDomain> mapQuizList(@NonNull List<Quiz> quizList) {
        final List<QuizDomain> result = new ArrayList<>(quizList.size());
        CollectionUtils.collect(quizList, QuizRemoteMapper::mapQuiz, result);
        return result;
    }

    @NonNull
    public static QuizDomain mapQuiz(@NonNull Quiz quiz) {
        // The third raw timestamp value is passed as null, so only created and modified come from
        // the API.
        final SupportTimestampDomain tsd = SupportTimestampMapper.mapFromRawData(
                quiz.getCreated(),
                quiz.getModified(),
                null);
        return new QuizDomain(
                quiz.getId(),
                quiz.getModule(),
                quiz.getTitle(),
                quiz.getDescription(),
                mapQuizType(quiz.getType()),
                mapQuizStatus(quiz.getStatus()),
                quiz.getTabletBanner(),
                quiz.getPhoneBanner(),
                quiz.getLeaderboardSize(),
                quiz.isDisplayLeaderboard(),
                tsd
        );
    }

    @Nullable
    public static List<QuizQuestionChoiceDomain> mapQuizQuestionChoiceList(@Nullable List<QuizQuestionChoice> choiceList) {
        // A missing choice list stays null instead of becoming empty, so
        // QuizQuestionDomain.getChoices can be null for API questions as well as for questions
        // read through QuizMapper.
        if (choiceList == null) {
            return null;
        }
        final List<QuizQuestionChoiceDomain> result = new ArrayList<>();
        for (QuizQuestionChoice choice : choiceList) {
            result.add(mapQuizQuestionChoice(choice));
        }
        return result;
    }

    @NonNull
    public static List<QuizQuestionDomain> mapQuizQuestionList(@NonNull List<QuizQuestion> quizQuestionList) {
        final List<QuizQuestionDomain> result = new ArrayList<>(quizQuestionList.size());
        CollectionUtils.collect(quizQuestionList, QuizRemoteMapper::mapQuizQuestion, result);
        return result;
    }

    @NonNull
    public static QuizQuestionDomain mapQuizQuestion(@NonNull QuizQuestion quizQuestion) {
        final SupportTimestampDomain tsd = SupportTimestampMapper.mapFromRawData(
                quizQuestion.getCreated(),
                quizQuestion.getModified(),
                null);
        // Unlike QuizMapper.mapQuizQuestionFromEntity, this fills the last argument with the
        // mapped choices, so questions fresh from the API carry their choices.
        return new QuizQuestionDomain(
                quizQuestion.getId(),
                quizQuestion.getQuiz(),
                mapQuizQuestionType(quizQuestion.getType()),
                quizQuestion.getQuestion(),
                quizQuestion.getPoints(),
                quizQuestion.getOrder(),
                quizQuestion.getScaleMaxValue(),
                tsd,
                mapQuizQuestionChoiceList(quizQuestion.getChoices())
        );
    }

    @NonNull
    public static List<QuizResultDomain> mapQuizResultList(@NonNull List<QuizResult> quizResultList, long moduleId) {
        final List<QuizResultDomain> result = new ArrayList<>(quizResultList.size());
        CollectionUtils.collect(quizResultList, quizResult -> mapQuizResult(quizResult, moduleId), result);
        return result;
    }

    @NonNull
    public static QuizResultDomain mapQuizResult(@NonNull QuizResult quizResult, long moduleId) {
        // A null API group becomes "DEFAULT_GROUP", so a domain result from this path always has a
        // group id; the API ordering value fills the domain order field.
        return new QuizResultDomain(
                quizResult.getId(),
                quizResult.getQuiz(),
                mapQuizResultStatus(quizResult.getStatus()),
                quizResult.getAttendee(),
                quizResult.getScore(),
                quizResult.getOrdering(),
                quizResult.getRank(),
                quizResult.getGroup() == null ? "DEFAULT_GROUP" : quizResult.getGroup(),
                quizResult.getDeepLink()
        );
    }

    @NonNull
    public static List<QuizAnswerDomain> mapQuizAnswerList(@NonNull List<QuizAnswer> quizAnswerList) {
        final List<QuizAnswerDomain> result = new ArrayList<>(quizAnswerList.size());
        CollectionUtils.collect(quizAnswerList, QuizRemoteMapper::mapQuizAnswer, result);
        return result;
    }

    @NonNull
    public static QuizAnswerDomain mapQuizAnswer(@NonNull QuizAnswer quizAnswer) {
        return new QuizAnswerDomain(
                quizAnswer.getId(),
                quizAnswer.getResult(),
                quizAnswer.getQuestion(),
                quizAnswer.getAnswer(),
                quizAnswer.getChoices()
        );
    }

    @NonNull
    public static List<QuizAnswer> mapQuizAnswerDomainList(@NonNull List<QuizAnswerDomain> quizAnswerDomainList) {
        final List<QuizAnswer> result = new ArrayList<>(quizAnswerDomainList.size());
        CollectionUtils.collect(quizAnswerDomainList, QuizRemoteMapper::mapQuizAnswerDomain, result);
        return result;
    }

    @NonNull
    public static QuizAnswer mapQuizAnswerDomain(@NonNull QuizAnswerDomain quizAnswerDomain) {
        // Builds the API answer through setters; only these five fields are set on the new object.
        final QuizAnswer result = new QuizAnswer();
        result.setId(quizAnswerDomain.getId());
        result.setQuestion(quizAnswerDomain.getQuestionId());
        result.setAnswer(quizAnswerDomain.getAnswer());
        result.setChoices(quizAnswerDomain.getChoiceIds());
        result.setResult(quizAnswerDomain.getResultId());
        return result;
    }

    @NonNull
    private static QuizDomain.QuizType mapQuizType(@NonNull Quiz.TypeEnum type) {
        if (type == Quiz.TypeEnum.QUIZ) {
            return QuizDomain.QuizType.QUIZ;
        } else {
            return QuizDomain.QuizType.SURVEY;
        }
    }

    @NonNull
    private static QuizDomain.QuizStatus mapQuizStatus(@NonNull Quiz.StatusEnum status) {
        if (status == Quiz.StatusEnum.ACTIVE) {
            return QuizDomain.QuizStatus.ACTIVE;
        } else {
            return QuizDomain.QuizStatus.CLOSED;
        }
    }

    /**
     * Only COMPLETED survives; every other API status becomes UNCOMPLETED, so PROCESSING and DONE
     * never come out of this mapper.
     */
    @NonNull
    private static QuizResultDomain.Status mapQuizResultStatus(@NonNull QuizResult.StatusEnum status) {
        if (status == QuizResult.StatusEnum.COMPLETED) {
            return QuizResultDomain.Status.COMPLETED;
        } else {
            return QuizResultDomain.Status.UNCOMPLETED;
        }
    }

    @NonNull
    private static QuizQuestionDomain.QuestionType mapQuizQuestionType(@NonNull QuizQuestion.TypeEnum type) {
        // CHOICE maps to SINGLE_CHOICE and MULTIPLE to MULTI_CHOICE; OPEN and any constant added
        // later give OPEN.
        switch (type) {
            case OPEN:
                return QuizQuestionDomain.QuestionType.OPEN;
            case CHOICE:
                return QuizQuestionDomain.QuestionType.SINGLE_CHOICE;
            case SCALE:
                return QuizQuestionDomain.QuestionType.SCALE;
            case MULTIPLE:
                return QuizQuestionDomain.QuestionType.MULTI_CHOICE;
            default:
                return QuizQuestionDomain.QuestionType.OPEN;
        }
    }

    @NonNull
    private static QuizQuestionChoiceDomain mapQuizQuestionChoice(@NonNull QuizQuestionChoice quizQuestionChoice) {
        // The API getter isIsCorrect supplies the correct flag; the other fields are copied as
        // they are.
        return new QuizQuestionChoiceDomain(
                quizQuestionChoice.getId(),
                quizQuestionChoice.getQuestion(),
                quizQuestionChoice.getAnswer(),
                quizQuestionChoice.isIsCorrect(),
                quizQuestionChoice.getOrder()
        );
    }
}
