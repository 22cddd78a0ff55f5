/*
 * Dagger Factory that builds a new AttendeeProfilePresenter on each get() call, using the context
 * and data manager taken from its two providers.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeeProfilePresenter_Factory implements Factory<AttendeeProfilePresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public AttendeeProfilePresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AttendeeProfilePresenter get() {
    // Values are pulled from the providers on every call and no instance is kept, so every get()
    // returns a new presenter.
    return new AttendeeProfilePresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AttendeeProfilePresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AttendeeProfilePresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
