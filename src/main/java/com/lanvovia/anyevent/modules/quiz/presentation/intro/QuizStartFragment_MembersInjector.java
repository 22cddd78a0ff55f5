/*
 * Fills QuizStartFragment's injected fields on each injectMembers call: first the base fragment's
 * analytics logger through BaseFragment_MembersInjector, then mPresenter. Both values come fresh
 * from their providers, so whether instances are shared depends on how those providers are scoped.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizStartFragment_MembersInjector implements MembersInjector<QuizStartFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<QuizStartPresenter> mPresenterProvider;

  public QuizStartFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizStartPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(QuizStartFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which needs mPresenter to be non-private and in the same package.
   */
  public static void injectMPresenter(QuizStartFragment instance, QuizStartPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
