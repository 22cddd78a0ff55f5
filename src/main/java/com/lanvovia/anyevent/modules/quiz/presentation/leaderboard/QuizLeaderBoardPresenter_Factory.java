/*
 * Builds QuizLeaderBoardPresenter instances for Dagger. get pulls a Context and an interactor from
 * the providers on every call, while newQuizLeaderBoardPresenter builds a presenter directly from
 * values it is given.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.leaderboard;

import android.content.Context;

import com.lanvovia.anyevent.modules.quiz.domain.QuizLeaderBoardInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizLeaderBoardPresenter_Factory implements Factory<QuizLeaderBoardPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<QuizLeaderBoardInteractor> interactorProvider;

  public QuizLeaderBoardPresenter_Factory(
      Provider<Context> contextProvider, Provider<QuizLeaderBoardInteractor> interactorProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public QuizLeaderBoardPresenter get() {
    // Creates a new presenter on each call; this class does not cache it.
    return new QuizLeaderBoardPresenter(contextProvider.get(), interactorProvider.get());
  }

  public static QuizLeaderBoardPresenter newQuizLeaderBoardPresenter(
      Context context, QuizLeaderBoardInteractor interactor) {
    return new QuizLeaderBoardPresenter(context, interactor);
  }
}
