/*
 * Builds a new InfoPresenter on each get() from a Context and a DataManager drawn from their
 * providers at that moment. create is a static shortcut for the constructor.
 */
package com.lanvovia.anyevent.ui.info;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public InfoPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public InfoPresenter get() {
    // Nothing is cached here, so two get() calls return two separate presenters.
    return new InfoPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static InfoPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new InfoPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
