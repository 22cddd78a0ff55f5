package com.lanvovia.anyevent.ui.profile;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fragment's injected fields: first the analytics logger declared on BaseFragment, then
 * the presenter.
 */
public final class CompleteRegistrationFragment_MembersInjector
    implements MembersInjector<CompleteRegistrationFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<CompleteRegistrationPresenter> mPresenterProvider;

  @Override
  public void injectMembers(CompleteRegistrationFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so a provider of any other type fails here with
   * ClassCastException.
   */
  public static void injectMPresenter(CompleteRegistrationFragment instance, Object mPresenter) {
    instance.mPresenter = (CompleteRegistrationPresenter) mPresenter;
  }
}
