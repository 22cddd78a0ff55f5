/*
 * Builds a LocalDataManager from a Context provider, a DatabaseHelper provider and a
 * PreferencesHelper provider. Each get() queries all three providers in that order and constructs
 * a new manager, so whether the helpers are shared depends only on what the providers return.
 * create is a static equivalent of the constructor.
 */
package com.lanvovia.anyevent.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataManager_Factory implements Factory<LocalDataManager> {
  private final Provider<Context> aContextProvider;
  private final Provider<DatabaseHelper> aDatabaseHelperProvider;
  private final Provider<PreferencesHelper> aPreferencesHelperProvider;

  public LocalDataManager_Factory(Provider<Context> aContextProvider, Provider<DatabaseHelper> aDatabaseHelperProvider, Provider<PreferencesHelper> aPreferencesHelperProvider) {
    this.aContextProvider = aContextProvider;
    this.aDatabaseHelperProvider = aDatabaseHelperProvider;
    this.aPreferencesHelperProvider = aPreferencesHelperProvider;
  }

  @Override
  public LocalDataManager get() {
    // A null provider is not rejected earlier; it fails here with a NullPointerException.
    return new LocalDataManager(aContextProvider.get(), aDatabaseHelperProvider.get(), aPreferencesHelperProvider.get());
  }

  public static LocalDataManager_Factory create(Provider<Context> aContextProvider, Provider<DatabaseHelper> aDatabaseHelperProvider, Provider<PreferencesHelper> aPreferencesHelperProvider) {
    return new LocalDataManager_Factory(aContextProvider, aDatabaseHelperProvider, aPreferencesHelperProvider);
  }
}
