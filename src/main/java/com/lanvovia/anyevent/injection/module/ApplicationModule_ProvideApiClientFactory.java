/*
 * Supplies an ApiClient by passing the LocalDataManager from its provider to the module's
 * provideApiClient.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.syrerel.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiClientFactory implements Factory<ApiClient> {
  private final ApplicationModule module;
  private final Provider<LocalDataManager> aLocalDataManagerProvider;
  public ApplicationModule_ProvideApiClientFactory(ApplicationModule module,
      Provider<LocalDataManager> aLocalDataManagerProvider) {
    this.module = module;
    this.aLocalDataManagerProvider = aLocalDataManagerProvider;
  }

  @Override
  public ApiClient get() {
    // Nothing is cached here, so each get calls provideApiClient again, which creates a new
    // ApiClient. A null result throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(module.provideApiClient(aLocalDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApiClientFactory create(ApplicationModule module,
      Provider<LocalDataManager> aLocalDataManagerProvider) {
    return new ApplicationModule_ProvideApiClientFactory(module, aLocalDataManagerProvider);
  }
}
