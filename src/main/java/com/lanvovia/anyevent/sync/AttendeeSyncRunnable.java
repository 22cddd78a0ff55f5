/*
 * Captures a sync token, data store, attendee response, an id-keyed map, the conference and two
 * ids so that AttendeeSync._lambda$processAttendees$2 can run later as a Runnable.
 */
package com.lanvovia.anyevent.sync;

import com.lanvovia.anyevent.data.model.Conference;

import io.requery.sql.EntityDataStore;

import java.util.Map;

public final class AttendeeSyncRunnable implements Runnable {
    private final String syncToken;
    private final EntityDataStore store;
    private final AttendeeSync.AttendeeResponse response;
    private final Map attendeesById;
    private final Conference conference;
    private final Long moduleId;
    private final Long conferenceId;

    public AttendeeSyncRunnable(String syncToken, EntityDataStore store, AttendeeSync.AttendeeResponse response, Map attendeesById, Conference conference, Long moduleId, Long conferenceId) {
        this.syncToken = syncToken;
        this.store = store;
        this.response = response;
        this.attendeesById = attendeesById;
        this.conference = conference;
        this.moduleId = moduleId;
        this.conferenceId = conferenceId;
    }

    @Override
    public final void run() {
        // run() returns nothing, so any result of the delegate is dropped. Runnable allows no
        // checked exceptions, so only unchecked ones can leave here.
        AttendeeSync._lambda$processAttendees$2(syncToken, store, response, attendeesById, conference, moduleId, conferenceId);
    }
}
