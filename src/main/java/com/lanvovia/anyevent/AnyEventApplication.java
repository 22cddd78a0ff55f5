/*
 * Sets up process-wide services when the application process starts: notification channels, a
 * Firebase app if none exists yet, the stored palette, logging, crash reporting, font styling,
 * background job creation, visible-activity tracking, date-time support and a global Rx error
 * handler, and then listens for local deep-link broadcasts. The dependency component is built
 * lazily by getComponent and cached, so the palette load in onCreate creates it and every later
 * caller shares that instance. isForeground reads the lifecycle counter that onCreate registers.
 */
package com.lanvovia.anyevent;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.WebView;

import com.lanvovia.anyevent.deeplink.DeepLinkReceiver;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.injection.component.DaggerApplicationComponent;
import com.lanvovia.anyevent.injection.module.ApplicationModule;
import com.lanvovia.anyevent.sync.ApplicationJobCreator;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.views.EditorButton;
import com.lanvovia.anyevent.util.Notifications;
import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import io.fabric.sdk.android.Fabric;
import io.reactivex.plugins.RxJavaPlugins;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AnyEventApplication extends Application {

  /**
   * Stays null until the first getComponent call, which builds and keeps it.
   */
  ApplicationComponent mApplicationComponent;

  private VisibleActivityCounter mVisibleActivityCounter = new VisibleActivityCounter();

  /**
   * Any Context from this process leads to the same instance, because the application context is
   * cast to this class.
   */
  public static AnyEventApplication get(Context context) {
    return (AnyEventApplication) context.getApplicationContext();
  }

  @Override
  public void onCreate() {
    super.onCreate();

    cleanUpOldData();

    // Initialize notifications
    Notifications.createChannels(this);

    // Initialize Firebase
    if (FirebaseApp.getApps(this).isEmpty()) {
      // Runs only when getApps is empty, so a second default FirebaseApp is never initialized.
      FirebaseApp.initializeApp(this,
          new FirebaseOptions.Builder().setApiKey("YOUR_FIREBASE_API_KEY")
              .setApplicationId("YOUR_FIREBASE_APPLICATION_ID")
              .build());
    }

    // This is the first getComponent call, so the component is built here, and the palette is in
    // place before any screen reads PaletteHolder.
    PaletteHolder.setPalette(getComponent().dataManager().loadPalette());

    // Initialize Timber
    Timber.plant(new Timber.DebugTree());

    // Initialize Crashlytics
    Fabric.with(this, new Crashlytics());

    // Initialize calligraphy
    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().addCustomStyle(EditorButton.class,
        com.tipmedcom.cony.mobile.R.attr.editorButtonStyle).build());

    // Initialize Evernote job scheduling
    addJobCreator();

    // Track Activity presence
    registerActivityLifecycleCallbacks(mVisibleActivityCounter);

    // Disable WebView debugging
    WebView.setWebContentsDebuggingEnabled(false);

    JodaTimeAndroid.init(this);

    // Errors that RxJava cannot deliver to a subscriber go to this handler, which logs them and
    // reports them to Crashlytics.
    RxJavaPlugins.setErrorHandler(e -> {
      Timber.e(e);
      Crashlytics.logException(e);
    });

    IntentFilter actionFilter = new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
    // Registered for the life of the process; any local broadcast with this action reaches
    // DeepLinkReceiver.
    LocalBroadcastManager.getInstance(this).registerReceiver(new DeepLinkReceiver(), actionFilter);
  }

  @Override
  public void onTerminate() {
    // Android calls onTerminate only in emulated process environments, never on production
    // devices.
    unregisterActivityLifecycleCallbacks(mVisibleActivityCounter);
    disableCleanUp();
    super.onTerminate();
  }

  public void addJobCreator() {
    JobManager.create(this).addJobCreator(new ApplicationJobCreator());
  }

  public boolean isForeground() {
    // For example, a count of 0 means no activity is visible and the result is false.
    return mVisibleActivityCounter.getVisibleCount() > 0;
  }

  public ApplicationComponent getComponent() {
    if (mApplicationComponent == null) {
      mApplicationComponent = DaggerApplicationComponent.builder()
          .applicationModule(new ApplicationModule(this))
          .build();
    }
    return mApplicationComponent;
  }

  private void cleanUpOldData() {
  }

  /** Clears the clean-up flag in the "SecretPreference" shared preferences. */
  private void disableCleanUp() {
    SharedPreferences sharedPreferences = getSharedPreferences("SecretPreference", Context.MODE_PRIVATE);
    sharedPreferences
        .edit().putBoolean("NeedCleanUp", false).apply();
  }
}
