/*
 * Fills the injected fields of EventResourcesFragment. The base-class analytics logger goes
 * through BaseFragment's injector, then the presenter is set directly. Every injectMembers call
 * pulls fresh instances from both providers.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventResourcesFragment_MembersInjector implements MembersInjector<EventResourcesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<EventResourcesPresenter> mPresenterProvider;

  public EventResourcesFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventResourcesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EventResourcesFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventResourcesPresenter> mPresenterProvider) {
    return new EventResourcesFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EventResourcesFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it. Passing anything other than an EventResourcesPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(EventResourcesFragment instance, Object mPresenter) {
    instance.mPresenter = (EventResourcesPresenter) mPresenter;
  }
}
