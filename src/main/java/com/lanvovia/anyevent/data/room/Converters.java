/*
 * Translates between values SQLite stores and the app's types: string lists as JSON text, Joda
 * DateTime as epoch milliseconds, and each enum as its constant's text. The DAO implementations
 * call these static pairs when binding statement arguments and when reading cursor columns, and
 * each enum and date pair maps null to null in both directions.
 */
package com.lanvovia.anyevent.data.room;

import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.room.model.CacheImageEntity;
import com.lanvovia.anyevent.data.room.model.DataTypeEntity;
import com.lanvovia.anyevent.data.room.model.QuizEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionEntity;
import com.lanvovia.anyevent.data.room.model.QuizResultEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

public final class Converters {

    /**
     * Gson parses with a type token so elements come back as Strings; a null input yields null,
     * and malformed JSON throws instead of returning a partial list.
     */
    public static ArrayList<String> convertStringToArrayList(@Nullable String string) {
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(string, type);
    }

    /**
     * A null list becomes the JSON text null, which convertStringToArrayList reads back as null; a
     * list of a and b becomes ["a","b"].
     */
    public static String convertArrayListToString(@Nullable ArrayList<String> arrayList) {
        return new Gson().toJson(arrayList);
    }

    @Nullable
    public static DateTime convertDateTimeFromTimestamp(@Nullable Long timestamp) {
        // The stored long is milliseconds since 1970-01-01T00:00Z, so 0 reads back as that
        // instant, shown in the default time zone.
        return timestamp == null ? null : new DateTime(timestamp);
    }

    @Nullable
    public static Long convertDateTimeToTimestamp(@Nullable DateTime dateTime) {
        return dateTime == null ? null : dateTime.getMillis();
    }

    @Nullable
    public static QuizEntity.QuizStatus convertQuizStatusFromString(@Nullable String value) {
        // valueOf needs the exact constant name, so a stored string with no matching constant
        // throws IllegalArgumentException; renaming a constant breaks rows written before the
        // rename.
        return value == null ? null : QuizEntity.QuizStatus.valueOf(value);
    }

    @Nullable
    public static String convertQuizStatusToString(@Nullable QuizEntity.QuizStatus value) {
        // Reading back through valueOf works only while toString returns the constant's name, as
        // it does unless the enum overrides it; the same holds for every enum pair below.
        return value == null ? null : value.toString();
    }

    @Nullable
    public static QuizEntity.QuizType convertQuizTypeFromString(@Nullable String value) {
        return value == null ? null : QuizEntity.QuizType.valueOf(value);
    }

    @Nullable
    public static String convertQuizTypeToString(@Nullable QuizEntity.QuizType value) {
        return value == null ? null : value.toString();
    }

    @Nullable
    public static QuizQuestionEntity.QuestionType convertQuizQuestionTypeFromString(@Nullable String value) {
        return value == null ? null : QuizQuestionEntity.QuestionType.valueOf(value);
    }

    @Nullable
    public static String convertQuizQuestionTypeToString(@Nullable QuizQuestionEntity.QuestionType value) {
        return value == null ? null : value.toString();
    }

    @Nullable
    public static QuizEntity.QuizProgressStatus convertQuizProgressStatusFromString(@Nullable String value) {
        return value == null ? null : QuizEntity.QuizProgressStatus.valueOf(value);
    }

    @Nullable
    public static String convertQuizProgressStatusToString(@Nullable QuizEntity.QuizProgressStatus value) {
        return value == null ? null : value.toString();
    }

    @Nullable
    public static QuizResultEntity.Status convertQuizResultStatusFromString(@Nullable String value) {
        return value == null ? null : QuizResultEntity.Status.valueOf(value);
    }

    @Nullable
    public static String convertQuizResultStatusToString(@Nullable QuizResultEntity.Status value) {
        return value == null ? null : value.toString();
    }

    @Nullable
    public static CacheImageEntity.Status convertCacheImageStatusFromString(@Nullable String value) {
        return value == null ? null : CacheImageEntity.Status.valueOf(value);
    }

    @Nullable
    public static String convertCacheImageStatusToString(@Nullable CacheImageEntity.Status value) {
        return value == null ? null : value.toString();
    }

    @Nullable
    public static DataTypeEntity convertDataTypeFromString(@Nullable String value) {
        return value == null ? null : DataTypeEntity.valueOf(value);
    }

    @Nullable
    public static String convertDataTypeToString(@Nullable DataTypeEntity value) {
        return value == null ? null : value.toString();
    }
}
