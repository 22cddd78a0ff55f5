/*
 * Injects the analytics logger into a BaseFragment: injectMembers gets a logger from the provider
 * on each call and assigns it to the protected field.
 */
package com.lanvovia.anyevent.ui.base;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
  }

  /**
   * Static, so the field can be set directly with a given logger and no Provider.
   */
  public static void injectMAnalyticsLogger(BaseFragment instance, AnalyticsLogger mAnalyticsLogger) {
    instance.mAnalyticsLogger = mAnalyticsLogger;
  }
}
