/*
 * Creates EventNotesPresenter instances for Dagger from a Context provider and a DataManager
 * provider. The constructor and static create only keep the providers, while each get call
 * resolves both again and builds a new presenter, so no instance is shared between calls.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventNotesPresenter_Factory implements Factory<EventNotesPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public EventNotesPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public EventNotesPresenter get() {
    return new EventNotesPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static EventNotesPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new EventNotesPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
