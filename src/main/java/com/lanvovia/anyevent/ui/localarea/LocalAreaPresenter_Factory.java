/*
 * Dagger Factory for LocalAreaPresenter. Every get() reads both providers and builds a new
 * presenter, so no instance is shared between calls.
 */
package com.lanvovia.anyevent.ui.localarea;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAreaPresenter_Factory implements Factory<LocalAreaPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public LocalAreaPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalAreaPresenter get() {
    return new LocalAreaPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory without reading them.
   */
  public static LocalAreaPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new LocalAreaPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
