/*
 * Fills a DiscussionThreadListFragment's injected fields. The analytics logger goes through the
 * base-fragment injector first, then the presenter is set; each is taken from its provider on
 * every injectMembers call.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionThreadListFragment_MembersInjector implements MembersInjector<DiscussionThreadListFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DiscussionThreadListPresenter> mPresenterProvider;

  public DiscussionThreadListFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DiscussionThreadListPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DiscussionThreadListFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so any argument that is not a DiscussionThreadListPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(DiscussionThreadListFragment instance, Object mPresenter) {
    instance.mPresenter = (DiscussionThreadListPresenter) mPresenter;
  }
}
