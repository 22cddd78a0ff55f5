/*
 * Dagger Factory that builds a new AttendeesFilterPresenter on each get() call, using the context
 * and data manager taken from its two providers.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesFilterPresenter_Factory implements Factory<AttendeesFilterPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public AttendeesFilterPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AttendeesFilterPresenter get() {
    // Values are pulled from the providers on every call and nothing is cached, so every get()
    // returns a new presenter.
    return new AttendeesFilterPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AttendeesFilterPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AttendeesFilterPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
