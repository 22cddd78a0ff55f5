/*
 * Checks that a sync survives status values the app does not recognise and stores a fixed fallback
 * for each. The first test syncs once so the rows exist. It then changes a thread, an attendee and
 * a note directly on the server through raw API calls, syncs again and reads the stored statuses.
 * The second test rewrites the discussion responses in flight to carry an unfamiliar post status.
 * CONFERENCE, signIn, call, routeThrough, runScheduledSync, mStore and mComponent are inherited,
 * since this class declares none of them.
 */
package com.lanvovia.anyevent.sync;

import static org.junit.Assert.assertEquals;

import com.evernote.android.job.Job;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionPostStatus;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Enum values that this app version doesn't know (a newer server) reach the mappers as null; the
 * sync goes on with the mappers' defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownServerValuesTest extends StandInSync {
    /**
     * Schedule module path built on the inherited conference base path; the attendee POST goes to
     * its attendees endpoint.
     */
    private static final String SCHEDULE = CONFERENCE + "schedulemodules/10/";
    /**
     * The keys are parsed with UUID.fromString for store lookups, so each must stay a valid UUID
     * string.
     */
    private static final String WORKSHOP = "6f1c2a4e-0b7d-4c53-9a51-1d2e3f405103";
    private static final String NOTE = "3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b01";
    private static final String THREAD = "0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01";

    @Test
    public void threadAttendeeAndNoteStatusesFallBackToTheMappersDefaults() throws Exception {
        // Syncing first puts the thread, note and attendee rows in the store, so the second sync
        // updates existing rows instead of creating them.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        String ben = signIn("ben@example.org", "conference2");
        // The thread is later expected as CLOSED, which is the value the mapper falls back to for
        // this status.
        call("PUT", CONFERENCE + "discussionsmodules/13/threads/" + THREAD, ben, "{\"status\":\"statusPinned\"}");
        call("POST", SCHEDULE + "attendees", ben,
                "{\"data\":[{\"event\":\"" + WORKSHOP + "\",\"attendee\":2,\"status\":\"waitlisted\"}]}");
        // Ada on another device.
        call("PUT", CONFERENCE + "notesmodules/15/notes/" + NOTE, mComponent.dataManager().getAccessToken(),
                "{\"status\":\"statusArchived\"}");

        // The sync must still report SUCCESS even though every changed row carries a value the app
        // does not know.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        assertEquals(NoteStatus.STATUSPRIVATE, mStore.findByKey(Note.class, UUID.fromString(NOTE)).getStatus());
        assertEquals(DiscussionThreadStatus.CLOSED,
                mStore.findByKey(DiscussionThread.class, UUID.fromString(THREAD)).getStatus());
        // Looks up the attendee row by its event id and takes the first match.
        assertEquals(EventAttendeeStatus.CONFIRMED, mStore.select(EventAttendee.class)
                .where(EventAttendee.EVENT_ID.eq(UUID.fromString(WORKSHOP))).get().first().getStatus());
    }

    @Test
    public void postsWithAStatusTheAppDoesNotKnowAreStoredAsNormal() throws Exception {
        routeThrough(chain -> {
            Response response = chain.proceed(chain.request());
            // Only discussion module responses are rewritten; every other response passes through
            // unchanged.
            if (!chain.request().url().encodedPath().contains("/discussionsmodules/")) {
                return response;
            }
            // Reading the body as a string consumes it, so a new body with the same content type
            // is built on the next line. The pattern allows whitespace around the colon.
            String body = response.body().string().replaceAll("\"status\"\\s*:\\s*\"normal\"", "\"status\":\"pinned\"");
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
        });

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        // All posts listed by the endpoint must still be stored despite the rewritten status.
        assertStoredAsListed(DiscussionPost.class, CONFERENCE + "discussionsmodules/13/posts");
        for (DiscussionPost post : mStore.select(DiscussionPost.class).get()) {
            assertEquals(DiscussionPostStatus.NORMAL, post.getStatus());
        }
    }
}
