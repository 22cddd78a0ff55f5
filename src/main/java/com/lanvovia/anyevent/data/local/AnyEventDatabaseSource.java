package com.lanvovia.anyevent.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvovia.anyevent.data.local.migrations.MigrationTo15;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo16;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo24;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo27;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo32;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo36;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo37;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo42;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo43;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo44;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo45;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo47;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo6;
import com.lanvovia.anyevent.data.local.migrations.MigrationTo7;
import com.lanvovia.anyevent.data.local.migrations.MigrationsTo38;
import com.lanvovia.anyevent.data.local.migrations.MigrationsTo40;
import com.lanvovia.anyevent.data.model.Models;

import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.Attribute;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.sql.BoundParameters;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.EntityStateListener;
import io.requery.sql.Mapping;
import io.requery.sql.Platform;
import io.requery.sql.StatementListener;
import io.requery.sql.platform.SQLite;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * requery database source for the file any_event.sqlite at schema version 47, with a custom type
 * mapping, an extra index on fresh installs and ordered upgrade steps.
 */
public class AnyEventDatabaseSource extends DatabaseSource {

    private final Context mContext;

    public AnyEventDatabaseSource(Context context) {
        // Raising this version makes existing installs run onUpgrade. The highest step below
        // targets 47, so a new step needs its own check added at the end.
        // requery-android's connection prepares no statement for a list of other than one
        // generated column, so insert(SomeClass.class) of an entity without a generated key would
        // always fail; generated keys are asked for as a flag instead (the same for one column).
        super(context, Models.DEFAULT, "any_event.sqlite", null, 47, new SQLite() {
            @Override
            public boolean supportsGeneratedColumnsInPrepareStatement() {
                return false;
            }
        });
        mContext = context;
    }

    @Override
    protected Mapping onCreateMapping(Platform platform) {
        return new DatabaseMapping(platform);
    }

    @Override
    protected void onConfigure(ConfigurationBuilder builder) {
        super.onConfigure(builder);
        ModifiedDefaultsKeeper keeper = new ModifiedDefaultsKeeper();
        builder.addEntityStateListener(keeper).addStatementListener(keeper);
    }

    /**
     * requery upserts on SQLite with an UPDATE and, when no row matched, an INSERT. Binding the UPDATE
     * marks each attribute it wrote as LOADED, and the INSERT leaves out every column with a default
     * value whose attribute is not MODIFIED, so a new row got the defaults instead of the values set.
     * When an entity's UPDATE matches no row, its attributes with a default that were modified are
     * marked modified again.
     */
    private static final class ModifiedDefaultsKeeper implements EntityStateListener<Object>, StatementListener {

        // Per thread: each entity whose update is running, with its modified attributes that have a default.
        private final ThreadLocal<Map<Object, List<Attribute<Object, ?>>>> mUpdating = new ThreadLocal<>();

        @Override
        public void preUpdate(Object entity) {
            EntityProxy<Object> proxy = proxyOf(entity);
            List<Attribute<Object, ?>> modified = new ArrayList<>();
            for (Attribute<Object, ?> attribute : proxy.type().getAttributes()) {
                if (attribute.getDefaultValue() != null && proxy.getState(attribute) == PropertyState.MODIFIED) {
                    modified.add(attribute);
                }
            }
            if (!modified.isEmpty()) {
                if (mUpdating.get() == null) {
                    mUpdating.set(new IdentityHashMap<>());
                }
                mUpdating.get().put(entity, modified);
            }
        }

        @Override
        public void afterExecuteUpdate(Statement statement, int count) {
            Map<Object, List<Attribute<Object, ?>>> updating = mUpdating.get();
            if (updating == null) {
                return;
            }
            // The entity whose UPDATE this was is the one that its binding has just marked LOADED.
            Iterator<Map.Entry<Object, List<Attribute<Object, ?>>>> entries = updating.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Object, List<Attribute<Object, ?>>> entry = entries.next();
                EntityProxy<Object> proxy = proxyOf(entry.getKey());
                List<Attribute<Object, ?>> modified = entry.getValue();
                if (proxy.getState(modified.get(0)) == PropertyState.LOADED) {
                    entries.remove();
                    if (count == 0) {
                        for (Attribute<Object, ?> attribute : modified) {
                            proxy.setState(attribute, PropertyState.MODIFIED);
                        }
                    }
                }
            }
        }

        @Override
        public void postUpdate(Object entity) {
            if (mUpdating.get() != null) {
                mUpdating.get().remove(entity);
            }
        }

        private static EntityProxy<Object> proxyOf(Object entity) {
            return Models.DEFAULT.<Object>typeOf(entity.getClass()).getProxyProvider().apply(entity);
        }

        @Override public void preInsert(Object entity) { }
        @Override public void postInsert(Object entity) { }
        @Override public void preDelete(Object entity) { }
        @Override public void postDelete(Object entity) { }
        @Override public void postLoad(Object entity) { }
        @Override public void beforeExecuteUpdate(Statement statement, String sql, BoundParameters parameters) { }
        @Override public void beforeExecuteBatchUpdate(Statement statement, String sql) { }
        @Override public void afterExecuteBatchUpdate(Statement statement, int[] count) { }
        @Override public void beforeExecuteQuery(Statement statement, String sql, BoundParameters parameters) { }
        @Override public void afterExecuteQuery(Statement statement) { }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // The index on Event.mParentUuid is created in its own transaction after the base schema
        // exists, so a failure rolls back only the index.
        db.beginTransaction();
        try {
            db.execSQL("CREATE INDEX parent_index ON Event (mParentUuid);");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The checks are independent and run in ascending order. An install at version 5 runs
        // every step from MigrationTo6 to MigrationTo47 in turn, while one at 45 runs only
        // MigrationTo47.
        if (oldVersion < 6) {
            MigrationTo6.upgrade(db);
        }
        if (oldVersion < 7) {
            MigrationTo7.upgrade(db);
        }
        if (oldVersion < 15) {
            MigrationTo15.upgrade(db);
        }
        if (oldVersion < 16) {
            MigrationTo16.upgrade(db);
        }
        if (oldVersion < 24) {
            MigrationTo24.upgrade(db);
        }
        if (oldVersion < 27) {
            MigrationTo27.upgrade(db);
        }
        if (oldVersion < 32) {
            MigrationTo32.upgrade(db);
        }
        if (oldVersion < 36) {
            // This is the only step that needs the Context kept in mContext.
            MigrationTo36.upgrade(mContext, db);
        }
        if (oldVersion < 37) {
            MigrationTo37.upgrade(db);
        }
        if (oldVersion < 38) {
            MigrationsTo38.upgrade(db);
        }
        if (oldVersion < 40) {
            MigrationsTo40.upgrade(db);
        }
        if (oldVersion < 42) {
            MigrationTo42.upgrade(db);
        }
        if (oldVersion < 43) {
            MigrationTo43.upgrade(db);
        }
        if (oldVersion < 44) {
            MigrationTo44.upgrade(db);
        }
        if (oldVersion < 45) {
            MigrationTo45.upgrade(db);
        }
        if (oldVersion < 47) {
            // There is no step for 46, so an install at 45 or 46 goes straight to this one.
            MigrationTo47.upgrade(db);
        }
    }
}
