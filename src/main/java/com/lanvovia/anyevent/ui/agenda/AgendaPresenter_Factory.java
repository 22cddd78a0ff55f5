/*
 * Dagger factory that builds AgendaPresenter instances from providers of the context, data manager
 * and analytics logger.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgendaPresenter_Factory implements Factory<AgendaPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public AgendaPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public AgendaPresenter get() {
    // Reads every provider on each call and returns a new presenter, so this factory never shares
    // instances.
    return new AgendaPresenter(contextProvider.get(), dataManagerProvider.get(), analyticsLoggerProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until get is called.
   */
  public static AgendaPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new AgendaPresenter_Factory(contextProvider, dataManagerProvider, analyticsLoggerProvider);
  }
}
