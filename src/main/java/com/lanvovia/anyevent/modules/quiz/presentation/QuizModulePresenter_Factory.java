package com.lanvovia.anyevent.modules.quiz.presentation;

import android.content.Context;

import com.lanvovia.anyevent.modules.quiz.domain.QuizModuleInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() constructs a new presenter with a context and interactor from the providers; no
 * instance is reused here.
 */
public final class QuizModulePresenter_Factory implements Factory<QuizModulePresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<QuizModuleInteractor> aInteractorProvider;

  public QuizModulePresenter_Factory(Provider<Context> aContextProvider, Provider<QuizModuleInteractor> aInteractorProvider) {
    this.aContextProvider = aContextProvider;
    this.aInteractorProvider = aInteractorProvider;
  }

  @Override
  public QuizModulePresenter get() {
    return new QuizModulePresenter(aContextProvider.get(), aInteractorProvider.get());
  }

  public static QuizModulePresenter_Factory create(Provider<Context> aContextProvider, Provider<QuizModuleInteractor> aInteractorProvider) {
    return new QuizModulePresenter_Factory(aContextProvider, aInteractorProvider);
  }
}
