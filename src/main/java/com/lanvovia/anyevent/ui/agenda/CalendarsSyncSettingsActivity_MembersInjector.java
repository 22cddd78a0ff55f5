/*
 * Fills the injectable fields of a CalendarsSyncSettingsActivity from four providers. The theme
 * manager, analytics logger and data manager are set through the static helpers of
 * BaseActivity_MembersInjector, and the presenter is set by this class's own helper. Every
 * injectMembers call asks each provider for a value once, so a provider that builds new objects
 * gives each activity its own instances.
 */
package com.lanvovia.anyevent.ui.agenda;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarsSyncSettingsActivity_MembersInjector
    implements MembersInjector<CalendarsSyncSettingsActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<CalendarSyncSettingsPresenter> mPresenterProvider;

  public CalendarsSyncSettingsActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<CalendarSyncSettingsPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CalendarsSyncSettingsActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // The presenter is assigned last, after the base-activity fields are already in place.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object rather than the presenter type, so an argument of any other type fails with a
   * ClassCastException at the cast.
   */
  public static void injectMPresenter(
      CalendarsSyncSettingsActivity instance, Object mPresenter) {
    instance.mPresenter = (CalendarSyncSettingsPresenter) mPresenter;
  }
}
