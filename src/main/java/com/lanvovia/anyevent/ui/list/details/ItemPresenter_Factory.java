/*
 * Builds an ItemPresenter from a context and a data manager. Each get call takes a value from both
 * providers and returns a new presenter. create only wraps the two providers and builds nothing
 * itself.
 */
package com.lanvovia.anyevent.ui.list.details;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemPresenter_Factory implements Factory<ItemPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ItemPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ItemPresenter get() {
    return new ItemPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static ItemPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ItemPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
