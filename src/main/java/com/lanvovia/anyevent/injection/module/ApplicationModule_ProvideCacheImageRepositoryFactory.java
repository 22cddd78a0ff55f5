/*
 * Supplies a CacheImageRepository by taking a CacheImageDao from its provider and handing it to
 * ApplicationModule.provideCacheImageRepository. Each get() resolves the DAO first and then builds
 * the repository from it. No result is cached at this level.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.dao.CacheImageDao;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheImageRepositoryFactory
    implements Factory<CacheImageRepository> {
  private final ApplicationModule module;

  private final Provider<CacheImageDao> daoProvider;

  public ApplicationModule_ProvideCacheImageRepositoryFactory(
      ApplicationModule module, Provider<CacheImageDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public CacheImageRepository get() {
    // The DAO is resolved before the module method runs. A null repository fails here with a
    // NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.provideCacheImageRepository(daoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and provider without calling either one, so nothing is built until get() is
   * invoked.
   */
  public static ApplicationModule_ProvideCacheImageRepositoryFactory create(
      ApplicationModule module, Provider<CacheImageDao> daoProvider) {
    return new ApplicationModule_ProvideCacheImageRepositoryFactory(module, daoProvider);
  }
}
