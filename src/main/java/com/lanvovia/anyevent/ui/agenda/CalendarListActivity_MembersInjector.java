/*
 * Dagger members injector that fills CalendarListActivity's injected fields, including those
 * declared on its base activities. The inherited fields are set through the base classes'
 * injectors before mPresenter. Each provider is read once per injectMembers call.
 */
package com.lanvovia.anyevent.ui.agenda;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarListActivity_MembersInjector implements MembersInjector<CalendarListActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * A raw Provider, so its value reaches the base injector untyped.
   */
  private Provider mConferencePresenterProvider;

  private Provider<CalendarListPresenter> mPresenterProvider;

  public CalendarListActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<CalendarListPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Assigns every field on each call, replacing any values already there.
   */
  @Override
  public void injectMembers(CalendarListActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so anything other than a CalendarListPresenter fails here with
   * ClassCastException.
   */
  public static void injectMPresenter(CalendarListActivity instance, Object mPresenter) {
    instance.mPresenter = (com.lanvovia.anyevent.ui.agenda.CalendarListPresenter) mPresenter;
  }
}
