/*
 * Builds UpdatePostDetailPresenter instances for Dagger. Each get() takes a value from the
 * context, DataManager and AnalyticsLogger providers and passes them, in constructor order, to a
 * new presenter, so every call returns a distinct instance; create is a static shorthand for the
 * constructor.
 */
package com.lanvovia.anyevent.ui.updates.detail;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePostDetailPresenter_Factory implements Factory<UpdatePostDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public UpdatePostDetailPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public UpdatePostDetailPresenter get() {
    // No instance is cached here; reuse depends on how the caller scopes this factory.
    return new UpdatePostDetailPresenter(
        contextProvider.get(), dataManagerProvider.get(), analyticsLoggerProvider.get());
  }

  public static UpdatePostDetailPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new UpdatePostDetailPresenter_Factory(
        contextProvider, dataManagerProvider, analyticsLoggerProvider);
  }
}
