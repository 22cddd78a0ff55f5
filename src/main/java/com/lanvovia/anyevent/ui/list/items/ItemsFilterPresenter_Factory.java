/*
 * Supplies ItemsFilterPresenter instances built from a context provider and a data manager
 * provider.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemsFilterPresenter_Factory implements Factory<ItemsFilterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ItemsFilterPresenter_Factory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ItemsFilterPresenter get() {  
    // Each call builds a new presenter and asks both providers again.
    return new ItemsFilterPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static shortcut for the constructor, keeping the same two providers.
   */
  public static ItemsFilterPresenter_Factory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ItemsFilterPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
