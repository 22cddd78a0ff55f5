/*
 * Fills the injected fields of ConferenceCardsFragment from two providers. injectMembers first
 * sets the analytics logger through the base fragment's injector, then sets the presenter. A new
 * instance is taken from each provider on every injectMembers call.
 */
package com.lanvovia.anyevent.ui.conferences;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConferenceCardsFragment_MembersInjector implements MembersInjector<ConferenceCardsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<ConferencesPresenter> mConferencesPresenterProvider;

  public ConferenceCardsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ConferencesPresenter> mConferencesPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mConferencesPresenterProvider = mConferencesPresenterProvider;
  }

  @Override
  public void injectMembers(ConferenceCardsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMConferencesPresenter(instance, mConferencesPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than a ConferencesPresenter fails with
   * ClassCastException.
   */
  public static void injectMConferencesPresenter(
      ConferenceCardsFragment instance, Object mConferencesPresenter) {
    instance.mConferencesPresenter = (ConferencesPresenter) mConferencesPresenter;
  }
}
