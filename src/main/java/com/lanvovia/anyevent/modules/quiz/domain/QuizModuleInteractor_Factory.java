/*
 * Supplies QuizModuleInteractor instances through dagger's Factory interface, keeping one provider
 * for each constructor argument.
 */
package com.lanvovia.anyevent.modules.quiz.domain;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizModuleInteractor_Factory implements Factory<QuizModuleInteractor>
{
  private final Provider<QuizRepository> aQuizRepositoryProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public QuizModuleInteractor_Factory(
      Provider<QuizRepository> aQuizRepositoryProvider, Provider<DataManager> aDataManagerProvider) {
    this.aQuizRepositoryProvider = aQuizRepositoryProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  /**
   * Each call asks both providers again and builds a new interactor, so nothing is cached at this
   * level.
   */
  @Override
  public QuizModuleInteractor get() {
    return new QuizModuleInteractor(aQuizRepositoryProvider.get(), aDataManagerProvider.get());
  }

  /**
   * A static entry point that has the same effect as the constructor.
   */
  public static QuizModuleInteractor_Factory create(
      Provider<QuizRepository> aQuizRepositoryProvider, Provider<DataManager> aDataManagerProvider) {
    return new QuizModuleInteractor_Factory(aQuizRepositoryProvider, aDataManagerProvider);
  }
}
