/*
 * Persists cached image records in the cache_images table: each row pairs a local and a remote URI
 * with a status and an optional EntityInfo, whose conference id, module id, data type and entity
 * id are flattened into four columns. Writes run in transactions: list inserts replace conflicting
 * rows, deletes match by id, and the marking methods set status to EXPIRED for the rows of a
 * conference or module. The reads return deferred Singles whose queries run at subscription and
 * rebuild EntityInfo as null only when all four of its columns are NULL, mirroring how the insert
 * binds a missing EntityInfo.
 */
package com.lanvovia.anyevent.data.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.anyevent.data.room.Converters;
import com.lanvovia.anyevent.data.room.model.CacheImageEntity;
import com.lanvovia.anyevent.data.room.model.DataTypeEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class CacheImageDao_Impl implements CacheImageDao {
  private final RoomDatabase __db;

  /**
   * Compiled once per DAO; binds each entity's eight columns by position, for every element of a
   * list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCacheImageEntity;

  /**
   * Deletes identify rows only by id; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCacheImageEntity;

  /**
   * Compiled UPDATE statements reused across calls; callers acquire one and release it after the
   * transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsExpiredImagesByConference;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsExpiredImagesByModule;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsExpiredImagesByEntity;

  public CacheImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheImageEntity = new EntityInsertionAdapter<CacheImageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the new row gets its key from the database,
        // while a nonzero id such as 7 targets row 7 and, under OR REPLACE, overwrites it.
        return "INSERT OR REPLACE INTO `cache_images`(`id`,`local_uri`,`remote_uri`,`status`,`conference_id`,`module_id`,`data_type`,`entity_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheImageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getLocalUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalUri());
        }
        if (value.getRemoteUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteUri());
        }
        final String _tmp;
        // Status is stored as the enum constant's text and read back with valueOf.
        _tmp = Converters.convertCacheImageStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // A null EntityInfo writes NULL into all four owner columns; the readers treat that
        // all-NULL pattern, and only that, as no owner.
        final CacheImageEntity.EntityInfo _tmpEntityInfo = value.getEntityInfo();
        if(_tmpEntityInfo != null) {
          // conferenceId is a primitive long, so any present EntityInfo stores a number here,
          // while module and entity ids may be NULL.
          stmt.bindLong(5, _tmpEntityInfo.getConferenceId());
          if (_tmpEntityInfo.getModuleId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpEntityInfo.getModuleId());
          }
          final String _tmp_1;
          _tmp_1 = Converters.convertDataTypeToString(_tmpEntityInfo.getDataType());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
          if (_tmpEntityInfo.getEntityId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpEntityInfo.getEntityId());
          }
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__deletionAdapterOfCacheImageEntity = new EntityDeletionOrUpdateAdapter<CacheImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cache_images` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheImageEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfMarkAsExpiredImagesByConference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal must stay equal to a CacheImageEntity.Status constant name, since the
        // readers convert this column with valueOf.
        final String _query = "UPDATE cache_images SET status = 'EXPIRED' WHERE conference_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsExpiredImagesByModule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with a NULL module_id are never marked here, because NULL = ? is never true in SQL.
        final String _query = "UPDATE cache_images SET status = 'EXPIRED' WHERE module_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsExpiredImagesByEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE cache_images SET status = 'EXPIRED' WHERE conference_id = ? AND (module_id = ? OR module_id IS NULL) AND data_type = ? AND (entity_id = ? OR entity_id IS NULL)";
        return _query;
      }
    };
  }

  @Override
  public void insertImages(final List<CacheImageEntity> images) {
    // The whole list is inserted in one transaction, so an exception on any element rolls back the
    // ones before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheImageEntity.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteImages(final Collection<CacheImageEntity> images) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per entity and sums the changed-row counts: passing
      // three images of which two are stored returns 2.
      _total += __deletionAdapterOfCacheImageEntity.handleMultiple(images);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markAsExpiredImagesByConference(final long conferenceId) {
    // Acquire precedes the transaction and release follows endTransaction in finally, so the
    // shared statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsExpiredImagesByConference.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, conferenceId);
      // Counts every matched row, including rows whose status was already EXPIRED.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsExpiredImagesByConference.release(_stmt);
    }
  }

  @Override
  public int markAsExpiredImagesByModule(final long moduleId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsExpiredImagesByModule.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, moduleId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsExpiredImagesByModule.release(_stmt);
    }
  }

  @Override
  public Single<List<CacheImageEntity>> getImagesByEntity(final long conferenceId, final Long moduleId, final DataTypeEntity dataType, final String entityId) {
    // The module and entity clauses also accept rows whose column is NULL, so such rows act as
    // wildcards: moduleId 5 matches rows with module 5 or no module. A null argument makes the
    // equality never true, so moduleId null matches only rows without a module, and a null
    // dataType matches no rows at all.
    final String _sql = "SELECT * FROM cache_images WHERE conference_id = ? AND (module_id = ? OR module_id IS NULL) AND data_type = ? AND (entity_id = ? OR entity_id IS NULL)";
    // Four placeholders; the arguments are bound now, when the Single is built, so the values
    // passed in stay fixed even if subscription comes later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceId);
    _argIndex = 2;
    if (moduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, moduleId);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = Converters.convertDataTypeToString(dataType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 4;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    // The query runs at each subscription on the subscribing thread; no matching rows yields an
    // empty list, not an error.
    return Single.fromCallable(new Callable<List<CacheImageEntity>>() {
      @Override
      public List<CacheImageEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_uri");
          final int _cursorIndexOfRemoteUri = _cursor.getColumnIndexOrThrow("remote_uri");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("conference_id");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
          final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
          // Sized from the row count so the list does not regrow while rows are added.
          final List<CacheImageEntity> _result = new ArrayList<CacheImageEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CacheImageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLocalUri;
            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            final String _tmpRemoteUri;
            _tmpRemoteUri = _cursor.getString(_cursorIndexOfRemoteUri);
            final CacheImageEntity.Status _tmpStatus;
            _tmpStatus = Converters.convertCacheImageStatusFromString(_cursor.getString(_cursorIndexOfStatus));
            final CacheImageEntity.EntityInfo _tmpEntityInfo;
            // EntityInfo is rebuilt whenever at least one of its four columns is non-NULL; only
            // the all-NULL pattern the insert writes for a missing EntityInfo maps back to null.
            if(! (_cursor.isNull(_cursorIndexOfConferenceId) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfDataType) && _cursor.isNull(_cursorIndexOfEntityId))) {
              final long _tmpConferenceId;
              _tmpConferenceId = _cursor.getLong(_cursorIndexOfConferenceId);
              final Long _tmpModuleId;
              // moduleId is nullable, so NULL is checked first instead of letting getLong read it
              // as a number.
              if (_cursor.isNull(_cursorIndexOfModuleId)) {
                _tmpModuleId = null;
              } else {
                _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
              }
              final DataTypeEntity _tmpDataType;
              // An unknown stored data type name makes valueOf throw, which fails the Single
              // rather than skipping the row.
              _tmpDataType = Converters.convertDataTypeFromString(_cursor.getString(_cursorIndexOfDataType));
              final String _tmpEntityId;
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
              _tmpEntityInfo = new CacheImageEntity.EntityInfo(_tmpConferenceId,_tmpModuleId,_tmpDataType,_tmpEntityId);
            }  else  {
              _tmpEntityInfo = null;
            }
            _item = new CacheImageEntity(_tmpId,_tmpLocalUri,_tmpRemoteUri,_tmpStatus,_tmpEntityInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is garbage-collected, so resubscribing re-runs the same
      // bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CacheImageEntity>> getImagesByConference(final long conferenceId) {
    // Filters by conference alone, so rows of every module, data type and entity in that
    // conference come back, expired ones included.
    final String _sql = "SELECT * FROM cache_images WHERE conference_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceId);
    return Single.fromCallable(new Callable<List<CacheImageEntity>>() {
      @Override
      public List<CacheImageEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLocalUri = _cursor.getColumnIndexOrThrow("local_uri");
          final int _cursorIndexOfRemoteUri = _cursor.getColumnIndexOrThrow("remote_uri");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("conference_id");
          final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
          final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("data_type");
          final int _cursorIndexOfEntityId = _cursor.getColumnIndexOrThrow("entity_id");
          final List<CacheImageEntity> _result = new ArrayList<CacheImageEntity>(_cursor.getCount());
          // Rows are mapped exactly as in getImagesByEntity, including the all-NULL rule for
          // EntityInfo.
          while(_cursor.moveToNext()) {
            final CacheImageEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLocalUri;
            _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
            final String _tmpRemoteUri;
            _tmpRemoteUri = _cursor.getString(_cursorIndexOfRemoteUri);
            final CacheImageEntity.Status _tmpStatus;
            _tmpStatus = Converters.convertCacheImageStatusFromString(_cursor.getString(_cursorIndexOfStatus));
            final CacheImageEntity.EntityInfo _tmpEntityInfo;
            if(! (_cursor.isNull(_cursorIndexOfConferenceId) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfDataType) && _cursor.isNull(_cursorIndexOfEntityId))) {
              final long _tmpConferenceId;
              _tmpConferenceId = _cursor.getLong(_cursorIndexOfConferenceId);
              final Long _tmpModuleId;
              if (_cursor.isNull(_cursorIndexOfModuleId)) {
                _tmpModuleId = null;
              } else {
                _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
              }
              final DataTypeEntity _tmpDataType;
              _tmpDataType = Converters.convertDataTypeFromString(_cursor.getString(_cursorIndexOfDataType));
              final String _tmpEntityId;
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
              _tmpEntityInfo = new CacheImageEntity.EntityInfo(_tmpConferenceId,_tmpModuleId,_tmpDataType,_tmpEntityId);
            }  else  {
              _tmpEntityInfo = null;
            }
            _item = new CacheImageEntity(_tmpId,_tmpLocalUri,_tmpRemoteUri,_tmpStatus,_tmpEntityInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same late release as in getImagesByEntity, keeping this Single able to run again on
      // resubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
