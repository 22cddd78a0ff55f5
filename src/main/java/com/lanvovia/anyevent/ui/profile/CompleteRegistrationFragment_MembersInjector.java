/*
 * Fills the injectable fields of CompleteRegistrationFragment. The analytics logger inherited from
 * the base fragment is set through the base injector, then the presenter field is set directly.
 * Each injectMembers call pulls one value from each provider.
 */
package com.lanvovia.anyevent.ui.profile;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteRegistrationFragment_MembersInjector
    implements MembersInjector<CompleteRegistrationFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<CompleteRegistrationPresenter> mPresenterProvider;

  public CompleteRegistrationFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<CompleteRegistrationPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompleteRegistrationFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<CompleteRegistrationPresenter> mPresenterProvider) {
    return new CompleteRegistrationFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteRegistrationFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(
        instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed as Object and cast, so anything other than a
   * CompleteRegistrationPresenter throws ClassCastException. The direct assignment works because
   * the field is package-private and this class is in the same package.
   */
  public static void injectMPresenter(CompleteRegistrationFragment instance, Object mPresenter) {
    instance.mPresenter = (CompleteRegistrationPresenter) mPresenter;
  }
}
