/*
 * Fills the injectable fields of an EventDetailsActivity from five providers that are stored at
 * construction. Each injectMembers call asks every provider for one value: it passes the first
 * four to the base-class injectors and gives the last one to this activity's own presenter field,
 * in that order.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsActivity_MembersInjector
    implements MembersInjector<EventDetailsActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * Raw Provider with no type argument, so its get() returns Object, which is passed as is to
   * BaseConferenceActivity_MembersInjector.injectMConferencePresenter.
   */
  private Provider mConferencePresenterProvider;

  private Provider<EventPresenter> mPresenterProvider;

  public EventDetailsActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<EventPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EventDetailsActivity instance) {
    // The get() calls happen at injection time, once per injected activity, so each activity
    // receives whatever its provider returns at that moment.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance, mConferencePresenterProvider.get());
    // The own presenter is set last, after every base-class field has been written.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The value is cast to EventPresenter; any other type throws ClassCastException.
   */
  public static void injectMPresenter(EventDetailsActivity instance, Object mPresenter) {
    // The field is assigned directly, which works because this injector is in the same package as
    // EventDetailsActivity.
    instance.mPresenter = (EventPresenter) mPresenter;
  }
}
