/*
 * Supplies QuizAnswersPresenter instances for dependency injection. get pulls a Context and an
 * interactor from the stored providers and builds a presenter from them, while the static methods
 * create the factory or a presenter directly from given values.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.results;

import android.content.Context;

import com.lanvovia.anyevent.modules.quiz.domain.QuizAnswersInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizAnswersPresenter_Factory implements Factory<QuizAnswersPresenter> {
  private Provider<Context> contextProvider;

  private Provider<QuizAnswersInteractor> interactorProvider;

  public QuizAnswersPresenter_Factory(Provider<Context> contextProvider,
      Provider<QuizAnswersInteractor> interactorProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  public static QuizAnswersPresenter_Factory create(Provider<Context> contextProvider,
      Provider<QuizAnswersInteractor> interactorProvider) {
    return new QuizAnswersPresenter_Factory(contextProvider, interactorProvider);
  }

  @Override
  public QuizAnswersPresenter get() {
    // Each call builds a new presenter, and nothing is cached between calls.
    return new QuizAnswersPresenter(contextProvider.get(), interactorProvider.get());
  }

  public static QuizAnswersPresenter newQuizAnswersPresenter(Context context, QuizAnswersInteractor interactor) {
    return new QuizAnswersPresenter(context, interactor);
  }
}
