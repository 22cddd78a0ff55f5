/*
 * Fills a PlaceCategoryFilterFragment's injected fields for Dagger. The analytics logger is set
 * through BaseFragment's injector and the presenter through injectMPresenter. Each injectMembers
 * call reads both providers again.
 */
package com.lanvovia.anyevent.ui.localarea;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceCategoryFilterFragment_MembersInjector
    implements MembersInjector<PlaceCategoryFilterFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<PlaceCategoryFilterPresenter> mPresenterProvider;

  public PlaceCategoryFilterFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<PlaceCategoryFilterPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlaceCategoryFilterFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<PlaceCategoryFilterPresenter> mPresenterProvider) {
    return new PlaceCategoryFilterFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PlaceCategoryFilterFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts, so passing anything but a PlaceCategoryFilterPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(PlaceCategoryFilterFragment instance, Object mPresenter) {
    instance.mPresenter = (PlaceCategoryFilterPresenter) mPresenter;
  }
}
