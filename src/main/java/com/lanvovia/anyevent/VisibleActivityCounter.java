package com.lanvovia.anyevent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the activities that are started and not yet stopped, so the application can tell
 * whether it is in the foreground.
 */
public class VisibleActivityCounter implements Application.ActivityLifecycleCallbacks {

  private int mVisibleCount;

  public int getVisibleCount() {
    return mVisibleCount;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    mVisibleCount++;
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (mVisibleCount > 0) {
      mVisibleCount--;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
