/*
 * Dagger members injector for RemoveParticipantsFragment. It holds providers for the analytics
 * logger and the remove presenter. On each injectMembers call it sets the base fragment's logger
 * first and then the presenter field.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveParticipantsFragment_MembersInjector implements MembersInjector<RemoveParticipantsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<RemoveParticipantsPresenter> mPresenterProvider;

  public RemoveParticipantsFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveParticipantsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<RemoveParticipantsFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveParticipantsPresenter> mPresenterProvider) {
    return new RemoveParticipantsFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RemoveParticipantsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so a value of the wrong type fails here with
   * ClassCastException.
   */
  public static void injectMPresenter(RemoveParticipantsFragment instance, Object mPresenter) {
    instance.mPresenter = (RemoveParticipantsPresenter) mPresenter;
  }
}
