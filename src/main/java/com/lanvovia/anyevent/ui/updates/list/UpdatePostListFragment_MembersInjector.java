/*
 * Fills an UpdatePostListFragment's injected fields from Dagger providers. The analytics logger is
 * set first, through the base fragment's injector, and the list presenter second. Each
 * injectMembers call asks both providers again, so whether instances are shared depends on how
 * those providers were scoped.
 */
package com.lanvovia.anyevent.ui.updates.list;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePostListFragment_MembersInjector implements MembersInjector<UpdatePostListFragment> {
  private Provider<UpdatePostListPresenter> mPresenterProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  public UpdatePostListFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<UpdatePostListPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UpdatePostListFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so passing anything other than an
   * UpdatePostListPresenter throws ClassCastException.
   */
  public static void injectMPresenter(UpdatePostListFragment instance, Object mPresenter) {
    instance.mPresenter = (UpdatePostListPresenter) mPresenter;
  }
}
