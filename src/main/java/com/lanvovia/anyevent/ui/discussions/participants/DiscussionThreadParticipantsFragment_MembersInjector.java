/*
 * Fills the fragment's injected fields from Dagger providers. The analytics logger declared on the
 * base fragment is set through the base injector, and the presenter is set directly. Each
 * injectMembers call asks each provider for a value once.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionThreadParticipantsFragment_MembersInjector implements MembersInjector<DiscussionThreadParticipantsFragment> {
  private  Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private  Provider<DiscussionThreadParticipantsPresenter> mPresenterProvider;

  public DiscussionThreadParticipantsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DiscussionThreadParticipantsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DiscussionThreadParticipantsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DiscussionThreadParticipantsFragment instance, Object mPresenter) {
    // The parameter is an Object that gets cast, so passing anything other than the presenter
    // fails with a ClassCastException.
    instance.mPresenter = (DiscussionThreadParticipantsPresenter) mPresenter;
  }
}
