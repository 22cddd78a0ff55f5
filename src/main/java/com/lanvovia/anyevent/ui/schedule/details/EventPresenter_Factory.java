/*
 * Dagger factory for EventPresenter. Each get() builds a new presenter, pulling the context and
 * DataManager from their providers at that moment.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventPresenter_Factory implements Factory<EventPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public EventPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EventPresenter get() {
    return new EventPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Only wraps the two providers. Nothing is resolved until get() is called.
   */
  public static EventPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new EventPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
