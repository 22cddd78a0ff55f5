/*
 * Supplies a CacheImageDao to the Dagger graph by taking an AppDatabase from the database provider
 * and passing it to ApplicationModule.provideCacheImageDao. This factory keeps no instance, so
 * each get() call fetches the database and calls the module method again.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.CacheImageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheImageDaoFactory implements Factory<CacheImageDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> dbProvider;

  public ApplicationModule_ProvideCacheImageDaoFactory(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CacheImageDao get() {
    // If the module method returns null, a NullPointerException with this message is thrown, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNull(
        module.provideCacheImageDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideCacheImageDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    return new ApplicationModule_ProvideCacheImageDaoFactory(module, dbProvider);
  }
}
