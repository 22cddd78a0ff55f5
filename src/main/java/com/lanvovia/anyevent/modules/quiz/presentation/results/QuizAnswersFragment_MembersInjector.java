/*
 * Dagger members injector for QuizAnswersFragment: injectMembers pulls a value from each provider
 * on every call and assigns the analytics logger through the base fragment's injector, then the
 * presenter.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizAnswersFragment_MembersInjector implements MembersInjector<QuizAnswersFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
  private Provider<QuizAnswersPresenter> mPresenterProvider;

  public QuizAnswersFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizAnswersPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuizAnswersFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizAnswersPresenter> mPresenterProvider) {
    return new QuizAnswersFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizAnswersFragment instance) {
    // The base class field is filled first, through BaseFragment's own injector.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Accepts Object and casts, so a value of the wrong type fails with ClassCastException at
   * injection time.
   */
  public static void injectMPresenter(QuizAnswersFragment instance, Object mPresenter) {
    instance.mPresenter = (QuizAnswersPresenter) mPresenter;
  }
}
