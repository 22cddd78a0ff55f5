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
import io.requery.sql.Mapping;
import io.requery.sql.Platform;
import io.requery.sql.platform.SQLite;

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
