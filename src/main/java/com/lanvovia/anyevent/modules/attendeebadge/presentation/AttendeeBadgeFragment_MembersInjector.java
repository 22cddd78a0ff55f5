/*
 * Fills the fragment's injected fields from two providers: first the analytics logger declared on
 * the base fragment, then the presenter.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeBadgeFragment_MembersInjector
    implements MembersInjector<AttendeeBadgeFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AttendeeBadgePresenter> mPresenterProvider;

  public AttendeeBadgeFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeeBadgePresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AttendeeBadgeFragment instance) {
    // Each call takes a fresh get() from each provider; whether that yields a new instance depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Factory equivalent to the constructor.
   */
  public static MembersInjector<AttendeeBadgeFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AttendeeBadgePresenter> mPresenterProvider) {
    return new AttendeeBadgeFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  /**
   * Assigns the field directly, so the fragment's mPresenter must not be private.
   */
  public static void injectMPresenter(
      AttendeeBadgeFragment instance, AttendeeBadgePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
