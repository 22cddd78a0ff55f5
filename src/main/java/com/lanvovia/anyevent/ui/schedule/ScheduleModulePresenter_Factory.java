/*
 * Supplies ScheduleModulePresenter instances to Dagger. Each get() call reads the context, data
 * manager and analytics logger from their providers and builds a new presenter, so presenters
 * share only what the providers share. create is a static shortcut to the constructor.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleModulePresenter_Factory implements Factory<ScheduleModulePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ScheduleModulePresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {

    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public ScheduleModulePresenter get() {

    // The providers are asked on every call, not in the constructor, so each presenter gets the
    // values current at that time.
    return new ScheduleModulePresenter(
        contextProvider.get(), dataManagerProvider.get(), analyticsLoggerProvider.get());
  }

  public static ScheduleModulePresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {

    return new ScheduleModulePresenter_Factory(
        contextProvider, dataManagerProvider, analyticsLoggerProvider);
  }
}
