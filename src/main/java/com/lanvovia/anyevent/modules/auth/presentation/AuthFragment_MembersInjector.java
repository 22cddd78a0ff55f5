/*
 * Fills AuthFragment's injected fields: injectMembers first gives the analytics logger to the base
 * fragment's injector, then sets the presenter, and each provider is queried once per call.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AuthPresenter> mPresenterProvider;

  public AuthFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AuthPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AuthPresenter> mPresenterProvider) {
    return new AuthFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private and AuthFragment must stay in
   * this package.
   */
  public static void injectMPresenter(AuthFragment instance, AuthPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
