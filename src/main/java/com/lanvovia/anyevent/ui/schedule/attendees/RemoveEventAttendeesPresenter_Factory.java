/*
 * Dagger factory that builds a new RemoveEventAttendeesPresenter on each get() call from a Context
 * provider and a DataManager provider.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveEventAttendeesPresenter_Factory implements Factory<RemoveEventAttendeesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public RemoveEventAttendeesPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RemoveEventAttendeesPresenter get() {
    // Both providers are read here, per call, rather than when the factory is constructed.
    return new RemoveEventAttendeesPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Only wraps the providers. Presenters are built later, in get().
   */
  public static RemoveEventAttendeesPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new RemoveEventAttendeesPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
