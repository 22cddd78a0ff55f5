package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new CalendarSyncSettingsPresenter on every get() from the provided context and data
 * manager.
 */
public final class CalendarSyncSettingsPresenter_Factory implements Factory<CalendarSyncSettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public CalendarSyncSettingsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CalendarSyncSettingsPresenter get() {
    return new CalendarSyncSettingsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static CalendarSyncSettingsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new CalendarSyncSettingsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
