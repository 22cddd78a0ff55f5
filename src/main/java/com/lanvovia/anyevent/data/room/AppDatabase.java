/*
 * Opens the app's single Room database file, syrerel.sqlite, with a chain of schema migrations,
 * and hands out the data-access objects that read and write its tables.
 */
package com.lanvovia.anyevent.data.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.data.room.migrations.Migration4To5;
import com.lanvovia.anyevent.data.room.migrations.Migration5To6;
import com.lanvovia.anyevent.data.room.migrations.Migration6To7;
import com.lanvovia.anyevent.data.room.migrations.MigrationTo2;
import com.lanvovia.anyevent.data.room.migrations.MigrationTo3;
import com.lanvovia.anyevent.data.room.migrations.MigrationTo4;

public abstract class AppDatabase extends RoomDatabase {

    @NonNull
    public static AppDatabase build(@NonNull Context context) {
        // The application context keeps the database from holding a caller's Activity alive; when
        // opening an older file, Room picks among the added migrations by their start and end
        // versions and fails to open it if no chain of steps reaches the current version.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "syrerel.sqlite")
                   .addMigrations(MigrationTo2.migrate(),
                                  MigrationTo3.migrate(),
                                  MigrationTo4.migrate(),
                                  Migration4To5.migrate(),
                                  Migration5To6.migrate(),
                                  Migration6To7.migrate()
                   )
                   .build();
    }

    /**
     * Room supplies these bodies, returning DAO implementations such as AwsCredentialsDao_Impl
     * built around this database.
     */
    public abstract AwsCredentialsDao awsCredentialsDao();
    public abstract CacheImageDao cacheImageDao();
    public abstract QuizDao quizDao();
    public abstract WebLinkDao webLinkDao();
}
