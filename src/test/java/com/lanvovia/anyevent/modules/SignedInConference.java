package com.lanvovia.anyevent.modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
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
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.sync.SyncActions;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.syrerel.backend.BackendStandIn;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test fixture for the content jobs: the backend stand-in on loopback, Ada signed in through the
 * app's own sign-in, the seeded conference 1 entered as the conference screen enters it, and its
 * first sync run by the app's ConferenceSyncJob as the job service runs it.
 */
public final class SignedInConference {
    public static final long CONFERENCE_ID = 1L;

    private static final AtomicInteger sBusy = new AtomicInteger();
    private static BackendStandIn sBackend;

    private SignedInConference() {
    }

    /** Call from @BeforeClass: the app reads the base URL when it is created. */
    public static BackendStandIn startBackend() throws Exception {
        if (sBackend == null) {
            sBackend = BackendStandIn.start(0);
        }
        System.setProperty("anyevent.api.url", sBackend.getBaseUrl());
        return sBackend;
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

    /** Signs in, enters the seeded conference and syncs it; returns the app's component. */
    public static ApplicationComponent enterAndSync() {
        forgetEarlierTests();
        // Robolectric creates no manifest provider by itself; Chuck's interceptor writes to this one.
        if (ChuckContentProvider.TRANSACTION_URI == null) {
            Robolectric.setupContentProvider(ChuckContentProvider.class, "com.tipmedcom.cony.mobile.chuck.provider");
        }
        ApplicationComponent component = AnyEventApplication.get(RuntimeEnvironment.getApplication()).getComponent();
        DataManager dataManager = component.dataManager();
        component.authRepository().login(new LoginDataDomain("ada@example.org", "conference1")).blockingGet();
        dataManager.getClone(true).blockingGet();
        dataManager.getOrCreateConference(CONFERENCE_ID).blockingGet();
        dataManager.clearDisclaimers(CONFERENCE_ID).andThen(dataManager.getOrCreateDisclaimers(CONFERENCE_ID)).blockingGet();
        dataManager.acceptDisclaimers(CONFERENCE_ID).blockingAwait();
        dataManager.enterToConference(CONFERENCE_ID, false).blockingGet();
        syncNow();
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
        runScheduled("ConferenceSync.OneTime");
    }

    /** Runs the app's pending jobs with this tag, as the job service runs them. */
    public static void runScheduled(String tag) {
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(tag)) {
            JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), request.getJobId());
            JobRequest pending = common.getPendingRequest(true, true);
            if (pending != null) {
                common.executeJobRequest(pending, null);
            }
        }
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
        return sBackend.getBaseUrl().replaceFirst("api/$", "files/") + name;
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
