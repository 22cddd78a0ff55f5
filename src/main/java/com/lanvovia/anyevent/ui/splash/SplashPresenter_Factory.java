/*
 * Dagger factory for SplashPresenter. Each get call reads a Context and a DataManager from its
 * providers and builds a new presenter; it keeps no instance itself.
 */
package com.lanvovia.anyevent.ui.splash;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public SplashPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  /**
   * Only wraps the two providers; no presenter is built until get is called.
   */
  public static SplashPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new SplashPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
