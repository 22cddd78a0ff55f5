/*
 * Fills a ScheduleModuleActivity's injectable fields from five providers when injectMembers is
 * called. Base-class fields are set first through the BaseActivity and BaseConferenceActivity
 * injectors, and the activity's own mPresenter is set last. Each provider's get() is called once
 * per injection, so a provider that creates new instances gives each activity its own objects.
 * injectMPresenter accepts any object and casts it, so a value that is not a
 * ScheduleModulePresenter fails with a ClassCastException.
 */
package com.lanvovia.anyevent.ui.schedule;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleModuleActivity_MembersInjector
    implements MembersInjector<ScheduleModuleActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider mConferencePresenterProvider;

  private Provider<ScheduleModulePresenter> mPresenterProvider;

  public ScheduleModuleActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<ScheduleModulePresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScheduleModuleActivity> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<ScheduleModulePresenter> mPresenterProvider) {
    return new ScheduleModuleActivity_MembersInjector(
        mThemeManagerProvider,
        mAnalyticsLoggerProvider,
        mDataManagerProvider,
        mConferencePresenterProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ScheduleModuleActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Public and static, so it can set the presenter field on its own without running a full
   * injectMembers pass.
   */
  public static void injectMPresenter(
      ScheduleModuleActivity instance, Object mPresenter) {
    instance.mPresenter = (ScheduleModulePresenter) mPresenter;
  }
}
