/*
 * Checks that changes made on the device reach the server through the scheduled sync, exactly
 * once. Each test starts with a full sync so the store holds the seeded modules. It then changes
 * data through the data manager, as the app's screens do, runs more syncs, and reads the server's
 * state directly over REST. The publish test also sends the app's requests through an interceptor.
 * That interceptor records the publish calls and can fail the notes download, to show that a
 * failure after the uploads does not resend them.
 */
package com.lanvovia.anyevent.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evernote.android.job.Job;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;
import com.lanvovia.anyevent.util.Constants;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** What the user changed on the device goes to the server with the next sync. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceChangesUploaderTest extends StandInSync {

    @Test
    public void aNoteWrittenOnTheDeviceIsUploadedOnce() throws Exception {
        // The first sync fills the store, so the notes module and the keynote's reminder exist
        // locally before they are used.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        // As the note editor makes a new note and saves it.
        Note note = new Note();
        note.setModule(mStore.findByKey(NotesModule.class, ScheduleStore.NOTES_ID));
        Attendee author = new Attendee();
        author.setId(mComponent.dataManager().getCurrentAttendeeId());
        note.setAuthor(author);
        note.setStatus(NoteStatus.STATUSPRIVATE);
        note.setTitle("Questions on sync tokens");
        note.setContent("<p>Ask at the workshop.</p>");
        // blockingGet waits until the note is saved locally, so the following sync sees it as a
        // pending upload.
        mComponent.dataManager().saveNote(note, null).blockingGet();

        // Two syncs in a row: if the first left the note marked as pending, the second would post
        // it again and the server would hold two copies.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        int uploaded = 0;
        JsonElement notes = call("GET", CONFERENCE + "notesmodules/15/notes",
                mComponent.dataManager().getAccessToken(), null);
        // Counting matching titles, rather than only checking presence, is what catches a
        // duplicate upload.
        for (JsonElement n : notes.getAsJsonObject().getAsJsonArray("results")) {
            uploaded += "Questions on sync tokens".equals(n.getAsJsonObject().get("title").getAsString()) ? 1 : 0;
        }
        assertEquals(1, uploaded);
        // After a successful upload the local note must no longer carry a createdOnDevice value.
        // Otherwise later syncs would treat it as new.
        assertNull(mStore.select(Note.class).where(Note.TITLE.eq("Questions on sync tokens")).get().first()
                .getCreatedOnDevice());
    }

    @Test
    public void aReminderChangedOnTheDeviceReplacesItsRecordOnTheServer() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        // As the event's reminder picker saves a new value (EventDetailsPresenter.saveReminder).
        EventReminder reminder = mComponent.dataManager().getEvent(ScheduleStore.KEYNOTE).blockingGet().getReminder();
        reminder.setReminder(Constants.EVENT_REMINDER_30_MIN);
        reminder.setModifiedOnDevice(DateTime.now());
        // Saving with a fresh modifiedOnDevice is what marks the reminder as changed for the next
        // sync.
        mComponent.dataManager().saveEventReminder(reminder).blockingGet();

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        JsonArray reminders = call("GET", CONFERENCE + "schedulemodules/" + ScheduleStore.SCHEDULE_ID
                + "/reminders", mComponent.dataManager().getAccessToken(), null).getAsJsonObject().getAsJsonArray("results");
        // Exactly one reminder on the server shows that the change replaced the existing record
        // instead of adding a second one.
        assertEquals(reminders.toString(), 1, reminders.size());
        assertEquals(30, reminders.get(0).getAsJsonObject().get("reminder").getAsInt());
    }

    /** One sync whose notes download fails after its uploads, then one that runs through. */
    private static void syncFailingOnTheDownloadThenAgain(AtomicBoolean serverDown) throws Exception {
        // While serverDown is set, the interceptor answers the notes listing with 503, so the sync
        // reports FAILURE even though its uploads were already sent.
        serverDown.set(true);
        assertEquals(Job.Result.FAILURE, runScheduledSync());
        serverDown.set(false);
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
    }

    @Test
    public void aPublishOrUnpublishIsSentOnceThoughTheDownloadAfterItFails() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        UUID noteId = UUID.fromString("3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b01");
        // The interceptor may run on a thread other than the test's, so the recorded calls go into
        // a synchronized list.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean serverDown = new AtomicBoolean(false);
        routeThrough(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.endsWith("/publish/") || path.endsWith("/unpublish/")) {
                sent.add(path.endsWith("/unpublish/") ? "unpublish" : "publish");
            }
            return serverDown.get() && path.endsWith("/notes/")
                    ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("down")
                            .body(ResponseBody.create(null, "")).build()
                    : chain.proceed(chain.request());
        });

        // As the note screen's share menu publishes the note, then takes it back.
        mComponent.dataManager().publishNote(mComponent.dataManager().getNote(noteId).blockingGet()).blockingGet();
        syncFailingOnTheDownloadThenAgain(serverDown);
        // The published status survives the failed sync and the successful one after it.
        assertEquals(NoteStatus.STATUSPUBLISHED, mComponent.dataManager().getNote(noteId).blockingGet().getStatus());

        mComponent.dataManager().unpublishNote(mComponent.dataManager().getNote(noteId).blockingGet()).blockingGet();
        syncFailingOnTheDownloadThenAgain(serverDown);

        assertEquals(NoteStatus.STATUSPRIVATE, mComponent.dataManager().getNote(noteId).blockingGet().getStatus());
        // Each action appears once and in order. If a failed sync had left either one pending, the
        // next sync would have sent it a second time.
        assertEquals("[publish, unpublish]", sent.toString());
    }
}
