/*
 * Dagger MembersInjector that fills the injected fields of AttendeesFilterFragment. It sets the
 * analytics logger through the base fragment's injector, then the presenter.
 */
package com.lanvovia.anyevent.ui.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeesFilterFragment_MembersInjector
    implements MembersInjector<AttendeesFilterFragment> {
  /**
   * The providers are queried again on every injectMembers call.
   */
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AttendeesFilterPresenter> mPresenterProvider;

  public AttendeesFilterFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeesFilterPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AttendeesFilterFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeesFilterPresenter> mPresenterProvider) {
    return new AttendeesFilterFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AttendeesFilterFragment instance) {
    // The base class field is set first, then the fragment's own presenter field.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the presenter can be set on its own; it writes the package-private mPresenter field
   * directly.
   */
  public static void injectMPresenter(
      AttendeesFilterFragment instance, AttendeesFilterPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
