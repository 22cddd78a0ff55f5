package com.lanvovia.anyevent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** RxJava tasks running now (the app's io threads). */
    private static final AtomicInteger busy = new AtomicInteger();

    private AppStarter() {
    }

    private static void countRxWork() {
        // Counts a task while it runs; delayed and periodic work (timers, debounces) waits idle.
        RxJavaPlugins.setScheduleHandler(run -> {
            return () -> {
                busy.incrementAndGet();
                try {
                    run.run();
                } finally {
                    busy.decrementAndGet();
                }
            };
        });
    }

    /**
     * Creates the content providers that the manifest declares, as the system does when the
     * process starts (Robolectric creates none by itself); Chuck's interceptor writes through one.
     */
    public static void installProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (info.providers == null) {
                return;
            }
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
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
        return follow(launch);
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
            if (next != null) {
                activity = build(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (busy.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                return activity;
            }
            sleep();
        }
        throw new AssertionError("the app did not settle on a screen: " + activity + " busy=" + busy.get()
                + " idle=" + shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Activity build(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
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
        return "Screen: " + activity.getClass().getName()
                + "\nTitle: " + activity.getTitle()
                + "\nTexts: " + texts;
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
