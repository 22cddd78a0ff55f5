/*
 * Creates a new AssetsPresenter on every get(), taking the Context and DataManager from their
 * providers at that moment. create wraps the constructor.
 */
package com.lanvovia.anyevent.ui.list.assets;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsPresenter_Factory implements Factory<AssetsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AssetsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AssetsPresenter get() {
    // Nothing is cached, so each injection gets its own presenter.
    return new AssetsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static AssetsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new AssetsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
