/*
 * Dagger Factory for PlaceCategoryFilterPresenter. Each get() reads the context and DataManager
 * providers and builds a new presenter, so callers wanting one shared instance must scope it
 * elsewhere.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaceCategoryFilterPresenter_Factory
    implements Factory<PlaceCategoryFilterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public PlaceCategoryFilterPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlaceCategoryFilterPresenter get() {
    return new PlaceCategoryFilterPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without reading them.
   */
  public static PlaceCategoryFilterPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new PlaceCategoryFilterPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
