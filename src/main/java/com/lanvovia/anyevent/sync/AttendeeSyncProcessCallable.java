/*
 * Wraps the conference, sync window bounds, API client, attendees module and sync token so that
 * AttendeeSync._lambda$processAttendees$0 can run later as a Callable, for example on an executor.
 */
package com.lanvovia.anyevent.sync;

import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.syrerel.api.ConferencesApi;

import java.util.concurrent.Callable;

public final class AttendeeSyncProcessCallable implements Callable {
    private final Conference conference;
    private final String syncFrom;
    private final String syncTo;
    private final ConferencesApi api;
    private final AttendeesModule module;
    private final String syncToken;

    public AttendeeSyncProcessCallable(Conference conference, String syncFrom, String syncTo, ConferencesApi api, AttendeesModule module, String syncToken) {
        this.conference = conference;
        this.syncFrom = syncFrom;
        this.syncTo = syncTo;
        this.api = api;
        this.module = module;
        this.syncToken = syncToken;
    }

    @Override
    public final Object call() throws Exception {
        // The captured values are passed on unchanged, and the delegate's return value becomes the
        // result of call(). Any exception it throws, checked or not, reaches the caller of call().
        return AttendeeSync._lambda$processAttendees$0(conference, syncFrom, syncTo, api, module, syncToken);
    }
}
