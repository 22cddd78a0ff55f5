/*
 * Builds a ResourcesListPresenter for Dagger by taking a Context and a DataManager from their
 * providers each time get is called, so every call constructs a new presenter.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesListPresenter_Factory implements Factory<ResourcesListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ResourcesListPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResourcesListPresenter get() {
    // Both providers are asked at call time, not at construction, so the scope of each dependency
    // depends on the provider passed in.
    return new ResourcesListPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static ResourcesListPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ResourcesListPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
