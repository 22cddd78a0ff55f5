/*
 * Fills the two injected fields of the event details fragment: the analytics logger through the
 * base fragment's injector and the presenter directly. Each injectMembers call asks both providers
 * for a value, so whether the fragment gets a fresh or a shared instance depends on how those
 * providers are scoped.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailsFragment_MembersInjector implements MembersInjector<EventDetailsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<EventDetailsPresenter> mPresenterProvider;

  public EventDetailsFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventDetailsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EventDetailsFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventDetailsPresenter> mPresenterProvider) {
    return new EventDetailsFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EventDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so any argument that is not an EventDetailsPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(EventDetailsFragment instance, Object mPresenter) {
    instance.mPresenter = (EventDetailsPresenter)mPresenter;
  }
}
