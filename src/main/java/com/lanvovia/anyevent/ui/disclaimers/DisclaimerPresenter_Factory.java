/*
 * Creates DisclaimerPresenter instances from three providers, asking every provider again on every
 * get, so each presenter receives whatever those providers currently return. create is a static
 * shortcut for the constructor.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisclaimerPresenter_Factory implements Factory<DisclaimerPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  private final Provider<AuthRepository> aAuthRepositoryProvider;

  public DisclaimerPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
    this.aAuthRepositoryProvider = aAuthRepositoryProvider;
  }

  @Override
  public DisclaimerPresenter get() {
    // Arguments are passed in the constructor's order: context, data manager, auth repository.
    return new DisclaimerPresenter(
        aContextProvider.get(), aDataManagerProvider.get(), aAuthRepositoryProvider.get());
  }

  public static DisclaimerPresenter_Factory create(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider) {
    return new DisclaimerPresenter_Factory(
        aContextProvider, aDataManagerProvider, aAuthRepositoryProvider);
  }
}
