/*
 * Supplies the QuizRepository by passing the QuizDao from its provider to the module's
 * provideBaseQuizRepository, whose name differs from the type it returns.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.dao.QuizDao;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBaseQuizRepositoryFactory implements Factory<QuizRepository> {
  private final ApplicationModule module;
  private final Provider<QuizDao> aDaoProvider;
  public ApplicationModule_ProvideBaseQuizRepositoryFactory(ApplicationModule module,
      Provider<QuizDao> aDaoProvider) {
    this.module = module;
    this.aDaoProvider = aDaoProvider;
  }

  @Override
  public QuizRepository get() {
    // Each get yields a new QuizRepositoryImpl, because the module constructs one per call. A null
    // result throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(module.provideBaseQuizRepository(aDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideBaseQuizRepositoryFactory create(ApplicationModule module,
      Provider<QuizDao>aDaoProvider) {
    return new ApplicationModule_ProvideBaseQuizRepositoryFactory(module, aDaoProvider);
  }
}
