/*
 * Dagger members injector for AddParticipantsFragment. Each injectMembers call takes one value
 * from each provider, sets the analytics logger through the base fragment's injector, and then
 * sets the presenter field.
 */
package com.lanvovia.anyevent.ui.discussions.participants.manage;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddParticipantsFragment_MembersInjector implements MembersInjector<AddParticipantsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AddParticipantsPresenter> mPresenterProvider;

  public AddParticipantsFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AddParticipantsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddParticipantsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast, so a value of another type fails here with
   * ClassCastException.
   */
  public static void injectMPresenter(AddParticipantsFragment instance, Object mPresenter) {
    instance.mPresenter = (AddParticipantsPresenter) mPresenter;
  }
}
