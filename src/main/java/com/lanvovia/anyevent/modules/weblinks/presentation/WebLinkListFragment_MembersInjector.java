/*
 * Fills a WebLinkListFragment's injected fields for Dagger. Each injectMembers call takes a fresh
 * value from both providers, sets the analytics logger through BaseFragment's injector and then
 * the presenter through injectMPresenter.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebLinkListFragment_MembersInjector implements MembersInjector<WebLinkListFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<WebLinkListPresenter> mPresenterProvider;

  public WebLinkListFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<WebLinkListPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebLinkListFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<WebLinkListPresenter> mPresenterProvider) {
    return new WebLinkListFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(final WebLinkListFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The value is taken as Object and cast, so anything other than a WebLinkListPresenter throws
   * ClassCastException; the field is written directly, which needs it to be visible from this
   * package rather than private.
   */
  public static void injectMPresenter(final WebLinkListFragment instance, Object mPresenter) {
    instance.mPresenter = (WebLinkListPresenter) mPresenter;
  }
}
