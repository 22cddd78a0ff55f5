package com.lanvovia.anyevent.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.syrerel.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Set;

/**
 * Test fixture for the shell's jobs: the backend stand-in on loopback (started before the app is
 * created) and the seeded user signed in through the app's own sign-in.
 */
public final class SignedInUser {
    private static BackendStandIn sBackend;

    private SignedInUser() {
    }

    /** Call from @BeforeClass: a backend fresh from its seed; the app reads its URL when created. */
    public static BackendStandIn startBackend() throws Exception {
        if (sBackend != null) {
            sBackend.stop();
        }
        sBackend = BackendStandIn.start(0);
        System.setProperty("anyevent.api.url", sBackend.getBaseUrl());
        return sBackend;
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the screen starts another activity (or fails after 10 s). */
    public static Intent awaitNextActivity(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started by " + screen);
    }

    /**
     * Waits for the jobs that the app schedules and runs them, as the system's job scheduler would
     * (it runs none under Robolectric).
     */
    public static void runScheduledJobs() throws InterruptedException {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequests();
        for (int i = 0; i < 200 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            requests = JobManager.instance().getAllJobRequests();
        }
        for (JobRequest request : requests) {
            Service service = Robolectric.setupService(PlatformJobService.class);
            new JobProxy.Common(service, new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        }
    }

    /**
     * Builds the screen with the Choreographer paused, so an endless animation such as the
     * dashboard's loading squares moves only with the clock instead of spinning in place.
     */
    public static <T extends Activity> T buildPaused(Class<T> type, Intent intent) {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the screen draw frames, 50 ms of clock a step, until it shows the text. */
    public static String awaitText(Activity screen, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            shown = AppStarter.describe(screen);
        }
        return shown;
    }

    /** Signs in as the seeded user; returns the app's component. */
    public static ApplicationComponent signIn() {
        if (ChuckContentProvider.TRANSACTION_URI == null) {
            AppStarter.installProviders();
        }
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        component.authRepository().login(new LoginDataDomain("ada@example.org", "conference1")).blockingGet();
        return component;
    }
}
