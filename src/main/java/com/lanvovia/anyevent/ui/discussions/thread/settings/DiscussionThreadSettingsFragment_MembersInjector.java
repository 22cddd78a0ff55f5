/*
 * Fills the dependencies of DiscussionThreadSettingsFragment from two providers: the analytics
 * logger declared by its base class and the presenter declared by the fragment itself.
 * injectMembers asks each provider for a value on every call and assigns it directly, so
 * mPresenter cannot be private. create is a static factory equivalent to the constructor.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionThreadSettingsFragment_MembersInjector implements MembersInjector<DiscussionThreadSettingsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DiscussionThreadSettingsPresenter> mPresenterProvider;

  public DiscussionThreadSettingsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DiscussionThreadSettingsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DiscussionThreadSettingsFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DiscussionThreadSettingsPresenter> mPresenterProvider) {
    return new DiscussionThreadSettingsFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DiscussionThreadSettingsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      DiscussionThreadSettingsFragment instance,
      Object mPresenter) {
    // The cast throws ClassCastException if the object passed is not a presenter.
    instance.mPresenter = (DiscussionThreadSettingsPresenter) mPresenter;
  }
}
