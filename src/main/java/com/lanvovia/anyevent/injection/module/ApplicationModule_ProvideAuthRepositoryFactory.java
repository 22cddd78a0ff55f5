/*
 * Supplies the AuthRepository by fetching a RemoteDataManager and a LocalDataManager from two
 * providers and passing both to the module's provideAuthRepository. Only the module and the
 * providers are kept as state.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final ApplicationModule module;
  private final Provider<RemoteDataManager> aRemoteDataManagerProvider;
  private final Provider<LocalDataManager> aLocalDataManagerProvider;
  public ApplicationModule_ProvideAuthRepositoryFactory(ApplicationModule module,
      Provider<RemoteDataManager> aRemoteDataManagerProvider, Provider<LocalDataManager>aLocalDataManagerProvider) {
    this.module = module;
    this.aRemoteDataManagerProvider = aRemoteDataManagerProvider;
    this.aLocalDataManagerProvider = aLocalDataManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so on every get the remote manager is fetched before
    // the local one. Each call yields a new repository, and a null from the module becomes a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideAuthRepository(aRemoteDataManagerProvider.get(), aLocalDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAuthRepositoryFactory create(
      ApplicationModule module, Provider<RemoteDataManager> aRemoteDataManagerProvider, Provider<LocalDataManager>aLocalDataManagerProvider) {
    return new ApplicationModule_ProvideAuthRepositoryFactory(module, aRemoteDataManagerProvider, aLocalDataManagerProvider);
  }
}
