/*
 * Builds EventAttendeesPresenter instances for Dagger. Each get call pulls a Context and a
 * DataManager from their providers and constructs a new presenter, so the factory itself never
 * holds a presenter. create is a static way to build the factory from the same two providers.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAttendeesPresenter_Factory implements Factory<EventAttendeesPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<DataManager> dataManagerProvider;

  public EventAttendeesPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventAttendeesPresenter get() {
    return new EventAttendeesPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static EventAttendeesPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new EventAttendeesPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
