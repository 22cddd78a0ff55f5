package com.lanvovia.anyevent.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.Job;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.syrerel.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.requery.sql.EntityDataStore;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Each test class gets its own backend stand-in. Before each test Ada signs in and enters the
 * seeded conference as the conferences screen does; the sync then runs as the job scheduler runs
 * the job that the dashboard schedules (SyncActions.syncNow).
 */
public abstract class StandInSync {
    static final long CONFERENCE_ID = SignedInConference.CONFERENCE_ID;
    /** The REST path of the seeded conference. */
    static final String CONFERENCE = "conferences/" + CONFERENCE_ID + "/";
    static BackendStandIn sBackend;

    ApplicationComponent mComponent;
    EntityDataStore<Object> mStore;

    @BeforeClass
    public static void startBackend() {
        sBackend = AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Before
    public void enterConference() {
        mComponent = SignedInConference.enter();
        mStore = mComponent.dataStore();
    }

    static Job.Result runScheduledSync() {
        SyncActions.syncNow(CONFERENCE_ID);
        return SignedInConference.runScheduled("ConferenceSync.OneTime").get(0);
    }

    /** Sends the app's REST calls through the given interceptor (with Ada's token). */
    void routeThrough(Interceptor interceptor) {
        String token = mComponent.dataManager().getAccessToken();
        mComponent.apiClient().configureFromOkclient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().header("Authorization", "token " + token).build()))
                .addInterceptor(interceptor).build());
    }

    /** Asserts that the local store holds as many objects of the type as the server lists at the path. */
    void assertStoredAsListed(Class<?> type, String path) throws IOException {
        JsonElement listed = call("GET", path + "?pageSize=9999", mComponent.dataManager().getAccessToken(), null);
        int expected = (listed.isJsonArray() ? listed : listed.getAsJsonObject().get("results")).getAsJsonArray().size();
        assertTrue(path, expected > 0);
        assertEquals(path, expected, mStore.count(type).get().value().intValue());
    }

    /** Signs in as another user of the stand-in and returns the token of that client. */
    static String signIn(String email, String password) throws IOException {
        return call("POST", "auth/login", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject().get("key").getAsString();
    }

    /** A request of another client straight to the stand-in's REST API. */
    static JsonElement call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(sBackend.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "token " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() >= 300) {
            throw new IOException(method + " " + path + ": HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? new JsonParser().parse(s.next()) : null;
        }
    }
}
