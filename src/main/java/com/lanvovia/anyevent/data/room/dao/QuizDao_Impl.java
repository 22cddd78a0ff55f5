/*
 * Maps the quiz tables of a Room SQLite database (modules, quizzes, questions, choices, results
 * and answers) to entity objects and back. The constructor builds reusable statement helpers, each
 * binding an entity's fields to positional parameters. The insert, update, save and delete methods
 * run those helpers inside a transaction on the one shared RoomDatabase. Read methods bind their
 * arguments when called but run the SQL only when the returned RxJava Single or Maybe is
 * subscribed. The two question-detail reads also call fetchQuizQuestionChoices inside the same
 * transaction to attach each question's choices.
 */
package com.lanvovia.anyevent.data.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.lanvovia.anyevent.data.room.Converters;
import com.lanvovia.anyevent.data.room.model.QuizAnswerCompletedEntity;
import com.lanvovia.anyevent.data.room.model.QuizAnswerEntity;
import com.lanvovia.anyevent.data.room.model.QuizEntity;
import com.lanvovia.anyevent.data.room.model.QuizModuleEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionChoiceEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionDetailEntity;
import com.lanvovia.anyevent.data.room.model.QuizQuestionEntity;
import com.lanvovia.anyevent.data.room.model.QuizResultEntity;
import com.lanvovia.anyevent.data.room.model.SupportTimestampEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * The adapter fields use the raw EntityInsertionAdapter and EntityDeletionOrUpdateAdapter types
 * but hold typed anonymous subclasses, and the write methods pass typed entities and lists to
 * them; the unchecked suppression covers those calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class QuizDao_Impl implements QuizDao {
  // The single database handle used for every transaction, query and statement compilation in this
  // class; every adapter and shared statement below is built on it too. No query result is cached
  // anywhere in the class, so every read goes back to the tables.
  private final RoomDatabase __db;

  // Insertion helpers hold a compiled INSERT that is reused across calls and bound once per
  // entity. The conflict clause differs by table. Modules, quizzes, questions and results use OR
  // IGNORE, so an existing key keeps the old row. Choices and answers use OR REPLACE, so a
  // clashing key is swapped for the new row.
  private final EntityInsertionAdapter __insertionAdapterOfQuizModuleEntity;

  private final EntityInsertionAdapter __insertionAdapterOfQuizEntity;

  private final EntityInsertionAdapter __insertionAdapterOfQuizQuestionEntity;

  private final EntityInsertionAdapter __insertionAdapterOfQuizQuestionChoiceEntity;

  private final EntityInsertionAdapter __insertionAdapterOfQuizResultEntity;

  private final EntityInsertionAdapter __insertionAdapterOfQuizAnswerEntity;

  // Update helpers issue an UPDATE that sets every column, the key included, and finds the row by
  // the entity's current id. Modules and quizzes use OR IGNORE, so a constraint clash skips that
  // row silently. Questions and results use OR ABORT, so a clash throws out of the update method.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuizModuleEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuizQuestionEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuizResultEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuizEntity;

  // Fixed-text DELETE statements that are compiled once and shared. Each use must call acquire
  // first and then call release, so that the next caller can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuizModule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnswersByQuestion;

  // Only builds the helpers; nothing touches the database here. Each helper pairs the SQL text
  // from createQuery with a bind method. The bind method's parameter positions must follow the
  // column list exactly, so adding a column means editing both the text and every bind position
  // after it.
  public QuizDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuizModuleEntity = new EntityInsertionAdapter<QuizModuleEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose id already exists is left untouched, and insertAndReturnId
        // reports -1 instead of a row id for it.
        return "INSERT OR IGNORE INTO `quiz_modules`(`id`,`module_id`,`module_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizModuleEntity value) {
        // The id is a primitive long, so it is always bound; an id of 0 is stored as 0, not left
        // NULL for SQLite to assign a value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleId());
        // Nullable text binds SQL NULL explicitly, because the platform's bindString rejects a
        // null value with an exception.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfQuizEntity = new EntityInsertionAdapter<QuizEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in column order, with the three timestamp columns last; bind below
        // must fill positions 1 to 14 in exactly this order.
        return "INSERT OR IGNORE INTO `quiz`(`id`,`module_id`,`title`,`description`,`type`,`status`,`quiz_progress_status`,`tablet_banner_url`,`phone_banner_url`,`leader_board_size`,`display_leader_board`,`created`,`modified`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getModuleId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        // Enum-typed fields are stored as text through Converters; if the converter returns null,
        // the column gets SQL NULL rather than a string.
        _tmp = Converters.convertQuizTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.convertQuizStatusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.convertQuizProgressStatusToString(value.getProgressStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getTabletBannerUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTabletBannerUrl());
        }
        if (value.getPhoneBannerUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneBannerUrl());
        }
        // leader_board_size is a primitive, so it is always bound as an integer, never NULL.
        stmt.bindLong(10, value.getLeaderBoardSize());
        final int _tmp_3;
        // Booleans are stored as 1 or 0; the read paths turn them back with a != 0 test, so any
        // nonzero stored value reads as true.
        _tmp_3 = value.isDisplayLeaderBoard() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // The embedded timestamp object is flattened into the three integer columns created,
        // modified and deleted. When the object itself is null, all three become NULL, and the
        // readers treat that all-NULL case as no timestamp and restore null.
        final SupportTimestampEntity _tmp_4;
        _tmp_4 = value.getTimestamp();
        if (_tmp_4 != null) {
          Long _tmp_5;
          // Each DateTime goes through convertDateTimeToTimestamp separately, and a null result is
          // stored as NULL on its own, so one missing date does not blank the other two columns.
          _tmp_5 = Converters.convertDateTimeToTimestamp(_tmp_4.getCreated());
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_5);
          }
          Long _tmp_6;
          _tmp_6 = Converters.convertDateTimeToTimestamp(_tmp_4.getModified());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_6);
          }
          Long _tmp_7;
          _tmp_7 = Converters.convertDateTimeToTimestamp(_tmp_4.getDeleted());
          if (_tmp_7 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_7);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // The question insert helper: the same shape as the quiz helper, with the question's own
    // timestamp flattened into positions 8 to 10.
    this.__insertionAdapterOfQuizQuestionEntity = new EntityInsertionAdapter<QuizQuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // `order` must stay quoted because ORDER is an SQL keyword; any raw query in this class
        // that names the column quotes it the same way.
        return "INSERT OR IGNORE INTO `quiz_question`(`id`,`quiz_id`,`type`,`question`,`points`,`order`,`scale_max_value`,`created`,`modified`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizQuestionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        final String _tmp;
        _tmp = Converters.convertQuizQuestionTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion());
        }
        // points is a primitive and always bound, while order and scale_max_value are boxed
        // Integers that become NULL when unset.
        stmt.bindLong(5, value.getPoints());
        if (value.getOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrder());
        }
        if (value.getScaleMaxValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getScaleMaxValue());
        }
        final SupportTimestampEntity _tmp_1;
        _tmp_1 = value.getTimestamp();
        if (_tmp_1 != null) {
          Long _tmp_2;
          _tmp_2 = Converters.convertDateTimeToTimestamp(_tmp_1.getCreated());
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          Long _tmp_3;
          _tmp_3 = Converters.convertDateTimeToTimestamp(_tmp_1.getModified());
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_3);
          }
          Long _tmp_4;
          _tmp_4 = Converters.convertDateTimeToTimestamp(_tmp_1.getDeleted());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_4);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    // The choice insert helper, used by insertQuizQuestionChoices; its rows are read back only
    // through fetchQuizQuestionChoices.
    this.__insertionAdapterOfQuizQuestionChoiceEntity = new EntityInsertionAdapter<QuizQuestionChoiceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a choice whose id already exists is deleted and re-inserted with the new
        // values, so saving a question's choices again overwrites them instead of keeping the old
        // ones.
        return "INSERT OR REPLACE INTO `quiz_question_choice`(`id`,`question_id`,`answer`,`is_correct`,`order`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizQuestionChoiceEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuestionId());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }
        final int _tmp;
        // is_correct is stored as 1 or 0; fetchQuizQuestionChoices reads it back with a != 0 test.
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getOrder());
      }
    };
    // The result insert helper; the matching update helper below writes new values for a result id
    // that already exists.
    this.__insertionAdapterOfQuizResultEntity = new EntityInsertionAdapter<QuizResultEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: inserting a result whose id already exists keeps the stored row, and that
        // entry in the returned id list is -1.
        return "INSERT OR IGNORE INTO `quiz_result`(`id`,`quiz_id`,`status`,`conference_attendee_id`,`score`,`order`,`rank`,`group_id`,`deep_link`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizResultEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        final String _tmp;
        _tmp = Converters.convertQuizResultStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Attendee id, score, order and rank are primitives and are always bound as integers; the
        // readers restore score, order and rank with getInt.
        stmt.bindLong(4, value.getConferenceAttendeeId());
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getOrder());
        stmt.bindLong(7, value.getRank());
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeepLink());
        }
      }
    };
    // The answer insert helper, used by insertQuizAnswers.
    this.__insertionAdapterOfQuizAnswerEntity = new EntityInsertionAdapter<QuizAnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE on answers: an answer with an existing id overwrites the stored one.
        return "INSERT OR REPLACE INTO `quiz_question_answer`(`id`,`result_id`,`question_id`,`answer`,`choice_id`,`choice_ids`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizAnswerEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getResultId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResultId());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestionId());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswer());
        }
        if (value.getChoiceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChoiceId());
        }
        final String _tmp;
        // The list of choice ids is packed into one text column by convertArrayListToString and
        // unpacked by convertStringToArrayList in every answer reader, so both converters must
        // stay in step.
        _tmp = Converters.convertArrayListToString(value.getChoiceIds());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    // The module update helper used by updateModule.
    this.__updateAdapterOfQuizModuleEntity = new EntityDeletionOrUpdateAdapter<QuizModuleEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites id with the entity's own id, the same value the WHERE clause
        // matches, so the key does not change. With OR IGNORE, a constraint clash leaves the row
        // as it was and raises no error.
        return "UPDATE OR IGNORE `quiz_modules` SET `id` = ?,`module_id` = ?,`module_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizModuleEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getModuleId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Position 4 repeats getId() for the WHERE clause; an entity whose id matches no row
        // updates nothing, and no error is raised.
        stmt.bindLong(4, value.getId());
      }
    };
    // The question update helper used by updateQuizQuestions; it binds the same ten columns as the
    // insert helper, plus the key at position 11.
    this.__updateAdapterOfQuizQuestionEntity = new EntityDeletionOrUpdateAdapter<QuizQuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint clash on any question throws. The transaction in
        // updateQuizQuestions is then left unmarked and rolls back, undoing the earlier questions
        // in the same batch too.
        return "UPDATE OR ABORT `quiz_question` SET `id` = ?,`quiz_id` = ?,`type` = ?,`question` = ?,`points` = ?,`order` = ?,`scale_max_value` = ?,`created` = ?,`modified` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizQuestionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        final String _tmp;
        _tmp = Converters.convertQuizQuestionTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion());
        }
        stmt.bindLong(5, value.getPoints());
        if (value.getOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrder());
        }
        if (value.getScaleMaxValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getScaleMaxValue());
        }
        final SupportTimestampEntity _tmp_1;
        _tmp_1 = value.getTimestamp();
        if (_tmp_1 != null) {
          Long _tmp_2;
          _tmp_2 = Converters.convertDateTimeToTimestamp(_tmp_1.getCreated());
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          Long _tmp_3;
          _tmp_3 = Converters.convertDateTimeToTimestamp(_tmp_1.getModified());
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_3);
          }
          Long _tmp_4;
          _tmp_4 = Converters.convertDateTimeToTimestamp(_tmp_1.getDeleted());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_4);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Position 11 is the WHERE key. A null id binds NULL there, and `id = NULL` never matches
        // in SQL, so such an entity changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    // The result update helper used by updateQuizResults; it binds the nine result columns and
    // then the key at position 10.
    this.__updateAdapterOfQuizResultEntity = new EntityDeletionOrUpdateAdapter<QuizResultEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT, as for questions: a clash on one result throws and rolls back the whole
        // updateQuizResults batch.
        return "UPDATE OR ABORT `quiz_result` SET `id` = ?,`quiz_id` = ?,`status` = ?,`conference_attendee_id` = ?,`score` = ?,`order` = ?,`rank` = ?,`group_id` = ?,`deep_link` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizResultEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        final String _tmp;
        _tmp = Converters.convertQuizResultStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getConferenceAttendeeId());
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getOrder());
        stmt.bindLong(7, value.getRank());
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
        if (value.getDeepLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeepLink());
        }
        // Position 10 repeats the id for the WHERE clause; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    // The quiz update helper used by updateQuizzes; it binds the fourteen quiz columns and then
    // the key at position 15.
    this.__updateAdapterOfQuizEntity = new EntityDeletionOrUpdateAdapter<QuizEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a quiz whose update would break a constraint is skipped, while the others in
        // the same batch still commit.
        return "UPDATE OR IGNORE `quiz` SET `id` = ?,`module_id` = ?,`title` = ?,`description` = ?,`type` = ?,`status` = ?,`quiz_progress_status` = ?,`tablet_banner_url` = ?,`phone_banner_url` = ?,`leader_board_size` = ?,`display_leader_board` = ?,`created` = ?,`modified` = ?,`deleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getModuleId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        _tmp = Converters.convertQuizTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.convertQuizStatusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.convertQuizProgressStatusToString(value.getProgressStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getTabletBannerUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTabletBannerUrl());
        }
        if (value.getPhoneBannerUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneBannerUrl());
        }
        stmt.bindLong(10, value.getLeaderBoardSize());
        final int _tmp_3;
        _tmp_3 = value.isDisplayLeaderBoard() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final SupportTimestampEntity _tmp_4;
        _tmp_4 = value.getTimestamp();
        if (_tmp_4 != null) {
          Long _tmp_5;
          _tmp_5 = Converters.convertDateTimeToTimestamp(_tmp_4.getCreated());
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_5);
          }
          Long _tmp_6;
          _tmp_6 = Converters.convertDateTimeToTimestamp(_tmp_4.getModified());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_6);
          }
          Long _tmp_7;
          _tmp_7 = Converters.convertDateTimeToTimestamp(_tmp_4.getDeleted());
          if (_tmp_7 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmp_7);
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Position 15 is the WHERE key; as with the other update helpers, a null id updates no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
      }
    };
    // Shared DELETE used by deleteQuizModule.
    this.__preparedStmtOfDeleteQuizModule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The IN list has a single placeholder, so it works as an equality test on one module id.
        final String _query = "DELETE FROM quiz_modules WHERE id IN (?)";
        return _query;
      }
    };
    // Shared DELETE used by deleteAnswersByQuestion.
    this.__preparedStmtOfDeleteAnswersByQuestion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both keys must match. A NULL bound for either never equals anything in SQL, so the
        // delete then removes no rows.
        final String _query = "DELETE FROM quiz_question_answer WHERE result_id = ? AND question_id = ?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. endTransaction in the finally block commits only if
  // setTransactionSuccessful was reached, so a failure in bind or execute rolls back and the
  // exception propagates. Returns the new row id, or -1 when OR IGNORE skipped an existing id.
  @Override
  public long insertModule(QuizModuleEntity module) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuizModuleEntity.insertAndReturnId(module);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so a failure partway undoes the rows already
  // inserted. The result has one id per input quiz, in input order, with -1 for each quiz skipped
  // by OR IGNORE. An empty input gives an empty list.
  @Override
  public List<Long> insertQuizzes(List<QuizEntity> modules) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfQuizEntity.insertAndReturnIdsList(modules);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as insertQuizzes: one transaction, one returned id per question in input order,
  // and -1 where an existing id made OR IGNORE skip the row.
  @Override
  public List<Long> insertQuizQuestions(List<QuizQuestionEntity> questions) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfQuizQuestionEntity.insertAndReturnIdsList(questions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns no ids. With OR REPLACE, every choice that gets through is stored with the given
  // values, and an exception partway rolls back the whole batch.
  @Override
  public void insertQuizQuestionChoices(List<QuizQuestionChoiceEntity> choices) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizQuestionChoiceEntity.insert(choices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction and one id per result in input order, -1 for existing ids. The update helper
  // is what changes a result that is already stored.
  @Override
  public List<Long> insertQuizResults(List<QuizResultEntity> results) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfQuizResultEntity.insertAndReturnIdsList(results);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All answers go in one transaction. OR REPLACE overwrites answers whose id is already stored,
  // and an exception rolls back the whole list.
  @Override
  public void insertQuizAnswers(List<QuizAnswerEntity> answers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizAnswerEntity.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates by primary key inside a transaction. The row count from handle is discarded, so the
  // caller cannot tell whether any row matched.
  @Override
  public void updateModule(QuizModuleEntity module) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizModuleEntity.handle(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the UPDATE once per element inside this one transaction; an OR ABORT
  // failure on any element rolls back all of them.
  @Override
  public void updateQuizQuestions(List<QuizQuestionEntity> questions) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizQuestionEntity.handleMultiple(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as updateQuizQuestions but for results: per-element updates, all committed together or
  // rolled back together on an OR ABORT failure.
  @Override
  public void updateQuizResults(List<QuizResultEntity> list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizResultEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Per-element updates in one transaction; with OR IGNORE a clashing quiz is skipped and the rest
  // still commit.
  @Override
  public void updateQuizzes(List<QuizEntity> list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfQuizEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs QuizDao.DefaultImpls.saveModule, passing this instance, inside one transaction. Any DAO
  // method it calls on this instance opens its own transaction, which nests inside this one. On
  // Android a nested transaction that ends without success fails the outer one, so the save
  // commits or rolls back as a unit.
  @Override
  public void saveModule(QuizModuleEntity quizModule) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.saveModule(this, quizModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps QuizDao.DefaultImpls.saveQuizzes, given this instance, in one outer transaction, so the
  // nested DAO calls it makes on this instance commit together or not at all.
  @Override
  public void saveQuizzes(List<QuizEntity> quizzes) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.saveQuizzes(this, quizzes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping for QuizDao.DefaultImpls.saveQuizQuestions: the whole save shares one outer
  // transaction.
  @Override
  public void saveQuizQuestions(List<QuizQuestionEntity> questions) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.saveQuizQuestions(this, questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The questions, choices and ids are handed on unchanged to
  // QuizDao.DefaultImpls.insertQuizQuestionTrans. Because all three lists are handled within one
  // transaction, an exception from any step leaves the database as it was before the call.
  @Override
  public void insertQuizQuestionTrans(List<QuizQuestionEntity> questions,
      List<QuizQuestionChoiceEntity> choices, List<String> ids) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.insertQuizQuestionTrans(this, questions, choices, ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps QuizDao.DefaultImpls.saveQuizResults in one transaction; an exception thrown inside it
  // skips setTransactionSuccessful, so nothing it wrote is kept.
  @Override
  public void saveQuizResults(List<QuizResultEntity> results) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.saveQuizResults(this, results);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // resultId and questionId are passed through with the answers to
  // QuizDao.DefaultImpls.saveAnswers, all within one transaction; an exception there leaves the
  // answer rows as they were.
  @Override
  public void saveAnswers(String resultId, String questionId, List<QuizAnswerEntity> answers) {
    __db.beginTransaction();
    try {
      QuizDao.DefaultImpls.saveAnswers(this, resultId, questionId, answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared DELETE, binds the id and returns the number of rows removed, which is 0
  // when no module has that id. release runs in the finally block after endTransaction, whether or
  // not the delete succeeded, so the statement is free for the next caller.
  @Override
  public int deleteQuizModule(long id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuizModule.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuizModule.release(_stmt);
    }
  }

  // Removes every answer for one result and question pair and returns how many went. It uses the
  // same acquire, transaction and release pattern as deleteQuizModule.
  @Override
  public int deleteAnswersByQuestion(String resultId, String questionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnswersByQuestion.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (resultId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, resultId);
      }
      _argIndex = 2;
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnswersByQuestion.release(_stmt);
    }
  }

  // The id is bound now, at call time, but the query runs only on subscription, and again on every
  // later subscription using the same bound statement. When no row matches, call returns null,
  // which Maybe.fromCallable turns into an empty completion rather than an error.
  @Override
  public Maybe<QuizModuleEntity> getQuizModuleById(long moduleId) {
    final String _sql = "SELECT * FROM quiz_modules WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a statement from Room's pool sized for one argument; it goes
    // back to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    return Maybe.fromCallable(new Callable<QuizModuleEntity>() {
      @Override
      public QuizModuleEntity call() throws Exception {
        // The query runs on whatever thread subscribes. The finally block closes the cursor even
        // when a column lookup or a converter throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails at once with an exception if the result lacks a column the
          // entity needs, for example after a schema change that removed module_name.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("module_name");
          final QuizModuleEntity _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpModuleId;
            _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new QuizModuleEntity(_tmpId,_tmpModuleId,_tmpName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this Callable is garbage collected,
      // because it must stay bound for as many subscriptions as the Maybe receives.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every quiz with the given module_id. No match yields an empty list, never an error,
  // because the list is created before the loop and is never null.
  @Override
  public Single<List<QuizEntity>> getQuizzesByModule(long moduleId) {
    final String _sql = "SELECT * FROM quiz WHERE module_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    return Single.fromCallable(new Callable<List<QuizEntity>>() {
      @Override
      public List<QuizEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfProgressStatus = _cursor.getColumnIndexOrThrow("quiz_progress_status");
          final int _cursorIndexOfTabletBannerUrl = _cursor.getColumnIndexOrThrow("tablet_banner_url");
          final int _cursorIndexOfPhoneBannerUrl = _cursor.getColumnIndexOrThrow("phone_banner_url");
          final int _cursorIndexOfLeaderBoardSize = _cursor.getColumnIndexOrThrow("leader_board_size");
          final int _cursorIndexOfDisplayLeaderBoard = _cursor.getColumnIndexOrThrow("display_leader_board");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
          final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
          // getCount presizes the list; moveToNext starts before the first row, so the loop visits
          // each row exactly once.
          final List<QuizEntity> _result = new ArrayList<QuizEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModuleId;
            _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final QuizEntity.QuizType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converters.convertQuizTypeFromString(_tmp);
            final QuizEntity.QuizStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizStatusFromString(_tmp_1);
            final QuizEntity.QuizProgressStatus _tmpProgressStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProgressStatus);
            _tmpProgressStatus = Converters.convertQuizProgressStatusFromString(_tmp_2);
            final String _tmpTabletBannerUrl;
            _tmpTabletBannerUrl = _cursor.getString(_cursorIndexOfTabletBannerUrl);
            final String _tmpPhoneBannerUrl;
            _tmpPhoneBannerUrl = _cursor.getString(_cursorIndexOfPhoneBannerUrl);
            final long _tmpLeaderBoardSize;
            _tmpLeaderBoardSize = _cursor.getLong(_cursorIndexOfLeaderBoardSize);
            final boolean _tmpDisplayLeaderBoard;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayLeaderBoard);
            _tmpDisplayLeaderBoard = _tmp_3 != 0;
            final SupportTimestampEntity _tmpTimestamp;
            // A timestamp object is built unless all three date columns are NULL. For example,
            // created = 1000 with modified and deleted NULL still builds one, with null Longs
            // passed to the converter for the two missing dates.
            if (! (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfDeleted))) {
              final DateTime _tmpCreated;
              final Long _tmp_4;
              // isNull is checked first so the converter receives a real null Long instead of the
              // number getLong would give for a NULL column.
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = Converters.convertDateTimeFromTimestamp(_tmp_4);
              final DateTime _tmpModified;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfModified);
              }
              _tmpModified = Converters.convertDateTimeFromTimestamp(_tmp_5);
              final DateTime _tmpDeleted;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfDeleted);
              }
              _tmpDeleted = Converters.convertDateTimeFromTimestamp(_tmp_6);
              _tmpTimestamp = new SupportTimestampEntity(_tmpCreated,_tmpModified,_tmpDeleted);
            } else {
              _tmpTimestamp = null;
            }
            // The twelve values are passed in constructor order, with the three date columns
            // folded into the single timestamp argument.
            _item = new QuizEntity(_tmpId,_tmpModuleId,_tmpTitle,_tmpDescription,_tmpType,_tmpStatus,_tmpProgressStatus,_tmpTabletBannerUrl,_tmpPhoneBannerUrl,_tmpLeaderBoardSize,_tmpDisplayLeaderBoard,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL's placeholders run quiz_id, conference_attendee_id, group_id, so groupId is bound
  // third even though it is the second parameter. A null quizId or groupId binds NULL, which `=`
  // never matches, so the Maybe completes empty.
  @Override
  public Maybe<QuizResultEntity> getQuizResult(String quizId, String groupId,
      long attendeeConferenceId) {
    final String _sql = "SELECT * FROM quiz_result WHERE quiz_id = ? and conference_attendee_id = ? and group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    _argIndex = 2;
    // The attendee id is a primitive, so it is always bound as an integer.
    _statement.bindLong(_argIndex, attendeeConferenceId);
    _argIndex = 3;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return Maybe.fromCallable(new Callable<QuizResultEntity>() {
      @Override
      public QuizResultEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceAttendeeId = _cursor.getColumnIndexOrThrow("conference_attendee_id");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("rank");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
          final QuizResultEntity _result;
          // If several results share the same quiz, attendee and group, only the first row the
          // cursor returns is used.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizResultEntity.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizResultStatusFromString(_tmp);
            final long _tmpConferenceAttendeeId;
            _tmpConferenceAttendeeId = _cursor.getLong(_cursorIndexOfConferenceAttendeeId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            _result = new QuizResultEntity(_tmpId,_tmpQuizId,_tmpStatus,_tmpConferenceAttendeeId,_tmpScore,_tmpOrder,_tmpRank,_tmpGroupId,_tmpDeepLink);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the SQL at call time because the IN list needs one placeholder per module id. For
  // moduleIds [4, 7, 9] the clause becomes IN (?,?,?), bound at positions 1 to 3. An empty list
  // gives IN (), which SQLite accepts and which matches nothing, so the Single emits an empty
  // list.
  @Override
  public Single<List<QuizAnswerCompletedEntity>> getCompletedQuizAnswers(List<Long> moduleIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The quiz id, module id and result id are aliased to quizId, moduleId and resultId so they
    // cannot collide with the answer's own id and result_id columns when the cursor looks columns
    // up by name.
    _stringBuilder.append("SELECT quiz_question_answer.*, quiz.id as quizId, quiz.module_id as moduleId, quiz_result.id as resultId ");
    _stringBuilder.append(" FROM quiz_question_answer");
    _stringBuilder.append(" INNER JOIN quiz_question ON quiz_question_answer.question_id = quiz_question.id ");
    _stringBuilder.append(" INNER JOIN quiz ON quiz_question.quiz_id = quiz.id ");
    // quiz_result is joined by quiz id only, so before grouping each answer is paired with every
    // result of its quiz, not just the result named in its own result_id.
    _stringBuilder.append(" INNER JOIN quiz_result ON quiz.id = quiz_result.quiz_id ");
    // Only quizzes whose quiz_progress_status column holds exactly the text COMPLETED qualify, so
    // this literal must match what convertQuizProgressStatusToString stores.
    _stringBuilder.append(" WHERE quiz.quiz_progress_status == 'COMPLETED' ");
    _stringBuilder.append("AND quiz.module_id in (");
    final int _inputSize = moduleIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // GROUP BY question_id collapses the joined rows to one per question. For the columns that are
    // not grouped, SQLite takes the values from one row of each group, so which answer and
    // resultId come back for a question with several is not fixed.
    _stringBuilder.append("GROUP BY quiz_question_answer.question_id");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of module ids, so the pooled statement gets exactly one
    // slot per placeholder.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : moduleIds) {
      // A null element binds NULL, which matches no module_id.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<QuizAnswerCompletedEntity>>() {
      @Override
      public List<QuizAnswerCompletedEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfResultId = _cursor.getColumnIndexOrThrow("result_id");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfChoiceId = _cursor.getColumnIndexOrThrow("choice_id");
          final int _cursorIndexOfChoiceIds = _cursor.getColumnIndexOrThrow("choice_ids");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quizId");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("moduleId");
          final int _cursorIndexOfResultId_1 = _cursor.getColumnIndexOrThrow("resultId");
          final List<QuizAnswerCompletedEntity> _result = new ArrayList<QuizAnswerCompletedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizAnswerCompletedEntity _item_1;
            final QuizAnswerEntity _tmpQuiz;
            // The answer object is null only when all six answer columns are NULL; if any one is
            // set, it is built with nulls for the rest.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfResultId) && _cursor.isNull(_cursorIndexOfQuestionId) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfChoiceId) && _cursor.isNull(_cursorIndexOfChoiceIds))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpResultId;
              _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
              final String _tmpQuestionId;
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
              final String _tmpAnswer;
              _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              final String _tmpChoiceId;
              _tmpChoiceId = _cursor.getString(_cursorIndexOfChoiceId);
              final ArrayList<String> _tmpChoiceIds;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfChoiceIds);
              // choice_ids is unpacked by the converter that packs it on insert.
              _tmpChoiceIds = Converters.convertStringToArrayList(_tmp);
              _tmpQuiz = new QuizAnswerEntity(_tmpId,_tmpResultId,_tmpQuestionId,_tmpAnswer,_tmpChoiceId,_tmpChoiceIds);
            } else {
              _tmpQuiz = null;
            }
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final long _tmpModuleId;
            _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            final String _tmpResultId_1;
            _tmpResultId_1 = _cursor.getString(_cursorIndexOfResultId_1);
            // The wrapper carries the answer plus the aliased quiz id, result id and module id;
            // the answer's own result_id stays inside the answer object.
            _item_1 = new QuizAnswerCompletedEntity(_tmpQuiz,_tmpQuizId,_tmpResultId_1,_tmpModuleId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single cannot emit null, so a missing quiz is reported as an EmptyResultSetException, with
  // the SQL text in its message, through the Single's error path.
  @Override
  public Single<QuizEntity> getQuizById(final String quizId) {
    final String _sql = "SELECT * FROM quiz WHERE id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    return Single.fromCallable(new Callable<QuizEntity>() {
      @Override
      public QuizEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfProgressStatus = _cursor.getColumnIndexOrThrow("quiz_progress_status");
          final int _cursorIndexOfTabletBannerUrl = _cursor.getColumnIndexOrThrow("tablet_banner_url");
          final int _cursorIndexOfPhoneBannerUrl = _cursor.getColumnIndexOrThrow("phone_banner_url");
          final int _cursorIndexOfLeaderBoardSize = _cursor.getColumnIndexOrThrow("leader_board_size");
          final int _cursorIndexOfDisplayLeaderBoard = _cursor.getColumnIndexOrThrow("display_leader_board");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
          final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
          final QuizEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpModuleId;
            _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final QuizEntity.QuizType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converters.convertQuizTypeFromString(_tmp);
            final QuizEntity.QuizStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizStatusFromString(_tmp_1);
            final QuizEntity.QuizProgressStatus _tmpProgressStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProgressStatus);
            _tmpProgressStatus = Converters.convertQuizProgressStatusFromString(_tmp_2);
            final String _tmpTabletBannerUrl;
            _tmpTabletBannerUrl = _cursor.getString(_cursorIndexOfTabletBannerUrl);
            final String _tmpPhoneBannerUrl;
            _tmpPhoneBannerUrl = _cursor.getString(_cursorIndexOfPhoneBannerUrl);
            final long _tmpLeaderBoardSize;
            _tmpLeaderBoardSize = _cursor.getLong(_cursorIndexOfLeaderBoardSize);
            final boolean _tmpDisplayLeaderBoard;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayLeaderBoard);
            _tmpDisplayLeaderBoard = _tmp_3 != 0;
            final SupportTimestampEntity _tmpTimestamp;
            if (! (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfDeleted))) {
              final DateTime _tmpCreated;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = Converters.convertDateTimeFromTimestamp(_tmp_4);
              final DateTime _tmpModified;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfModified);
              }
              _tmpModified = Converters.convertDateTimeFromTimestamp(_tmp_5);
              final DateTime _tmpDeleted;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfDeleted);
              }
              _tmpDeleted = Converters.convertDateTimeFromTimestamp(_tmp_6);
              _tmpTimestamp = new SupportTimestampEntity(_tmpCreated,_tmpModified,_tmpDeleted);
            } else {
              _tmpTimestamp = null;
            }
            _result = new QuizEntity(_tmpId,_tmpModuleId,_tmpTitle,_tmpDescription,_tmpType,_tmpStatus,_tmpProgressStatus,_tmpTabletBannerUrl,_tmpPhoneBannerUrl,_tmpLeaderBoardSize,_tmpDisplayLeaderBoard,_tmpTimestamp);
          } else {
            _result = null;
          }
          // Thrown inside the try, so the finally block still closes the cursor.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads every question of a quiz along with its quiz's type, then each question's choices. Both
  // reads run in one transaction, so the choices come from the same database state as the
  // questions; the transaction only reads, so committing it changes nothing.
  @Override
  public Single<List<QuizQuestionDetailEntity>> getQuestionsByQuiz(final String quizId) {
    // quiz.type is aliased to quiz_type because quiz_question also has a type column; without the
    // alias the cursor could not tell the two apart by name.
    final String _sql = "SELECT quiz_question.*, quiz.type AS quiz_type FROM quiz_question INNER JOIN quiz ON quiz_question.quiz_id = quiz.id  WHERE quiz_question.quiz_id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    return Single.fromCallable(new Callable<List<QuizQuestionDetailEntity>>() {
      @Override
      public List<QuizQuestionDetailEntity> call() throws Exception {
        // beginTransaction runs on the subscribing thread at subscription time, not when
        // getQuestionsByQuiz is called.
        __db.beginTransaction();
        try {
          final List<QuizQuestionDetailEntity> _result;
          final Cursor _cursor = __db.query(_statement);
          try {
            // Maps each question id to the list that will hold its choices;
            // fetchQuizQuestionChoices fills these lists after the loop.
            final ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>> _collectionChoices = new ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
            final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfScaleMaxValue = _cursor.getColumnIndexOrThrow("scale_max_value");
            final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("quiz_type");
            _result = new ArrayList<QuizQuestionDetailEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final QuizQuestionDetailEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpQuizId;
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
              final QuizQuestionEntity.QuestionType _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = Converters.convertQuizQuestionTypeFromString(_tmp);
              final String _tmpQuestion;
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              final Integer _tmpPoints;
              // points, order and scale_max_value are read as nullable Integers here, so a NULL
              // column stays null in the detail entity.
              if (_cursor.isNull(_cursorIndexOfPoints)) {
                _tmpPoints = null;
              } else {
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
              }
              final Integer _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
              } else {
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              }
              final Integer _tmpScaleMaxValue;
              if (_cursor.isNull(_cursorIndexOfScaleMaxValue)) {
                _tmpScaleMaxValue = null;
              } else {
                _tmpScaleMaxValue = _cursor.getInt(_cursorIndexOfScaleMaxValue);
              }
              final QuizEntity.QuizType _tmpQuizType;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfType_1);
              _tmpQuizType = Converters.convertQuizTypeFromString(_tmp_1);
              // The argument order is id, quiz type, quiz id, question type, text, points, order
              // and scale max; the quiz type comes second, not with the other quiz column.
              _item = new QuizQuestionDetailEntity(_tmpId,_tmpQuizType,_tmpQuizId,_tmpType,_tmpQuestion,_tmpPoints,_tmpOrder,_tmpScaleMaxValue);
              // A question with a NULL id gets no choice list, because setChoices is never called
              // for it.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                // Reusing the list for a key already seen means rows with the same id share one
                // choice list, so each choice is added to it only once.
                ArrayList<QuizQuestionChoiceEntity> _tmpChoicesCollection = _collectionChoices.get(_tmpKey);
                if (_tmpChoicesCollection == null) {
                  _tmpChoicesCollection = new ArrayList<QuizQuestionChoiceEntity>();
                  _collectionChoices.put(_tmpKey, _tmpChoicesCollection);
                }
                // The list is attached before it is filled; fetchQuizQuestionChoices adds to this
                // same list object, so the item sees its choices without a second pass.
                _item.setChoices(_tmpChoicesCollection);
              }
              _result.add(_item);
            }
            // Must run after the loop so that every question id is already in the map. It runs
            // while the question cursor is still open and inside the transaction.
            QuizDao_Impl.this.fetchQuizQuestionChoices(_collectionChoices);
            __db.setTransactionSuccessful();
          } finally {
            _cursor.close();
          }
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The single-question version of getQuestionsByQuiz: one question by id with its quiz type and
  // choices, read in one transaction. A missing question errors the Single with
  // EmptyResultSetException.
  @Override
  public Single<QuizQuestionDetailEntity> getQuizQuestionsDetailByQuestion(
      final String questionId) {
    final String _sql = "SELECT quiz_question.*, quiz.type AS quiz_type FROM quiz_question INNER JOIN quiz ON quiz_question.quiz_id = quiz.id  WHERE quiz_question.id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    return Single.fromCallable(new Callable<QuizQuestionDetailEntity>() {
      @Override
      public QuizQuestionDetailEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final QuizQuestionDetailEntity _result;
          final Cursor _cursor = __db.query(_statement);
          try {
            final ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>> _collectionChoices = new ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
            final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final int _cursorIndexOfScaleMaxValue = _cursor.getColumnIndexOrThrow("scale_max_value");
            final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("quiz_type");
            // At most one row is read; its id, if not NULL, becomes the only key in the choice
            // map.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpQuizId;
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
              final QuizQuestionEntity.QuestionType _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = Converters.convertQuizQuestionTypeFromString(_tmp);
              final String _tmpQuestion;
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              final Integer _tmpPoints;
              if (_cursor.isNull(_cursorIndexOfPoints)) {
                _tmpPoints = null;
              } else {
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
              }
              final Integer _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
              } else {
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              }
              final Integer _tmpScaleMaxValue;
              if (_cursor.isNull(_cursorIndexOfScaleMaxValue)) {
                _tmpScaleMaxValue = null;
              } else {
                _tmpScaleMaxValue = _cursor.getInt(_cursorIndexOfScaleMaxValue);
              }
              final QuizEntity.QuizType _tmpQuizType;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfType_1);
              _tmpQuizType = Converters.convertQuizTypeFromString(_tmp_1);
              _result = new QuizQuestionDetailEntity(_tmpId,_tmpQuizType,_tmpQuizId,_tmpType,_tmpQuestion,_tmpPoints,_tmpOrder,_tmpScaleMaxValue);
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<QuizQuestionChoiceEntity> _tmpChoicesCollection = _collectionChoices.get(_tmpKey);
                if (_tmpChoicesCollection == null) {
                  _tmpChoicesCollection = new ArrayList<QuizQuestionChoiceEntity>();
                  _collectionChoices.put(_tmpKey, _tmpChoicesCollection);
                }
                _result.setChoices(_tmpChoicesCollection);
              }
            } else {
              _result = null;
            }
            // Runs even when no row matched; the map is then empty and the call returns at once.
            QuizDao_Impl.this.fetchQuizQuestionChoices(_collectionChoices);
            if (_result == null) {
              // Thrown before setTransactionSuccessful, so endTransaction rolls back the read-only
              // transaction and the Single fails with EmptyResultSetException.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
          } finally {
            _cursor.close();
          }
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns question ids ordered by `order` ascending. SQLite sorts NULL before any number, so
  // questions without an order come first, and questions with equal order have no guaranteed order
  // among themselves.
  @Override
  public Single<List<String>> getQuestionsIdsSortedByOrder(final String quizId) {
    final String _sql = "SELECT quiz_question.id FROM quiz_question WHERE quiz_question.quiz_id  = ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    return Single.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Column 0 is the only selected column, so it is read by position rather than by name.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One placeholder per quiz id, as in getCompletedQuizAnswers; an empty list gives an empty
  // result. The questions come back without choices and with their timestamps, unlike
  // getQuestionsByQuiz.
  @Override
  public Single<List<QuizQuestionEntity>> getQuestionsInQuizzes(List<String> quizIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM quiz_question WHERE quiz_id IN (");
    final int _inputSize = quizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : quizIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<QuizQuestionEntity>>() {
      @Override
      public List<QuizQuestionEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfScaleMaxValue = _cursor.getColumnIndexOrThrow("scale_max_value");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
          final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
          final List<QuizQuestionEntity> _result = new ArrayList<QuizQuestionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizQuestionEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizQuestionEntity.QuestionType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converters.convertQuizQuestionTypeFromString(_tmp);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final int _tmpPoints;
            // points is read as a primitive without a NULL check, unlike getQuestionsByQuiz, which
            // keeps a NULL as null.
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final Integer _tmpScaleMaxValue;
            if (_cursor.isNull(_cursorIndexOfScaleMaxValue)) {
              _tmpScaleMaxValue = null;
            } else {
              _tmpScaleMaxValue = _cursor.getInt(_cursorIndexOfScaleMaxValue);
            }
            final SupportTimestampEntity _tmpTimestamp;
            if (! (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfDeleted))) {
              final DateTime _tmpCreated;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = Converters.convertDateTimeFromTimestamp(_tmp_1);
              final DateTime _tmpModified;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfModified);
              }
              _tmpModified = Converters.convertDateTimeFromTimestamp(_tmp_2);
              final DateTime _tmpDeleted;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfDeleted);
              }
              _tmpDeleted = Converters.convertDateTimeFromTimestamp(_tmp_3);
              _tmpTimestamp = new SupportTimestampEntity(_tmpCreated,_tmpModified,_tmpDeleted);
            } else {
              _tmpTimestamp = null;
            }
            _item_1 = new QuizQuestionEntity(_tmpId,_tmpQuizId,_tmpType,_tmpQuestion,_tmpPoints,_tmpOrder,_tmpScaleMaxValue,_tmpTimestamp);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads one question by id, choices not included. A missing question errors the Single with
  // EmptyResultSetException rather than emitting null.
  @Override
  public Single<QuizQuestionEntity> getQuizQuestionById(final String questionId) {
    final String _sql = "SELECT * FROM quiz_question WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    return Single.fromCallable(new Callable<QuizQuestionEntity>() {
      @Override
      public QuizQuestionEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfScaleMaxValue = _cursor.getColumnIndexOrThrow("scale_max_value");
          final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
          final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
          final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
          final QuizQuestionEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizQuestionEntity.QuestionType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = Converters.convertQuizQuestionTypeFromString(_tmp);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            final Integer _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            }
            final Integer _tmpScaleMaxValue;
            if (_cursor.isNull(_cursorIndexOfScaleMaxValue)) {
              _tmpScaleMaxValue = null;
            } else {
              _tmpScaleMaxValue = _cursor.getInt(_cursorIndexOfScaleMaxValue);
            }
            final SupportTimestampEntity _tmpTimestamp;
            if (! (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfDeleted))) {
              final DateTime _tmpCreated;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
              }
              _tmpCreated = Converters.convertDateTimeFromTimestamp(_tmp_1);
              final DateTime _tmpModified;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfModified);
              }
              _tmpModified = Converters.convertDateTimeFromTimestamp(_tmp_2);
              final DateTime _tmpDeleted;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfDeleted);
              }
              _tmpDeleted = Converters.convertDateTimeFromTimestamp(_tmp_3);
              _tmpTimestamp = new SupportTimestampEntity(_tmpCreated,_tmpModified,_tmpDeleted);
            } else {
              _tmpTimestamp = null;
            }
            _result = new QuizQuestionEntity(_tmpId,_tmpQuizId,_tmpType,_tmpQuestion,_tmpPoints,_tmpOrder,_tmpScaleMaxValue,_tmpTimestamp);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Maybe of a list: when the query succeeds, the list it returns is never null, so the Maybe
  // emits a list, possibly empty, instead of completing without a value.
  @Override
  public Maybe<List<QuizResultEntity>> getQuizResultByAttendee(final long attendeeConferenceId) {
    final String _sql = "SELECT * FROM quiz_result WHERE conference_attendee_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attendeeConferenceId);
    return Maybe.fromCallable(new Callable<List<QuizResultEntity>>() {
      @Override
      public List<QuizResultEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceAttendeeId = _cursor.getColumnIndexOrThrow("conference_attendee_id");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("rank");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
          // The result list is presized from the cursor's row count; each row becomes one
          // QuizResultEntity in cursor order, since the SQL has no ORDER BY.
          final List<QuizResultEntity> _result = new ArrayList<QuizResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizResultEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizResultEntity.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizResultStatusFromString(_tmp);
            final long _tmpConferenceAttendeeId;
            _tmpConferenceAttendeeId = _cursor.getLong(_cursorIndexOfConferenceAttendeeId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            _item = new QuizResultEntity(_tmpId,_tmpQuizId,_tmpStatus,_tmpConferenceAttendeeId,_tmpScore,_tmpOrder,_tmpRank,_tmpGroupId,_tmpDeepLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every answer stored for one result, in cursor order. As with getQuizResultByAttendee,
  // an absent result yields an empty list, not an empty Maybe, and a null resultId matches
  // nothing.
  @Override
  public Maybe<List<QuizAnswerEntity>> getAnswersByResult(final String resultId) {
    final String _sql = "SELECT * FROM quiz_question_answer WHERE result_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    return Maybe.fromCallable(new Callable<List<QuizAnswerEntity>>() {
      @Override
      public List<QuizAnswerEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfResultId = _cursor.getColumnIndexOrThrow("result_id");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfChoiceId = _cursor.getColumnIndexOrThrow("choice_id");
          final int _cursorIndexOfChoiceIds = _cursor.getColumnIndexOrThrow("choice_ids");
          final List<QuizAnswerEntity> _result = new ArrayList<QuizAnswerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizAnswerEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpResultId;
            _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
            final String _tmpQuestionId;
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            final String _tmpChoiceId;
            _tmpChoiceId = _cursor.getString(_cursorIndexOfChoiceId);
            final ArrayList<String> _tmpChoiceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChoiceIds);
            // choice_ids is unpacked by the converter that packs it on insert.
            _tmpChoiceIds = Converters.convertStringToArrayList(_tmp);
            _item = new QuizAnswerEntity(_tmpId,_tmpResultId,_tmpQuestionId,_tmpAnswer,_tmpChoiceId,_tmpChoiceIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The same mapping as the one-argument overload, narrowed to one question; a null resultId or
  // questionId binds NULL and matches nothing.
  @Override
  public Maybe<List<QuizAnswerEntity>> getAnswersByResult(final String resultId,
      final String questionId) {
    final String _sql = "SELECT * FROM quiz_question_answer WHERE result_id = ? AND question_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (resultId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resultId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    return Maybe.fromCallable(new Callable<List<QuizAnswerEntity>>() {
      @Override
      public List<QuizAnswerEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfResultId = _cursor.getColumnIndexOrThrow("result_id");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
          final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
          final int _cursorIndexOfChoiceId = _cursor.getColumnIndexOrThrow("choice_id");
          final int _cursorIndexOfChoiceIds = _cursor.getColumnIndexOrThrow("choice_ids");
          final List<QuizAnswerEntity> _result = new ArrayList<QuizAnswerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizAnswerEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpResultId;
            _tmpResultId = _cursor.getString(_cursorIndexOfResultId);
            final String _tmpQuestionId;
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            final String _tmpChoiceId;
            _tmpChoiceId = _cursor.getString(_cursorIndexOfChoiceId);
            final ArrayList<String> _tmpChoiceIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfChoiceIds);
            _tmpChoiceIds = Converters.convertStringToArrayList(_tmp);
            _item = new QuizAnswerEntity(_tmpId,_tmpResultId,_tmpQuestionId,_tmpAnswer,_tmpChoiceId,_tmpChoiceIds);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Each result is joined to its quiz to filter by module. quiz_result.* keeps only the result
  // columns, so the quiz's id and status cannot clash with the result's columns of the same names.
  @Override
  public Single<List<QuizResultEntity>> getQuizResultByModule(final long moduleId) {
    // The INNER JOIN drops results whose quiz_id has no row in quiz, so they are never returned
    // for any module.
    final String _sql = "SELECT quiz_result.* FROM quiz_result INNER JOIN quiz ON quiz_result.quiz_id = quiz.id  WHERE quiz.module_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, moduleId);
    return Single.fromCallable(new Callable<List<QuizResultEntity>>() {
      @Override
      public List<QuizResultEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceAttendeeId = _cursor.getColumnIndexOrThrow("conference_attendee_id");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("rank");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
          final List<QuizResultEntity> _result = new ArrayList<QuizResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizResultEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizResultEntity.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizResultStatusFromString(_tmp);
            final long _tmpConferenceAttendeeId;
            _tmpConferenceAttendeeId = _cursor.getLong(_cursorIndexOfConferenceAttendeeId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            _item = new QuizResultEntity(_tmpId,_tmpQuizId,_tmpStatus,_tmpConferenceAttendeeId,_tmpScore,_tmpOrder,_tmpRank,_tmpGroupId,_tmpDeepLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Leaderboard rows for one quiz and group whose status is COMPLETED or DONE, in ascending
  // `order`, capped at limit rows. For limit 10 with 25 qualifying results, only the ten lowest
  // order values come back. In SQLite a negative LIMIT means no cap, and 0 returns nothing.
  @Override
  public Single<List<QuizResultEntity>> getLeaderBoardResultsWithLimit(final String quizId,
      final String groupId, final long limit) {
    // The status literals must match the text that convertQuizResultStatusToString stores; a
    // result with any other status never appears on the board.
    final String _sql = "SELECT quiz_result.* FROM quiz_result INNER JOIN quiz ON quiz_result.quiz_id = quiz.id   WHERE quiz.id = ? AND quiz_result.group_id = ? AND (quiz_result.status = 'COMPLETED' OR quiz_result.status = 'DONE') ORDER BY quiz_result.`order` ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    // The limit is bound as a parameter like the filters, so the same SQL text serves every limit
    // value.
    _statement.bindLong(_argIndex, limit);
    return Single.fromCallable(new Callable<List<QuizResultEntity>>() {
      @Override
      public List<QuizResultEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceAttendeeId = _cursor.getColumnIndexOrThrow("conference_attendee_id");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("rank");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
          final List<QuizResultEntity> _result = new ArrayList<QuizResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizResultEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizResultEntity.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizResultStatusFromString(_tmp);
            final long _tmpConferenceAttendeeId;
            _tmpConferenceAttendeeId = _cursor.getLong(_cursorIndexOfConferenceAttendeeId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            _item = new QuizResultEntity(_tmpId,_tmpQuizId,_tmpStatus,_tmpConferenceAttendeeId,_tmpScore,_tmpOrder,_tmpRank,_tmpGroupId,_tmpDeepLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The same filter and ordering as getLeaderBoardResultsWithLimit, but returning every qualifying
  // row.
  @Override
  public Single<List<QuizResultEntity>> getLeaderBoardResults(final String quizId,
      final String groupId) {
    final String _sql = "SELECT quiz_result.* FROM quiz_result INNER JOIN quiz ON quiz_result.quiz_id = quiz.id     WHERE quiz.id = ?  AND quiz_result.group_id = ? AND (quiz_result.status = 'COMPLETED' OR quiz_result.status = 'DONE') ORDER BY quiz_result.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    _argIndex = 2;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return Single.fromCallable(new Callable<List<QuizResultEntity>>() {
      @Override
      public List<QuizResultEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceAttendeeId = _cursor.getColumnIndexOrThrow("conference_attendee_id");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
          final int _cursorIndexOfRank = _cursor.getColumnIndexOrThrow("rank");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
          final int _cursorIndexOfDeepLink = _cursor.getColumnIndexOrThrow("deep_link");
          final List<QuizResultEntity> _result = new ArrayList<QuizResultEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizResultEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final QuizResultEntity.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = Converters.convertQuizResultStatusFromString(_tmp);
            final long _tmpConferenceAttendeeId;
            _tmpConferenceAttendeeId = _cursor.getLong(_cursorIndexOfConferenceAttendeeId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpDeepLink;
            _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink);
            _item = new QuizResultEntity(_tmpId,_tmpQuizId,_tmpStatus,_tmpConferenceAttendeeId,_tmpScore,_tmpOrder,_tmpRank,_tmpGroupId,_tmpDeepLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Compiles a new statement on each call because the placeholder count depends on the list size.
  // The arguments are bound before the transaction opens, and only the delete runs inside it.
  // Returns the number of choice rows removed; an empty list gives IN () and deletes nothing.
  @Override
  public int deleteAllQuizQuestionChoices(List<String> questionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM quiz_question_choice WHERE question_id IN (");
    final int _inputSize = questionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement makes a statement for this call only; it is not shared through a
    // SharedSQLiteStatement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : questionIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction covers only the execute, so a failure rolls back any rows it had already
    // removed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes questions by id with the same per-call IN list as deleteAllQuizQuestionChoices and
  // returns the row count. Their choice rows are deleted only by deleteAllQuizQuestionChoices.
  @Override
  public int deleteQuestions(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM quiz_question WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes results by id with the same IN-list pattern; null ids bind NULL and match nothing, and
  // the count of removed rows is returned.
  @Override
  public int deleteQuizResults(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM quiz_result WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Fills the lists already held in _map with the choices whose question_id is one of its keys. It
  // changes the caller's lists rather than returning anything, so callers must keep references to
  // those same list objects.
  private void fetchQuizQuestionChoices(
      ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    Set<String> _ids = __mapKeySet;
    // Nothing to load; returning early also avoids sending a query with an empty IN list.
    if (_ids.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the same list objects as _map, so the recursive calls fill the
      // caller's lists directly. With Room's limit of 999, 2100 keys are sent as chunks of 999,
      // 999 and 102.
      ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent at once and a new map is started, so no key is sent twice.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchQuizQuestionChoices(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<QuizQuestionChoiceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk. It is skipped when the key count is an exact multiple of
      // the limit, because the last full chunk was already sent.
      if (_tmpIndex > 0) {
        fetchQuizQuestionChoices(_tmpInnerMap);
      }
      return;
    }
    // Below the limit, one query covers every key, with one placeholder per key bound in keySet
    // order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`question_id`,`answer`,`is_correct`,`order` FROM `quiz_question_choice` WHERE `question_id` IN (");
    final int _inputSize = _ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the caller's thread; for the two question-detail reads, that is inside their open
    // transaction.
    final Cursor _cursor = __db.query(_stmt);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent; the early return
      // then leaves the lists empty, and the finally block still closes the cursor.
      final int _itemKeyIndex = _cursor.getColumnIndex("question_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("question_id");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("is_correct");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      while(_cursor.moveToNext()) {
        // A choice row with a NULL question_id cannot belong to any list, so it is skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          ArrayList<QuizQuestionChoiceEntity> _tmpRelation = _map.get(_tmpKey);
          // A row is added only when its question_id is one of the keys in this map.
          if (_tmpRelation != null) {
            final QuizQuestionChoiceEntity _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpQuestionId;
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            final String _tmpAnswer;
            _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
            final boolean _tmpIsCorrect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
            _tmpIsCorrect = _tmp != 0;
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item_1 = new QuizQuestionChoiceEntity(_tmpId,_tmpQuestionId,_tmpAnswer,_tmpIsCorrect,_tmpOrder);
            // Choices are appended in the order the cursor returns them. The query has no ORDER
            // BY, so each choice carries its order value, but the list is not sorted by it here.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
