/*
 * Writes the dependencies of a SettingsActivity from five providers kept since construction. Each
 * injectMembers call takes one value from every provider: it hands four to the base-class
 * injectors and assigns the last to the activity's package-visible mPresenter field.
 */
package com.lanvovia.anyevent.ui.settings;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base-class fields first, then this activity's presenter.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * Raw Provider, so its value reaches injectMConferencePresenter as an untyped Object.
   */
  private Provider mConferencePresenterProvider;

  private Provider<SettingsPresenter> mPresenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<SettingsPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance, mConferencePresenterProvider.get());
    // The parameter is typed SettingsPresenter, so the value is assigned without any cast.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SettingsActivity instance, SettingsPresenter mPresenter) {
    // A direct write is possible because SettingsActivity is in the same package and the field is
    // not private.
    instance.mPresenter = mPresenter;
  }
}
