package com.lanvovia.anyevent.modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test fixture for the app's jobs, with the backend stand-in on loopback (AppStarter.startBackend):
 * Ada signed in through the app's own sign-in, the seeded conference entered as the conference
 * screen enters it, and its syncs run by the app's ConferenceSyncJob as the job service runs them.
 */
public final class SignedInConference {
    public static final long CONFERENCE_ID = 418203L;
    public static final long DISCUSSIONS_MODULE_ID = 13L;
    public static final long NOTES_MODULE_ID = 15L;
    public static final long UPDATES_MODULE_ID = 17L;

    private static final AtomicInteger sBusy = new AtomicInteger();

    private SignedInConference() {
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric gives every test new app folders, but FileProvider and Glide keep those of an
     * earlier test in static state, as a process that lives on would: start them afresh.
     */
    public static void forgetEarlierTests() {
        Glide.tearDown();
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the seeded user through the app's own sign-in; returns the app's component. */
    public static ApplicationComponent signIn() {
        // Robolectric creates no manifest provider by itself; Chuck's interceptor writes to its one.
        AppStarter.installProviders();
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        component.authRepository().login(new LoginDataDomain("ada@example.org", "conference1")).blockingGet();
        return component;
    }

    /** Signs in and enters the seeded conference as the conference screen enters it (no sync yet). */
    public static ApplicationComponent enter() {
        ApplicationComponent component = signIn();
        DataManager dataManager = component.dataManager();
        dataManager.getClone(true).blockingGet();
        dataManager.getOrCreateConference(CONFERENCE_ID).blockingGet();
        dataManager.clearDisclaimers(CONFERENCE_ID).andThen(dataManager.getOrCreateDisclaimers(CONFERENCE_ID)).blockingGet();
        dataManager.acceptDisclaimers(CONFERENCE_ID).blockingAwait();
        dataManager.enterToConference(CONFERENCE_ID, false).blockingGet();
        return component;
    }

    /** Signs in, enters the seeded conference and syncs it; returns the app's component. */
    public static ApplicationComponent enterAndSync() {
        ApplicationComponent component = enter();
        syncNow();
        return component;
    }

    /**
     * enterAndSync for the screens that settle(): FileProvider and Glide start afresh first, and
     * the app's Rx work is counted afterwards.
     */
    public static ApplicationComponent enterAndSyncAfresh() {
        forgetEarlierTests();
        ApplicationComponent component = enterAndSync();
        // From here on, the app's Rx work is counted, so settle() waits for it.
        RxJavaPlugins.setScheduleHandler(run -> {
            sBusy.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    sBusy.decrementAndGet();
                }
            };
        });
        return component;
    }

    /** A sync of the conference now, as the app schedules it (SyncActions) and the job service runs it. */
    public static void syncNow() {
        SyncActions.syncNow(CONFERENCE_ID);
        runScheduledSync();
    }

    /** Runs the conference syncs that the app has scheduled (SyncActions), as the job service runs them. */
    public static void runScheduledSync() {
        for (Job.Result result : runScheduled("ConferenceSync.OneTime")) {
            if (result != Job.Result.SUCCESS) {
                throw new AssertionError("sync: " + result);
            }
        }
    }

    /** Runs the app's pending jobs with this tag, as the job service runs them; returns their results. */
    public static List<Job.Result> runScheduled(String tag) {
        return run(JobManager.instance().getAllJobRequestsForTag(tag));
    }

    /**
     * Waits for the jobs that the app schedules and runs them, as the system's job scheduler would
     * (it runs none under Robolectric).
     */
    public static void runScheduledJobs() throws InterruptedException {
        Set<JobRequest> requests = JobManager.instance().getAllJobRequests();
        for (int i = 0; i < 200 && requests.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
            requests = JobManager.instance().getAllJobRequests();
        }
        run(requests);
    }

    /**
     * runScheduled for jobs that wait on main-thread work (DiscussionJob on Glide): they run on a
     * worker, as on a device, while the main looper goes on.
     */
    public static List<Job.Result> runScheduledAside(String tag) throws Exception {
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        FutureTask<List<Job.Result>> results = new FutureTask<>(() -> run(service, JobManager.instance().getAllJobRequestsForTag(tag)));
        new Thread(results).start();
        while (!results.isDone()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(10);
        }
        return results.get();
    }

    /** The shown notification whose expanded title is this. */
    public static Notification shownNotification(String title) {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            if (title.equals(String.valueOf(shadowOf(shown).getBigContentTitle()))) {
                return shown;
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /** Sends the notification's tap as the shade does; returns the screen that comes on top, the last that the tap starts. */
    public static Activity tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent top = shadowOf(context()).getNextStartedActivity();
        shadowOf(context()).clearNextStartedActivities();
        return AppStarter.follow(top);
    }

    private static List<Job.Result> run(Set<JobRequest> requests) {
        return run(Robolectric.setupService(PlatformJobService.class), requests);
    }

    private static List<Job.Result> run(PlatformJobService service, Set<JobRequest> requests) {
        List<Job.Result> results = new ArrayList<>();
        for (JobRequest request : requests) {
            JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), request.getJobId());
            JobRequest pending = common.getPendingRequest(true, true);
            if (pending != null) {
                results.add(common.executeJobRequest(pending, null));
            }
        }
        return results;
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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
            shown = AppStarter.describe(screen);
        }
        return shown;
    }

    /** Lets the screen's Rx work and main-thread messages run until nothing is left for a while. */
    public static <T extends Activity> T settle(T activity) {
        long end = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // Advancing the clock lets the view frames (layout of changed lists) run too.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (sBusy.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 600) {
                return activity;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("the screen did not settle: " + activity);
    }

    /** The URL at which the stand-in serves one of its seeded files. */
    public static String fileUrl(String name) {
        return AppStarter.backend().getBaseUrl().replaceFirst("api/$", "files/") + name;
    }

    /**
     * Does what the device's DownloadManager does with the requests that the app enqueued: fetches
     * each one to its destination and reports it complete.
     */
    public static void completeDownloads(Context context) throws IOException {
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Long> done = new ArrayList<>();
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(downloads).getRequest(id));
                if (request.getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                    try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                        Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                    done.add(id);
                }
            }
        }
        for (long id : done) {
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** Taps the list's row at the position, as a finger on the laid-out list does. */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the first shown view with this text, as a finger does. */
    public static void tap(Activity activity, String text) {
        // A layout pass first, so that lists show their latest rows (as the next frame would).
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (TextView view : shown(root, new ArrayList<>())) {
            if (text.equals(view.getText().toString())) {
                // The tap lands on the row (or button) that holds the text.
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on " + texts(activity));
    }

    /** The texts that the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shown(activity.getWindow().getDecorView(), new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static List<TextView> shown(View view, List<TextView> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add((TextView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
