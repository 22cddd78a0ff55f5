/*
 * Converts quiz data between the Room entity classes and the domain classes, in both directions,
 * through static methods that share no state and can be called in any order. Each list method
 * sizes an ArrayList to the input and fills it with CollectionUtils.collect and the matching
 * single-item method, so order is kept and an empty input gives an empty list. Enum values go
 * through private helpers that map the known constants and send anything else to a fallback:
 * SURVEY, CLOSED, UNCOMPLETED or OPEN. Some fields do not survive a round trip: quiz progress,
 * question choices and the fifth answer entity argument.
 */
package com.lanvovia.anyevent.modules.quiz.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.model.QuizAnswerCompletedEntity;
import com.lanvovia.anyevent.data.room.model.QuizAnswerEntity;
import com.lanvovia.anyevent.data.room.model.QuizEntity;
import com.lanvovia.anyevent.data.room.model.QuizModuleEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionChoiceEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionDetailEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionEntity;
import com.lanvovia.anyevent.data.room.model.QuizResultEntity;
import com.lanvovia.anyevent.modules.base.data.SupportTimestampMapper;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerCompletedDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswerDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionChoiceDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDetailDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizQuestionDomain;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Final and holds no instance state; every member is static, so callers use the class name
 * directly.
 */
public final class QuizMapper {

    @NonNull
    public static QuizModuleDomain mapModuleFromEntity(@NonNull QuizModuleEntity quizModuleEntity) {
        // A null stored name becomes "", so QuizModuleDomain never receives null here;
        // mapModuleToEntity passes the domain name back unchanged, so a module read with a null
        // name is written back with "".
        final String moduleName = quizModuleEntity.getName() == null ? "" : quizModuleEntity.getName();
        return new QuizModuleDomain(
                quizModuleEntity.getId(),
                quizModuleEntity.getModuleId(),
                moduleName
        );
    }

    @NonNull
    public static QuizModuleEntity mapModuleToEntity(@NonNull QuizModuleDomain quizModuleDomain) {
        return new QuizModuleEntity(
                quizModuleDomain.getId(),
                quizModuleDomain.getModuleId(),
                quizModuleDomain.getName()
        );
    }

    @NonNull
    public static List<QuizEntity> mapQuizListToEntity(@NonNull List<QuizDomain> quizDomainList) {
        // CollectionUtils.collect applies the transformer to each element in iteration order and
        // adds each result to the given list; presizing only avoids regrowth.
        final List<QuizEntity> quizEntityList = new ArrayList<>(quizDomainList.size());
        CollectionUtils.collect(quizDomainList, QuizMapper::mapQuizToEntity, quizEntityList);
        return quizEntityList;
    }

    @NonNull
    public static QuizEntity mapQuizToEntity(@NonNull QuizDomain quizDomain) {
        // Progress is not taken from the domain object, because QuizDomain is built without it in
        // mapQuizFromEntity, so every entity made here starts at NOT_STARTED whatever progress the
        // stored row had.
        return new QuizEntity(
                quizDomain.getId(),
                quizDomain.getModuleId(),
                quizDomain.getTitle(),
                quizDomain.getDescription(),
                mapQuizTypeToEntity(quizDomain.getType()),
                mapQuizStatusToEntity(quizDomain.getStatus()),
                QuizEntity.QuizProgressStatus.NOT_STARTED,
                quizDomain.getTabletBannerUrl(),
                quizDomain.getPhoneBannerUrl(),
                quizDomain.getLeaderBoardSize(),
                quizDomain.isDisplayLeaderBoard(),
                SupportTimestampMapper.mapToEntity(quizDomain.getTimestamp())
        );
    }

    @NonNull
    public static QuizDomain mapQuizFromEntity(@NonNull QuizEntity quizEntity) {
        // Progress status from the entity is left out here, which is why mapQuizToEntity has to
        // fill in NOT_STARTED.
        return new QuizDomain(
                quizEntity.getId(),
                quizEntity.getModuleId(),
                quizEntity.getTitle(),
                quizEntity.getDescription(),
                mapQuizTypeFromEntity(quizEntity.getType()),
                mapQuizStatus(quizEntity.getStatus()),
                quizEntity.getTabletBannerUrl(),
                quizEntity.getPhoneBannerUrl(),
                quizEntity.getLeaderBoardSize(),
                quizEntity.isDisplayLeaderBoard(),
                SupportTimestampMapper.mapFromEntity(quizEntity.getTimestamp())
        );
    }

