/*
 * Supplies AuthInteractor instances for dependency injection: it keeps providers for the
 * repository and the data manager, asks each for a value on every get call, and passes both to the
 * package-private AuthInteractor constructor.
 */
package com.lanvovia.anyevent.modules.auth.domain;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AuthInteractor_Factory(
      Provider<AuthRepository> repositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call builds a new AuthInteractor with its own empty form state.
   */
  @Override
  public AuthInteractor get() {
    return new AuthInteractor(repositoryProvider.get(), dataManagerProvider.get());
  }

  public static AuthInteractor_Factory create(
      Provider<AuthRepository> repositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AuthInteractor_Factory(repositoryProvider, dataManagerProvider);
  }
}
