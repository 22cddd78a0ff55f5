/*
 * Stores and reads web links grouped under modules in SQLite through Room: web_links_modules holds
 * module rows and web_links holds the links, each tagged with a module_id. The constructor builds
 * two insertion adapters and two reusable delete statements against the one database. Each write
 * method then runs its single statement inside its own transaction, so an exception before
 * setTransactionSuccessful leaves nothing written. getLinksByModule binds its query at once but
 * runs it only when the returned Single is subscribed. It maps each row back to a WebLinkEntity
 * with the same column-to-field mapping the link adapter writes.
 */
package com.lanvovia.anyevent.data.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.lanvovia.anyevent.data.room.Converters;
import com.lanvovia.anyevent.data.room.model.SupportTimestampEntity;
import com.lanvovia.anyevent.data.room.model.WebLinkEntity;
import com.lanvovia.anyevent.data.room.model.WebLinksModuleEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public class WebLinkDao_Impl implements WebLinkDao {
    /**
     * Every statement below is compiled against this database, and every transaction is opened on
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insertModule; binds a WebLinksModuleEntity to the two-column insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWebLinksModuleEntity;

    /**
     * Used only by insertLinks; binds every field of a WebLinkEntity, including its timestamp, to
     * the nine-column insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfWebLinkEntity;

    /**
     * One compiled statement handed out by acquire and given back by release, so each caller must
     * release it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteModuleById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLinksByModule;

    public WebLinkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWebLinksModuleEntity = new EntityInsertionAdapter<WebLinksModuleEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE: a module whose id already exists leaves the stored row
                // untouched, and insertModule returns -1 for it.
                return "INSERT OR IGNORE INTO `web_links_modules`(`id`,`module_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebLinksModuleEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getModuleId());
            }
        };
        // INSERT OR REPLACE: a link whose id is already stored replaces that row, so inserting a
        // list again updates those links instead of failing on the key.
        this.__insertionAdapterOfWebLinkEntity = new EntityInsertionAdapter<WebLinkEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `web_links`(`id`,`url`,`name`,`order`,`use_external_browser`,`module_id`,`created`,`modified`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WebLinkEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                stmt.bindLong(4, value.getOrder());
                // Booleans are stored as 1 or 0; getLinksByModule reads any nonzero value back as
                // true.
                stmt.bindLong(5, value.getUseExternalBrowser() ? 1 : 0);
                stmt.bindLong(6, value.getModuleId());
                // A null timestamp writes NULL to all three date columns, which getLinksByModule
                // reads back as a null timestamp. A non-null one converts each date on its own, so
                // one missing date leaves only its own column NULL.
                final SupportTimestampEntity _tmpTimestamp = value.getTimestamp();
                if (_tmpTimestamp != null) {
                    final Long _tmp;
                    _tmp = Converters.convertDateTimeToTimestamp(_tmpTimestamp.getCreated());
                    if (_tmp == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindLong(7, _tmp);
                    }
                    final Long _tmp_1;
                    _tmp_1 = Converters.convertDateTimeToTimestamp(_tmpTimestamp.getModified());
                    if (_tmp_1 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindLong(8, _tmp_1);
                    }
                    final Long _tmp_2;
                    _tmp_2 = Converters.convertDateTimeToTimestamp(_tmpTimestamp.getDeleted());
                    if (_tmp_2 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmp_2);
                    }
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                }
            }
        };
        this.__preparedStmtOfDeleteModuleById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM web_links_modules WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLinksByModule = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM web_links WHERE module_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insertModule(final WebLinksModuleEntity moduleEntity) {
        __db.beginTransaction();
        try {
            // Returns the row id the insert produced for the module.
            long _result = __insertionAdapterOfWebLinksModuleEntity.insertAndReturnId(moduleEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLinks(final List<WebLinkEntity> webLinks) {
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction, so a failure partway through keeps
            // none of it.
            __insertionAdapterOfWebLinkEntity.insert(webLinks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteModuleById(final long moduleId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModuleById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The query has a single placeholder, so the id is always bound at index 1.
            _stmt.bindLong(_argIndex, moduleId);
            // Deletes only the module row and returns how many rows went, 0 when no module has
            // this id; the module's links are removed by deleteLinksByModule.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the shared statement goes back
            // even when the delete throws.
            __preparedStmtOfDeleteModuleById.release(_stmt);
        }
    }

    @Override
    public int deleteLinksByModule(final long moduleId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinksByModule.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, moduleId);
            // Returns the number of links removed, 0 for a module that has none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLinksByModule.release(_stmt);
        }
    }

    @Override
    public Single<List<WebLinkEntity>> getLinksByModule(final long moduleId) {
        // Links come back in ascending `order`; rows with equal `order` have no fixed order among
        // themselves.
        final String _sql = "SELECT * FROM web_links WHERE module_id = ? ORDER BY `order`";
        // Takes a pooled query with one argument slot; it is bound now but runs only inside the
        // callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, moduleId);
        // Nothing runs until subscription, and each subscription runs the query again and builds a
        // fresh list from the table as it is then.
        return Single.fromCallable(new Callable<List<WebLinkEntity>>() {
            @Override
            public List<WebLinkEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws here instead of returning wrong data.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    final int _cursorIndexOfUseExternalBrowser = _cursor.getColumnIndexOrThrow("use_external_browser");
                    final int _cursorIndexOfModuleId = _cursor.getColumnIndexOrThrow("module_id");
                    final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
                    final int _cursorIndexOfDeleted = _cursor.getColumnIndexOrThrow("deleted");
                    // Sized to the row count; no matching rows gives an empty list, never null.
                    final List<WebLinkEntity> _result = new ArrayList<WebLinkEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WebLinkEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final boolean _tmpUseExternalBrowser;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfUseExternalBrowser);
                        _tmpUseExternalBrowser = _tmp != 0;
                        final long _tmpModuleId;
                        _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
                        final SupportTimestampEntity _tmpTimestamp;
                        // All three dates NULL gives a null timestamp, the reverse of bind's
                        // null-timestamp case. If any one is set, an object is built and each NULL
                        // column goes through the converter as null. Example: created = 1000 and
                        // the other two NULL gives an entity with a converted created date plus
                        // the converter's results for null.
                        if (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfModified) && _cursor.isNull(_cursorIndexOfDeleted)) {
                            _tmpTimestamp = null;
                        } else {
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
                        }
                        _item = new WebLinkEntity(_tmpId,_tmpUrl,_tmpName,_tmpOrder,_tmpUseExternalBrowser,_tmpModuleId,_tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a mapping error does not leave the cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the garbage collector finalizes this
                // callable, so the same bound query serves every subscription.
                _statement.release();
            }
        });
    }

    @Override
    public int deleteLinks(final List<Long> linkIds) {
        // The number of placeholders depends on the list size, so the SQL is built and compiled on
        // each call instead of being shared. Example: ids [3, 7, 9] give "DELETE FROM web_links
        // WHERE id IN(?,?,?)" with the ids bound at 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM web_links WHERE id IN(");
        final int _inputSize = linkIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : linkIds) {
            // A null element is bound as NULL, and id IN (NULL) is never true, so that slot
            // matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only the execution runs inside the transaction; compiling and binding happen before it.
        __db.beginTransaction();
        try {
            // Returns the rows actually deleted: ids with no stored row add nothing, and a
            // repeated id counts once.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}
