/*
 * Builds BaseNavigationDrawerPresenter for Dagger from three providers, one for each constructor
 * argument. get creates a new presenter on every call and reads each provider at that moment, so
 * no instance is cached here. create is a static shorthand for the constructor. Sitting in the
 * same package lets this class reach the package-private presenter constructor.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseNavigationDrawerPresenter_Factory implements Factory<BaseNavigationDrawerPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public BaseNavigationDrawerPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public BaseNavigationDrawerPresenter get() {
    // Arguments are passed in constructor order: context, data manager, auth repository.
    return new BaseNavigationDrawerPresenter(
        contextProvider.get(), dataManagerProvider.get(), authRepositoryProvider.get());
  }

  public static BaseNavigationDrawerPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new BaseNavigationDrawerPresenter_Factory(
        contextProvider, dataManagerProvider, authRepositoryProvider);
  }
}
