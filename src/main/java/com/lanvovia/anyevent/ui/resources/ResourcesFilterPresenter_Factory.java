/*
 * Builds ResourcesFilterPresenter instances for injection, taking the Context and DataManager from
 * providers. Each get call constructs a new presenter and reads both providers again. create is
 * the static entry point that wraps a pair of providers in a factory.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFilterPresenter_Factory implements Factory<ResourcesFilterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ResourcesFilterPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResourcesFilterPresenter get() {
    return new ResourcesFilterPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static ResourcesFilterPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ResourcesFilterPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
