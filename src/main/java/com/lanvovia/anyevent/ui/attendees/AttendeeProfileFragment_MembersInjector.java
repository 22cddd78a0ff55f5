/*
 * Fills an AttendeeProfileFragment's injected fields from two providers: the analytics logger
 * through the base fragment's injector, then the presenter through injectMPresenter. create is a
 * static factory that wraps the constructor.
 */
package com.lanvovia.anyevent.ui.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeProfileFragment_MembersInjector
    implements MembersInjector<AttendeeProfileFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AttendeeProfilePresenter> mPresenterProvider;

  public AttendeeProfileFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeeProfilePresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttendeeProfileFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeeProfilePresenter> mPresenterProvider) {
    return new AttendeeProfileFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  /**
   * The base-class field is filled first and then the presenter. Each call asks both providers for
   * a value again.
   */
  @Override
  public void injectMembers(AttendeeProfileFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The presenter parameter is typed as Object and cast when assigned, so passing any other type
   * throws ClassCastException.
   */
  public static void injectMPresenter(AttendeeProfileFragment instance,
      Object mPresenter) {
    instance.mPresenter = (AttendeeProfilePresenter) mPresenter;
  }
}
