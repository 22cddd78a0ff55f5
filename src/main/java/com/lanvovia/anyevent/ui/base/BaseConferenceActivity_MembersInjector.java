/*
 * Fills the four injected fields of a BaseConferenceActivity from providers. injectMembers first
 * sets the three BaseActivity fields through BaseActivity_MembersInjector and then the conference
 * presenter. It calls get on each provider once per injection, so whether instances are shared
 * between activities depends on those providers.
 */
package com.lanvovia.anyevent.ui.base;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseConferenceActivity_MembersInjector
    implements MembersInjector<BaseConferenceActivity> {
  private Provider<BaseConferencePresenter> mConferencePresenterProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  public BaseConferenceActivity_MembersInjector(
      Provider<BaseConferencePresenter> mConferencePresenterProvider,
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider) {
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  /**
   * Takes the same four providers in the same order as the constructor and only wraps them.
   */
  public static MembersInjector<BaseConferenceActivity> create(
      Provider<BaseConferencePresenter> mConferencePresenterProvider,
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider) {
    return new BaseConferenceActivity_MembersInjector(
        mConferencePresenterProvider, mThemeManagerProvider, mAnalyticsLoggerProvider,
        mDataManagerProvider);
  }

  @Override
  public void injectMembers(BaseConferenceActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMConferencePresenter(instance, mConferencePresenterProvider.get());
  }

  /**
   * The parameter is Object and is cast, so a value of another type fails with ClassCastException
   * during injection, not at compile time. The field has package access, which is why this method
   * lives in the same package.
   */
  public static void injectMConferencePresenter(BaseConferenceActivity instance, Object mConferencePresenter) {
    instance.mConferencePresenter =
        (BaseConferencePresenter) mConferencePresenter;
  }
}
