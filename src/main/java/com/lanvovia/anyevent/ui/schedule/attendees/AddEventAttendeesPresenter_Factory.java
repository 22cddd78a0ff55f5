/*
 * Creates a fresh AddEventAttendeesPresenter on each get call, using the Context and DataManager
 * its providers return at that time. create only wraps the constructor.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEventAttendeesPresenter_Factory implements Factory<AddEventAttendeesPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public AddEventAttendeesPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  /**
   * Each call returns a new presenter; no instance is kept.
   */
  @Override
  public AddEventAttendeesPresenter get() {
    return new AddEventAttendeesPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AddEventAttendeesPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AddEventAttendeesPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
