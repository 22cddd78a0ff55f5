/*
 * Dagger members injector that fills the quiz fragment's injected fields. It keeps one provider
 * for the analytics logger and one for the presenter. Each injectMembers call asks both providers
 * for a value, writing the logger through the base fragment's injector first and then the
 * presenter.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.wizard;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizFragment_MembersInjector implements MembersInjector<QuizFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<QuizPresenter> mPresenterProvider;

  public QuizFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuizFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizPresenter> mPresenterProvider) {
    return new QuizFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so callers can set the presenter without going through a provider. It assigns the
   * field directly, so the field must stay visible to this package.
   */
  public static void injectMPresenter(QuizFragment instance, QuizPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
