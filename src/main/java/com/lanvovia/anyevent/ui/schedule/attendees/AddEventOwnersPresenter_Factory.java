/*
 * Builds a new AddEventOwnersPresenter on every get call, passing the Context and DataManager its
 * two providers give at that time. The static create only wraps the constructor.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEventOwnersPresenter_Factory implements Factory<AddEventOwnersPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public AddEventOwnersPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  /**
   * Each call returns a separate presenter; no instance is kept.
   */
  @Override
  public AddEventOwnersPresenter get() {
    return new AddEventOwnersPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AddEventOwnersPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AddEventOwnersPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
