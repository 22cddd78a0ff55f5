/*
 * Stores credential rows in the aws_credentials table and returns one only while it is unexpired.
 * Each write runs in its own transaction: inserts replace conflicting rows, deleteAllCredentials
 * clears the table, and saveCredentials runs the interface's default body inside one transaction
 * so the calls it makes on this object commit together. getCredentials builds a Maybe whose query
 * runs at subscription and compares the stored expiration against SQLite's current time in epoch
 * milliseconds.
 */
package com.lanvovia.anyevent.data.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.anyevent.data.room.Converters;
import com.lanvovia.anyevent.data.room.model.AwsCredentialsEntity;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public class AwsCredentialsDao_Impl implements AwsCredentialsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAwsCredentialsEntity;

  /**
   * One compiled DELETE shared across calls; each caller must acquire it and release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCredentials;

  public AwsCredentialsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAwsCredentialsEntity = new EntityInsertionAdapter<AwsCredentialsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that breaks a constraint replaces the stored one.
        return "INSERT OR REPLACE INTO `aws_credentials`(`access_key_id`,`secret_access_key`,`session_token`,`expiration`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AwsCredentialsEntity value) {
        // Null fields go through bindNull because Android's bindString rejects null.
        if (value.getAccessKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccessKeyId());
        }
        if (value.getSecretAccessKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSecretAccessKey());
        }
        if (value.getSessionToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSessionToken());
        }
        final Long _tmp;
        // Expiration is stored as epoch milliseconds, the same unit the query in getCredentials
        // computes for the current time.
        _tmp = Converters.convertDateTimeToTimestamp(value.getExpiration());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllCredentials = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM aws_credentials";
        return _query;
      }
    };
  }

  @Override
  public void insertCredentials(final AwsCredentialsEntity credentials) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAwsCredentialsEntity.insert(credentials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCredentials(final AwsCredentialsEntity credentials) {
    __db.beginTransaction();
    try {
      // Calls made by the default body reuse this transaction, since transactions nest, so a
      // failure anywhere rolls all of them back.
      AwsCredentialsDao.DefaultImpls.saveCredentials(AwsCredentialsDao_Impl.this, credentials);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllCredentials() {
    // Acquired before and released in finally after endTransaction, so the shared statement goes
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCredentials.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed; 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCredentials.release(_stmt);
    }
  }

  @Override
  public Maybe<AwsCredentialsEntity> getCredentials() {
    // julianday('now') minus 2440587.5, the Julian day of the Unix epoch, gives days since 1970,
    // and times 86400000 gives milliseconds: at midnight UTC on 1970-01-02 julianday is 2440588.5,
    // so now is 86400000. Rows whose expiration is NULL fail the comparison and are never
    // returned.
    final String _sql = "SELECT * FROM aws_credentials WHERE expiration > ((julianday('now') - 2440587.5)*86400000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription; the query executes on whichever thread subscribes.
    return Maybe.fromCallable(new Callable<AwsCredentialsEntity>() {
      @Override
      public AwsCredentialsEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAccessKeyId = _cursor.getColumnIndexOrThrow("access_key_id");
          final int _cursorIndexOfSecretAccessKey = _cursor.getColumnIndexOrThrow("secret_access_key");
          final int _cursorIndexOfSessionToken = _cursor.getColumnIndexOrThrow("session_token");
          final int _cursorIndexOfExpiration = _cursor.getColumnIndexOrThrow("expiration");
          final AwsCredentialsEntity _result;
          // Only the first matching row is read; the query has no ORDER BY, so with several
          // unexpired rows SQLite's row order picks the result.
          if(_cursor.moveToFirst()) {
            final String _tmpAccessKeyId;
            _tmpAccessKeyId = _cursor.getString(_cursorIndexOfAccessKeyId);
            final String _tmpSecretAccessKey;
            _tmpSecretAccessKey = _cursor.getString(_cursorIndexOfSecretAccessKey);
            final String _tmpSessionToken;
            _tmpSessionToken = _cursor.getString(_cursorIndexOfSessionToken);
            final DateTime _tmpExpiration;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpiration);
            }
            _tmpExpiration = Converters.convertDateTimeFromTimestamp(_tmp);
            _result = new AwsCredentialsEntity(_tmpAccessKeyId,_tmpSecretAccessKey,_tmpSessionToken,_tmpExpiration);
          } else {
            // Returning null makes Maybe.fromCallable complete without a value, so callers see an
            // empty Maybe rather than an error when nothing is valid.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired until this callable is garbage-collected, so resubscribing to
      // the same Maybe can run the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
