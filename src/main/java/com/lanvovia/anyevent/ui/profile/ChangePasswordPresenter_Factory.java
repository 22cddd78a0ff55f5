/*
 * Builds ChangePasswordPresenter instances for dependency injection. The three providers are
 * captured once, and each get() call asks every provider for a value and passes them to the
 * presenter constructor in context, data manager, auth repository order.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  private final Provider<AuthRepository> aAuthRepositoryProvider;

  public ChangePasswordPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
    this.aAuthRepositoryProvider = aAuthRepositoryProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // The providers are queried on every call, so whether presenters share a data manager or
    // repository depends on how those providers are scoped, not on this factory.
    return new ChangePasswordPresenter(
        aContextProvider.get(), aDataManagerProvider.get(), aAuthRepositoryProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider) {
    return new ChangePasswordPresenter_Factory(
        aContextProvider, aDataManagerProvider, aAuthRepositoryProvider);
  }
}
