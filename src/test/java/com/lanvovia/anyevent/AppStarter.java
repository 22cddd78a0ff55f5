package com.lanvovia.anyevent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrerel.backend.BackendStandIn;
import com.syrerel.backend.S3StandIn;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the app's launcher activity as the manifest declares it, and follows the activities that
 * each screen starts, as a user would see them, until a screen stays.
 */
public final class AppStarter {

    private static final long QUIET_MS = 400;
    private static final long LIMIT_MS = 30_000;

    /** The activities built since the last start, in order. */
    private static final List<Class<?>> shown = new ArrayList<>();

    /** RxJava tasks running now (the app's io threads). */
    private static final AtomicInteger busy = new AtomicInteger();

    private static BackendStandIn backend;
    private static S3StandIn s3;

    private AppStarter() {
    }

    private static void countRxWork() {
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            busy.incrementAndGet();
            try {
                run.run();
            } finally {
                busy.decrementAndGet();
            }
        });
    }

    /**
     * True while an RxJava task runs, or an Rx worker thread is awake (one that was just handed a
     * task); idle workers wait parked. Delayed work (timers, debounces) does not count.
     */
    private static boolean rxBusy() {
        if (busy.get() > 0) {
            return true;
        }
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            Thread thread = threads[i];
            String name = thread.getName();
            boolean worker = name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxComputationThreadPool")
                    || name.startsWith("RxNewThreadScheduler") || name.startsWith("RxSingleScheduler");
            if (worker && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serves the backend and S3 stand-ins on loopback and points the app at them; call it before
     * the app is created (from @BeforeClass), as the app reads the URL when it builds its REST client.
     */
    public static BackendStandIn startBackend() {
        try {
            backend = BackendStandIn.start(0);
            System.setProperty("anyevent.api.url", backend.getBaseUrl());
            s3 = S3StandIn.start(0);
            System.setProperty("anyevent.s3.url", s3.getBaseUrl());
            return backend;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend stand-in that startBackend started last. */
    public static BackendStandIn backend() {
        return backend;
    }

    /** Call from @AfterClass: stops the backend and S3 stand-ins and forgets their URLs. */
    public static void stopBackend() {
        System.clearProperty("anyevent.api.url");
        backend.stop();
        System.clearProperty("anyevent.s3.url");
        s3.stop();
    }

    /**
     * Creates the content providers that the manifest declares, as the system does when the
     * process starts (Robolectric creates one only when it is first used, and Chuck's interceptor
     * needs its provider made before it can name it). Those already made stay.
     */
    public static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                ShadowContentResolver.getProvider(Uri.parse("content://" + provider.authority));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the manifest's launcher activity and returns the screen that the app comes to. */
    public static Activity start() {
        installProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
        }
        shown.clear();
        return follow(launch);
    }

    /** The activities that the app showed since the last start, in order. */
    public static List<Class<?>> shown() {
        return new ArrayList<>(shown);
    }

    /** Builds the activity that the intent names and follows what it starts. */
    public static Activity follow(Intent intent) {
        countRxWork();
        return settle(build(intent));
    }

    /** Waits for the screen's work, then follows each activity it starts until one stays. */
    public static Activity settle(Activity activity) {
        countRxWork();
        long end = System.currentTimeMillis() + LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // an implicit intent: follow it where it names one of the app's activities
                ActivityInfo target = next.resolveActivityInfo(activity.getPackageManager(), 0);
                next = target == null ? null : new Intent(next).setClassName(target.packageName, target.name);
            }
            if (next != null) {
                activity = build(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (rxBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return activity;
            }
            sleep();
        }
        throw new AssertionError("the app did not settle on a screen: " + activity + " (Rx busy: " + rxBusy()
                + ", main looper idle: " + shadowOf(Looper.getMainLooper()).isIdle() + ")");
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            shown.add(type);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started activity not found: " + intent, e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen as a user sees it: activity, title and the texts shown. */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        String screen = "Screen: " + activity.getClass().getName()
                + "\nTitle: " + activity.getTitle()
                + "\nTexts: " + texts;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            screen += "\nDialog: " + dialogTexts;
        }
        return screen;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
