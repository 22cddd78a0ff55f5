/*
 * Dagger factory that builds an UpdatePostListPresenter from a Context provider and a DataManager
 * provider. The static create method builds the factory itself.
 */
package com.lanvovia.anyevent.ui.updates.list;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePostListPresenter_Factory implements Factory<UpdatePostListPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public UpdatePostListPresenter_Factory(Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public UpdatePostListPresenter get() {
    // Each get call constructs a new presenter, so any sharing has to come from scoping outside
    // this factory.
    return new UpdatePostListPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static UpdatePostListPresenter_Factory create(Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new UpdatePostListPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