    @NonNull
    public static List<QuizDomain> mapQuizListFromEntity(@NonNull List<QuizEntity> quizEntityList) {
        final List<QuizDomain> quizDomainList = new ArrayList<>(quizEntityList.size());
        CollectionUtils.collect(quizEntityList, QuizMapper::mapQuizFromEntity, quizDomainList);
        return quizDomainList;
    }

    /**
     * List overload; the method reference below resolves to the single-entity overload because
     * collect expects a one-argument transformer.
     */
    @NonNull
    public static List<QuizQuestionDomain> mapQuizQuestionFromEntity(@NonNull List<QuizQuestionEntity> quizQuestionEntityList) {
        final List<QuizQuestionDomain> quizQuestionDomainList = new ArrayList<>(quizQuestionEntityList.size());
        CollectionUtils.collect(quizQuestionEntityList, QuizMapper::mapQuizQuestionFromEntity, quizQuestionDomainList);
        return quizQuestionDomainList;
    }

    @NonNull
    public static QuizQuestionDomain mapQuizQuestionFromEntity(@NonNull QuizQuestionEntity quizQuestionEntity) {
        // The trailing null is the choice list, so questions read through this path carry no
        // choices; mapQuizQuestionDetailDomainFromEntity is the local path that maps choices from
        // the stored detail row.
        return new QuizQuestionDomain(
                quizQuestionEntity.getId(),
                quizQuestionEntity.getQuizId(),
                mapQuizQuestionTypeFromEntity(quizQuestionEntity.getType()),
                quizQuestionEntity.getQuestion(),
                quizQuestionEntity.getPoints(),
                quizQuestionEntity.getOrder(),
                quizQuestionEntity.getScaleMaxValue(),
                SupportTimestampMapper.mapFromEntity(quizQuestionEntity.getTimestamp()),
                null
        );
    }

    @NonNull
    public static QuizQuestionEntity mapQuizQuestionToEntity(@NonNull QuizQuestionDomain quizQuestionDomain) {
        // The entity takes no choices, so any choices on the domain question are lost here and
        // must be stored through mapQuizQuestionChoiceListToEntity.
        return new QuizQuestionEntity(
                quizQuestionDomain.getId(),
                quizQuestionDomain.getQuizId(),
                mapQuizQuestionTypeToEntity(quizQuestionDomain.getType()),
                quizQuestionDomain.getQuestion(),
                quizQuestionDomain.getPoints(),
                quizQuestionDomain.getOrder(),
                quizQuestionDomain.getScaleMaxValue(),
                SupportTimestampMapper.mapToEntity(quizQuestionDomain.getTimestamp())
        );
    }

    @NonNull
    public static List<QuizQuestionEntity> mapQuizQuestionListToEntity(@NonNull List<QuizQuestionDomain> quizQuestionDomainList) {
        final List<QuizQuestionEntity> quizQuestionEntityList = new ArrayList<>(quizQuestionDomainList.size());
        CollectionUtils.collect(quizQuestionDomainList, QuizMapper::mapQuizQuestionToEntity, quizQuestionEntityList);
        return quizQuestionEntityList;
    }

    @NonNull
    public static QuizQuestionChoiceDomain mapQuizQuestionChoiceFromEntity(@NonNull QuizQuestionChoiceEntity quizQuestionChoiceEntity) {
        return new QuizQuestionChoiceDomain(
                quizQuestionChoiceEntity.getId(),
                quizQuestionChoiceEntity.getQuestionId(),
                quizQuestionChoiceEntity.getAnswer(),
                quizQuestionChoiceEntity.isCorrect(),
                quizQuestionChoiceEntity.getOrder()
        );
    }

    @NonNull
    public static List<QuizQuestionChoiceDomain> mapQuizQuestionChoiceListFromEntity(@NonNull List<QuizQuestionChoiceEntity> quizQuestionChoiceEntityList) {
        final List<QuizQuestionChoiceDomain> quizQuestionChoiceDomainList = new ArrayList<>(quizQuestionChoiceEntityList.size());
        CollectionUtils.collect(quizQuestionChoiceEntityList, QuizMapper::mapQuizQuestionChoiceFromEntity, quizQuestionChoiceDomainList);
        return quizQuestionChoiceDomainList;
    }

