/*
 * Dagger factory for EventResourcesPresenter. It holds providers for the Context and the
 * DataManager and asks both for a value on every get call, so any scoping comes from those
 * providers.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventResourcesPresenter_Factory implements Factory<EventResourcesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public EventResourcesPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventResourcesPresenter get() {
    return new EventResourcesPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; no presenter is built until get is
   * called.
   */
  public static EventResourcesPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new EventResourcesPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
