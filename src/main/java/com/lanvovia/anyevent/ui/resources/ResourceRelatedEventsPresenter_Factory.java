/*
 * Builds ResourceRelatedEventsPresenter from a context provider and a data manager provider. get
 * creates a new presenter on each call, taking the current value from both providers; create is a
 * static shortcut for the constructor.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceRelatedEventsPresenter_Factory
    implements Factory<ResourceRelatedEventsPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public ResourceRelatedEventsPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public ResourceRelatedEventsPresenter get() {
    // No caching here: two get calls give two separate presenters.
    return new ResourceRelatedEventsPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static ResourceRelatedEventsPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new ResourceRelatedEventsPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