    @NonNull
    public static QuizQuestionChoiceEntity mapQuizQuestionChoiceToEntity(@NonNull QuizQuestionChoiceDomain quizQuestionChoiceDomain) {
        return new QuizQuestionChoiceEntity(
                quizQuestionChoiceDomain.getId(),
                quizQuestionChoiceDomain.getQuestionId(),
                quizQuestionChoiceDomain.getAnswer(),
                quizQuestionChoiceDomain.isCorrect(),
                quizQuestionChoiceDomain.getOrder()
        );
    }

    @NonNull
    public static List<QuizResultEntity> mapQuizResultListToEntity(@NonNull List<QuizResultDomain> quizResultDomainList) {
        final List<QuizResultEntity> quizResultEntityList = new ArrayList<>(quizResultDomainList.size());
        CollectionUtils.collect(quizResultDomainList, QuizMapper::mapQuizResultToEntity, quizResultEntityList);
        return quizResultEntityList;
    }

    @NonNull
    public static QuizResultEntity mapQuizResultToEntity(@NonNull QuizResultDomain quizResultDomain) {
        // Only the status needs conversion; ids, score, order, rank, group id and deep link are
        // copied as they are.
        return new QuizResultEntity(
                quizResultDomain.getId(),
                quizResultDomain.getQuizId(),
                mapQuizResultStatusToEntity(quizResultDomain.getStatus()),
                quizResultDomain.getConferenceAttendeeId(),
                quizResultDomain.getScore(),
                quizResultDomain.getOrder(),
                quizResultDomain.getRank(),
                quizResultDomain.getGroupId(),
                quizResultDomain.getDeepLink()
        );
    }

    @NonNull
    public static List<QuizResultDomain> mapQuizResultListFromEntity(@NonNull List<QuizResultEntity> quizResultEntityList) {
        final List<QuizResultDomain> quizResultDomainList = new ArrayList<>(quizResultEntityList.size());
        CollectionUtils.collect(quizResultEntityList, QuizMapper::mapQuizResultFromEntity, quizResultDomainList);
        return quizResultDomainList;
    }

    @NonNull
    public static QuizResultDomain mapQuizResultFromEntity(@NonNull QuizResultEntity quizResultEntity) {
        // Mirror of mapQuizResultToEntity, so a result written and read back keeps every field,
        // with the status going through the two switch helpers.
        return new QuizResultDomain(
                quizResultEntity.getId(),
                quizResultEntity.getQuizId(),
                mapQuizResultStatusFromEntity(quizResultEntity.getStatus()),
                quizResultEntity.getConferenceAttendeeId(),
                quizResultEntity.getScore(),
                quizResultEntity.getOrder(),
                quizResultEntity.getRank(),
                quizResultEntity.getGroupId(),
                quizResultEntity.getDeepLink()
        );
    }

    @NonNull
    public static List<QuizAnswerDomain> mapQuizAnswerListFromEntity(@NonNull List<QuizAnswerEntity> quizAnswerEntityList) {
        final List<QuizAnswerDomain> quizAnswerDomainList = new ArrayList<>(quizAnswerEntityList.size());
        CollectionUtils.collect(quizAnswerEntityList, QuizMapper::mapQuizAnswerFromEntity, quizAnswerDomainList);
        return quizAnswerDomainList;
    }

    @NonNull
    public static QuizAnswerDomain mapQuizAnswerFromEntity(@NonNull QuizAnswerEntity quizAnswerEntity) {
        return new QuizAnswerDomain(
                quizAnswerEntity.getId(),
                quizAnswerEntity.getResultId(),
                quizAnswerEntity.getQuestionId(),
                quizAnswerEntity.getAnswer(),
                quizAnswerEntity.getChoiceIds()
        );
    }

    @NonNull
    public static List<QuizAnswerEntity> mapQuizAnswerListToEntity(@NonNull List<QuizAnswerDomain> quizAnswerDomainList) {
        final List<QuizAnswerEntity> result = new ArrayList<>(quizAnswerDomainList.size());
        CollectionUtils.collect(quizAnswerDomainList, QuizMapper::mapQuizAnswerToEntity, result);
        return result;
    }

    @NonNull
    public static QuizAnswerEntity mapQuizAnswerToEntity(@NonNull QuizAnswerDomain quizAnswerDomain) {
        // The fifth constructor argument is always null. Choice ids are copied into a new
        // ArrayList, and null becomes an empty list, so the entity gets its own non-null list:
        // null gives [], and [3, 5] gives a fresh [3, 5] that later changes to the domain list do
        // not reach.
        return new QuizAnswerEntity(quizAnswerDomain.getId(),
                quizAnswerDomain.getResultId(),
                quizAnswerDomain.getQuestionId(),
                quizAnswerDomain.getAnswer(),
                null,
                quizAnswerDomain.getChoiceIds() == null
                        ? new ArrayList<>()
                        : new ArrayList<>(quizAnswerDomain.getChoiceIds())
        );
    }

