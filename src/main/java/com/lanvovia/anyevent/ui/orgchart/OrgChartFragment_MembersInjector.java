/*
 * Performs Dagger member injection for the fragment. It holds one provider for the analytics
 * logger and one for the presenter. injectMembers fetches an instance from each: the logger goes
 * through the base fragment's injector, and the presenter goes straight into the package-visible
 * field.
 */
package com.lanvovia.anyevent.ui.orgchart;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgChartFragment_MembersInjector implements MembersInjector<OrgChartFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<OrgChartPresenter> mPresenterProvider;

  public OrgChartFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<OrgChartPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrgChartFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<OrgChartPresenter> mPresenterProvider) {
    return new OrgChartFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(OrgChartFragment instance) {
    // The base-class field is filled before this class's own field.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so a provider returning the wrong type fails here with
   * ClassCastException.
   */
  public static void injectMPresenter(OrgChartFragment instance, Object mPresenter) {
    instance.mPresenter = (OrgChartPresenter) mPresenter;
  }
}
