/*
 * Dagger factory that builds a QuizStartInteractor from a provider for the repository and a
 * provider for the data manager.
 */
package com.lanvovia.anyevent.modules.quiz.domain.start;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizStartInteractor_Factory implements Factory<QuizStartInteractor> {
  private final Provider<QuizRepository> aQuizRepositoryProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public QuizStartInteractor_Factory(Provider<QuizRepository> aQuizRepositoryProvider, Provider<DataManager> aDataManagerProvider) {
    this.aQuizRepositoryProvider = aQuizRepositoryProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  /**
   * Every call asks both providers again and returns a new interactor, so scoping depends on the
   * providers passed in.
   */
  @Override
  public QuizStartInteractor get() {
    return new QuizStartInteractor(aQuizRepositoryProvider.get(), aDataManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without building anything yet.
   */
  public static QuizStartInteractor_Factory create(Provider<QuizRepository> aQuizRepositoryProvider, Provider<DataManager> aDataManagerProvider) {
    return new QuizStartInteractor_Factory(aQuizRepositoryProvider, aDataManagerProvider);
  }
}
