/*
 * Builds a new QuizStartPresenter on each get, taking the context and interactor from their
 * providers. create only wraps the providers. The factory lives in the presenter's package because
 * the constructor is package-private.
 */
package com.lanvovia.anyevent.modules.quiz.presentation.intro;

import android.content.Context;

import com.lanvovia.anyevent.modules.quiz.domain.start.QuizStartInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizStartPresenter_Factory implements Factory<QuizStartPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<QuizStartInteractor> interactorProvider;

  public QuizStartPresenter_Factory(
      Provider<Context> contextProvider, Provider<QuizStartInteractor> interactorProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public QuizStartPresenter get() {
    // Each call makes a fresh presenter; sharing one would depend on the scope of whatever holds
    // this factory.
    return new QuizStartPresenter(contextProvider.get(), interactorProvider.get());
  }

  public static QuizStartPresenter_Factory create(
      Provider<Context> contextProvider, Provider<QuizStartInteractor> interactorProvider) {
    return new QuizStartPresenter_Factory(contextProvider, interactorProvider);
  }
}
