/*
 * Gives tests a device calendar provider: an in-memory SQLite database registered under
 * CalendarContract's authority. install() registers it and returns it. addCalendar and addEvent
 * then write rows straight into the database, and the app reads and writes them through the
 * ContentResolver. Each resolver call maps the first path segment of its URI to a table name, so
 * only URIs whose first segment is "calendars" or "events" reach a table. The data lives as long
 * as this provider instance does.
 */
package com.lanvovia.anyevent.sync.agenda;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

/**
 * The device's calendar provider for tests (Robolectric has none): calendars and events in an
 * in-memory SQLite database, with CalendarContract's column names.
 */
public class DeviceCalendars extends ContentProvider {
    /**
     * Set in onCreate, which runs during install, so it is ready before any add or resolver call.
     */
    private SQLiteDatabase mDb;

    /** Registers the provider under CalendarContract's authority and returns it. */
    public static DeviceCalendars install() {
        // setupContentProvider creates the instance, runs onCreate and registers it, so resolver
        // queries on Calendars and Events URIs reach this object.
        return Robolectric.setupContentProvider(DeviceCalendars.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // Passing null creates an in-memory database.
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("create table calendars (_id integer primary key, calendar_displayName text,"
                + " calendar_access_level integer)");
        // allDay and deleted default to 0, so events from addEvent, which sets neither, read as
        // timed and not deleted.
        mDb.execSQL("create table events (_id integer primary key, calendar_id integer, title text,"
                + " eventTimezone text, dtstart integer, dtend integer, allDay integer default 0,"
                + " description text, eventLocation text, deleted integer default 0)");
        return true;
    }

    /**
     * Gives the calendar owner access and returns its row id, or -1 if SQLite fails the insert.
     */
    public long addCalendar(String name) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        return mDb.insert("calendars", null, values);
    }

    /**
     * Stores start and end unchanged as epoch milliseconds and always uses the UTC time zone;
     * location may be null.
     */
    public long addEvent(long calendarId, String title, long start, long end, String location) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        return mDb.insert("events", null, values);
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mDb.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the given URI; a failed insert appends -1.
        return ContentUris.withAppendedId(uri, mDb.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDb.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDb.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported for any URI.
        return null;
    }
}