    @NonNull
    public static List<QuizQuestionChoiceEntity> mapQuizQuestionChoiceListToEntity(@NonNull List<QuizQuestionChoiceDomain> quizQuestionChoiceDomainList) {
        final List<QuizQuestionChoiceEntity> quizQuestionChoiceEntityList = new ArrayList<>(quizQuestionChoiceDomainList.size());
        CollectionUtils.collect(quizQuestionChoiceDomainList, QuizMapper::mapQuizQuestionChoiceToEntity, quizQuestionChoiceEntityList);
        return quizQuestionChoiceEntityList;
    }

    @NonNull
    public static QuizAnswerCompletedDomain mapQuizAnswerCompletedDomainFromEntity(@NonNull QuizAnswerCompletedEntity quizAnswerCompletedEntity) {
        // getQuizAnswer must not return null, because mapQuizAnswerFromEntity reads its id
        // straight away and would throw.
        return new QuizAnswerCompletedDomain(
                mapQuizAnswerFromEntity(quizAnswerCompletedEntity.getQuizAnswer()),
                quizAnswerCompletedEntity.getQuizId(),
                quizAnswerCompletedEntity.getResultId(),
                quizAnswerCompletedEntity.getModuleId()
        );
    }

    @NonNull
    public static List<QuizAnswerCompletedDomain> mapQuizAnswerCompletedDomainFromEntityList(@NonNull List<QuizAnswerCompletedEntity> quizAnswerCompletedEntityList) {
        final List<QuizAnswerCompletedDomain> quizAnswerCompletedDomainList = new ArrayList<>(quizAnswerCompletedEntityList.size());
        CollectionUtils.collect(quizAnswerCompletedEntityList, QuizMapper::mapQuizAnswerCompletedDomainFromEntity, quizAnswerCompletedDomainList);
        return quizAnswerCompletedDomainList;
    }

    @NonNull
    public static QuizQuestionDetailDomain mapQuizQuestionDetailDomainFromEntity(@NonNull QuizQuestionDetailEntity quizQuestionDetailEntity) {
        // Choices may be missing on the detail entity; they are mapped when present and otherwise
        // replaced by an empty list.
        final List<QuizQuestionChoiceDomain> choiceList;
        if (quizQuestionDetailEntity.getChoices() != null) {
            choiceList = mapQuizQuestionChoiceListFromEntity(quizQuestionDetailEntity.getChoices());
        } else {
            // Collections.emptyList is immutable, so a caller that adds to the choices of a detail
            // built without choices gets UnsupportedOperationException, while a mapped list is a
            // mutable ArrayList.
            choiceList = Collections.emptyList();
        }
        // Quiz type and question type come from two separate entity columns and use separate
        // helpers; the last two domain arguments are always null here.
        return new QuizQuestionDetailDomain(
                quizQuestionDetailEntity.getId(),
                mapQuizTypeFromEntity(quizQuestionDetailEntity.getQuizType()),
                mapQuizQuestionTypeFromEntity(quizQuestionDetailEntity.getType()),
                quizQuestionDetailEntity.getQuestion(),
                quizQuestionDetailEntity.getPoints(),
                quizQuestionDetailEntity.getOrder(),
                quizQuestionDetailEntity.getScaleMaxValue(),
                choiceList,
                null,
                null
        );
    }

    @NonNull
    public static List<QuizQuestionDetailDomain> mapQuizQuestionDetailDomainListFromEntity(@NonNull List<QuizQuestionDetailEntity> quizQuestionDetailEntityList) {
        final List<QuizQuestionDetailDomain> quizQuestionDetailDomainList = new ArrayList<>(quizQuestionDetailEntityList.size());
        CollectionUtils.collect(quizQuestionDetailEntityList, QuizMapper::mapQuizQuestionDetailDomainFromEntity, quizQuestionDetailDomainList);
        return quizQuestionDetailDomainList;
    }

