/*
 * Checks that later syncs apply what a second client changed on the server since the previous
 * sync. Each test runs a first sync, then changes server data directly over REST, often as a
 * second signed-in user, and runs another sync. Interceptors installed with routeThrough fail or
 * rewrite chosen responses. The tests show that a failed sync keeps its starting point and that
 * modules dropped from the server's list lose their local content. Results are checked in the
 * local store or through the data manager and quiz repository.
 */
package com.lanvovia.anyevent.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.modules.quiz.domain.QuizResultDomain;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A later sync takes in what another client changed on the server since the last one. */
@RunWith(RobolectricTestRunner.class)
public class IncrementalSyncTest extends StandInSync {
    /**
     * The REST prefix of the schedule module, to which the event paths below are appended.
     */
    private static final String SCHEDULE = CONFERENCE + "schedulemodules/10/";
    private static final String KEYNOTE = "6f1c2a4e-0b7d-4c53-9a51-1d2e3f405101";
    private static final String TALK = "6f1c2a4e-0b7d-4c53-9a51-1d2e3f405102";
    private static final String QUIZ = "9d8c7b6a-5f4e-4d3c-8b2a-1f0e9d8c7b01";

    @Test
    public void changedAndDeletedItemsAreUpdatedAndRemovedLocally() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        // The link count before the change, so the assertion below can require that exactly one
        // link disappears.
        int links = mStore.count(EventAttendee.class).get().value();
        String ben = signIn("ben@example.org", "conference2");
        call("PUT", SCHEDULE + "events/" + TALK, ben, "{\"name\":\"Offline-first, revised\"}");
        // The second user leaves the keynote, which the server reports as a deleted attendee link
        // on the next sync.
        call("POST", SCHEDULE + "events/" + KEYNOTE + "/leave", ben, null);

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        assertEquals("Offline-first, revised", mStore.findByKey(Event.class, UUID.fromString(TALK)).getName());
        assertNull(mStore.findByKey(EventAttendee.class, 2L));
        // The count drops by exactly one: the leave removes the record keyed 2 and no other link.
        assertEquals(links - 1, mStore.count(EventAttendee.class).get().value().intValue());
    }

    @Test
    public void aQuizResultNotChangedSinceTheLastSyncStaysWhenAnotherResultComesIn() throws Exception {
        // Ada takes the quiz on another device, then once more within a group.
        String ada = mComponent.dataManager().getAccessToken();
        String first = UUID.randomUUID().toString();
        call("POST", CONFERENCE + "quizmodules/21/results", ada,
                "{\"id\":\"" + first + "\",\"quiz\":\"" + QUIZ + "\",\"status\":\"completed\",\"group\":null,\"answers\":[]}");
        // The sync between the two posts means the first result is older than the next syncFrom
        // and is not sent again.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        String second = UUID.randomUUID().toString();
        call("POST", CONFERENCE + "quizmodules/21/results", ada,
                "{\"id\":\"" + second + "\",\"quiz\":\"" + QUIZ + "\",\"status\":\"completed\",\"group\":\"g1\",\"answers\":[]}");

        // This sync brings in only the second result. The first must not be dropped just because
        // it is absent from the changes.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        List<String> stored = new ArrayList<>();
        // The repository query runs on the io scheduler, and blockingGet holds the test thread
        // until the list arrives.
        for (QuizResultDomain result : mComponent.baseQuizRepository().getQuizResultByModule(21L).subscribeOn(Schedulers.io()).blockingGet()) {
            stored.add(result.getId());
        }
        assertTrue(stored.toString(), stored.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void aFailedSyncKeepsItsStartSoTheNextOneFetchesTheChangeAgain() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        String syncFrom = mComponent.dataManager().getConferencePreference().getSyncFrom(CONFERENCE_ID);
        call("PUT", SCHEDULE + "events/" + TALK, signIn("ben@example.org", "conference2"), "{\"name\":\"Offline-first, moved\"}");
        // The flag starts as true, so the very next sync hits a 503 on the events listing.
        AtomicBoolean serverDown = new AtomicBoolean(true);
        routeThrough(chain -> serverDown.get() && chain.request().url().encodedPath().endsWith("/events/")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("down")
                        .body(ResponseBody.create(null, "")).build()
                : chain.proceed(chain.request()));

        assertEquals(Job.Result.FAILURE, runScheduledSync());
        // The failed sync must not move syncFrom forward. Otherwise the rename, made after the old
        // start, would fall before the new one and never be fetched.
        assertEquals(syncFrom, mComponent.dataManager().getConferencePreference().getSyncFrom(CONFERENCE_ID));

        serverDown.set(false);
        // Once the events listing is answered again, the retried sync asks from the same start and
        // receives the rename.
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        assertEquals("Offline-first, moved", mStore.findByKey(Event.class, UUID.fromString(TALK)).getName());
    }

    @Test
    public void modulesTheServerNoLongerListsAreRemovedWithTheirContent() {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        routeThrough(chain -> {
            // The real response is fetched first and rewritten only for the conference's module
            // list. Every other response passes through untouched.
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("/" + CONFERENCE + "modules/")) {
                return response;
            }
            JsonArray kept = new JsonArray();
            // string() consumes the response body, which is why a new body is built below instead
            // of returning the original response.
            for (JsonElement module : new JsonParser().parse(response.body().string()).getAsJsonArray()) {
                long id = module.getAsJsonObject().get("id").getAsLong();
                if (id != ScheduleStore.SCHEDULE_ID && id != SignedInConference.UPDATES_MODULE_ID) {
                    kept.add(module);
                }
            }
            // The new body keeps the original content type, and holds every module except the
            // schedule and updates modules.
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), kept.toString())).build();
        });

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        assertNull(mStore.findByKey(Module.class, ScheduleStore.SCHEDULE_ID));
        assertNull(mStore.findByKey(Module.class, SignedInConference.UPDATES_MODULE_ID));
        // Zero events, attendee links and update posts show that dropping a module also removes
        // its content, not just the module row.
        assertEquals(0, mStore.count(Event.class).get().value().intValue());
        assertEquals(0, mStore.count(EventAttendee.class).get().value().intValue());
        assertEquals(0, mStore.count(UpdatePost.class).get().value().intValue());
    }

    @Test
    public void postsOfAnotherAttendeeInTwoThreadsFlagBothThreads() throws Exception {
        assertEquals(Job.Result.SUCCESS, runScheduledSync());
        String ben = signIn("ben@example.org", "conference2");
        String[] threads = {"0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f01", "0a8e6f3c-5b1d-4e2a-8c7f-2b3c4d5e6f02"};
        for (String thread : threads) {
            post(CONFERENCE + "discussionsmodules/13/threads/" + thread + "/posts", ben, UUID.randomUUID().toString(), "New here?");
        }

        assertEquals(Job.Result.SUCCESS, runScheduledSync());

        for (String thread : threads) {
            // Each thread gets its own notification flag, so a new post from another attendee in
            // each of the two threads must set both flags.
            assertTrue(thread, mComponent.dataManager().getDiscussionThread(UUID.fromString(thread)).blockingGet().isHasNotification());
        }
    }

    /** A post of another client, sent as the app sends one (multipart id and message). */
    private static void post(String path, String token, String id, String message) throws Exception {
        // Unlike call, this sends a multipart form body, which is the format the posts endpoint is
        // given here.
        HttpURLConnection connection = (HttpURLConnection) new URL(sBackend.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "token " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The form is written by hand with the boundary b. Each part is a delimiter line, a
            // Content-Disposition header naming the field, a blank line and the value, and --b--
            // closes the form.
            out.write(("--b\r\nContent-Disposition: form-data; name=\"id\"\r\n\r\n" + id
                    + "\r\n--b\r\nContent-Disposition: form-data; name=\"message\"\r\n\r\n" + message
                    + "\r\n--b--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The server must answer 201 for the post to count as created. The response body is not
        // read.
        assertEquals(path, 201, connection.getResponseCode());
    }
}
