/*
 * Builds EventEditPresenter instances for Dagger. It holds one provider for each constructor
 * argument and asks both providers for values on every get call, so each call returns a new
 * presenter wired with whatever Context and DataManager the providers give at that moment.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventEditPresenter_Factory implements Factory<EventEditPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;

  public EventEditPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventEditPresenter get() {
    return new EventEditPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static EventEditPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new EventEditPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
