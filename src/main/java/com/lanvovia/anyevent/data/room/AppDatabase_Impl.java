/*
 * Defines the Room database that stores web links, quizzes with their questions, choices, results
 * and answers, cached image records and credentials rows, and hands out one lazily built DAO per
 * area. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates the ten
 * tables at schema version 7, and turns on foreign keys each time the database opens. The quiz
 * tables form a cascade chain through ON DELETE CASCADE keys, so deleting a parent row removes its
 * dependants. createInvalidationTracker and clearAllTables name the same ten tables as the create
 * and drop steps, so adding a table means updating every one of these lists together.
 */
package com.lanvovia.anyevent.data.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao_Impl;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao_Impl;
import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.data.room.dao.QuizDao_Impl;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * The four DAO fields are volatile so that a DAO built inside the synchronized block of its
   * getter is fully visible to threads that then read the field without locking; each stays null
   * until its getter is first called.
   */
  private volatile WebLinkDao _webLinkDao;

  private volatile QuizDao _quizDao;

  private volatile CacheImageDao _cacheImageDao;

  private volatile AwsCredentialsDao _awsCredentialsDao;

  /**
   * Called by the base class to build the open helper; the returned helper opens nothing yet, and
   * the callback below runs only when a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is the schema version the helper compares with the file's stored version to decide
    // between creating, migrating or just opening. The first hash passed at the end of this
    // constructor is the same string inserted into room_master_table in createAllTables; on open
    // the helper checks the stored value against it, and the second hash is one it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only for a brand-new database file, or after dropAllTables when a destructive rebuild
      // is allowed; parent tables are created before the tables whose foreign keys reference them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_links_modules` (`id` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each index is a plain, non-unique index on a lookup or foreign-key column, so rows
        // filtered by module_id or a parent id can be found without a full scan.
        _db.execSQL("CREATE  INDEX `index_web_links_modules_module_id` ON `web_links_modules` (`module_id`)");
        // web_links holds module_id but declares no foreign key, so deleting a web_links_modules
        // row leaves its links in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_links` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `use_external_browser` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `created` INTEGER, `modified` INTEGER, `deleted` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_web_links_module_id` ON `web_links` (`module_id`)");
        // quiz_modules is the root of the quiz cascade chain: quiz refers to it, quiz_question and
        // quiz_result refer to quiz, and so on down to quiz_question_answer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_modules` (`id` INTEGER NOT NULL, `module_id` INTEGER NOT NULL, `module_name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_quiz_modules_module_id` ON `quiz_modules` (`module_id`)");
        // Because quiz.module_id references quiz_modules.id with ON DELETE CASCADE, deleting one
        // quiz_modules row deletes its quizzes, then their questions and results, their choices,
        // and finally any answers tied to those, but only while foreign keys are switched on in
        // onOpen.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`id` TEXT NOT NULL, `module_id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `quiz_progress_status` TEXT NOT NULL, `tablet_banner_url` TEXT, `phone_banner_url` TEXT, `leader_board_size` INTEGER NOT NULL, `display_leader_board` INTEGER NOT NULL, `created` INTEGER, `modified` INTEGER, `deleted` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`module_id`) REFERENCES `quiz_modules`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_quiz_module_id` ON `quiz` (`module_id`)");
        // quiz_question.order is nullable here while quiz_question_choice.order and
        // quiz_result.order are NOT NULL, so code reading it must allow for a missing value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question` (`id` TEXT NOT NULL, `quiz_id` TEXT NOT NULL, `type` TEXT NOT NULL, `question` TEXT, `points` INTEGER NOT NULL, `order` INTEGER, `scale_max_value` INTEGER, `created` INTEGER, `modified` INTEGER, `deleted` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`quiz_id`) REFERENCES `quiz`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_quiz_question_quiz_id` ON `quiz_question` (`quiz_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question_choice` (`id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `answer` TEXT, `is_correct` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`question_id`) REFERENCES `quiz_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_quiz_question_choice_question_id` ON `quiz_question_choice` (`question_id`)");
        // Deleting a quiz removes its results through this key, and each removed result in turn
        // removes its answers through the result_id key of quiz_question_answer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_result` (`id` TEXT NOT NULL, `quiz_id` TEXT NOT NULL, `status` TEXT NOT NULL, `conference_attendee_id` INTEGER NOT NULL, `score` INTEGER NOT NULL, `order` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `group_id` TEXT NOT NULL, `deep_link` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`quiz_id`) REFERENCES `quiz`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_quiz_result_quiz_id` ON `quiz_result` (`quiz_id`)");
        // quiz_question_answer has three cascading parents, so an answer disappears when its
        // question, its result or its single chosen choice is deleted. SQLite skips the check when
        // the child key is NULL, so a row with a NULL choice_id is accepted and is not tied to any
        // choice. choice_ids is a separate NOT NULL text column with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_question_answer` (`id` TEXT NOT NULL, `result_id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `answer` TEXT, `choice_id` TEXT, `choice_ids` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`question_id`) REFERENCES `quiz_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`result_id`) REFERENCES `quiz_result`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`choice_id`) REFERENCES `quiz_question_choice`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_quiz_question_answer_result_id` ON `quiz_question_answer` (`result_id`)");
        _db.execSQL("CREATE  INDEX `index_quiz_question_answer_question_id` ON `quiz_question_answer` (`question_id`)");
        _db.execSQL("CREATE  INDEX `index_quiz_question_answer_choice_id` ON `quiz_question_answer` (`choice_id`)");
        // The id column is AUTOINCREMENT, so SQLite hands out ids that are not reused even after
        // rows are deleted; callers insert with no id and read the assigned one back.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_images` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_uri` TEXT, `remote_uri` TEXT NOT NULL, `status` TEXT NOT NULL, `conference_id` INTEGER NOT NULL, `module_id` INTEGER, `data_type` TEXT NOT NULL, `entity_id` TEXT)");
        // The unique index makes the five-column combination a natural key for cached images. In
        // SQLite two NULLs never count as equal in a unique index, so rows whose module_id or
        // entity_id is NULL do not conflict with each other even when the other columns match.
        _db.execSQL("CREATE UNIQUE INDEX `index_cache_images_remote_uri_conference_id_module_id_data_type_entity_id` ON `cache_images` (`remote_uri`, `conference_id`, `module_id`, `data_type`, `entity_id`)");
        // The primary key spans all four columns, so only a fully identical row counts as a
        // duplicate; the same key id with a different expiration is stored as a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `aws_credentials` (`access_key_id` TEXT NOT NULL, `secret_access_key` TEXT NOT NULL, `session_token` TEXT NOT NULL, `expiration` INTEGER NOT NULL, PRIMARY KEY(`access_key_id`, `secret_access_key`, `session_token`, `expiration`))");
        // room_master_table has one row that records which schema hash built this file; it is not
        // listed among the entity tables and is not dropped or cleared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single row, so running this again
        // overwrites the hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8afaa1f64a50516e80d3a908778ee5b7\")");
      }

      // Used when the helper rebuilds the database destructively instead of migrating; indexes go
      // with their tables, so no DROP INDEX is needed, and createAllTables is expected to run
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `web_links_modules`");
        _db.execSQL("DROP TABLE IF EXISTS `web_links`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_modules`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_question`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_question_choice`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_result`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_question_answer`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_images`");
        _db.execSQL("DROP TABLE IF EXISTS `aws_credentials`");
      }

      // Runs after createAllTables on a brand-new file, giving each callback registered on the
      // database builder a chance to seed data; a null list means none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The loop reads the size once and indexes the list directly, so callbacks run in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step, and is the point where the
      // database becomes usable by DAOs and observers.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker is set up so that later base-class calls can
        // reach the open connection.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection, so without this line
        // none of the ON DELETE CASCADE keys above would fire and orphan rows could be inserted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state on this connection so that writes to the tracked
        // tables can notify observers; it must come after mDatabase is set.
        internalInitInvalidationTracker(_db);
        // Open callbacks run last, so they already see foreign keys enforced and the tracker
        // ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have run; for each table it builds the expected columns, foreign
      // keys and indexes, reads the actual layout with TableInfo.read and throws on the first
      // mismatch, so an incomplete migration fails fast at open instead of breaking later queries.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWebLinksModules = new HashMap<String, TableInfo.Column>(2);
        // The last Column argument is the column's position in the primary key: 1 marks the single
        // key column and 0 marks a non-key column; the boolean marks NOT NULL.
        _columnsWebLinksModules.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWebLinksModules.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        // Sets sized 0 still take part in the comparison: a table that gained an unexpected
        // foreign key or index would no longer match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebLinksModules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebLinksModules = new HashSet<TableInfo.Index>(1);
        // The false flag records a non-unique index; name and column list must match the CREATE
        // INDEX statement exactly.
        _indicesWebLinksModules.add(new TableInfo.Index("index_web_links_modules_module_id", false, Arrays.asList("module_id")));
        final TableInfo _infoWebLinksModules = new TableInfo("web_links_modules", _columnsWebLinksModules, _foreignKeysWebLinksModules, _indicesWebLinksModules);
        final TableInfo _existingWebLinksModules = TableInfo.read(_db, "web_links_modules");
        // The exception text holds both descriptions, so the differing column, key or index can be
        // read straight from the crash message.
        if (! _infoWebLinksModules.equals(_existingWebLinksModules)) {
          throw new IllegalStateException("Migration didn't properly handle web_links_modules(com.lanvovia.anyevent.data.room.model.WebLinksModuleEntity).\n"
                  + " Expected:\n" + _infoWebLinksModules + "\n"
                  + " Found:\n" + _existingWebLinksModules);
        }
        final HashMap<String, TableInfo.Column> _columnsWebLinks = new HashMap<String, TableInfo.Column>(9);
        _columnsWebLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWebLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsWebLinks.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsWebLinks.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsWebLinks.put("use_external_browser", new TableInfo.Column("use_external_browser", "INTEGER", true, 0));
        _columnsWebLinks.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        _columnsWebLinks.put("created", new TableInfo.Column("created", "INTEGER", false, 0));
        _columnsWebLinks.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0));
        _columnsWebLinks.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebLinks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebLinks = new HashSet<TableInfo.Index>(1);
        _indicesWebLinks.add(new TableInfo.Index("index_web_links_module_id", false, Arrays.asList("module_id")));
        final TableInfo _infoWebLinks = new TableInfo("web_links", _columnsWebLinks, _foreignKeysWebLinks, _indicesWebLinks);
        final TableInfo _existingWebLinks = TableInfo.read(_db, "web_links");
        if (! _infoWebLinks.equals(_existingWebLinks)) {
          throw new IllegalStateException("Migration didn't properly handle web_links(com.lanvovia.anyevent.data.room.model.WebLinkEntity).\n"
                  + " Expected:\n" + _infoWebLinks + "\n"
                  + " Found:\n" + _existingWebLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizModules = new HashMap<String, TableInfo.Column>(3);
        _columnsQuizModules.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuizModules.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        _columnsQuizModules.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizModules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizModules = new HashSet<TableInfo.Index>(1);
        _indicesQuizModules.add(new TableInfo.Index("index_quiz_modules_module_id", false, Arrays.asList("module_id")));
        final TableInfo _infoQuizModules = new TableInfo("quiz_modules", _columnsQuizModules, _foreignKeysQuizModules, _indicesQuizModules);
        final TableInfo _existingQuizModules = TableInfo.read(_db, "quiz_modules");
        if (! _infoQuizModules.equals(_existingQuizModules)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_modules(com.lanvovia.anyevent.data.room.model.QuizModuleEntity).\n"
                  + " Expected:\n" + _infoQuizModules + "\n"
                  + " Found:\n" + _existingQuizModules);
        }
        // The quiz check expects 14 columns; nullability here must match the NOT NULL markers in
        // createAllTables, for example title nullable and type not.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(14);
        _columnsQuiz.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsQuiz.put("module_id", new TableInfo.Column("module_id", "INTEGER", true, 0));
        _columnsQuiz.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsQuiz.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsQuiz.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsQuiz.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsQuiz.put("quiz_progress_status", new TableInfo.Column("quiz_progress_status", "TEXT", true, 0));
        _columnsQuiz.put("tablet_banner_url", new TableInfo.Column("tablet_banner_url", "TEXT", false, 0));
        _columnsQuiz.put("phone_banner_url", new TableInfo.Column("phone_banner_url", "TEXT", false, 0));
        _columnsQuiz.put("leader_board_size", new TableInfo.Column("leader_board_size", "INTEGER", true, 0));
        _columnsQuiz.put("display_leader_board", new TableInfo.Column("display_leader_board", "INTEGER", true, 0));
        _columnsQuiz.put("created", new TableInfo.Column("created", "INTEGER", false, 0));
        _columnsQuiz.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0));
        _columnsQuiz.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are parent table, delete action, update action, child columns and
        // parent columns, matching ON DELETE CASCADE ON UPDATE NO ACTION in the DDL.
        _foreignKeysQuiz.add(new TableInfo.ForeignKey("quiz_modules", "CASCADE", "NO ACTION", Arrays.asList("module_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(1);
        _indicesQuiz.add(new TableInfo.Index("index_quiz_module_id", false, Arrays.asList("module_id")));
        final TableInfo _infoQuiz = new TableInfo("quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(_db, "quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          throw new IllegalStateException("Migration didn't properly handle quiz(com.lanvovia.anyevent.data.room.model.QuizEntity).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizQuestion = new HashMap<String, TableInfo.Column>(10);
        _columnsQuizQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsQuizQuestion.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 0));
        _columnsQuizQuestion.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsQuizQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsQuizQuestion.put("points", new TableInfo.Column("points", "INTEGER", true, 0));
        _columnsQuizQuestion.put("order", new TableInfo.Column("order", "INTEGER", false, 0));
        _columnsQuizQuestion.put("scale_max_value", new TableInfo.Column("scale_max_value", "INTEGER", false, 0));
        _columnsQuizQuestion.put("created", new TableInfo.Column("created", "INTEGER", false, 0));
        _columnsQuizQuestion.put("modified", new TableInfo.Column("modified", "INTEGER", false, 0));
        _columnsQuizQuestion.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestion = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizQuestion.add(new TableInfo.ForeignKey("quiz", "CASCADE", "NO ACTION", Arrays.asList("quiz_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizQuestion = new HashSet<TableInfo.Index>(1);
        _indicesQuizQuestion.add(new TableInfo.Index("index_quiz_question_quiz_id", false, Arrays.asList("quiz_id")));
        final TableInfo _infoQuizQuestion = new TableInfo("quiz_question", _columnsQuizQuestion, _foreignKeysQuizQuestion, _indicesQuizQuestion);
        final TableInfo _existingQuizQuestion = TableInfo.read(_db, "quiz_question");
        if (! _infoQuizQuestion.equals(_existingQuizQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_question(com.lanvovia.anyevent.data.room.model.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestion + "\n"
                  + " Found:\n" + _existingQuizQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizQuestionChoice = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizQuestionChoice.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsQuizQuestionChoice.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0));
        _columnsQuizQuestionChoice.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsQuizQuestionChoice.put("is_correct", new TableInfo.Column("is_correct", "INTEGER", true, 0));
        _columnsQuizQuestionChoice.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestionChoice = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizQuestionChoice.add(new TableInfo.ForeignKey("quiz_question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizQuestionChoice = new HashSet<TableInfo.Index>(1);
        _indicesQuizQuestionChoice.add(new TableInfo.Index("index_quiz_question_choice_question_id", false, Arrays.asList("question_id")));
        final TableInfo _infoQuizQuestionChoice = new TableInfo("quiz_question_choice", _columnsQuizQuestionChoice, _foreignKeysQuizQuestionChoice, _indicesQuizQuestionChoice);
        final TableInfo _existingQuizQuestionChoice = TableInfo.read(_db, "quiz_question_choice");
        if (! _infoQuizQuestionChoice.equals(_existingQuizQuestionChoice)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_question_choice(com.lanvovia.anyevent.data.room.model.QuizQuestionChoiceEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionChoice + "\n"
                  + " Found:\n" + _existingQuizQuestionChoice);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizResult = new HashMap<String, TableInfo.Column>(9);
        _columnsQuizResult.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsQuizResult.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 0));
        _columnsQuizResult.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsQuizResult.put("conference_attendee_id", new TableInfo.Column("conference_attendee_id", "INTEGER", true, 0));
        _columnsQuizResult.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
        _columnsQuizResult.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsQuizResult.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0));
        _columnsQuizResult.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 0));
        _columnsQuizResult.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizResult = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizResult.add(new TableInfo.ForeignKey("quiz", "CASCADE", "NO ACTION", Arrays.asList("quiz_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizResult = new HashSet<TableInfo.Index>(1);
        _indicesQuizResult.add(new TableInfo.Index("index_quiz_result_quiz_id", false, Arrays.asList("quiz_id")));
        final TableInfo _infoQuizResult = new TableInfo("quiz_result", _columnsQuizResult, _foreignKeysQuizResult, _indicesQuizResult);
        final TableInfo _existingQuizResult = TableInfo.read(_db, "quiz_result");
        if (! _infoQuizResult.equals(_existingQuizResult)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_result(com.lanvovia.anyevent.data.room.model.QuizResultEntity).\n"
                  + " Expected:\n" + _infoQuizResult + "\n"
                  + " Found:\n" + _existingQuizResult);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizQuestionAnswer = new HashMap<String, TableInfo.Column>(6);
        _columnsQuizQuestionAnswer.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsQuizQuestionAnswer.put("result_id", new TableInfo.Column("result_id", "TEXT", true, 0));
        _columnsQuizQuestionAnswer.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 0));
        _columnsQuizQuestionAnswer.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsQuizQuestionAnswer.put("choice_id", new TableInfo.Column("choice_id", "TEXT", false, 0));
        _columnsQuizQuestionAnswer.put("choice_ids", new TableInfo.Column("choice_ids", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestionAnswer = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysQuizQuestionAnswer.add(new TableInfo.ForeignKey("quiz_question", "CASCADE", "NO ACTION", Arrays.asList("question_id"), Arrays.asList("id")));
        _foreignKeysQuizQuestionAnswer.add(new TableInfo.ForeignKey("quiz_result", "CASCADE", "NO ACTION", Arrays.asList("result_id"), Arrays.asList("id")));
        // All three foreign keys of quiz_question_answer must be present with the same actions, or
        // validation fails.
        _foreignKeysQuizQuestionAnswer.add(new TableInfo.ForeignKey("quiz_question_choice", "CASCADE", "NO ACTION", Arrays.asList("choice_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuizQuestionAnswer = new HashSet<TableInfo.Index>(3);
        _indicesQuizQuestionAnswer.add(new TableInfo.Index("index_quiz_question_answer_result_id", false, Arrays.asList("result_id")));
        _indicesQuizQuestionAnswer.add(new TableInfo.Index("index_quiz_question_answer_question_id", false, Arrays.asList("question_id")));
        _indicesQuizQuestionAnswer.add(new TableInfo.Index("index_quiz_question_answer_choice_id", false, Arrays.asList("choice_id")));
        final TableInfo _infoQuizQuestionAnswer = new TableInfo("quiz_question_answer", _columnsQuizQuestionAnswer, _foreignKeysQuizQuestionAnswer, _indicesQuizQuestionAnswer);
        final TableInfo _existingQuizQuestionAnswer = TableInfo.read(_db, "quiz_question_answer");
        if (! _infoQuizQuestionAnswer.equals(_existingQuizQuestionAnswer)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_question_answer(com.lanvovia.anyevent.data.room.model.QuizAnswerEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionAnswer + "\n"
                  + " Found:\n" + _existingQuizQuestionAnswer);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheImages = new HashMap<String, TableInfo.Column>(8);
        // The expected column does not record AUTOINCREMENT, so this check covers type,
        // nullability and key position only.
        _columnsCacheImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheImages.put("local_uri", new TableInfo.Column("local_uri", "TEXT", false, 0));
        _columnsCacheImages.put("remote_uri", new TableInfo.Column("remote_uri", "TEXT", true, 0));
        _columnsCacheImages.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsCacheImages.put("conference_id", new TableInfo.Column("conference_id", "INTEGER", true, 0));
        _columnsCacheImages.put("module_id", new TableInfo.Column("module_id", "INTEGER", false, 0));
        _columnsCacheImages.put("data_type", new TableInfo.Column("data_type", "TEXT", true, 0));
        _columnsCacheImages.put("entity_id", new TableInfo.Column("entity_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheImages = new HashSet<TableInfo.Index>(1);
        // The true flag marks this index as unique, and the column list order must match the DDL:
        // remote_uri, conference_id, module_id, data_type, entity_id.
        _indicesCacheImages.add(new TableInfo.Index("index_cache_images_remote_uri_conference_id_module_id_data_type_entity_id", true, Arrays.asList("remote_uri","conference_id","module_id","data_type","entity_id")));
        final TableInfo _infoCacheImages = new TableInfo("cache_images", _columnsCacheImages, _foreignKeysCacheImages, _indicesCacheImages);
        final TableInfo _existingCacheImages = TableInfo.read(_db, "cache_images");
        if (! _infoCacheImages.equals(_existingCacheImages)) {
          throw new IllegalStateException("Migration didn't properly handle cache_images(com.lanvovia.anyevent.data.room.model.CacheImageEntity).\n"
                  + " Expected:\n" + _infoCacheImages + "\n"
                  + " Found:\n" + _existingCacheImages);
        }
        final HashMap<String, TableInfo.Column> _columnsAwsCredentials = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 to 4 give the order of the composite primary key; swapping two positions
        // would fail validation even with identical columns.
        _columnsAwsCredentials.put("access_key_id", new TableInfo.Column("access_key_id", "TEXT", true, 1));
        _columnsAwsCredentials.put("secret_access_key", new TableInfo.Column("secret_access_key", "TEXT", true, 2));
        _columnsAwsCredentials.put("session_token", new TableInfo.Column("session_token", "TEXT", true, 3));
        _columnsAwsCredentials.put("expiration", new TableInfo.Column("expiration", "INTEGER", true, 4));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAwsCredentials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAwsCredentials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAwsCredentials = new TableInfo("aws_credentials", _columnsAwsCredentials, _foreignKeysAwsCredentials, _indicesAwsCredentials);
        final TableInfo _existingAwsCredentials = TableInfo.read(_db, "aws_credentials");
        if (! _infoAwsCredentials.equals(_existingAwsCredentials)) {
          throw new IllegalStateException("Migration didn't properly handle aws_credentials(com.lanvovia.anyevent.data.room.model.AwsCredentialsEntity).\n"
                  + " Expected:\n" + _infoAwsCredentials + "\n"
                  + " Found:\n" + _existingAwsCredentials);
        }
      }
    }, "8afaa1f64a50516e80d3a908778ee5b7", "000e36d4e96d295748545f4a7ed7e575");
    // The file name comes from the builder configuration; on Android a null name gives an
    // in-memory database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the SQLite implementation; the callback above is
    // attached to it and drives create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker is given the same ten table names as createAllTables; a table left out here would
   * never notify observers of its changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "web_links_modules","web_links","quiz_modules","quiz","quiz_question","quiz_question_choice","quiz_result","quiz_question_answer","cache_images","aws_credentials");
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table, then compacts the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since deleting, checkpointing and vacuuming can block
    // for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used only from API level 21 (LOLLIPOP) upward; on older devices
    // enforcement is switched off for the whole operation instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes run in one transaction, so a failure part way through rolls back and no table
      // is left half cleared.
      super.beginTransaction();
      // Deferring moves foreign-key checks to commit time, so deleting a parent such as
      // quiz_modules before its children cannot fail mid-way; by commit every table is empty and
      // nothing is violated.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Table order does not matter here because checks are deferred or disabled, and every table
      // is emptied either way.
      _db.execSQL("DELETE FROM `web_links_modules`");
      _db.execSQL("DELETE FROM `web_links`");
      _db.execSQL("DELETE FROM `quiz_modules`");
      _db.execSQL("DELETE FROM `quiz`");
      _db.execSQL("DELETE FROM `quiz_question`");
      _db.execSQL("DELETE FROM `quiz_question_choice`");
      _db.execSQL("DELETE FROM `quiz_result`");
      _db.execSQL("DELETE FROM `quiz_question_answer`");
      _db.execSQL("DELETE FROM `cache_images`");
      _db.execSQL("DELETE FROM `aws_credentials`");
      // Marks the transaction for commit; if any delete throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed and the statements below
      // still execute.
      super.endTransaction();
      // Restores enforcement on older devices whether or not the deletes succeeded, leaving the
      // connection in the state onOpen set.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies pending write-ahead-log pages into the main file; the returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller was already
      // inside an outer transaction, in which case the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronized read serves the common case, and the second check
   * inside the lock keeps two racing threads from building two DAOs.
   */
  @Override
  public WebLinkDao webLinkDao() {
    if (_webLinkDao != null) {
      return _webLinkDao;
    } else {
      // All four getters lock on this database object, so a first call to one getter briefly
      // blocks a first call to another.
      synchronized(this) {
        // Rechecked under the lock because another thread may have set the field between the first
        // check and acquiring the lock.
        if(_webLinkDao == null) {
          _webLinkDao = new WebLinkDao_Impl(this);
        }
        return _webLinkDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern as webLinkDao, giving one shared quiz DAO per database
   * object.
   */
  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern; the DAO is built with this database, so it shares its
   * connection and invalidation tracker.
   */
  @Override
  public CacheImageDao cacheImageDao() {
    if (_cacheImageDao != null) {
      return _cacheImageDao;
    } else {
      synchronized(this) {
        if(_cacheImageDao == null) {
          _cacheImageDao = new CacheImageDao_Impl(this);
        }
        return _cacheImageDao;
      }
    }
  }

  /**
   * Same lazy single-instance pattern; repeated calls return the instance built by the first call.
   */
  @Override
  public AwsCredentialsDao awsCredentialsDao() {
    if (_awsCredentialsDao != null) {
      return _awsCredentialsDao;
    } else {
      synchronized(this) {
        if(_awsCredentialsDao == null) {
          _awsCredentialsDao = new AwsCredentialsDao_Impl(this);
        }
        return _awsCredentialsDao;
      }
    }
  }
}
