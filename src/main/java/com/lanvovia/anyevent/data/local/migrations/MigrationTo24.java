/*
 * Replaces direct Event-to-EventLocation pointers with EventLocationLink rows. For each distinct
 * location and module pair used by events, it copies the location's name, address and capacity
 * into a new link row and points the matching events' mLocationLink at it. It then deletes all
 * EventLocation rows, all in one transaction.
 */
package com.lanvovia.anyevent.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

public final class MigrationTo24 {

    public static void upgrade(@NonNull SQLiteDatabase db) {
        // Convert EventLocation entities to EventLocationLink objects
        try (Cursor cursor = db.query(true, "Event", new String[]{"mLocation", "mModule"}, "mLocation IS NOT NULL", null, null, null, null, null)) {
            // The query is distinct, so events that share a location and module share one link;
            // e.g. two events at location 5 in module 1 and one at location 5 in module 2 yield
            // two links.
            db.beginTransaction();
            try {
                while (cursor.moveToNext()) {
                    long locationId = cursor.getLong(0);
                    long moduleId = cursor.getLong(1);

                    // Lookup location details for event; they stay null if the location is missing
                    String name = null;
                    String address = null;
                    Integer capacity = null;

                    try (Cursor locationCursor = db.query("EventLocation", new String[]{"mName", "mAddress", "mCapacity"}, "mId=?", new String[]{String.valueOf(locationId)}, null, null, null)) {
                        if (locationCursor.moveToFirst()) {
                            name = locationCursor.getString(0);
                            address = locationCursor.getString(1);
                            // isNull is checked first so that a NULL capacity stays null rather
                            // than being read as a number.
                            capacity = locationCursor.isNull(2) ? null : locationCursor.getInt(2);
                        }
                    }

                    // Create EventLocationLink record for each distinct location and module
                    ContentValues cv = new ContentValues();
                    cv.put("mLocationId", locationId);
                    cv.put("mModule", moduleId);
                    cv.put("mName", name);
                    cv.put("mAddress", address);
                    cv.put("mCapacity", capacity);
                    long linkId = db.insert("EventLocationLink", null, cv);

                    // Update event link for old location pointer
                    cv = new ContentValues();
                    cv.put("mLocationLink", linkId);
                    // Matches on both columns, so events at the same location in another module
                    // keep pointing at their own module's link.
                    db.update("Event", cv, "mLocation=? AND mModule=?", new String[]{String.valueOf(locationId), String.valueOf(moduleId)});
                }

                // Delete old EventLocation records
                db.delete("EventLocation", null ,null);

                // Reached only after every link insert and the EventLocation deletion; an
                // exception skips it, so endTransaction rolls all of it back and the exception
                // propagates.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
