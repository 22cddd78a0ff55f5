/*
 * Fills AssetsFragment's injected fields. injectMembers asks the analytics provider twice, once
 * for the base fragment's logger field and once for this fragment's own mAnalyticsLogger, and sets
 * the presenter in between. Whether the two loggers are the same object depends on the provider's
 * scope.
 */
package com.lanvovia.anyevent.ui.list.assets;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsFragment_MembersInjector implements MembersInjector<AssetsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AssetsPresenter> mPresenterProvider;

  public AssetsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AssetsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AssetsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
  }

  public static void injectMPresenter(AssetsFragment instance, Object mPresenter) {
    // The Object parameter is cast, so a value of the wrong type fails with ClassCastException.
    instance.mPresenter = (AssetsPresenter) mPresenter;
  }

  public static void injectMAnalyticsLogger(AssetsFragment instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
