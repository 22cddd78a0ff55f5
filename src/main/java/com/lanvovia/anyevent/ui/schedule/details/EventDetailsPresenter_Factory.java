/*
 * Builds an EventDetailsPresenter for Dagger by taking a Context, a DataManager and an
 * AnalyticsLogger from three providers and passing them to the presenter's constructor in that
 * order. The constructor and the static create method only store the providers, so nothing is
 * resolved until get is called. Each get call asks every provider again and returns a new
 * presenter.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailsPresenter_Factory implements Factory<EventDetailsPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  private final Provider<AnalyticsLogger> aAnalyticsLoggerProvider;

  public EventDetailsPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
    this.aAnalyticsLoggerProvider = aAnalyticsLoggerProvider;
  }

  @Override
  public EventDetailsPresenter get() {
    return new EventDetailsPresenter(
        aContextProvider.get(), aDataManagerProvider.get(), aAnalyticsLoggerProvider.get());
  }

  /**
   * Static entry point that just wraps the three providers, the same as calling the constructor
   * directly.
   */
  public static EventDetailsPresenter_Factory create(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
    return new EventDetailsPresenter_Factory(
        aContextProvider, aDataManagerProvider, aAnalyticsLoggerProvider);
  }
}
