/*
 * Supplies an EventAttendeesFragment with its injected fields through Dagger. injectMembers first
 * sets the analytics logger through the base fragment's injector, then the presenter, taking each
 * one from its provider at call time. injectMPresenter takes an Object and casts it, so a value of
 * any other type fails with a ClassCastException.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAttendeesFragment_MembersInjector implements MembersInjector<EventAttendeesFragment> {
  private Provider<EventAttendeesPresenter> mPresenterProvider;
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  public EventAttendeesFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventAttendeesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EventAttendeesFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(EventAttendeesFragment instance, Object mPresenter) {
    instance.mPresenter = (EventAttendeesPresenter) mPresenter;
  }
}
