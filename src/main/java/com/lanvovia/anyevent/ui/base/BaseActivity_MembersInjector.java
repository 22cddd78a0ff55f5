/*
 * Dagger members injector for BaseActivity. It is constructed with three providers, and
 * injectMembers takes one instance from each and assigns it to the matching protected field. The
 * order is theme manager, then analytics logger, then data manager. Each static inject method sets
 * exactly one field, so a single field can be filled without the providers.
 */
package com.lanvovia.anyevent.ui.base;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  /**
   * Providers are held rather than their values, so get() runs again on every injectMembers call.
   */
  public BaseActivity_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<ThemeManager> mThemeManagerProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
  }

  @Override
  public void injectMembers(final BaseActivity instance) {
    // BaseActivity calls this through its activity component in onCreate, before any injected
    // field is read.
    injectMThemeManager(instance, mThemeManagerProvider.get());
    injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMThemeManager(final BaseActivity instance, final ThemeManager mThemeManager) {
    instance.mThemeManager = mThemeManager;
  }
  public static void injectMAnalyticsLogger(final BaseActivity instance, final AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
  public static void injectMDataManager(final BaseActivity instance, final DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
