/*
 * A dagger Factory that builds a new ScheduleFilterPresenter on every get() call, using the
 * Context and DataManager its two providers return at that moment. create only wraps the
 * providers; nothing is resolved until get() runs, so each presenter receives whatever those
 * providers supply at that time.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleFilterPresenter_Factory implements Factory<ScheduleFilterPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ScheduleFilterPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScheduleFilterPresenter get() {
    return new ScheduleFilterPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static ScheduleFilterPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new ScheduleFilterPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
