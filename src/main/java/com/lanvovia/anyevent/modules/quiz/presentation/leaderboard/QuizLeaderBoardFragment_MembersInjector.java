/*
 * Fills the two injected fields of the leaderboard fragment from providers given at construction:
 * the analytics logger held in the base fragment and the leaderboard presenter. A new instance is
 * fetched from each provider on every injection call.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizLeaderBoardFragment_MembersInjector implements MembersInjector<QuizLeaderBoardFragment> {
  private Provider<QuizLeaderBoardPresenter> mPresenterProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  public QuizLeaderBoardFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizLeaderBoardPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuizLeaderBoardFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<QuizLeaderBoardPresenter> mPresenterProvider) {
    return new QuizLeaderBoardFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizLeaderBoardFragment instance) {
    // The base class logger is set first, then this class's presenter.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of the wrong type throws ClassCastException here.
   */
  public static void injectMPresenter(QuizLeaderBoardFragment instance, Object mPresenter) {
    instance.mPresenter = (QuizLeaderBoardPresenter) mPresenter;
  }
}
