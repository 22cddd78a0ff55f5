/*
 * Builds an AttendeeListPresenter for Dagger by pulling a Context and a DataManager from its
 * providers on each get(), so every call returns a new presenter.
 */
package com.lanvovia.anyevent.ui.attendees;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeeListPresenter_Factory implements Factory<AttendeeListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public AttendeeListPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AttendeeListPresenter get() {
    return new AttendeeListPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static AttendeeListPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new AttendeeListPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
