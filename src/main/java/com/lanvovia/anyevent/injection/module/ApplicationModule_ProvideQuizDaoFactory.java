/*
 * Supplies a QuizDao by passing the AppDatabase from dbProvider to
 * ApplicationModule.provideQuizDao. It follows the same per-call pattern as the other DAO
 * factories, with no instance kept between get() calls.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.QuizDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideQuizDaoFactory implements Factory<QuizDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> dbProvider;

  public ApplicationModule_ProvideQuizDaoFactory(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public QuizDao get() {
    // The database is obtained first. A null DAO from the module is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideQuizDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideQuizDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    return new ApplicationModule_ProvideQuizDaoFactory(module, dbProvider);
  }
}
