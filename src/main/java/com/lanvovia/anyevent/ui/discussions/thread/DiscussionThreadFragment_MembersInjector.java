/*
 * Dagger MembersInjector that fills the injected fields of DiscussionThreadFragment: the analytics
 * logger through the base fragment's injector, then the presenter.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionThreadFragment_MembersInjector
    implements MembersInjector<DiscussionThreadFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DiscussionThreadPresenter> mPresenterProvider;

  public DiscussionThreadFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DiscussionThreadPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DiscussionThreadFragment instance) {
    // The base class field is set first, and each injectMembers call pulls a fresh value from both
    // providers.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DiscussionThreadFragment instance, Object mPresenter) {
    // Takes Object and casts it, so a value of any other type fails here with ClassCastException.
    instance.mPresenter = (DiscussionThreadPresenter) mPresenter;
  }
}
