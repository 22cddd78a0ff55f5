/*
 * Dagger members injector for DashboardModulesFragment. Each injectMembers call gets one instance
 * from each provider. It sets the analytics logger through the base fragment's injector and then
 * the presenter. It must run before anything reads mPresenter, which the fragment ensures by
 * injecting in onActivityCreated before attachView.
 */
package com.lanvovia.anyevent.ui.dashboard;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardModulesFragment_MembersInjector implements MembersInjector<DashboardModulesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DashboardModulesPresenter> mPresenterProvider;

  public static MembersInjector<DashboardModulesFragment> create(Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DashboardModulesPresenter> mPresenterProvider) {
    return new DashboardModulesFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardModulesFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  private DashboardModulesFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DashboardModulesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Accepts Object and casts, so a value that is not a DashboardModulesPresenter throws
   * ClassCastException here.
   */
  public static void injectMPresenter(DashboardModulesFragment instance, Object mPresenter) {
    instance.mPresenter = ((DashboardModulesPresenter) mPresenter);
  }
}
