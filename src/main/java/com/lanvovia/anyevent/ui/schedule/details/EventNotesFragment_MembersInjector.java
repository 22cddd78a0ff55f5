/*
 * Fills an EventNotesFragment's injected fields for Dagger. The analytics logger inherited from
 * BaseFragment is set through that class's injector, and then the presenter is set directly. Each
 * injectMembers call fetches fresh values from both providers.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventNotesFragment_MembersInjector
    implements MembersInjector<EventNotesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<EventNotesPresenter> mPresenterProvider;

  public EventNotesFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<EventNotesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(EventNotesFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The presenter arrives typed as Object and is cast, so any value that is not an
   * EventNotesPresenter throws ClassCastException here.
   */
  public static void injectMPresenter(
      EventNotesFragment instance, Object mPresenter) {
    instance.mPresenter = (EventNotesPresenter) mPresenter;
  }
}