    /**
     * Only QUIZ maps to QUIZ; every other value, including a constant added later, becomes SURVEY,
     * and because the check uses == a null argument also gives SURVEY instead of throwing.
     */
    @NonNull
    private static QuizEntity.QuizType mapQuizTypeToEntity(@NonNull QuizDomain.QuizType quizType) {
        if (quizType == QuizDomain.QuizType.QUIZ) {
            return QuizEntity.QuizType.QUIZ;
        } else {
            return QuizEntity.QuizType.SURVEY;
        }
    }

    @NonNull
    private static QuizDomain.QuizType mapQuizTypeFromEntity(@NonNull QuizEntity.QuizType quizType) {
        if (quizType == QuizEntity.QuizType.QUIZ) {
            return QuizDomain.QuizType.QUIZ;
        } else {
            return QuizDomain.QuizType.SURVEY;
        }
    }

    /**
     * Anything other than ACTIVE, including null, is stored as CLOSED.
     */
    @NonNull
    private static QuizEntity.QuizStatus mapQuizStatusToEntity(@NonNull QuizDomain.QuizStatus quizStatus) {
        if (quizStatus == QuizDomain.QuizStatus.ACTIVE) {
            return QuizEntity.QuizStatus.ACTIVE;
        } else {
            return QuizEntity.QuizStatus.CLOSED;
        }
    }

    /**
     * Converts from entity to domain despite the name, the inverse of mapQuizStatusToEntity.
     */
    @NonNull
    private static QuizDomain.QuizStatus mapQuizStatus(@NonNull QuizEntity.QuizStatus quizStatus) {
        if (quizStatus == QuizEntity.QuizStatus.ACTIVE) {
            return QuizDomain.QuizStatus.ACTIVE;
        } else {
            return QuizDomain.QuizStatus.CLOSED;
        }
    }

    @NonNull
    private static QuizResultEntity.Status mapQuizResultStatusToEntity(@NonNull QuizResultDomain.Status status) {
        // Switching on a null enum throws NullPointerException. UNCOMPLETED falls through to
        // default, so any constant added to the domain enum later is stored as UNCOMPLETED.
        switch (status) {
            case COMPLETED:
                return QuizResultEntity.Status.COMPLETED;
            case PROCESSING:
                return QuizResultEntity.Status.PROCESSING;
            case DONE:
                return QuizResultEntity.Status.DONE;
            case UNCOMPLETED:
            default:
                return QuizResultEntity.Status.UNCOMPLETED;
        }
    }

    @NonNull
    private static QuizResultDomain.Status mapQuizResultStatusFromEntity(@NonNull QuizResultEntity.Status status) {
        // Inverse of mapQuizResultStatusToEntity with the same fallback, so an unknown stored
        // status is read as UNCOMPLETED.
        switch (status) {
            case COMPLETED:
                return QuizResultDomain.Status.COMPLETED;
            case PROCESSING:
                return QuizResultDomain.Status.PROCESSING;
            case DONE:
                return QuizResultDomain.Status.DONE;
            case UNCOMPLETED:
            default:
                return QuizResultDomain.Status.UNCOMPLETED;
        }
    }

    /**
     * The entity constant CHOICE becomes SINGLE_CHOICE; OPEN and any later constant become OPEN,
     * and null throws as in any enum switch.
     */
    @NonNull
    private static QuizQuestionDomain.QuestionType mapQuizQuestionTypeFromEntity(@NonNull QuizQuestionEntity.QuestionType questionType) {
        switch (questionType) {
            case CHOICE:
                return QuizQuestionDomain.QuestionType.SINGLE_CHOICE;
            case SCALE:
                return QuizQuestionDomain.QuestionType.SCALE;
            case MULTI_CHOICE:
                return QuizQuestionDomain.QuestionType.MULTI_CHOICE;
            case OPEN:
            default:
                return QuizQuestionDomain.QuestionType.OPEN;
        }
    }

    @NonNull
    private static QuizQuestionEntity.QuestionType mapQuizQuestionTypeToEntity(@NonNull QuizQuestionDomain.QuestionType questionType) {
        // SINGLE_CHOICE is written as CHOICE, which mapQuizQuestionTypeFromEntity turns back into
        // SINGLE_CHOICE, so each known type survives a round trip.
        switch (questionType) {
            case SINGLE_CHOICE:
                return QuizQuestionEntity.QuestionType.CHOICE;
            case SCALE:
                return QuizQuestionEntity.QuestionType.SCALE;
            case MULTI_CHOICE:
                return QuizQuestionEntity.QuestionType.MULTI_CHOICE;
            case OPEN:
            default:
                return QuizQuestionEntity.QuestionType.OPEN;
        }
    }
}
