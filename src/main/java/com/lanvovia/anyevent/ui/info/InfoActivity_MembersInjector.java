/*
 * Fills the injected fields of an InfoActivity for Dagger. Each injectMembers call takes a value
 * from every provider passed to the constructor and hands them out in order. The base-activity
 * injector gets the theme manager, analytics logger and data manager. The conference-activity
 * injector gets the conference presenter, and injectMPresenter sets this class's own presenter
 * field.
 */
package com.lanvovia.anyevent.ui.info;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * This is a raw Provider, and its value is passed straight to the conference-activity injector.
   */
  private Provider mConferencePresenterProvider;

  private Provider<InfoPresenter> mPresenterProvider;

  public InfoActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<InfoPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * get() is called at injection time, so each provider's scope decides whether the instances are
   * shared or new.
   */
  @Override
  public void injectMembers(InfoActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Because the parameter is an Object that gets cast, a provider yielding anything other than an
   * InfoPresenter fails here with ClassCastException.
   */
  public static void injectMPresenter(InfoActivity instance, Object mPresenter) {
    instance.mPresenter = (InfoPresenter) mPresenter;
  }
}
