package com.lanvovia.anyevent.ui.discussions;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.sync.SyncActions;
import com.syrerel.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test fixture for the social jobs: the backend stand-in on loopback, the seeded user Ada signed in
 * and conference 1 entered as the sign-in and conference screens do it, and the sync jobs that the
 * app schedules (SyncActions) run as the job service runs them.
 */
public final class ConferenceSession {
    public static final long CONFERENCE_ID = 1L;
    public static final long DISCUSSIONS_MODULE_ID = 13L;
    public static final long NOTES_MODULE_ID = 15L;
    public static final long UPDATES_MODULE_ID = 17L;

    private static BackendStandIn sBackend;

    private ConferenceSession() {
    }

    /** Call from @BeforeClass: the app reads the base URL when it is created. */
    public static void startBackend() throws Exception {
        sBackend = BackendStandIn.start(0);
        System.setProperty("anyevent.api.url", sBackend.getBaseUrl());
    }

    /** Call from @AfterClass. */
    public static void stopBackend() {
        System.clearProperty("anyevent.api.url");
        sBackend.stop();
    }

    /** Signs in, enters conference 1 and runs its first sync; returns the app's component. */
    public static ApplicationComponent enter() {
        AppStarter.installProviders();
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        component.authRepository().login(new LoginDataDomain("ada@example.org", "conference1")).blockingGet();
        DataManager dataManager = component.dataManager();
        dataManager.getClone(true).blockingGet();
        dataManager.enterToConference(CONFERENCE_ID, false).blockingGet();
        SyncActions.syncNow(CONFERENCE_ID);
        runScheduledSync();
        return component;
    }

    /** Runs the sync jobs that the app has scheduled, as the job service would. */
    public static void runScheduledSync() {
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag("ConferenceSync.OneTime")) {
            Job.Result result = new JobProxy.Common(service, new JobCat("test"), request.getJobId())
                    .executeJobRequest(request, null);
            if (result != Job.Result.SUCCESS) {
                throw new AssertionError("sync: " + result);
            }
        }
    }
}
