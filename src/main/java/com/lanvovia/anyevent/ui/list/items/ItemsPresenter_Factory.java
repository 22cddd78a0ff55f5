/*
 * Supplies ItemsPresenter instances for Dagger injection: it holds the two providers, and each
 * get() asks them for a Context and a DataManager and builds a new presenter, so no instance is
 * kept here.
 */
package com.lanvovia.anyevent.ui.list.items;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemsPresenter_Factory implements Factory<ItemsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ItemsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ItemsPresenter get() {
    return new ItemsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Only wraps the providers; no presenter is built until get() is called.
   */
  public static ItemsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ItemsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
